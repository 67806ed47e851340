/*
 * Wraps HistoryEmptyItem as an Epoxy model for the empty state. It adds no attributes, only
 * Epoxy's plumbing: the chainable id, the snapshot taken in addTo, and the bind-time checks
 * against it. Equality and hashing defer entirely to the base model.
 */
package epoxymodels;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ai.tabs.HistoryEmptyItem;

/**
 * Epoxy model for app.ai.tabs.HistoryEmptyItem (the AI history tab's empty state).
 */
public class EmptyEpoxyModel extends HistoryEmptyItem implements GeneratedModel<View> {

    @Override
    public EmptyEpoxyModel id(@Nullable CharSequence id) {
        // Overridden only so id returns this class.
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the state that the pre-bind and post-bind hooks later check.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        // With no fields of its own, two empty models are equal exactly when the base model says
        // so, for example when they share an id.
        return o == this || (o instanceof EmptyEpoxyModel && super.equals(o));
    }

    @Override
    public int hashCode() {
        // Kept in step with equals by using the base hash alone.
        return super.hashCode();
    }
}
