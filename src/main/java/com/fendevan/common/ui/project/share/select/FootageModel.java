/*
 * Describes one shareable footage item for an Epoxy list, with the footage and onClick fields it
 * inherits from ShareFootageModel. Epoxy diffs models through equals and hashCode, which compare
 * footage and onClick but only whether a bound listener is set. addTo registers the model with a
 * controller, and handlePreBind and handlePostBind then check it against its state at that point.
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

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Epoxy model for one shareable footage item. Each setter calls onMutation() before it changes state, and
 * Epoxy checks the state before and after binding.
 */
public class FootageModel extends ShareFootageModel
        implements GeneratedModel<ViewBindingHolder>, FootageModelBuilder {
    /**
     * This listener is called in handlePostBind only when it is non-null.
     */
    private OnModelBoundListener<FootageModel, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public FootageModel setOnClick(@NonNull NoArgFunction<Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public FootageModel setFootage(@NonNull ShareFootage footage) {
        onMutation();
        this.footage = footage;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            // The listener runs before the validation, so any change it makes to the model during
            // binding is reported.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
            ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)  return true;
        if (!(o instanceof FootageModel))  return false;
        if (!super.equals(o)) return false;
        FootageModel that = (FootageModel) o;
        // Only the presence of a listener is compared, not which listener it is, which matches
        // hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (this.footage != null ? !this.footage.equals(that.footage) : that.footage != null)  {
            return false;
        }
        if (this.onClick != null ? !this.onClick.equals(that.onClick) : that.onClick != null)  {
            return false;
        }
        return true;
    }

    @Override
    public FootageModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FootageModel setIds(@Nullable Number... ids) {
        // Passes the varargs on to the base id(Number...) and returns this so calls can be
        // chained.
        super.id(ids);
        return this;
    }

    @Override
    public FootageModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 equals 31^4. The hash still depends only on the same fields that equals checks.
        result = 923521 * result + (footage != null ? footage.hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The model is added through the base class first, and then addWithDebugValidation is
        // called with the same controller.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public String toString() {
        // Prints only footage from this class, followed by the base class's own text.
        return "FootageModel_{"
                + "footage=" + footage
                + "}" + super.toString();
    }
}
