/*
 * Dagger Android injector for RenameFolderFragment, with a nested factory that creates the
 * subcomponent for a fragment instance.
 */
package app.folder;

import com.fendevan.folder.ui.dialog.RenameFolderFragment;

import dagger.android.AndroidInjector;

public interface FolderRenameDialogInjector
    extends AndroidInjector<RenameFolderFragment> {

  interface FolderRenameDialogSubcomponentBuilder
      extends AndroidInjector.Factory<RenameFolderFragment> {
  }
}
