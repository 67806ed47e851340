/*
 * Epoxy list model for one area-category item that extends BgRemoveAreaCategoryModel with the
 * chainable builder setters. Each setter that changes bound state calls onMutation before writing
 * to the base, so a model that is already added to a controller fails instead of changing quietly.
 * addTo records the model for debug validation, and the pre-bind and post-bind hooks compare the
 * current hash against that record. For that reason equals and hashCode must cover every value the
 * setters write.
 */
package com.fendevan.common.ui.bgremove.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class AreaCategoryModel_ extends BgRemoveAreaCategoryModel
        implements GeneratedModel<ViewBindingHolder>, AreaCategoryModelBuilder {

    /**
     * Called after each bind when it is non-null; equality looks only at whether a listener is
     * set, not at which one.
     */
    private OnModelBoundListener<AreaCategoryModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base add, so the hash used by the later bind-time checks comes from the
        // model as it was added.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public AreaCategoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AreaCategoryModel_ ids(@Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public AreaCategoryModel_ setCategoryName(@NonNull String text) {
        // onMutation comes before the write, so a model that is already added fails before its
        // text changes.
        onMutation();
        super.setText(text);
        return this;
    }

    @Override
    public AreaCategoryModel_ setSelected(boolean isSelected) {
        onMutation();
        super.updateSelected(isSelected);
        return this;
    }

    @Override
    public AreaCategoryModel_ setClickListener(@Nullable UnitCallback<Unit> callback) {
        onMutation();
        super.updateClickListener(callback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder, int i) {
        // Fails if the hash no longer matches the one recorded at add time; the adapter position
        // goes into the message.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, viewBindingHolder, i);
        }
        // Runs after the bound listener, so a listener that edits the model during binding is also
        // detected.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AreaCategoryModel_)) return false;
        if (!super.equals(o)) return false;
        AreaCategoryModel_ that = (AreaCategoryModel_) o;
        // Listeners count as equal when both are set or both are null, matching the 1-or-0 term in
        // hashCode.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if ((isSelected()) != (that.isSelected())) {
            return false;
        }
        // Click callbacks are compared with their own equals, so two separate lambda instances
        // make the models unequal.
        return !(getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term is folded in with factor 31; for example, a base hash h with a listener set
        // gives 31*h+1 at this step.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The click callback is left out of the text, and the base description follows the closing
        // brace.
        return "AreaCategoryModel_{" +
                "categoryName=" + getText() +
                ", selected=" + isSelected() +
                "}" + super.toString();
    }
}
