/*
 * Backs the empty history state in an Epoxy list with a model whose equality and hash add only one
 * thing to the superclass values: whether a bound listener is present. Adding it through addTo
 * also records the hash that Epoxy checks later. The pre-bind and post-bind hooks then confirm
 * that the hash has not changed since that point.
 */
package com.fendevan.ai.ui.history.model;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

/**
 * Epoxy model for the empty history state.
 */

public class HistoryEmptyModel2 extends HistoryEmptyModel implements GeneratedModel<View>, HistoryEmptyModelBuilder {
    /**
     * Called after each bind if set. Only its presence, not its identity, counts in equals and
     * hashCode.
     */
    private OnModelBoundListener<HistoryEmptyModel2, View> boundListener;

    @Override
    public void unbind(View object) {
        super.unbind(object);
    }

    @Override
    public void handlePostBind(View dataBindingHolder,
                   int position) {
        OnModelBoundListener<HistoryEmptyModel2, View> l = boundListener;
        if (l != null) {
            l.onModelBound(this, dataBindingHolder, position);
        }
        // Runs after the listener, so a listener that changes the model fails this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
                   View dataBindingHolder, int position) {
        // Throws if the current hash differs from the one Epoxy recorded when addTo ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HistoryEmptyModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HistoryEmptyModel2 id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HistoryEmptyModel2)) return false;
        if (!super.equals(o)) return false;

        HistoryEmptyModel2 that = (HistoryEmptyModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Example: a superclass hash of 2 with no listener gives 31*2+0 = 62, then 62*29791 =
        // 1847042.
        result = 31 * 31 * 31 * result;
        return result;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public String toString() {
        return "HistoryEmptyModel_{"
                + "}" + super.toString();
    }
}
