/*
 * Epoxy model for a color swatch in the bottom menu, storing its color and click callback in the
 * BottomMenuColorModel base. Both setters call onMutation before storing, while textRes, like id,
 * only sets the model id. equals and hashCode use the color and whether a click callback is set,
 * and the bind hooks compare the hashCode with the value recorded in addTo.
 */
package com.fendevan.editorwidget.menu.model;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;

import callback.UnitCallback;

public class BottomMenuColorModel2 extends BottomMenuColorModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<BottomMenuColorModel2, ViewBindingHolder> boundListener;

    public BottomMenuColorModel2 onClick(@NonNull UnitCallback<Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    /**
     * Stores a packed color int, not a resource id, as the swatch color.
     */
    public BottomMenuColorModel2 colorRes3(@ColorInt int color) {
        onMutation();
        super.setColor(color);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<BottomMenuColorModel2, ViewBindingHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public BottomMenuColorModel2 id(long key) {
        super.id(key);
        return this;
    }

    /**
     * Only derives the model id from the char sequence; it stores no text and does not call
     * onMutation.
     */
    public BottomMenuColorModel2 textRes(@Nullable CharSequence textRes) {
        super.id(textRes);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BottomMenuColorModel2)) return false;
        if (!super.equals(o)) return false;
        BottomMenuColorModel2 that = (BottomMenuColorModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // Only the presence of a click callback counts, so two models that differ only in which
        // callback they hold compare equal.
        if (hasClickListener() != that.hasClickListener()) return false;
        return getColor() == that.getColor();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (hasClickListener() ? 1 : 0);
        result = 31 * result + getColor();
        return result;
    }

    /**
     * The base getter can throw UninitializedPropertyAccessException when the Kotlin lateinit
     * callback was never set; catching it lets equals, hashCode and the bind validation run on a
     * model that onClick was never called on.
     */
    private boolean hasClickListener() {
        try {
            return getClickListener() != null;
        } catch (UninitializedPropertyAccessException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        // The label keeps the BottomMenuColorModel_ prefix and lists only the color.
        return "BottomMenuColorModel_{" +
                "color=" + getColor() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
