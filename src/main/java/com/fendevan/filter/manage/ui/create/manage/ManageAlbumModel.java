/*
 * Holds the data for one filter entry inside an album in an Epoxy list. Each setter calls
 * onMutation and then stores its value under a different base-class name: name becomes title,
 * customBitmap becomes cover, customBitmapMD5 becomes coverPath, selectedMode becomes editMode,
 * hasSelected becomes visible, and hasFavorite becomes favorite. equals and hashCode cover every
 * stored field. Epoxy uses them at addTo and in the bind hooks to detect changes made after the
 * model was added.
 */
package com.fendevan.filter.manage.ui.create.manage;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model for a filter item inside an album; every setter records a mutation before changing state.
 */
public class ManageAlbumModel extends LoginView implements GeneratedModel<ViewBindingHolder>, ManageAlbumModelBuilder {
    /**
     * Epoxy's bound listener, separate from the ManageAlbumController.Callback that setCallback
     * stores and getCallback returns. Only whether it is set counts in equality.
     */
    private OnModelBoundListener<ManageAlbumModel, ViewBindingHolder> callback2;

    @Override
    public void addTo(EpoxyController modelView) {
        super.addTo(modelView);
        // Starts Epoxy's record of this model's state, which both bind hooks later check.
        addWithDebugValidation(modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManageAlbumModel)) return false;
        // Base equality covers the Epoxy id and layout and must pass before any row field is
        // compared.
        if (!super.equals(o)) return false;

        ManageAlbumModel that = (ManageAlbumModel) o;

        if ((callback2 == null) != (that.callback2 == null)) return false;
        // The Context is part of equality, so models built with different Context objects count as
        // different.
        if (getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
            return false;
        }
        // Booleans are compared by value; the reference fields above and below are null-safe and
        // use each object's own equals.
        if (getFavorite() != that.getFavorite()) {
            return false;
        }
        if (getEditMode() != that.getEditMode()) {
            return false;
        }
        if (getCover() != null ? !getCover().equals(that.getCover()) : that.getCover() != null) {
            return false;
        }
        if (getCoverPath() != null ? !getCoverPath().equals(that.getCoverPath()) : that.getCoverPath() != null) {
            return false;
        }
        if (getVisible() != that.getVisible()) {
            return false;
        }
        // The controller callback is compared with its equals, so a new callback object on each
        // build makes the model differ unless the callback defines equals.
        if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
            return false;
        }

        return true;
    }

    @Override
    public ManageAlbumModel setCallback(@NonNull ManageAlbumController.Callback callback) {
        // Stores the controller callback that getCallback reads. The builder declares the
        // parameter non-null.
        onMutation();
        super.setCallback2(callback);
        return this;
    }

    @Override
    public ManageAlbumModel setCustomBitmap(@Nullable Bitmap customBitmap) {
        onMutation();
        // The bitmap becomes the cover that equals and hashCode compare.
        super.setCover(customBitmap);
        return this;
    }

    @Override
    public ManageAlbumModel setName(@Nullable String name) {
        onMutation();
        // The name is stored as the title.
        super.setTitle(name);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence of the bound listener adds 1 or 0, and the three zero terms that follow add
        // fixed multiply steps that carry no field.
        result = 31 * result + (callback2 != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Each field adds its term after a multiply by 31, in the same order that equals checks,
        // and int overflow wraps.
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
        result = 31 * result + (getFavorite() ? 1 : 0);
        result = 31 * result + (getEditMode() ? 1 : 0);
        result = 31 * result + (getCover() != null ? getCover().hashCode() : 0);
        result = 31 * result + (getCoverPath() != null ? getCoverPath().hashCode() : 0);
        result = 31 * result + (getVisible() ? 1 : 0);
        result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
        return result;
    }

    @Override
    public ManageAlbumModel setFilterInfo(@Nullable Filter filterInfo) {
        onMutation();
        // The filter is stored as-is through setFilter and later compared with Filter's equals.
        super.setFilter(filterInfo);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // Runs before the post-bind check, so any change the listener makes to a compared field
        // makes that check fail.
        if (callback2 != null) {
            callback2.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder baseModel, ViewBindingHolder viewBindingHolder, int position) {
        // Catches a setter called after addTo but before binding, because that call changes
        // hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ManageAlbumModel setSelectedMode(boolean selectedMode) {
        onMutation();
        // selectedMode is stored in the base class's edit mode flag.
        super.setEditMode(selectedMode);
        return this;
    }

    @Override
    public ManageAlbumModel setHasSelected(boolean hasSelected) {
        onMutation();
        // hasSelected is stored in the base class's visible flag, which getVisible returns.
        super.setVisible(hasSelected);
        return this;
    }

    @Override
    public ManageAlbumModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ManageAlbumModel setSpanSizes(@Nullable Number... spanSizes) {
        super.id(spanSizes);
        return this;
    }

    @Override
    public ManageAlbumModel setContext(@Nullable Context context) {
        onMutation();
        // Stored through setContext2. The Context takes part in equality and the hash.
        super.setContext2(context);
        return this;
    }

    @Override
    public ManageAlbumModel setCustomBitmapMD5(@Nullable String customBitmapMD5) {
        onMutation();
        // The string is stored as the cover path and compared with String equals.
        super.setCoverPath(customBitmapMD5);
        return this;
    }

    @Override
    public ManageAlbumModel setHasFavorite(boolean hasFavorite) {
        onMutation();
        // hasFavorite is stored in the base class's favorite flag.
        super.setFavorite(hasFavorite);
        return this;
    }

    @Override
    public String toString() {
        // Prints each stored value through its getter, followed by the base description.
        return "AlbumFilterModel_{" +
                "mContext=" + getContext() +
                ", name=" + getTitle() +
                ", filterInfo=" + getFilter() +
                ", hasSelected=" + getFavorite() +
                ", selectedMode=" + getEditMode() +
                ", customBitmap=" + getCover() +
                ", customBitmapMD5=" + getCoverPath() +
                ", hasFavorite=" + getVisible() +
                ", callback=" + getCallback() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        // The base unbind is called unchanged; the override only fixes the holder type.
        super.unbind(holder);
    }
}
