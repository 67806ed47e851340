/*
 * Epoxy model that extends AggregationScrollMaterialModel with chainable setters, an optional
 * bound listener and the equality Epoxy uses for diffing. Each setter calls onMutation() before
 * writing through to the parent's setter, so a change made after the model was added to a
 * controller is reported rather than shown as a stale row. addTo records the model's current state
 * with addWithDebugValidation, and handlePreBind and handlePostBind compare against that record
 * around every bind. equals and hashCode cover the parent's state plus every property set here,
 * and that decides whether Epoxy rebinds the row.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class AggregationScrollMaterialModel2 extends AggregationScrollMaterialModel
        implements GeneratedModel<ViewBindingHolder>,
        AggregationScrollMaterialModelBuilder {
    /**
     * Only whether this is null takes part in equals and hashCode, so replacing one listener with
     * another does not by itself make Epoxy see a changed model.
     */
    private OnModelBoundListener<AggregationScrollMaterialModel2, ViewBindingHolder> onModelBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo: it records the state the model has at this point, and both
        // later validate calls compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public AggregationScrollMaterialModel2 onClick(@NonNull UnitCallback<Unit> onClick) {
        // Runs before the write, so changing a model already handed to a controller is flagged
        // instead of silently applied.
        onMutation();
        super.setOnClick(onClick);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (onModelBoundListener != null) {
            // The listener runs before validation, so a listener that mutates the model triggers
            // the "changed during the bind call" error just below.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AggregationScrollMaterialModel2 height(int height) {
        onMutation();
        super.setHeight(height);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 id(long id) {
        // Returns this typed as the subclass so a chain of calls keeps access to the subclass
        // setters.
        super.id(id);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 key(@Nullable CharSequence key) {
        // Goes through the parent's id(CharSequence) overload, so the key becomes the model id and
        // equal keys give equal ids.
        super.id(key);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 onLongClick(@NonNull UnitCallback<Unit> onLongClick) {
        onMutation();
        super.setOnLongClick(onLongClick);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 width(int width) {
        onMutation();
        super.setWidth(width);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 material(@NonNull Material material) {
        onMutation();
        super.setMaterial(material);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 normalImageScaleType(@NonNull ImageView.ScaleType normalImageScaleType) {
        onMutation();
        super.setNormalImageScaleType(normalImageScaleType);
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 onModelBoundListener(
            OnModelBoundListener<AggregationScrollMaterialModel2, ViewBindingHolder> onModelBoundListener) {
        onMutation();
        // Setting the listener counts as a mutation because it can flip the null or non-null term
        // in equals and hashCode.
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    @Override
    public AggregationScrollMaterialModel2 marginStart(int marginStart) {
        onMutation();
        super.setMarginStart(marginStart);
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
        if (!(o instanceof AggregationScrollMaterialModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AggregationScrollMaterialModel2 that = (AggregationScrollMaterialModel2) o;
        // Listeners are compared by nullness only, matching the 1 or 0 term in hashCode.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Callbacks are compared with their own equals, so two distinct callback objects make the
        // models unequal unless that equals says otherwise.
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        if (getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null) {
            return false;
        }
        if (getWidth() != that.getWidth()) {
            return false;
        }
        if (getHeight() != that.getHeight()) {
            return false;
        }
        if (getMaterial() != null ? !getMaterial().equals(that.getMaterial()) : that.getMaterial() != null) {
            return false;
        }
        if (getMarginStart() != that.getMarginStart()) {
            return false;
        }
        if (getNormalImageScaleType() != null ? !getNormalImageScaleType().equals(that.getNormalImageScaleType()) : that.getNormalImageScaleType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals term by term so equal models hash equally; a present listener adds 1 and
        // an absent one adds 0 before the next multiply by 31, and the three zero terms only scale
        // the running value.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
        result = 31 * result + getWidth();
        result = 31 * result + getHeight();
        result = 31 * result + (getMaterial() != null ? getMaterial().hashCode() : 0);
        result = 31 * result + getMarginStart();
        result = 31 * result + (getNormalImageScaleType() != null ? getNormalImageScaleType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Callbacks and the listener are left out of the text; the parent's toString is appended
        // after the closing brace.
        return "AggregationScrollMaterialModel_{" +
                "width=" + getWidth() +
                ", height=" + getHeight() +
                ", material=" + getMaterial() +
                ", marginStart=" + getMarginStart() +
                ", normalImageScaleType=" + getNormalImageScaleType() +
                "}" + super.toString();
    }
}
