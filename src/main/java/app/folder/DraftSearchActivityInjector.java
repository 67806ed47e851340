/*
 * Dagger Android injector for AbstractDraftSearchActivity, plus a nested factory that creates its
 * subcomponent from an activity instance.
 */
package app.folder;

import com.fendevan.folder.ui.search.AbstractDraftSearchActivity;

import dagger.android.AndroidInjector;

public interface DraftSearchActivityInjector extends AndroidInjector<AbstractDraftSearchActivity> {

    interface DraftSearchActivitySubcomponentBuilder
            extends AndroidInjector.Factory<AbstractDraftSearchActivity> {
    }
}
