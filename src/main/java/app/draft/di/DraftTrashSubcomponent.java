/*
 * Dagger AndroidInjector for DraftTrashActivity, whose nested Builder serves as its factory.
 */
package app.draft.di;

import com.fendevan.brasanor.ui.trash.DraftTrashActivity;

import dagger.android.AndroidInjector;

public interface DraftTrashSubcomponent extends AndroidInjector<DraftTrashActivity> {
    interface Builder extends AndroidInjector.Factory<DraftTrashActivity> {
    }
}
