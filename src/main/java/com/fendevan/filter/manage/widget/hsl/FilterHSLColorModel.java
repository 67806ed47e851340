/*
 * Wraps FilterHSLColorItem as an Epoxy model with chainable setters. Each setter calls onMutation
 * before it writes the inherited property, so Epoxy's debug validation can catch changes made
 * after the model was added to a controller. addTo records the model's state when it is added.
 * handlePreBind and handlePostBind check that state again around each bind, and both checks rely
 * on hashCode. For that reason equals and hashCode cover every property the setters write.
 */
package com.fendevan.filter.manage.widget.hsl;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FilterHSLColorModel extends FilterHSLColorItem
        implements GeneratedModel<ViewBindingHolder>, FilterHSLColorModelBuilder {

    /**
     * When set, handlePostBind calls it with the holder and position. equals and hashCode look
     * only at whether it is present, not at which listener it is.
     */
    private OnModelBoundListener<FilterHSLColorModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, and then addWithDebugValidation captures its state, so later
        // changes can be detected at bind time.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public FilterHSLColorModel isSelected(boolean selected) {
        // onMutation runs before the field is written, so under debug validation a change to a
        // model that was already added is rejected before anything changes.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public FilterHSLColorModel onChangeEndListener(@NonNull Function0<Unit> onClick) {
        onMutation();
        // The lambda given here is stored with setClickListener, so getClickListener returns it.
        super.setClickListener(onClick);
        return this;
    }

    @Override
    public FilterHSLColorModel color(@ColorInt int color) {
        onMutation();
        super.setColor(color);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<FilterHSLColorModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            // The listener runs before the check below, so a listener that changes the model
            // during bind causes a state mismatch.
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Compares the current state with the state captured in addTo, which catches edits made
        // between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FilterHSLColorModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterHSLColorModel id(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public FilterHSLColorModel onChangeStartListener(@NonNull Function0<Unit> onClick) {
        onMutation();
        // The lambda given here is stored with setMultipleClickListener, so
        // getMultipleClickListener returns it.
        super.setMultipleClickListener(onClick);
        return this;
    }

    @Override
    public FilterHSLColorModel isChanged(boolean changed) {
        onMutation();
        super.setChanged(changed);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FilterHSLColorModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FilterHSLColorModel that = (FilterHSLColorModel) o;
        // Only null versus non-null matters for the bound listener, so two models holding
        // different bound listeners can still compare equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Listeners are compared with equals. Unless the listener type defines equality, two
        // distinct listener objects make the models unequal, and Epoxy then treats the model as
        // changed.
        if ((getClickListener() != null) ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        if ((getMultipleClickListener() != null) ? !getMultipleClickListener().equals(that.getMultipleClickListener()) : that.getMultipleClickListener() != null) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getChanged() != that.getChanged()) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These three steps only multiply the running value by 31, because no property feeds them.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // The listener hashes take part, so replacing a listener after addTo changes the hash and
        // fails the bind-time check.
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getMultipleClickListener() != null ? getMultipleClickListener().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getChanged() ? 1 : 0);
        // The colour int is added directly, and any int overflow just wraps around, which does not
        // affect its use as a hash.
        result = 31 * result + getColor();
        return result;
    }

    @Override
    public String toString() {
        // The listeners are left out of this text, and the parent's string follows the closing
        // brace.
        return "FilterHSLColorModel_{"
                + "selected=" + getSelected()
                + ", changed=" + getChanged()
                + ", color=" + getColor()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        // Nothing model-specific is released here, because the parent's unbind does all the work.
        super.unbind(holder);
    }
}
