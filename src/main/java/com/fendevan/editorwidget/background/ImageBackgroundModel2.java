/*
 * Epoxy model for one tile in an image background list, wrapping ImageBackgroundModel with
 * chainable setters that return this type. A tile can carry a file path or a drawable resource, a
 * selected flag, a delete button, and click and delete callbacks. Each state setter calls
 * onMutation before writing the parent's field. addTo stores the model hash that handlePreBind and
 * handlePostBind compare against, so any change after adding fails validation. equals and hashCode
 * cover the path, resource, selection, both callbacks, the deletable flag and whether a bound
 * listener is set, for Epoxy's diffing.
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

import kotlin.Unit;

import callback.UnitCallback;

public class ImageBackgroundModel2 extends ImageBackgroundModel
        implements GeneratedModel<ViewBindingHolder>, ImageBackgroundModelBuilder {
    private OnModelBoundListener<ImageBackgroundModel2, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController modelCollector) {
        // The order matters: the model is added first, then its hash is recorded for the later
        // bind checks.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public ImageBackgroundModel2 setOnImageClick(
            @NonNull UnitCallback<Unit> clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public ImageBackgroundModel2 setOnDeleteClick(
            @NonNull UnitCallback<Unit> deleteClickListener) {
        onMutation();
        super.setDeleteClickListener(deleteClickListener);
        return this;
    }

    /**
     * Runs after binding: it notifies the optional bound listener, then fails if binding changed
     * the model's state.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
            ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ImageBackgroundModel2 setHasSelected(boolean hasSelected) {
        onMutation();
        super.setSelected(hasSelected);
        return this;
    }

    @Override
    public ImageBackgroundModel2 id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text goes to Epoxy's CharSequence id overload and becomes the model id; no field is set
     * and onMutation is not called.
     */
    @Override
    public ImageBackgroundModel2 setText(
            @Nullable CharSequence text) {
        super.id(text);
        return this;
    }

    /**
     * The resource and the path are separate fields, and equals and hashCode check both of them.
     */
    @Override
    public ImageBackgroundModel2 setImageDrawableRes(
            @DrawableRes int imageDrawableRes) {
        onMutation();
        super.setImageRes(imageDrawableRes);
        return this;
    }

    @Override
    public ImageBackgroundModel2 setImagePath(
            @Nullable String path) {
        onMutation();
        super.setImagePath2(path);
        return this;
    }

    @Override
    public ImageBackgroundModel2 setShowDelete(boolean showDelete) {
        onMutation();
        super.setDeletable(showDelete);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageBackgroundModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImageBackgroundModel2 that = (ImageBackgroundModel2) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null)) {
            return false;
        }
        if (getImageRes() != that.getImageRes()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        // Callbacks are compared with equals, so callbacks recreated on each build make two models
        // unequal unless they override equals.
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) {
            return false;
        }
        if ((getDeleteClickListener() != null ? !getDeleteClickListener().equals(that.getDeleteClickListener()) : that.getDeleteClickListener() != null)) {
            return false;
        }
        if (getDeletable() != that.getDeletable()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (getImagePath() != null ? getImagePath().hashCode() : 0);
        // The resource id is added as a plain int, and overflow wraps around as Java int
        // arithmetic does.
        _result = 31 * _result + getImageRes();
        _result = 31 * _result + (getSelected() ? 1 : 0);
        _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        _result = 31 * _result + (getDeleteClickListener() != null ? getDeleteClickListener().hashCode() : 0);
        _result = 31 * _result + (getDeletable() ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "ImageBackgroundModel_{"
                + "imagePath=" + getImagePath()
                + ", imageDrawableRes=" + getImageRes()
                + ", hasSelected=" + getSelected()
                + ", showDelete=" + getDeletable()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
