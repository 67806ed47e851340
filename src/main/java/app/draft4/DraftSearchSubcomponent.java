/*
 * Dagger Android injector for AbstractDraftSearchActivity; its Factory creates one bound to a
 * given activity.
 */
package app.draft4;

import com.fendevan.folder.ui.search.AbstractDraftSearchActivity;

import dagger.android.AndroidInjector;

public interface DraftSearchSubcomponent extends AndroidInjector<AbstractDraftSearchActivity> {

    interface Factory extends AndroidInjector.Factory<AbstractDraftSearchActivity> {}
}
