/*
 * Epoxy list model for the select-all header of the share-selection list, built on
 * SelectAllHeaderModel. titleRes, selectedAll and onClick run onMutation and then set the title
 * resource id, the all-selected flag and the select-all click listener. addTo records the model's
 * state when added, and handlePreBind and handlePostBind compare hashCode against that record, so
 * only fields covered by equals and hashCode are guarded.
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

public class HeaderModel extends SelectAllHeaderModel implements GeneratedModel<ViewBindingHolder>, HeaderModelBuilder {
    /**
     * Optional after-bind callback; only its presence counts toward equality and hashing.
     */
    private OnModelBoundListener<HeaderModel, ViewBindingHolder> boundListener;

    // Notifies the bound listener, then checks that binding did not change the model.
    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // Placed after the listener so changes the listener makes are also detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds through the superclass, then stores the hashCode that the bind-time checks compare
        // against.
        addWithDebugValidation(controller);
    }
    @Override
    public HeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HeaderModel id(@Nullable CharSequence title) {
        // The text becomes the model id only. It is not stored, and it plays no part in
        // equals, hashCode or toString.
        super.id(title);
        return this;
    }

    @Override
    public HeaderModel onClick(@NonNull UnitCallback<Unit> onClick) {
        onMutation();
        // onClick sets the select-all listener specifically; running onMutation first means a late
        // edit fails before the listener changes.
        super.setSelectAllClickListener(onClick);
        return this;
    }

    @Override
    public HeaderModel selectedAll(boolean selectedAll) {
        onMutation();
        super.setAllSelected(selectedAll);
        return this;
    }
    @Override
    public HeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Returns this so chains stay typed as HeaderModel; the span callback is left out of
        // equals and hashCode.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
    @Override
    public HeaderModel titleRes(int titleResId) {
        onMutation();
        super.setTitleResId(titleResId);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeaderModel)) return false;
        if (!super.equals(o)) return false;
        HeaderModel that = (HeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if (getTitleResId() != that.getTitleResId()) { return false; }
        if (getAllSelected() != that.getAllSelected()) { return false; }
        if (getSelectAllClickListener() != null ? !getSelectAllClickListener().equals(that.getSelectAllClickListener()) : that.getSelectAllClickListener() != null) {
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
        // Example: with super.hashCode() 0, no listener, title resource id 3, all selected and no
        // click listener, the steps give 0, 0, 0, 0, 3, then 31 * 3 + 1 = 94, then 2914.
        result = 31 * result + getTitleResId();
        result = 31 * result + (getAllSelected() ? 1 : 0);
        result = 31 * result + (getSelectAllClickListener() != null ? getSelectAllClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The select-all listener is not printed, so two headers that differ only in that listener
        // print the same text.
        return "HeaderModel_{" +
                "titleRes=" + getTitleResId() +
                ", selectedAll=" + getAllSelected() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);

    }
}
