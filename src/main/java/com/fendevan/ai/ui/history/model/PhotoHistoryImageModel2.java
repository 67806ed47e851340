/*
 * Represents one thumbnail image of a photo history entry in an Epoxy list, keeping its image URL
 * and click callback in the superclass. thumbnailUrl and clickHandler write those values after
 * calling onMutation, so changes to an added model can be rejected. equals and hashCode include
 * both values, so Epoxy's diffing rebinds the view when either changes. The bind hooks check that
 * the hash has not moved since addTo.
 */
package com.fendevan.ai.ui.history.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.callback.NoArgFunction;
import kotlin.Unit;

/**
 * Epoxy model for a single image of a photo history entry.
 */

public class PhotoHistoryImageModel2 extends PhotoHistoryImageModel implements GeneratedModel<View> {
    private OnModelBoundListener<PhotoHistoryImageModel2, View> boundListener;

    @Override
    public void unbind(View object) {
        super.unbind(object);
    }

    @Override
    public void handlePostBind(View dataBindingHolder,
                   int position) {
        // The listener runs before the hash check, so any change it makes is reported as a
        // bind-time change.
        OnModelBoundListener<PhotoHistoryImageModel2, View> l = boundListener;
        if (l != null) {
            l.onModelBound(this, dataBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
                   View dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoHistoryImageModel2)) return false;
        if (!super.equals(o)) return false;

        PhotoHistoryImageModel2 that = (PhotoHistoryImageModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // Compared with the URL's equals, so two equal URL strings count as the same image.
        if ((getImageUrl() != null) ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        // The callback's own equals decides this, so supplying a different callback object can
        // make the model unequal and cause a rebind.
        if ((getClickCallback() != null) ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null)
            return false;

        return true;
    }

    @Override
    public PhotoHistoryImageModel2 id(long id) {
        super.id(id);
        return this;
    }

    public PhotoHistoryImageModel2 id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Stores into the superclass click callback; null is accepted.
     */
    public PhotoHistoryImageModel2 clickHandler(
            @Nullable NoArgFunction<Unit> clickHandler) {
        onMutation();
        super.setClickCallback(clickHandler);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 31^4 = 923521 scales the superclass and listener part before the URL hash is added.
        result = 31 * 31 * 31 * 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
        return result;
    }

    /**
     * Writes the superclass image URL, the same value that toString prints as thumbnailUrl.
     */
    public PhotoHistoryImageModel2 thumbnailUrl(@NonNull String thumbnailUrl) {
        onMutation();
        super.setImageUrl(thumbnailUrl);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public String toString() {
        return "PhotoHistoryImageModel_{"
                + "thumbnailUrl=" + getImageUrl()
                + "}" + super.toString();
    }
}
