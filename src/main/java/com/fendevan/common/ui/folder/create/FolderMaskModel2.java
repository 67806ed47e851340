/*
 * Epoxy list model for one folder mask choice, extending FolderMaskModel with fluent setters.
 * mask, hasSelected, darkMode and onClick each run onMutation and then set the mask name, selected
 * flag, cover flag or click listener. addTo stores the model's state when added; handlePreBind and
 * handlePostBind then compare the current hashCode with it, so every field listed in equals and
 * hashCode is guarded against changes made after adding.
 */
package com.fendevan.common.ui.folder.create;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class FolderMaskModel2 extends FolderMaskModel implements GeneratedModel<ViewBindingHolder>, FolderMaskModelBuilder {
    /**
     * Optional after-bind callback; only its presence counts toward equality and hashing.
     */
    private OnModelBoundListener<FolderMaskModel2, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
    @Override
    public FolderMaskModel2 onClick(@Nullable UnitCallback<Unit> onClick) {
        onMutation();
        super.setClickListener(onClick);
        return this;
    }

    @Override
    public FolderMaskModel2 hasSelected(boolean hasSelected) {
        onMutation();
        super.setSelected(hasSelected);
        return this;
    }

    // Notifies the bound listener, then checks that binding did not change the model.
    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public FolderMaskModel2 darkMode(boolean darkMode) {
        onMutation();
        // The darkMode value is kept as the cover flag, which isShowCover reads back and toString
        // prints under the label darkMode.
        super.setShowCover(darkMode);
        return this;
    }

    @Override
    public FolderMaskModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FolderMaskModel2 ids(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
    @Override
    public FolderMaskModel2 mask(@NonNull String mask) {
        // Called before the name is stored, so an edit after the model was added is caught before
        // anything changes.
        onMutation();
        super.setMaskName(mask);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FolderMaskModel2)) return false;
        if (!super.equals(o)) return false;
        FolderMaskModel2 that = (FolderMaskModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        // Equality covers the position, mask name, selected flag, click listener and cover flag;
        // any difference lets Epoxy's diff treat the item as changed and rebind it.
        if (getPosition() != that.getPosition()) { return false; }
        if (getMaskName() != null ? !getMaskName().equals(that.getMaskName()) : that.getMaskName() != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) { return false; }
        // Click callbacks are compared with equals, so a new callback instance on each build makes
        // the models unequal unless the callback's equals matches them.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        if (isShowCover() != that.isShowCover()) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: with super.hashCode() 0, no listener, position 2, null mask name, not selected,
        // no click listener and cover off, the steps run 0, 0, 0, 0, 2, 62, 1922, 59582, 1847042.
        result = 31 * result + getPosition();
        result = 31 * result + (getMaskName() != null ? getMaskName().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (isShowCover() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The position is printed under the label maskResId, so read that field as getPosition
        // when debugging.
        return "FolderMaskModel_{" +
                "maskResId=" + getPosition() +
                ", mask=" + getMaskName() +
                ", hasSelected=" + isSelected() +
                ", darkMode=" + isShowCover() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);

    }
}
