/*
 * An Epoxy model for one selectable style item. Builder setters store the index, label, image URL,
 * selection flag, image type and click callback on inherited StyleItemModel state. equals and
 * hashCode cover those same fields, which lets Epoxy's diffing decide whether a row must rebind.
 * Each of the six property setters calls onMutation before writing, so Epoxy can catch changes
 * made after the model was added to a controller. The bind hooks check, before and after binding,
 * that the model's state has not changed since it was added.
 */
package com.fendevan.ai.ui.base.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.a_2;

public class OutsideChooseStyleModel extends StyleItemModel
        implements GeneratedModel<ViewBindingHolder>, OutsideChooseStyleModelBuilder {
    /**
     * Only whether this listener is set takes part in equals and hashCode, so swapping one
     * listener for another keeps the models equal.
     */
    private OnModelBoundListener<OutsideChooseStyleModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;


    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);

    }

    @Override
    public OutsideChooseStyleModel setOnChangeListener(@Nullable a_2<Unit> value) {
        // setOnChangeListener stores the callback as the click handler read by getOnClick. equals
        // compares that callback with equals, so a callback not equal to the previous one makes
        // the model unequal and rebinds the row.
        onMutation();
        super.setOnClick(value);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int index) {
        OnModelBoundListener<OutsideChooseStyleModel, ViewBindingHolder> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener
                    .onModelBound(this, object, index);
        }
        // Runs after the listener, so a change the listener makes during binding is also caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, ViewBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public OutsideChooseStyleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OutsideChooseStyleModel setIds(@Nullable Number... ids) {
        // Epoxy combines all the given numbers into a single id, so the same numbers in the same
        // order give the same id.
        super.id(ids);
        return this;
    }

    @Override
    public OutsideChooseStyleModel setIndex(int index) {
        onMutation();
        super.setItemIndex(index);
        return this;
    }


    @Override
    public OutsideChooseStyleModel setValueTitle(@NonNull java.lang.String valueTitle) {
        onMutation();
        super.setLabel(valueTitle);
        return this;
    }


    @Override
    public OutsideChooseStyleModel setSelected(boolean selected) {
        onMutation();
        super.setIsSelected(selected);
        return this;
    }


    @Override
    public OutsideChooseStyleModel setUrl(@NonNull java.lang.String url) {
        onMutation();
        super.setImageUrl(url);
        return this;
    }


    @Override
    public OutsideChooseStyleModel setOutputFileFormat(@NonNull java.lang.String outputFileFormat) {
        onMutation();
        super.setImageType(outputFileFormat);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        // Identity and type checks come first. Then super.equals compares the base Epoxy state,
        // such as the id, before the style fields are compared one by one with null-safe checks.
        if (o == this) {
            return true;
        }
        if (!(o instanceof OutsideChooseStyleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OutsideChooseStyleModel that = (OutsideChooseStyleModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getItemIndex() != that.getItemIndex()) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        if (getImageType() != null ? !getImageType().equals(that.getImageType()) : that.getImageType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Must hash the same fields that equals compares, so equal models always share a hash.
        // Epoxy also compares this hash to detect changes made after a model was added.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + getItemIndex();
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        result = 31 * result + (getImageType() != null ? getImageType().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController diffInfo) {
        // super.addTo registers the model with the controller, then addWithDebugValidation records
        // its state for the later change checks.
        super.addTo(diffInfo);
        addWithDebugValidation(diffInfo);
    }

    @Override
    public String toString() {
        return "OutsideChooseStyleModel_{"
                + "index=" + getItemIndex()
                + ", valueTitle=" + getLabel()
                + ", url=" + getImageUrl()
                + ", selected=" + isSelected()
                + ", outputFileFormat=" + getImageType()
                + "}"
                + super.toString();
    }

}
