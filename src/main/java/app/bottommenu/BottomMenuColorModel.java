/*
 * Epoxy model for one color entry of the bottom menu, built on ColorMenuItemModel. Its chained
 * setters call onMutation before writing, so Epoxy can reject a change made after the model was
 * added to a controller. addTo records the state, and the pre-bind and post-bind hooks recheck
 * that the hash code still matches it. equals and hashCode use the card color but only whether
 * each callback is set, so two models that differ only in which lambda they hold count as equal.
 */
package app.bottommenu;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class BottomMenuColorModel extends ColorMenuItemModel implements GeneratedModel<ViewBindingHolder> {
    /**
     * When set, it is told after each bind with this model, the holder and the position; equals
     * and hashCode only look at whether it is null.
     */
    private OnModelBoundListener<BottomMenuColorModel, ViewBindingHolder> bindCallback;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Stores the action in the inherited clickListener field; onMutation comes first so that a
     * late change is caught before the state is overwritten.
     */
    public BottomMenuColorModel setClickAction(@NonNull NoArgFunction<Unit> clickAction) {
        onMutation();
        this.clickListener = clickAction;
        return this;
    }

    public BottomMenuColorModel setColor(@ColorInt int color) {
        onMutation();
        super.setCardColor(color);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.bindCallback != null) {
            this.bindCallback.onModelBound(this, holder, position);
        }

        // Runs after the listener so that a change the listener makes to the model during bind is
        // also detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BottomMenuColorModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BottomMenuColorModel that = (BottomMenuColorModel) o;
            if ((this.bindCallback == null) != (that.bindCallback == null)) {
                return false;
            } else if ((this.clickListener == null) != (that.clickListener == null)) {
                return false;
            } else {
                return this.getCardColor() == that.getCardColor();
            }
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BottomMenuColorModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The title is not kept as text: Epoxy's id(CharSequence) derives the model id from it, and it
     * does not go through onMutation here.
     */
    public BottomMenuColorModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindCallback != null ? 1 : 0);
        // 923521 is 31 to the fourth power. With parent hash h, no bind listener, a click listener
        // and color c, the result is ((31·h)·923521 + 1)·31 + c, and int overflow wraps.
        result = result * 923521 + (this.clickListener != null ? 1 : 0);
        result = 31 * result + this.getCardColor();
        return result;
    }

    @Override
    public void addTo(EpoxyController element) {
        super.addTo(element);
        this.addWithDebugValidation(element);
    }

    @Override
    public String toString() {
        return "BottomMenuColorModel_{color=" + this.getCardColor() + "}" + super.toString();
    }

}
