/*
 * Declares the Dagger Android injector for ProjectTypeDialogFragment, with a nested factory that
 * creates it.
 */
package app.di2;

import com.fendevan.brasanor.ui.dialog.ProjectTypeDialogFragment;

import dagger.android.AndroidInjector;

public interface BrasaNorDialogInjector extends AndroidInjector<ProjectTypeDialogFragment> {

    interface BrasaNorDialogInjectorBuilder extends AndroidInjector.Factory<ProjectTypeDialogFragment> {
    }
}
