/*
 * Epoxy model for a standard bottom-menu item. It holds an icon, text as a string or string
 * resource, selected and enabled flags, a position, a new flag, and click and long-click
 * callbacks, all in the BottomMenuCommonModel base. Each property setter calls onMutation and then
 * writes a base property, often one with a different name, while title and id only set the model
 * id. equals and hashCode count callbacks by presence alone and compare every other property by
 * value, and the bind hooks check the hashCode recorded in addTo.
 */
package com.fendevan.editorwidget.menu.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;

import callback.UnitCallback;

public class BottomMenuCommonModel2 extends BottomMenuCommonModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<BottomMenuCommonModel2, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public BottomMenuCommonModel2 onClick(@NonNull UnitCallback<Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    /**
     * The enabled argument is stored as the base's selected flag, which isSelected reads.
     */
    public BottomMenuCommonModel2 enable3(boolean enabled) {
        onMutation();
        super.setSelected(enabled);
        return this;
    }

    /**
     * clickableWhenDisabled is stored as the base's enabled flag, which isEnabled reads.
     */
    public BottomMenuCommonModel2 clickableLocked(boolean clickableWhenDisabled) {
        onMutation();
        super.setEnabled(clickableWhenDisabled);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<BottomMenuCommonModel2, ViewBindingHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public BottomMenuCommonModel2 iconRes2(@DrawableRes int iconRes) {
        onMutation();
        super.setIconRes(iconRes);
        return this;
    }

    @Override
    public BottomMenuCommonModel2 id(long key) {
        super.id(key);
        return this;
    }

    public BottomMenuCommonModel2 title(@Nullable CharSequence title) {
        // Only derives the model id from the title; the displayed text is set through name or
        // nameRes.
        super.id(title);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BottomMenuCommonModel2)) return false;
        if (!super.equals(o)) return false;
        BottomMenuCommonModel2 that = (BottomMenuCommonModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (hasClickListener() != that.hasClickListener()) return false;
        if ((getLongClickListener() == null) != (that.getLongClickListener() == null)) return false;
        if (getIconRes() != that.getIconRes()) return false;
        if (getTextRes() != that.getTextRes()) return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
        if (isSelected() != that.isSelected()) return false;
        if (isEnabled() != that.isEnabled()) return false;
        if (getPosition() != that.getPosition()) return false;
        return isShowNewFlag() == that.isShowNewFlag();
    }

    public BottomMenuCommonModel2 onLongClick(@NonNull UnitCallback<Unit> longClickListener) {
        onMutation();
        super.setLongClickListener(longClickListener);
        return this;
    }

    public BottomMenuCommonModel2 name(@Nullable String name) {
        // A null name is accepted and compares equal to another null name.
        onMutation();
        super.setText(name);
        return this;
    }

    public BottomMenuCommonModel2 nameRes(@StringRes int nameRes) {
        onMutation();
        super.setTextRes(nameRes);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (hasClickListener() ? 1 : 0);
        result = 31 * result + (getLongClickListener() != null ? 1 : 0);
        result = 31 * result + getIconRes();
        result = 31 * result + getTextRes();
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + getPosition();
        result = 31 * result + (isShowNewFlag() ? 1 : 0);
        return result;
    }

    /**
     * Returns false instead of letting the lateinit access exception escape from equals or
     * hashCode.
     */
    private boolean hasClickListener() {
        try {
            return getClickListener() != null;
        } catch (UninitializedPropertyAccessException e) {
            return false;
        }
    }

    public BottomMenuCommonModel2 showNewFlag2(boolean showNewFlag) {
        onMutation();
        super.setShowNewFlag(showNewFlag);
        return this;
    }

    /**
     * The type argument becomes the base's position, which toString prints under the type label.
     */
    public BottomMenuCommonModel2 position(int type) {
        onMutation();
        super.setPosition(type);
        return this;
    }

    @Override
    public String toString() {
        // Labels use builder names: enabled shows isSelected and clickableWhenDisEnable shows
        // isEnabled.
        return "BottomMenuCommonModel_{" +
                "iconRes=" + getIconRes() +
                ", nameRes=" + getTextRes() +
                ", name=" + getText() +
                ", enabled=" + isSelected() +
                ", clickableWhenDisEnable=" + isEnabled() +
                ", type=" + getPosition() +
                ", showNewFlag=" + isShowNewFlag() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
