/*
 * Epoxy model for one color swatch that extends SwatchItemModel with chained setters, an id helper
 * and bind-time state checks. Setters call onMutation, then store the value through the base
 * update methods or, for the click listener, the inherited clickListener field. equals and
 * hashCode cover that listener, the color, selected and lastIndex, plus whether a bound listener
 * exists. addTo records the hash that handlePreBind and handlePostBind compare against.
 */
package app.swatch;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Model for one color swatch. Color, selected and lastIndex are held by SwatchItemModel and
 * read through its getters.
 */
public class SwatchColorModel
        extends SwatchItemModel
        implements GeneratedModel<ViewBindingHolder> {

    /**
     * Only whether this is null counts in equals and hashCode.
     */
    private OnModelBoundListener<SwatchColorModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SwatchColorModel)) {
            return false;
        }
        if (super.equals(o)) {
            SwatchColorModel that = (SwatchColorModel) o;
            if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            }
            // Compared with equals, so for a lambda or any type without its own equals only the
            // same instance matches. A fresh listener object therefore makes the models unequal,
            // and Epoxy's diff treats the item as changed.
            if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
                return false;
            }
            if (getColor() != that.getColor()) {
                return false;
            }
            if (isSelected() != that.isSelected()) {
                return false;
            }
            if (isLastIndex() != that.isLastIndex()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the function in the inherited clickListener field. No null check runs, so a null is
     * stored and equals then needs the other model's listener to be null too.
     */
    public SwatchColorModel setColorProvider(@NonNull NoArgFunction<Unit> clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public SwatchColorModel setColor(@ColorInt int color) {
        onMutation();
        super.updateColor(color);
        return this;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31 * 31 * 31 * 31
        _result = 923521 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        // The ARGB int is added as is, so opaque black 0xFF000000 contributes a negative term;
        // overflow just wraps.
        _result = 31 * _result + getColor();
        _result = 31 * _result + (isSelected() ? 1 : 0);
        _result = 31 * _result + (isLastIndex() ? 1 : 0);
        return _result;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash after super.addTo; the pre- and post-bind checks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public SwatchColorModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the model id from the text through super.id; nothing is stored as a title.
     */
    public SwatchColorModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    public SwatchColorModel setSelected(boolean selected) {
        // Like setColor and setLastIndex, calls onMutation first so debug validation can catch a
        // change after the model was added.
        onMutation();
        super.updateSelected(selected);
        return this;
    }

    public SwatchColorModel setLastIndex(boolean lastIndex) {
        onMutation();
        super.updateLastIndex(lastIndex);
        return this;
    }

    @Override
    public String toString() {
        // The color is printed as a decimal int, not in hex.
        return "RalneTixColorModel_{" +
                "color=" + getColor() +
                ", selected=" + isSelected() +
                ", lastIndex=" + isLastIndex() +
                "}" + super.toString();
    }
}
