/*
 * Declares the Dagger Android injector for ProjectFragment, with a nested factory creating it.
 */
package app.di2;

import com.fendevan.brasanor.ui.ProjectFragment;

import dagger.android.AndroidInjector;

public interface ProjectFragmentInjector extends AndroidInjector<ProjectFragment> {

    interface ProjectFragmentInjectorBuilder extends AndroidInjector.Factory<ProjectFragment> {
    }
}
