/*
 * Declares the Dagger Android injector for DraftSearchActivity, with a nested factory that creates
 * it.
 */
package app.di2;

import com.fendevan.brasanor.ui.folder.search.DraftSearchActivity;

import dagger.android.AndroidInjector;

public interface DraftSearchActivityInjector extends AndroidInjector<DraftSearchActivity> {

    interface DraftSearchActivityInjectorBuilder extends AndroidInjector.Factory<DraftSearchActivity> {
    }
}
