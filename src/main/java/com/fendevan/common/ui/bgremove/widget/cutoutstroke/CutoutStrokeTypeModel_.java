/*
 * Epoxy list model for one cutout-stroke type option that adds chainable setters on top of
 * CutoutStrokeTypeModel. The state setters call onMutation before they write through to the base
 * model, so an option that is already added to a controller cannot change silently. addTo records
 * the model for debug validation, and the bind hooks check before and after binding that its hash
 * still matches. Because of that check, equals and hashCode track the click callback, the selected
 * flag, the icon resource and the tint color. The bound listener is tracked only by whether it is
 * present.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class CutoutStrokeTypeModel_ extends CutoutStrokeTypeModel
        implements GeneratedModel<ViewBindingHolder>, CutoutStrokeTypeModelBuilder {
    /**
     * Invoked after each bind when it is non-null; only its presence affects equality and hashing.
     */
    private OnModelBoundListener<CutoutStrokeTypeModel_, ViewBindingHolder> epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Called after the base add, so the validation hash reflects the fully built model.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public CutoutStrokeTypeModel_ setClickListener(@NonNull UnitCallback<Unit> clickListener) {
        onMutation();
        // The callback is required to be non-null here, and it is compared by its own equals
        // during diffing.
        super.updateClickListener(clickListener);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder, int i) {
        // Throws if the state changed between add and bind, using the adapter position in the
        // message.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        if (epoxyGeneratedModel != null) {
            epoxyGeneratedModel.onModelBound(this, viewBindingHolder, i);
        }
        // Checked after the listener runs, so changes made inside the listener are caught too.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public CutoutStrokeTypeModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CutoutStrokeTypeModel_ setText(@Nullable CharSequence text) {
        super.id(text);
        return this;
    }

    @Override
    public CutoutStrokeTypeModel_ setSelect(boolean select) {
        onMutation();
        // Writes the selected flag through the base setter after the mutation check.
        super.setSelected(select);
        return this;
    }

    @Override
    public CutoutStrokeTypeModel_ setSelectColor(int color) {
        onMutation();
        // The selection color is stored as the base model's tint color.
        super.setTintColor(color);
        return this;
    }

    @Override
    public CutoutStrokeTypeModel_ setTypeIconRes(int resId) {
        onMutation();
        // The icon resource id is stored as given; equality compares it as a plain int.
        super.setImageResId(resId);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CutoutStrokeTypeModel_)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        CutoutStrokeTypeModel_ that = (CutoutStrokeTypeModel_) object;
        // Models match when both listeners are set or both are null, the same rule as the 1-or-0
        // hash term.
        if ((epoxyGeneratedModel == null) != (that.epoxyGeneratedModel == null)) {
            return false;
        }
        // Two different callback objects make the models unequal even when their behavior is the
        // same.
        if (getClickListener() != null
                ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (getImageResId() != that.getImageResId()) {
            return false;
        }
        if (getTintColor() != that.getTintColor()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        // Icon and tint enter as raw ints; for example, a prior result r with icon 5 and tint 2
        // gives 31*(31*r+5)+2.
        result = 31 * result + getImageResId();
        result = 31 * result + getTintColor();
        return result;
    }

    @Override
    public String toString() {
        // The click callback is not printed; the base model's description is appended at the end.
        return "CutoutStrokeTypeModel_{"
                + "select="
                + isSelected()
                + ", typeIconRes="
                + getImageResId()
                + ", selectColor="
                + getTintColor()
                + "}"
                + super.toString();
    }
}
