/*
 * Wraps ReplaceColorAddModel as an Epoxy list item. A controller calls addTo, which adds the model
 * and records its hash. Setters call onMutation before changing state, and the pre- and post-bind
 * hooks compare the current hash with the recorded one. The click listener and whether a bound
 * listener is set are the fields this class adds to equals and hashCode, so they decide when Epoxy
 * sees the item as changed.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class ReplaceColorAddModel2 extends ReplaceColorAddModel
        implements GeneratedModel<ViewBindingHolder>, ReplaceColorAddModelBuilder {
    private OnModelBoundListener<ReplaceColorAddModel2, ViewBindingHolder> boundListener;

    @Override
    public ReplaceColorAddModel2 clickListener(@NonNull UnitCallback<Unit> listener) {
        // Runs before the change so Epoxy can reject a mutation made after the model was added to
        // a controller.
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<ReplaceColorAddModel2, ViewBindingHolder> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Runs after the bound listener, so a listener that changes the model during bind is still
        // caught by the hash comparison.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyModel, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ReplaceColorAddModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReplaceColorAddModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReplaceColorAddModel2 spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Adding first and then recording the hash gives the bind-time checks their baseline.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReplaceColorAddModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReplaceColorAddModel2 that = (ReplaceColorAddModel2) o;
        // Only nullness counts here: two different non-null bound listeners compare equal, so
        // swapping one does not by itself make Epoxy rebind.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getClickListener() != null)
                ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each step multiplies by 31 and wraps on int overflow. The bound listener adds 1 when set
        // and 0 when not, which matches the nullness-only check in equals.
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "ReplaceColorAddModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
