/*
 * Wraps ReplaceColorPictureModel as an Epoxy list item identified by an image path. The title
 * setter stores that path as the base class's image URL after calling onMutation. addTo adds the
 * model and records its hash, and the bind hooks compare the current hash with that record. The
 * image URL and whether a bound listener is set are the fields this class adds to equals and
 * hashCode, so a new path makes Epoxy rebind the item.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class ReplacePictureModel extends ReplaceColorPictureModel
        implements GeneratedModel<ViewBindingHolder>, ReplacePictureModelBuilder {
    private OnModelBoundListener<ReplacePictureModel, ViewBindingHolder> boundListener;

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<ReplacePictureModel, ViewBindingHolder> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyModel, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ReplacePictureModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReplacePictureModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ReplacePictureModel title(@NonNull String imagePath) {
        // Writes imagePath to the image URL field, which is the value that equals, hashCode and
        // toString read back.
        onMutation();
        super.setImageUrl(imagePath);
        return this;
    }

    @Override
    public ReplacePictureModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Runs after super.addTo, so the recorded hash reflects the model as added.
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReplacePictureModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReplacePictureModel that = (ReplacePictureModel) o;
        // Only nullness of the bound listener counts here, matching the 1-or-0 term in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getImageUrl() != null)
                ? !getImageUrl().equals(that.getImageUrl())
                : that.getImageUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Labels the image URL as imagePath, the setter's parameter name.
        return "ReplacePictureModel_{"
                + "imagePath="
                + getImageUrl()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
