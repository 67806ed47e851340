/*
 * Epoxy list model for a photo item holding a photo path and a click callback; builder methods
 * store values through the superclass setters and return this for chaining. Epoxy calls
 * handlePreBind before binding and handlePostBind after, and both check that the model's state, as
 * seen through hashCode, is unchanged since the model was added to a controller. equals and
 * hashCode cover the image URL, the callback and whether a bind listener is present, so changing
 * any of them after adding trips that check.
 */
package com.fendevan.common.ui.feedback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;

import kotlin.Unit;

/**
 * Epoxy 生成的 UploadPhotoModel_ 模型代码
 */
public class UploadPhotoModel2 extends UploadPhotoModel implements GeneratedModel<ViewBindingHolder>, UploadPhotoModelBuilder {
    /**
     * Optional hook run after each bind; only whether it is set, not which listener it is, counts
     * toward equals and hashCode.
     */
    private OnModelBoundListener<UploadPhotoModel2, ViewBindingHolder> modelBindListener;


    @Override
    public UploadPhotoModel2 clickListener(@Nullable UnitCallback<Unit> clickListener) {
        // Each value setter calls e5 first, before the stored value changes.
        e5();
        super.setCallback(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The listener runs before the post-bind check, so a listener that alters the model makes
        // the check throw.
        if (modelBindListener != null) {
            modelBindListener.onModelBound(this, holder, position);
        }
        // Epoxy compares the current hashCode with the one recorded when the model was added and
        // throws with this message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void L4(EpoxyController controller) {
        super.L4(controller);
        // The controller goes to the superclass L4 first and then to M4, in that order.
        M4(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public UploadPhotoModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UploadPhotoModel2 description(@Nullable CharSequence description) {
        // The text is passed to the CharSequence overload of id, so it becomes part of the model
        // id rather than a separate field.
        super.id(description);
        return this;
    }

    @Override
    public UploadPhotoModel2 photoPath(@NonNull String photoPath) {
        e5();
        super.setImageUrl(photoPath);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadPhotoModel2)) return false;
        if (!super.equals(o)) return false;
        UploadPhotoModel2 that = (UploadPhotoModel2) o;
        // Two models each holding a different non-null listener still pass this step; only one
        // null and one non-null fails it.
        if ((modelBindListener == null) != (that.modelBindListener == null)) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no listener, no image URL and no callback, every step adds 0, so the result is
        // super.hashCode() times 31^6 (887,503,681), wrapping on int overflow.
        int result = super.hashCode();
        // A set listener adds 1 here, which after five more multiplications adds 31^5 = 28,629,151
        // to the final value.
        result = 31 * result + (modelBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // photoPath is printed from getImageUrl, the field its setter writes.
        return "UploadPhotoModel_{" +
                "photoPath=" + getImageUrl() +
                "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }
}
