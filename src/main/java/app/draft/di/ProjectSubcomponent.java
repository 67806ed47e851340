/*
 * Dagger AndroidInjector for ProjectFragment, with a Builder as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.ProjectFragment;

import dagger.android.AndroidInjector;

public interface ProjectSubcomponent extends AndroidInjector<ProjectFragment> {
    interface Builder extends AndroidInjector.Factory<ProjectFragment> {
    }
}
