/*
 * Epoxy model for one magnifier-type menu entry, holding its selection flag, icon and name
 * resources, tint color and click callback in the MagnifierMenuItemModel base. Each builder setter
 * calls onMutation and then stores into the base, while the id methods skip onMutation. addTo
 * records the model's hashCode, and the bind hooks compare the current hashCode with it so that
 * changes made after adding are caught. equals and hashCode cover the same properties and drive
 * Epoxy's decision to rebind an entry.
 */
package com.fendevan.editorwidget.magnifier;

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

import callback.UnitCallback;

public class MagnifierTypeModel extends MagnifierMenuItemModel implements GeneratedModel<ViewBindingHolder>, MagnifierTypeModelBuilder {

    /**
     * Only its presence, not its identity, is part of equals and hashCode.
     */
    private OnModelBoundListener<MagnifierTypeModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public MagnifierTypeModel onClick(@NonNull UnitCallback<Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<MagnifierTypeModel, ViewBindingHolder> l = this.boundListener;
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
    public MagnifierTypeModel id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public MagnifierTypeModel id(@Nullable CharSequence name) {
        super.id(name);
        return this;
    }

    @Override
    public MagnifierTypeModel nameRes(@StringRes int nameRes) {
        onMutation();
        super.setNameRes(nameRes);
        return this;
    }

    @Override
    public MagnifierTypeModel select(boolean select) {
        onMutation();
        super.setSelected(select);
        return this;
    }

    @Override
    public MagnifierTypeModel selectColor(int selectColor) {
        onMutation();
        super.setTintColor(selectColor);
        return this;
    }

    @Override
    public MagnifierTypeModel typeIconRes(@DrawableRes int typeIconRes) {
        onMutation();
        super.setIconRes(typeIconRes);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MagnifierTypeModel)) return false;
        if (!super.equals(o)) return false;
        MagnifierTypeModel that = (MagnifierTypeModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
        if (getSelected() != that.getSelected()) return false;
        if (getIconRes() != that.getIconRes()) return false;
        if (getNameRes() != that.getNameRes()) return false;
        return getTintColor() == that.getTintColor();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getIconRes();
        result = 31 * result + getNameRes();
        result = 31 * result + getTintColor();
        return result;
    }

    @Override
    public String toString() {
        return "MagnifierTypeModel_{" +
                "select=" + getSelected() +
                ", typeIconRes=" + getIconRes() +
                ", nameRes=" + getNameRes() +
                ", selectColor=" + getTintColor() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
