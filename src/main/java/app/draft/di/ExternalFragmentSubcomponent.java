/*
 * Dagger AndroidInjector for DraftMoreActionDialog, whose nested Builder serves as its factory.
 */
package app.draft.di;

import app.binding.DraftMoreActionDialog;

import dagger.android.AndroidInjector;

public interface ExternalFragmentSubcomponent extends AndroidInjector<DraftMoreActionDialog> {
    interface Builder extends AndroidInjector.Factory<DraftMoreActionDialog> {
    }
}
