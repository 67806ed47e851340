/*
 * An Epoxy list model for an image background item, storing its image path, drawable resource,
 * selection flag and delete-button flag in fields inherited from ImageItem. The builder methods
 * call onMutation before they change anything, so a model that has already been added to a
 * controller is checked before its state moves. Around each bind,
 * validateStateHasNotChangedSinceAdded compares the model with its state at add time, and an
 * optional bound listener runs after the bind. equals and hashCode compare the same fields, which
 * lets the list diff tell whether a row has to be rebound.
 */
package com.fendevan.editorwidget.background;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;
import kotlin.Unit;

public class ImageBackgroundModel extends ImageItem implements GeneratedModel<ViewBindingHolder>, ImageBackgroundModelBuilder {
    /**
     * Only whether this is null or set counts for equality and hashing. After each bind it
     * receives this model, the holder and the adapter position.
     */
    private OnModelBoundListener<ImageBackgroundModel, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Runs before the view is filled in, so a change made between addTo and binding is
        // reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (boundListener != null) {
            // Runs before the post-bind check, so if the listener changes the model, the
            // validation below reports it.
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Matches equals: two models that differ only in which bound listener instance they hold
        // get the same hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // three fields that always hash to 0
        result = 31 * 31 * 31 * result;
        result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
        result = 31 * result + getImageDrawableRes();
        result = 31 * result + (getHasSelected() ? 1 : 0);
        // A listener that does not override hashCode or equals compares by identity, so a new
        // lambda built on every pass makes the models unequal and forces a rebind.
        result = 31 * result + (onClickListener != null ? onClickListener.hashCode() : 0);
        result = 31 * result + (onDeleteListener != null ? onDeleteListener.hashCode() : 0);
        result = 31 * result + (getShowDelete() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after super.addTo, so the debug validation records the model once it belongs to
        // the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass instance can pass this test; super.equals then compares the inherited state.
        if (!(o instanceof ImageBackgroundModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ImageBackgroundModel that = (ImageBackgroundModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Null-safe: two null paths count as equal, and null versus a non-null path does not.
        if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
            return false;
        }
        if (getImageDrawableRes() != that.getImageDrawableRes()) {
            return false;
        }
        if (getHasSelected() != that.getHasSelected()) {
            return false;
        }
        if (onClickListener != null ? !onClickListener.equals(that.onClickListener) : that.onClickListener != null) {
            return false;
        }
        if (onDeleteListener != null ? !onDeleteListener.equals(that.onDeleteListener) : that.onDeleteListener != null) {
            return false;
        }
        return getShowDelete() == that.getShowDelete();
    }

    @Override
    public ImageBackgroundModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ImageBackgroundModel label(@Nullable CharSequence label) {
        // The label goes to id(CharSequence), so it sets the model id from its text.
        super.id(label);
        return this;
    }

    @Override
    public ImageBackgroundModel imagePath(@Nullable String imagePath) {
        // onMutation comes before the setter, so the check sees the model while it still holds the
        // old value.
        onMutation();
        super.setImagePath(imagePath);
        return this;
    }

    @Override
    public ImageBackgroundModel imageDrawableRes(@DrawableRes int imageDrawableRes) {
        onMutation();
        super.setImageDrawableRes(imageDrawableRes);
        return this;
    }

    @Override
    public ImageBackgroundModel hasSelected(boolean hasSelected) {
        onMutation();
        super.setHasSelected(hasSelected);
        return this;
    }

    @Override
    public ImageBackgroundModel showDelete(boolean showDelete) {
        onMutation();
        super.setShowDelete(showDelete);
        return this;
    }

    @Override
    public ImageBackgroundModel onClick(@NonNull NoArgFunction<Unit> listener) {
        onMutation();
        this.onClickListener = listener;
        return this;
    }

    @Override
    public ImageBackgroundModel onDelete(@NonNull NoArgFunction<Unit> listener) {
        onMutation();
        this.onDeleteListener = listener;
        return this;
    }

    @Override
    public String toString() {
        // Listeners are left out and the output of super.toString is appended after the closing
        // brace.
        return "ImageBackgroundModel_{" +
                "imagePath=" + getImagePath() +
                ", imageDrawableRes=" + getImageDrawableRes() +
                ", hasSelected=" + getHasSelected() +
                ", showDelete=" + getShowDelete() +
                "}" + super.toString();
    }
}
