/*
 * Epoxy model for one color swatch. It keeps the click listener, color, selected and locked state
 * in the ColorSelectorItem base and binds to a ViewBindingHolder. Each setter calls onMutation
 * before changing state, which lets Epoxy reject changes made after the model was added to a
 * controller. The pre-bind and post-bind hooks check that no such change slipped through. Setters
 * return this for chaining.
 */
package app.carousel;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class ColorSwatchModel extends ColorSelectorItem
        implements GeneratedModel<ViewBindingHolder> {

    private OnModelBoundListener<ColorSwatchModel, ViewBindingHolder> onBindListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state at add time; the later
        // validateStateHasNotChangedSinceAdded calls compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onBindListener != null) {
            // The bound listener runs before the check, so a listener that mutates the model is
            // caught by the validation that follows.
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override public ColorSwatchModel id(long id) {
        super.id(id);
        return this;
    }

    public ColorSwatchModel setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    public ColorSwatchModel setOnClick(@NonNull UnitCallback<Unit> onClick) {
        onMutation();
        super.setClickListener(onClick);
        return this;
    }

    public ColorSwatchModel setSelected4(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    /**
     * Sets the base class's locked flag; toString prints the same value as lastIndex.
     */
    public ColorSwatchModel setHighlighted(boolean lastIndex) {
        onMutation();
        super.setLocked(lastIndex);
        return this;
    }

    public ColorSwatchModel setColor2(@ColorInt int color) {
        onMutation();
        super.setColor(color);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ColorSwatchModel)) {
            return false;
        }
        // Base-class state is compared first, then this model's own fields.
        if (!super.equals(o)) {
            return false;
        }
        ColorSwatchModel that = (ColorSwatchModel) o;
        // Bind listeners are compared only for presence. Two models with different listeners are
        // equal as long as both have one.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }

        // Click listeners are compared with equals, and null on both sides counts as equal.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getLocked() != that.getLocked()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. The bind listener contributes only 1 or 0, and the click listener,
        // color, selected and locked values are mixed in with the 31 multiplier.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + getColor();
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getLocked() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RalneTixColorModel_{"
                + "color=" + getColor()
                + ", selected=" + getSelected()
                + ", lastIndex=" + getLocked()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }
}
