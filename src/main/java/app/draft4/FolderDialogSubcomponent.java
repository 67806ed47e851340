/*
 * Dagger Android injector for RenameFolderFragment; its Factory creates one bound to a given
 * fragment.
 */
package app.draft4;

import com.fendevan.folder.ui.dialog.RenameFolderFragment;

import dagger.android.AndroidInjector;

public interface FolderDialogSubcomponent extends AndroidInjector<RenameFolderFragment> {

    interface Factory extends AndroidInjector.Factory<RenameFolderFragment> {}
}
