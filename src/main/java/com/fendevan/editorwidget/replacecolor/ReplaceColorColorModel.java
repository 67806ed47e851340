/*
 * Wraps ReplaceColorItemModel as an Epoxy list item holding a color, a selected flag and a click
 * listener. Setters call onMutation before writing through to the base class. addTo adds the model
 * and records its hash, and the bind hooks compare the current hash with that record. Color,
 * selection and the click listener all take part in equals and hashCode, so toggling selection or
 * changing the color makes Epoxy rebind the item.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class ReplaceColorColorModel extends ReplaceColorItemModel
        implements GeneratedModel<ViewBindingHolder>, ReplaceColorColorModelBuilder {
    private OnModelBoundListener<ReplaceColorColorModel, ViewBindingHolder> boundListener;

    @Override
    public ReplaceColorColorModel clickListener(@NonNull UnitCallback<Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public ReplaceColorColorModel color(@ColorInt int color) {
        onMutation();
        super.setColor(color);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<ReplaceColorColorModel, ViewBindingHolder> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyModel, ViewBindingHolder object, int position) {
        // Reports the message when a setter ran between addTo and this bind, because the hash then
        // differs from the one recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ReplaceColorColorModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReplaceColorColorModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReplaceColorColorModel selected(boolean selected) {
        // Selection changes go through onMutation like the other setters, so Epoxy can reject them
        // once the model is in a controller.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public ReplaceColorColorModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReplaceColorColorModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReplaceColorColorModel that = (ReplaceColorColorModel) o;
        // Only nullness of the bound listener counts, so two models with different non-null
        // listeners still compare equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getClickListener() != null)
                ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        // Color is added as its raw int and selected as 1 or 0. Setting selected from false to
        // true, with nothing else changed, therefore raises the final hash by exactly 1.
        _result = 31 * _result + getColor();
        _result = 31 * _result + (getSelected() ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Color prints as a signed decimal, so opaque red 0xFFFF0000 appears as color=-65536.
        return "ReplaceColorColorModel_{"
                + "color="
                + getColor()
                + ", selected="
                + getSelected()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
