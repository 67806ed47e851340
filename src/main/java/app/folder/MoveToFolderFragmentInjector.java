/*
 * Dagger Android injector for MoveToFolderFragment, with a nested factory that creates the
 * subcomponent for each fragment instance.
 */
package app.folder;

import com.fendevan.folder.ui.dialog.MoveToFolderFragment;

import dagger.android.AndroidInjector;

public interface MoveToFolderFragmentInjector extends AndroidInjector<MoveToFolderFragment> {

    interface MoveToFolderFragmentSubcomponentBuilder
            extends AndroidInjector.Factory<MoveToFolderFragment> {
    }
}
