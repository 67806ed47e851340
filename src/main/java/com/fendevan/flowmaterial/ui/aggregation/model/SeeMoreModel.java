/*
 * Epoxy model for the see-more tile, extending AggregationSeeMoreModel with a chainable click
 * setter, an optional bound listener and equality used for diffing. onClick calls onMutation()
 * before storing the callback, addTo records the state through addWithDebugValidation, and the
 * pre-bind and post-bind hooks check that the record still matches. equals and hashCode add only
 * the listener's presence and the click callback to the parent's state.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class SeeMoreModel extends AggregationSeeMoreModel
        implements GeneratedModel<ViewBindingHolder> {
    /**
     * Compared only as null or non-null in equals and hashCode.
     */
    private OnModelBoundListener<SeeMoreModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public SeeMoreModel onClick(@NonNull UnitCallback<Unit> onClick) {
        // Runs before the write so that changing a model already added to a controller is flagged.
        onMutation();
        super.setOnClick(onClick);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (onModelBoundListener != null) {
            // Called before validation, so a listener that changes the model fails the check
            // below.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            ViewBindingHolder object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SeeMoreModel id(long id) {
        super.id(id);
        return this;
    }

    public SeeMoreModel key(@Nullable CharSequence key) {
        // Carries no @Override because SeeMoreModel implements no builder interface; the key
        // becomes the id through the parent's CharSequence overload.
        super.id(key);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SeeMoreModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SeeMoreModel that = (SeeMoreModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces hold no fields of this class; all other state comes from the parent's
        // toString.
        return "SeeMoreModel_{" +
                "}" + super.toString();
    }
}
