/*
 * Dagger Android injector for EditFolderFragment, with a Factory that creates one per fragment.
 */
package app.draft4;

import app.folder.edit.EditFolderFragment;
import dagger.android.AndroidInjector;

public interface FolderPanelSubcomponent extends AndroidInjector<EditFolderFragment> {

    interface Factory extends AndroidInjector.Factory<EditFolderFragment> {}
}
