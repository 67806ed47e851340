/*
 * Epoxy model for a material tile backed by ViewBindingHolder, layered on
 * AggregationMaterialModel. Each setter calls onMutation and then stores its value either in an
 * inherited field or through a parent setter with a different name, such as setSelect going into
 * setChecked. The inherited fields are material and clickListener. equals and hashCode read the
 * values back through the parent's getters, together with whether a bind callback is present. The
 * pre-bind and post-bind hooks use that hashCode to fail when the model changes after being added
 * or during binding.
 */
package app.epoxy.models;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * 素材模块
 */
public class AggregationMaterialModel2
        extends AggregationMaterialModel implements GeneratedModel<ViewBindingHolder>,
        AggregationMaterialModelBuilder{
    /**
     * Set by setOnBindListener and run after each bind; only whether it is null is part of equals
     * and hashCode.
     */
    private OnModelBoundListener<AggregationMaterialModel2, ViewBindingHolder> changeListener;

    public AggregationMaterialModel2() { }

    @Override
    public AggregationMaterialModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationMaterialModel2 setKey(@Nullable CharSequence key) {
        // Epoxy derives the numeric id from the key.
        super.id(key);
        return this;
    }

    public AggregationMaterialModel2 setOnLongClickListener(
            @NonNull NoArgFunction<Unit> listener) {
        onMutation();
        // Read back through getLongClickListener for equality and hashing.
        super.setLongClickListener(listener);
        return this;
    }

    public AggregationMaterialModel2 setMaterial(@NonNull Material material) {
        onMutation();
        // Written directly to the inherited field, while most attributes here go through parent
        // setters.
        this.material = material;
        return this;
    }

    public AggregationMaterialModel2 setNormalImageScaleType(
            @NonNull ImageView.ScaleType normalImageScaleType) {
        onMutation();
        // Stored by setNormalImageScaleType2 and read by getNormalImageScaleType.
        super.setNormalImageScaleType2(normalImageScaleType);
        return this;
    }

    public AggregationMaterialModel2 setOnBindListener(
            OnModelBoundListener<AggregationMaterialModel2, ViewBindingHolder> listener) {
        onMutation();
        // Changing the listener counts as a mutation too, since its presence is part of the
        // hashCode.
        this.changeListener = listener;
        return this;
    }

    /**
     * setSelectMode stores through setCheckable, while setSelect below stores through setChecked.
     */
    public AggregationMaterialModel2 setSelectMode(boolean selectMode) {
        onMutation();
        super.setCheckable(selectMode);
        return this;
    }

    public AggregationMaterialModel2 setSelect(boolean select) {
        onMutation();
        // Read back as isChecked in equals, hashCode and toString, where it is printed as select.
        super.setChecked(select);
        return this;
    }

    /**
     * Stored through setUseFixedSize, while setShowFavorite stores through setFavorite.
     */
    public AggregationMaterialModel2 setChangeRootWH(boolean changeRootWH) {
        onMutation();
        super.setUseFixedSize(changeRootWH);
        return this;
    }

    /**
     * The value goes to setHeight, while setWidth stores through setWidth2.
     */
    public AggregationMaterialModel2 setHeightDp(int heightDp) {
        onMutation();
        super.setHeight(heightDp);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregationMaterialModel2)) {
            return false;
        }
        // Base equality, such as the id, is decided first.
        if (!super.equals(o)) {
            return false;
        }
        AggregationMaterialModel2 that = (AggregationMaterialModel2) o;
        if (((changeListener == null) != (that.changeListener == null))) {

            return false;
        }
        // Callbacks compare by their own equals, so a new callback that is not equal to the old
        // one makes Epoxy rebind the tile.
        if ((clickListener != null) ? !clickListener.equals(that.clickListener)
                : that.clickListener != null) {
            return false;
        }
        if ((getLongClickListener() != null) ? !getLongClickListener()
                .equals(that.getLongClickListener()) : that.getLongClickListener() != null) {
            return false;
        }
        if (getWidth() != that.getWidth()) {
            return false;
        }
        if (getHeight() != that.getHeight()) {
            return false;
        }
        if ((material != null) ? !material.equals(that.material) : that.material != null) {
            return false;
        }
        if (isUseFixedSize() != that.isUseFixedSize()) {
            return false;
        }
        if (isCheckable() != that.isCheckable()) {
            return false;
        }
        if (isChecked() != that.isChecked()) {
            return false;
        }
        // A null scale type equals only another null one.
        if ((getNormalImageScaleType() != null) ? !getNormalImageScaleType().equals(
                that.getNormalImageScaleType()) : that.getNormalImageScaleType() != null) {
            return false;
        }
        // The favorite flag, set by setShowFavorite, is the last value compared.
        return isFavorite() == that.isFavorite();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the bind callback, matching equals.
        result = 31 * result + ((changeListener != null) ? 1 : 0);
        // 923521 = 31^4
        result = 923521 * result + ((clickListener != null) ? clickListener.hashCode() : 0);
        result = 31 * result + ((getLongClickListener() != null) ? getLongClickListener()
                .hashCode() : 0);
        result = 31 * result + getWidth();
        result = 31 * result + getHeight();
        result = 31 * result + ((material != null) ? material.hashCode() : 0);
        result = 31 * result + (isUseFixedSize() ? 1 : 0);
        result = 31 * result + (isCheckable() ? 1 : 0);
        result = 31 * result + (isChecked() ? 1 : 0);
        result = 31 * result + ((getNormalImageScaleType() != null) ? getNormalImageScaleType()
                .hashCode() : 0);
        result = 31 * result + (isFavorite() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController attributes) {
        super.addTo(attributes);
        // Records the hashCode for the debug checks; no attribute is required here.
        addWithDebugValidation(attributes);
    }

    @Override
    public String toString() {
        // Labels use the builder's names, such as changeRootWH for isUseFixedSize and select for
        // isChecked; the callbacks are left out.
        return "AggregationMaterialModel_{"
                + "width=" + getWidth()
                + ", height=" + getHeight()
                + ", material=" + material
                + ", changeRootWH=" + isUseFixedSize()
                + ", selectMode=" + isCheckable()
                + ", select=" + isChecked()
                + ", normalImageScaleType=" + getNormalImageScaleType()
                + ", showFavorite=" + isFavorite()
                + "}"
                + super.toString();
    }

    public AggregationMaterialModel2 setShowFavorite(boolean showFavorite) {
        onMutation();
        // Read back through isFavorite in equals, hashCode and toString.
        super.setFavorite(showFavorite);
        return this;
    }

    public AggregationMaterialModel2 setOnClickListener(
            @NonNull NoArgFunction<Unit> listener) {
        onMutation();
        // Stored in the inherited clickListener field, which equals and hashCode compare directly.
        this.clickListener = listener;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The callback runs before the check below, so a callback that mutates this model makes
        // the check throw.
        if (changeListener != null) {
            changeListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
        // Throws if a setter ran after addTo, which shows up as a changed hashCode.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    public AggregationMaterialModel2 setWidth(int width) {
        onMutation();
        // Stored through setWidth2 and read back by getWidth.
        super.setWidth2(width);
        return this;
    }

}
