/*
 * Declares the Dagger Android injector for VideoDurationDialog, with a nested factory that creates
 * it.
 */
package app.di2;

import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog;

import dagger.android.AndroidInjector;

public interface VideoDurationDialogInjector extends AndroidInjector<VideoDurationDialog> {

    interface VideoDurationDialogInjectorBuilder extends AndroidInjector.Factory<VideoDurationDialog> {
    }
}
