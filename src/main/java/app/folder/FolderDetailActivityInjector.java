/*
 * Dagger Android injector for AbstractFolderDetailActivity; its nested factory interface creates
 * the subcomponent from each activity instance.
 */
package app.folder;

import com.fendevan.folder.ui.detail.AbstractFolderDetailActivity;

import dagger.android.AndroidInjector;

public interface FolderDetailActivityInjector extends AndroidInjector<AbstractFolderDetailActivity> {

    interface FolderDetailActivitySubcomponentBuilder
            extends AndroidInjector.Factory<AbstractFolderDetailActivity> {
    }
}
