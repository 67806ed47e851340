/*
 * Dagger Android injector for AbstractFolderDetailActivity; its Factory creates one bound to a
 * given activity.
 */
package app.draft4;

import com.fendevan.folder.ui.detail.AbstractFolderDetailActivity;

import dagger.android.AndroidInjector;

public interface FolderDetailSubcomponent extends AndroidInjector<AbstractFolderDetailActivity> {

    interface Factory extends AndroidInjector.Factory<AbstractFolderDetailActivity> {}
}
