/*
 * Dagger AndroidInjector for FolderDetailActivity, with a nested Builder acting as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.folder.detail.FolderDetailActivity;

import dagger.android.AndroidInjector;

public interface FolderDetailSubcomponent extends AndroidInjector<FolderDetailActivity> {
    interface Builder extends AndroidInjector.Factory<FolderDetailActivity> {
    }
}
