/*
 * Dagger AndroidInjector for VideoDurationDialog, with a nested Builder acting as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog;

import dagger.android.AndroidInjector;

public interface VideoDurationSubcomponent extends AndroidInjector<VideoDurationDialog> {
    interface Builder extends AndroidInjector.Factory<VideoDurationDialog> {
    }
}
