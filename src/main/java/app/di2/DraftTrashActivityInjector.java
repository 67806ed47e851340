/*
 * Declares the Dagger Android injector for DraftTrashActivity, with a nested factory that creates
 * it.
 */
package app.di2;

import com.fendevan.brasanor.ui.trash.DraftTrashActivity;

import dagger.android.AndroidInjector;

public interface DraftTrashActivityInjector extends AndroidInjector<DraftTrashActivity> {

    interface DraftTrashActivityInjectorBuilder extends AndroidInjector.Factory<DraftTrashActivity> {
    }
}
