/*
 * Dagger Android injector for MoveToFolderFragment; its Factory creates one bound to a given
 * fragment.
 */
package app.draft4;

import com.fendevan.folder.ui.dialog.MoveToFolderFragment;

import dagger.android.AndroidInjector;

public interface MoveToFolderSubcomponent extends AndroidInjector<MoveToFolderFragment> {

    interface Factory extends AndroidInjector.Factory<MoveToFolderFragment> {}
}
