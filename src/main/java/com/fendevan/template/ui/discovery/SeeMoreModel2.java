/*
 * Epoxy model over SeeMoreModel whose own state is the click callback. setOnClickListener calls
 * onMutation and stores the callback through the parent, and equals and hashCode add that callback
 * to the base comparison. The bind hooks notify an optional listener and verify that the model was
 * not changed after it was added.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SeeMoreModel2 extends SeeMoreModel implements GeneratedModel<ViewBindingHolder> {

    private OnModelBoundListener<SeeMoreModel2, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

    /**
     * Implements no builder interface, but still returns SeeMoreModel2 so calls can be chained.
     */
    public SeeMoreModel2 setOnClickListener(@NonNull final UnitCallback<Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<SeeMoreModel2, ViewBindingHolder> listener = onBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so any change the listener makes is detected here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SeeMoreModel2 id(long id) {
        super.id(id);
        return this;
    }

    public SeeMoreModel2 setText(@Nullable CharSequence text) {
        // The text is passed to id, so it identifies the model; equal texts give equal ids.
        super.id(text);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SeeMoreModel2)) return false;
        if (!super.equals(o)) return false;
        SeeMoreModel2 that = (SeeMoreModel2) o;
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null))
            return false;
        // The click callback is compared with equals, so a fresh lambda on each build makes the
        // model unequal and forces a rebind.
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash mirrors equals: the listener's presence plus the callback's hash.
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // No fields of its own are printed; only the base description follows.
        return "SeeMoreModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

}
