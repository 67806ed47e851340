/*
 * Epoxy list model for one footage item in the share-selection list, adding fluent setters to
 * FootageModel. footage and onClick run onMutation and then store the footage or click listener,
 * while id and spanSizeOverride only return this typed as FootageModel2. addTo records the model's
 * state on adding, and handlePreBind and handlePostBind compare the current hashCode against it,
 * so a field left out of hashCode would not be checked.
 */
package com.fendevan.common.ui.project.share.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class FootageModel2 extends FootageModel implements GeneratedModel<ViewBindingHolder>, FootageModelBuilder {
    /**
     * Optional after-bind callback; equality and hashing only note whether it is set.
     */
    private OnModelBoundListener<FootageModel2, ViewBindingHolder> boundListener;

    @Override
    public FootageModel2 onClick(@NonNull UnitCallback<Unit> onClick) {
        // Checks first so an edit made after the model was added fails before the listener is
        // replaced.
        onMutation();
        super.setClickListener(onClick);
        return this;
    }

    @Override
    public FootageModel2 footage(@NonNull Footage footage) {
        onMutation();
        super.setFootage(footage);
        return this;
    }

    // Notifies the bound listener, then checks that binding did not change the model.
    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        // Catches edits made between adding to the controller and binding, by comparing hashCode
        // with the value stored in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
    @Override
    public FootageModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FootageModel2 id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
    @Override
    public FootageModel2 spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Returns this so a chain started on FootageModel2 keeps its type; the span callback plays
        // no part in equals or hashCode.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FootageModel2)) return false;
        if (!super.equals(o)) return false;
        FootageModel2 that = (FootageModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        // Footage is compared with its own equals, so a fresh but equal Footage object does not
        // make the models differ.
        if (getFootage() != null ? !getFootage().equals(that.getFootage()) : that.getFootage() != null) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: with super.hashCode() 0, no listener, a footage hash of 7 and no click
        // listener, the steps give 0, 0, 0, 0, 7, then 217.
        result = 31 * result + (getFootage() != null ? getFootage().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FootageModel_{" +
                "footage=" + getFootage() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);

    }
}
