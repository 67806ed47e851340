/*
 * Declares the Dagger Android injector for DraftMoreActionDialogFragment, together with a nested
 * factory that creates that injector.
 */
package app.di2;

import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment;

import dagger.android.AndroidInjector;

public interface DraftMoreActionDialogInjector extends AndroidInjector<DraftMoreActionDialogFragment> {

    interface DraftMoreActionDialogInjectorBuilder extends AndroidInjector.Factory<DraftMoreActionDialogFragment> {
    }
}
