/*
 * Dagger Android injector for EditFolderFragment, with a nested factory that creates the
 * subcomponent for a fragment instance.
 */
package app.folder;

import dagger.android.AndroidInjector;

import folder.edit.EditFolderFragment;

public interface FolderDetailFragmentInjector extends AndroidInjector<EditFolderFragment> {

    interface FolderDetailFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<EditFolderFragment> {
    }
}
