/*
 * Dagger Android injector for ChangeDraftLayoutDialog, with a nested factory that creates the
 * subcomponent for a dialog instance.
 */
package app.folder;

import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog;

import dagger.android.AndroidInjector;

public interface FolderDialogInjector extends AndroidInjector<ChangeDraftLayoutDialog> {

    interface FolderDialogSubcomponentBuilder
            extends AndroidInjector.Factory<ChangeDraftLayoutDialog> {
    }
}
