/*
 * Declares the Dagger Android injector for FolderDetailActivity, with a nested factory that
 * creates it.
 */
package app.di2;

import com.fendevan.brasanor.ui.folder.detail.FolderDetailActivity;

import dagger.android.AndroidInjector;

public interface FolderDetailActivityInjector extends AndroidInjector<FolderDetailActivity> {

    interface FolderDetailActivityInjectorBuilder extends AndroidInjector.Factory<FolderDetailActivity> {
    }
}
