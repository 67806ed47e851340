/*
 * Epoxy model for one folder row in the import-folder picker. Its builder setters call onMutation
 * and then write into SelectImportFolderItem properties under other names: maskId becomes
 * folderCover, colorId folderColor, name folderName, hideArrowAndCount createButton and onClick
 * clickListener. equals and hashCode compare those properties so Epoxy can diff rows. The pre-bind
 * and post-bind hooks verify the model did not change after it was added to a controller.
 */
package com.fendevan.flowmaterial.ui.imported.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SelectImportFolderModel extends SelectImportFolderItem implements GeneratedModel<ViewBindingHolder>, SelectImportFolderModelBuilder {
    /**
     * No setter is shown for this listener. Only whether it is null takes part in equals and
     * hashCode.
     */
    private OnModelBoundListener<SelectImportFolderModel, ViewBindingHolder> onBoundListener;

    @Override
    public void addTo(@NonNull EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Adds the model to the controller and records its state, which later
        // validateStateHasNotChangedSinceAdded calls check against.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public SelectImportFolderModel onClick(@NonNull UnitCallback<Unit> onClick) {
        // onMutation precedes the write so a change to an already-added model is reported at the
        // setter call.
        onMutation();
        super.setClickListener(onClick);
        return this;
    }

    @Override
    public SelectImportFolderModel colorId(int colorId) {
        onMutation();
        super.setFolderColor(colorId);
        return this;
    }

    @Override
    public SelectImportFolderModel count(int count) {
        onMutation();
        super.setCount(count);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        // Running the listener first means a mutation made inside the listener is caught by this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCache,
            ViewBindingHolder holder, int position) {
        // Detects changes made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SelectImportFolderModel hideArrowAndCount(boolean hideArrowAndCount) {
        onMutation();
        // The builder flag is stored as the parent's createButton property, so true marks the row
        // as a create button.
        super.setCreateButton(hideArrowAndCount);
        return this;
    }

    @Override
    public SelectImportFolderModel id(long id) {
        // id does not call onMutation; it only forwards to the parent and returns this for
        // chaining.
        super.id(id);
        return this;
    }

    @Override
    public SelectImportFolderModel title(@Nullable CharSequence title) {
        // The CharSequence goes to id, so it sets the model identity, not the folder name shown.
        super.id(title);
        return this;
    }

    @Override
    public SelectImportFolderModel maskId(@NonNull String maskId) {
        onMutation();
        super.setFolderCover(maskId);
        return this;
    }

    @Override
    public SelectImportFolderModel name(@NonNull String name) {
        onMutation();
        super.setFolderName(name);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SelectImportFolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SelectImportFolderModel that = (SelectImportFolderModel) o;
        // Different non-null listeners still count as equal, because only their nullness is
        // compared.
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        // Null-safe: two null covers are equal, but a null and a non-null cover are not.
        if (getFolderCover() != null ? !getFolderCover().equals(that.getFolderCover()) : that.getFolderCover() != null) {
            return false;
        }
        if (getFolderColor() != that.getFolderColor()) {
            return false;
        }
        if (getFolderName() != null ? !getFolderName().equals(that.getFolderName()) : that.getFolderName() != null) {
            return false;
        }
        if (getCount() != that.getCount()) {
            return false;
        }
        if (isCreateButton() != that.isCreateButton()) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every property compared in equals must also be hashed here. Otherwise state validation
        // and diffing miss changes to it.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getFolderCover() != null ? getFolderCover().hashCode() : 0);
        result = 31 * result + getFolderColor();
        result = 31 * result + (getFolderName() != null ? getFolderName().hashCode() : 0);
        result = 31 * result + getCount();
        // A true createButton adds 1 and false adds 0. One more 31-multiplication follows, so
        // flipping it changes the final hash by 31.
        result = 31 * result + (isCreateButton() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels follow the builder names, while the values are read through the parent's getters.
        return "SelectImportFolderModel_{" +
                "maskId=" + getFolderCover() +
                ", colorId=" + getFolderColor() +
                ", name=" + getFolderName() +
                ", count=" + getCount() +
                ", hideArrowAndCount=" + isCreateButton() +
                "}" + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        // Only delegates to the parent; this model holds no extra view state to release.
        super.unbind(holder);
    }
}
