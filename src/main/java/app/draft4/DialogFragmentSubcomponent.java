/*
 * Dagger Android injector for ChangeDraftLayoutDialog; its Factory creates an injector bound to a
 * given dialog.
 */
package app.draft4;

import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog;

import dagger.android.AndroidInjector;

public interface DialogFragmentSubcomponent extends AndroidInjector<ChangeDraftLayoutDialog> {

    interface Factory extends AndroidInjector.Factory<ChangeDraftLayoutDialog> {}
}
