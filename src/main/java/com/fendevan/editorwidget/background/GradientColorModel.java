/*
 * Epoxy model for one gradient swatch, adding chainable setters, bind-time checks and value
 * equality to GradientColorChooseModel. Each state setter calls onMutation before writing the
 * parent's field. addTo records the model's hash so that handlePreBind and handlePostBind fail if
 * that state changed after the model was added. equals and hashCode cover the gradient, the
 * selected and enabled flags, the click listener and whether a bound listener is set, and Epoxy
 * diffs on these to decide whether to rebind.
 */
package com.fendevan.editorwidget.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.BackgroundGradientColor;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * 用于展示渐变背景颜色，继承了GradientColorChooseModel
 */
public class GradientColorModel extends GradientColorChooseModel
        implements GeneratedModel<ViewBindingHolder>, GradientColorModelBuilder {
    private OnModelBoundListener<GradientColorModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController modelCollector) {
        // super.addTo runs first; addWithDebugValidation then stores the hash that
        // validateStateHasNotChangedSinceAdded compares against at bind time.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public GradientColorModel setOnClickAction(@NonNull UnitCallback<Unit> clickListener) {
        // onMutation must come before the write so that Epoxy can reject a change to a model that
        // has already been added.
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public GradientColorModel setEnableSelect(boolean enabled) {
        onMutation();
        super.setEnabled(enabled);
        return this;
    }

    @Override
    public GradientColorModel setGradientColor(
            @NonNull BackgroundGradientColor gradientColor) {
        onMutation();
        super.setGradientColor2(gradientColor);
        return this;
    }

    /**
     * Notifies the bound listener, if one is set, then checks that the bind call itself left the
     * model unchanged.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
                   ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GradientColorModel setHasSelected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public GradientColorModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy folds all the given numbers into a single id, and no onMutation call is made here.
     */
    @Override
    public GradientColorModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GradientColorModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GradientColorModel that = (GradientColorModel) o;
        // Only the presence of a bound listener is compared, not the listener object itself.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((getGradientColor() != null ? !getGradientColor().equals(that.getGradientColor()) : that.getGradientColor() != null)) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        // Listeners are compared with equals, so a listener created anew on each build makes two
        // models unequal unless it overrides equals, and that forces a rebind.
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // Each zero term only multiplies the running value by 31: for a running value r, the line
        // yields 31r.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getGradientColor() != null ? getGradientColor().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GradientColorModel_{"
                + "gradientColor=" + getGradientColor()
                + ", hasSelected=" + isSelected()
                + ", enableSelect=" + isEnabled()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
