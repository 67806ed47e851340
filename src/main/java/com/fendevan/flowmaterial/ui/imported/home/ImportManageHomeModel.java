/*
 * Epoxy model for one import-folder row. Its builder setters call onMutation and then write into
 * ImportFolderItemModel properties under different names: maskId becomes imagePath, colorId
 * folderColor, name title, hideCount countHidden and onClick clickListener. equals and hashCode
 * compare those same properties, which is what Epoxy uses to diff models. The bind hooks check
 * that the model's state has not changed since it was added to a controller.
 */
package com.fendevan.flowmaterial.ui.imported.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class ImportManageHomeModel extends ImportFolderItemModel implements GeneratedModel<ViewBindingHolder>, ImportManageHomeModelBuilder {
    /**
     * No setter for this listener appears in this class. equals and hashCode look only at whether
     * it is null, never at which listener it is.
     */
    private OnModelBoundListener<ImportManageHomeModel, ViewBindingHolder> onBoundListener;

    @Override
    public void addTo(@NonNull EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Registers the model with the controller and records its state. Later
        // validateStateHasNotChangedSinceAdded calls compare against that record.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public ImportManageHomeModel onClick(@NonNull UnitCallback<Unit> onClick) {
        // onMutation runs before the write so Epoxy can reject a change to a model that is already
        // added to a controller.
        onMutation();
        super.setClickListener(onClick);
        return this;
    }

    @Override
    public ImportManageHomeModel colorId(int colorId) {
        onMutation();
        super.setFolderColor(colorId);
        return this;
    }

    @Override
    public ImportManageHomeModel count(int count) {
        onMutation();
        super.setCount(count);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        // The listener runs before the check, so a listener that mutates the model during bind is
        // reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCache,
            ViewBindingHolder holder, int position) {
        // Catches changes made after addTo but before binding, using the state recorded when the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ImportManageHomeModel hideCount(boolean hideCount) {
        onMutation();
        super.setCountHidden(hideCount);
        return this;
    }

    @Override
    public ImportManageHomeModel id(long id) {
        // Unlike the property setters, id skips onMutation and only forwards to the parent.
        super.id(id);
        return this;
    }

    @Override
    public ImportManageHomeModel title(@Nullable CharSequence title) {
        // The CharSequence is passed to id, so it sets the model's identity, not its shown text;
        // the shown text is set through name.
        super.id(title);
        return this;
    }

    @Override
    public ImportManageHomeModel maskId(@NonNull String maskId) {
        onMutation();
        super.setImagePath(maskId);
        return this;
    }

    @Override
    public ImportManageHomeModel name(@NonNull String name) {
        onMutation();
        super.setTitle(name);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImportManageHomeModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImportManageHomeModel that = (ImportManageHomeModel) o;
        // Two models with different non-null listeners still compare equal here, because only
        // nullness is checked.
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        // This is a null-safe comparison: two null image paths are equal, while null and non-null
        // are not.
        if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
            return false;
        }
        if (getFolderColor() != that.getFolderColor()) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getCount() != that.getCount()) {
            return false;
        }
        if (isCountHidden() != that.isCountHidden()) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Any property added to equals must also be folded in here. Otherwise the bind-time
        // validation and Epoxy diffing will not notice changes to it.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
        result = 31 * result + getFolderColor();
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        // Two more 31-multiplications follow, so changing count by 1 shifts the final hash by
        // 31*31 = 961, with int overflow wrapping silently.
        result = 31 * result + getCount();
        result = 31 * result + (isCountHidden() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use the builder names (maskId, colorId, name, hideCount), while the values
        // come from the parent's getters.
        return "ImportManageHomeModel_{" +
                "maskId=" + getImagePath() +
                ", colorId=" + getFolderColor() +
                ", name=" + getTitle() +
                ", count=" + getCount() +
                ", hideCount=" + isCountHidden() +
                "}" + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
