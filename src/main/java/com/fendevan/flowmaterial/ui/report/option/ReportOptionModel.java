/*
 * Holds the Epoxy row for one report option: a ReportOption, a selected flag and a click callback
 * kept in the parent class. Each builder setter calls onMutation before writing through the
 * parent's setter, so Epoxy's debug validation can flag edits made after the model joined a
 * controller. addTo registers the model for that validation, and the pre-bind and post-bind hooks
 * then check that its state has not changed since. equals and hashCode cover the same fields, so a
 * change to any of them counts as a change to the model.
 */
package com.fendevan.flowmaterial.ui.report.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import report.model.ReportOption;

import callback.UnitCallback;

/**
 * Epoxy model for a single report option row.
 */
public class ReportOptionModel
        extends ReportOptionItemModel
        implements GeneratedModel<ViewBindingHolder>, ReportOptionModelBuilder {
    /**
     * When non-null, this listener is called after each bind; equals and hashCode look only at
     * whether it is present, not at which listener it is.
     */
    private OnModelBoundListener<ReportOptionModel, ViewBindingHolder>
            onModelBoundListener_Epoxy;

    /**
     * The builder calls this value checked, but it is stored in the parent's selected property,
     * and toString prints it as checked again.
     */
    @Override
    public ReportOptionModel checked(boolean checked) {
        this.onMutation();
        super.setSelected(checked);
        return this;
    }

    @Override
    public ReportOptionModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
        this.onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<ReportOptionModel, ViewBindingHolder>
                listener = onModelBoundListener_Epoxy;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            @NonNull EpoxyViewHolder holder,
            ViewBindingHolder object,
            int position
    ) {
        // Catches edits made between addTo and binding; the position is passed along so the report
        // can name the row.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Both id overrides only narrow the return type so that chained calls stay on
     * ReportOptionModel; neither calls onMutation here.
     */
    @NonNull
    @Override
    public ReportOptionModel id(long id) {
        super.id(id);
        return this;
    }

    @NonNull
    @Override
    public ReportOptionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReportOptionModel option(@NonNull ReportOption option) {
        this.onMutation();
        super.setOption(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReportOptionModel)) {
            return false;
        }
        // The parent's equality must hold before this model's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        ReportOptionModel that = (ReportOptionModel) o;
        // Listeners are compared by presence only, so two models with different non-null bound
        // listeners still count as equal.
        if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
            return false;
        }
        if (getOption() != null ? !getOption().equals(that.getOption()) : that.getOption() != null) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        // The click callback is compared with its own equals, so a fresh callback object that does
        // not override equals makes otherwise identical models unequal.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, in the same order, multiplying by 31 at each
        // step and letting the int wrap on overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        // These three constant zero terms add no data, but each one still shifts the earlier terms
        // by another factor of 31.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getOption() != null ? getOption().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the selected flag under the label checked to match the builder method, then
        // appends the parent's text.
        return "ReportOptionModel_{"
                + "option=" + getOption()
                + ", checked=" + getSelected()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
