/*
 * Dagger AndroidInjector for ProjectTypeDialog, with a Builder as its factory.
 */
package app.draft.di;

import app.binding.ProjectTypeDialog;

import dagger.android.AndroidInjector;

public interface ExternalActivitySubcomponent extends AndroidInjector<ProjectTypeDialog> {
    interface Builder extends AndroidInjector.Factory<ProjectTypeDialog> {
    }
}
