/*
 * Adapts TemplateItemModel to Epoxy: the builder setters write into the item fields, and equals
 * and hashCode decide when Epoxy treats an item as changed. Epoxy uses addTo, handlePreBind and
 * handlePostBind to check that the model is not changed after it is added to a controller.
 * toString reports the fields under their builder names.
 */
package com.fendevan.template.ui;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.OneArgFunction;

import kotlin.Unit;

/**
 * Epoxy model for a template item. Builder names map onto differently named item fields: width and
 * height to the cover ratio, creationType to placeholderType, showAIFlag to showType, premium to
 * showPro, thumbnailUri to coverUri. Every setter calls onMutation before writing.
 */
public class TemplateModel extends TemplateItemModel
        implements GeneratedModel<ViewBindingHolder>, TemplateModelBuilder {
    /**
     * Compared only by whether it is set, both in equals and in hashCode.
     */
    private OnModelBoundListener<TemplateModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public TemplateModel setWidth(int width) {
        // Lets Epoxy reject a change to a model that is already added to a controller.
        onMutation();
        super.setCoverRatioWidth(width);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TemplateModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TemplateModel that = (TemplateModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // The click listener is compared with equals, so a new lambda instance usually makes two
        // otherwise equal models differ and causes a rebind.
        if (getCoverUri() != null ? !getCoverUri().equals(that.getCoverUri())
                : that.getCoverUri() != null) {
            return false;
        }
        if (getPageCount() != that.getPageCount()) {
            return false;
        }
        if (getCoverRatioWidth() != that.getCoverRatioWidth()) {
            return false;
        }
        if (getCoverRatioHeight() != that.getCoverRatioHeight()) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener)
                : that.clickListener != null) {
            return false;
        }
        if (isShowPro() != that.isShowPro()) {
            return false;
        }
        if (getPlaceholderType() != that.getPlaceholderType()) {
            return false;
        }
        return isShowType() == that.isShowType();
    }

    @Override
    public int hashCode() {
        // Mixes in exactly the fields that equals compares, so equal models always hash the same.
        // The coverUri multiplier 923521 is 31 to the fourth power.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 923521 * result + (getCoverUri() != null ? getCoverUri().hashCode() : 0);
        result = 31 * result + getPageCount();
        result = 31 * result + getCoverRatioWidth();
        result = 31 * result + getCoverRatioHeight();
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (isShowPro() ? 1 : 0);
        result = 31 * result + getPlaceholderType();
        result = 31 * result + (isShowType() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the later validate calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public TemplateModel setOnClickListener(
            @NonNull OneArgFunction<? super View, Unit> clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public TemplateModel setCreationType(int creationType) {
        onMutation();
        super.setPlaceholderType(creationType);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        // The listener runs before the check, so a listener that mutates the model is caught in
        // the same bind.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, dataBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder dataBindingHolder,
            int position) {
        // Throws if any setter changed the model after it was added but before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public TemplateModel setHeight(int height) {
        onMutation();
        super.setCoverRatioHeight(height);
        return this;
    }

    @Override
    public TemplateModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "TemplateModel_{" +
                "thumbnailUri=" + getCoverUri() +
                ", pageCount=" + getPageCount() +
                ", width=" + getCoverRatioWidth() +
                ", height=" + getCoverRatioHeight() +
                ", premium=" + isShowPro() +
                ", creationType=" + getPlaceholderType() +
                ", showAIFlag=" + isShowType() +
                "}" + super.toString();
    }

    @Override
    public TemplateModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TemplateModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TemplateModel setPageCount(int pageCount) {
        onMutation();
        // The page count is stored through setPageCount2, the item's own setter.
        super.setPageCount2(pageCount);
        return this;
    }

    @Override
    public TemplateModel setPremium(boolean premium) {
        onMutation();
        super.setShowPro(premium);
        return this;
    }

    @Override
    public TemplateModel setShowAIFlag(boolean showAIFlag) {
        onMutation();
        super.setShowType(showAIFlag);
        return this;
    }

    @Override
    public TemplateModel setThumbnailUri(@Nullable Uri thumbnailUri) {
        onMutation();
        super.setCoverUri(thumbnailUri);
        return this;
    }
}
