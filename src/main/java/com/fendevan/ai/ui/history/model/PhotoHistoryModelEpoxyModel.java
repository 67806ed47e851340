/*
 * Represents one photo history entry in an Epoxy list, storing every value in PhotoHistoryModel
 * properties under different names. sizeRatio sets the aspect ratio, timeUs the timestamp, number
 * the count, imageList the image URLs, costCredits the credit cost and redeemSource the cost type.
 * Each setter calls onMutation before writing, so Epoxy can refuse edits to an added model. equals
 * and hashCode cover all these values plus the click callback, which lets Epoxy's diffing spot
 * changed entries and lets the bind hooks confirm nothing changed after addTo.
 */
package com.fendevan.ai.ui.history.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import app.callback.NoArgFunction;
import kotlin.Unit;

/**
 * Epoxy model for a photo history entry.
 */

public class PhotoHistoryModelEpoxyModel extends PhotoHistoryModel implements GeneratedModel<View>, PhotoHistoryModelBuilder {
    private OnModelBoundListener<PhotoHistoryModelEpoxyModel, View> boundListener;

    @Override
    public PhotoHistoryModelEpoxyModel sizeRatio(float sizeRatio) {
        // onMutation comes before the write, so an edit Epoxy rejects leaves the stored ratio
        // untouched.
        onMutation();
        super.setAspectRatio(sizeRatio);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel timeUs(long timeUs) {
        onMutation();
        super.setTimestamp(timeUs);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel prompt(@NonNull String prompt) {
        onMutation();
        super.setPrompt(prompt);
        return this;
    }

    @Override
    public void unbind(View object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoHistoryModelEpoxyModel)) return false;
        if (!super.equals(o)) return false;

        PhotoHistoryModelEpoxyModel that = (PhotoHistoryModelEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // Float.compare makes NaN equal to NaN and -0.0f unequal to 0.0f, unlike ==.
        if (Float.compare(that.getAspectRatio(), getAspectRatio()) != 0) return false;
        if (getTimestamp() != that.getTimestamp()) return false;
        if (getCount() != that.getCount()) return false;
        if ((getPrompt() != null) ? !getPrompt().equals(that.getPrompt()) : that.getPrompt() != null)
            return false;
        if ((getImageUrls() != null) ? !getImageUrls().equals(that.getImageUrls()) : that.getImageUrls() != null)
            return false;
        if (Float.compare(that.getCreditCost(), getCreditCost()) != 0) return false;
        if ((getCostType() != null) ? !getCostType().equals(that.getCostType()) : that.getCostType() != null)
            return false;
        // The click callback counts for equality, so a different callback object can make the
        // entry look changed.
        if ((getClickCallback() != null) ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * 31 * 31 * 31 * result + (getAspectRatio() != +0.0f ? Float.floatToIntBits(getAspectRatio()) : 0);
        // Folds the 64-bit timestamp into an int as Long.hashCode does; for example, 1L<<32 XOR 1
        // is 4294967297, which truncates to 1.
        result = 31 * result + (int) (getTimestamp() ^ (getTimestamp() >>> 32));
        result = 31 * result + getCount();
        result = 31 * result + (getPrompt() != null ? getPrompt().hashCode() : 0);
        result = 31 * result + (getImageUrls() != null ? getImageUrls().hashCode() : 0);
        // -0.0f equals +0.0f under !=, so both signs of a zero cost hash to 0.
        result = 31 * result + (getCreditCost() != +0.0f ? Float.floatToIntBits(getCreditCost()) : 0);
        result = 31 * result + (getCostType() != null ? getCostType().hashCode() : 0);
        result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public PhotoHistoryModelEpoxyModel clickHandler(
            @Nullable NoArgFunction<Unit> clickHandler) {
        onMutation();
        super.setClickCallback(clickHandler);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel costCredits(float costCredits) {
        onMutation();
        super.setCreditCost(costCredits);
        return this;
    }

    @Override
    public void handlePostBind(View dataBindingHolder,
                   int position) {
        // The listener runs before the check, so any change it makes to the model is reported.
        OnModelBoundListener<PhotoHistoryModelEpoxyModel, View> l = boundListener;
        if (l != null) {
            l.onModelBound(this, dataBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // The click callback is left out of the text even though equals uses it.
        return "PhotoHistoryModel_{"
                + "sizeRatio=" + getAspectRatio()
                + ", timeUs=" + getTimestamp()
                + ", number=" + getCount()
                + ", prompt=" + getPrompt()
                + ", imageList=" + getImageUrls()
                + ", costCredits=" + getCreditCost()
                + ", redeemSource=" + getCostType()
                + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
                   View dataBindingHolder, int position) {
        // Catches changes made between addTo and bind by comparing against the hash Epoxy stored
        // when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PhotoHistoryModelEpoxyModel number(int number) {
        onMutation();
        super.setCount(number);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel redeemSource(@NonNull String redeemSource) {
        onMutation();
        super.setCostType(redeemSource);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel imageList(@NonNull List<String> imageList) {
        onMutation();
        // equals compares this list with the list's own equals, which for standard lists goes
        // element by element.
        super.setImageUrls(imageList);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PhotoHistoryModelEpoxyModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }
}
