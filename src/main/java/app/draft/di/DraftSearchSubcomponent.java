/*
 * Dagger AndroidInjector for DraftSearchActivity, with a nested Builder acting as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.folder.search.DraftSearchActivity;

import dagger.android.AndroidInjector;

public interface DraftSearchSubcomponent extends AndroidInjector<DraftSearchActivity> {
    interface Builder extends AndroidInjector.Factory<DraftSearchActivity> {
    }
}
