/*
 * Epoxy list model for one blur-type option that adds chained setters, bind-time checks and value
 * equality on top of BlurTypeItemModel. Each setter calls onMutation before writing the parent
 * field, so Epoxy can catch edits made after the model was added to a controller. addTo registers
 * the model with debug validation, and handlePreBind and handlePostBind recheck its state around
 * binding. equals and hashCode cover the same fields, so Epoxy's diffing rebinds a row when one of
 * them changes.
 */
package com.fendevan.editorwidget.blur;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class BlurTypeModel extends BlurTypeItemModel implements GeneratedModel<ViewBindingHolder>, BlurTypeModelBuilder {
    /**
     * Optional hook run after each bind; equals and hashCode look only at whether it is set, not
     * at which listener it is.
     */
    private OnModelBoundListener<BlurTypeModel, ViewBindingHolder> onBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at the moment it is added; the later
        // validateStateHasNotChangedSinceAdded calls compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public BlurTypeModel clickAction(@NonNull UnitCallback<Unit> clickAction) {
        // onMutation runs before the write, so a change made after the model was added is reported
        // before the value changes.
        onMutation();
        super.setClickListener(clickAction);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<BlurTypeModel, ViewBindingHolder> listener = onBoundListener;
        // The listener runs before the post-bind check, so a listener that edits the model makes
        // that check fail for this position.
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Catches edits made between addTo and binding, which would otherwise let the row show
        // values other than those that were diffed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep returning BlurTypeModel.
     */
    @Override
    public BlurTypeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BlurTypeModel id(@Nullable CharSequence name) {
        super.id(name);
        return this;
    }

    @Override
    public BlurTypeModel nameRes(@StringRes int nameRes) {
        onMutation();
        super.setNameRes(nameRes);
        return this;
    }

    @Override
    public BlurTypeModel select(boolean select) {
        onMutation();
        super.setSelected(select);
        return this;
    }

    @Override
    public BlurTypeModel selectColor(int selectColor) {
        onMutation();
        super.setTintColor(selectColor);
        return this;
    }

    @Override
    public BlurTypeModel showDivider(boolean showDivider) {
        onMutation();
        super.setDividerVisible(showDivider);
        return this;
    }

    @Override
    public BlurTypeModel typeIconRes(@DrawableRes int typeIconRes) {
        onMutation();
        super.setIconRes(typeIconRes);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlurTypeModel)) return false;
        if (!super.equals(o)) return false;
        BlurTypeModel that = (BlurTypeModel) o;
        // Only the presence of the bound listener is compared, so two models with different
        // non-null listeners still count as equal here.
        if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
        // The click callback is compared with its own equals, so two distinct callback objects
        // without value equality make otherwise identical models unequal.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
        if (getSelected() != that.getSelected()) return false;
        if (getIconRes() != that.getIconRes()) return false;
        if (getNameRes() != that.getNameRes()) return false;
        if (getDividerVisible() != that.getDividerVisible()) return false;
        if (getTintColor() != that.getTintColor()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each field is folded in with factor 31, and the listener adds only 1 or
        // 0 for its presence, so models equal under equals get the same hash as long as the
        // parent's pair agrees.
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getIconRes();
        result = 31 * result + getNameRes();
        result = 31 * result + (getDividerVisible() ? 1 : 0);
        result = 31 * result + getTintColor();
        return result;
    }

    @Override
    public String toString() {
        // Labels each value with its builder name rather than the parent's property name, then
        // appends the parent's own text.
        return "BlurTypeModel_{" +
                "select=" + getSelected() +
                ", typeIconRes=" + getIconRes() +
                ", nameRes=" + getNameRes() +
                ", showDivider=" + getDividerVisible() +
                ", selectColor=" + getTintColor() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
