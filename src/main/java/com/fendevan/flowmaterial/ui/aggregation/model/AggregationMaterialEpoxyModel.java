/*
 * Epoxy model for one material tile, holding a Material plus its size, selection, favorite and
 * image scaling options in the AggregationMaterialModel base. The builder names differ from the
 * base properties they write: changeRootWH sets fixedSize, selectMode sets checkable, select sets
 * checked, normalImageScaleType sets scaleType and showFavorite sets favorite, and each one calls
 * onMutation first. After bind, handlePostBind runs the optional listener and then validates.
 * equals and hashCode cover all of these properties plus both callbacks, so any difference
 * triggers a rebind.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class AggregationMaterialEpoxyModel extends AggregationMaterialModel implements GeneratedModel<ViewBindingHolder>, AggregationMaterialModelBuilder {
  /**
   * Set through onBind. Only whether it is null counts in equals and hashCode.
   */
  private OnModelBoundListener<AggregationMaterialEpoxyModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AggregationMaterialEpoxyModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel onBind(
      OnModelBoundListener<AggregationMaterialEpoxyModel, ViewBindingHolder> listener) {
    // Marks the model as mutated before storing the listener, so the change is checked like any
    // other property.
    onMutation();
    this.onBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel onClickListener(
      @NonNull UnitCallback<Unit> onClickListener) {
    onMutation();
    // Stored as the base clickListener and compared with equals, so the callback's identity
    // semantics affect the diff.
    super.setClickListener(onClickListener);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel onLongClickListener(
      @NonNull UnitCallback<Unit> onLongClickListener) {
    onMutation();
    // Stored as the base longClickListener and handled the same way in equals and hashCode.
    super.setLongClickListener(onLongClickListener);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel height(int height) {
    onMutation();
    // Width and height are plain ints compared directly; for example, a height of 120 against 121
    // makes the two models unequal.
    super.setHeight(height);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel width(int width) {
    onMutation();
    super.setWidth(width);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel material(@NonNull Material material) {
    onMutation();
    // Material's equals decides whether a new material counts as a change for the diff.
    super.setMaterial(material);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel changeRootWH(boolean changeRootWH) {
    onMutation();
    // Writes the base fixedSize flag, which toString prints back under the builder name
    // changeRootWH.
    super.setFixedSize(changeRootWH);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel selectMode(boolean selectMode) {
    onMutation();
    // selectMode writes checkable and select writes checked, so a tile can be checkable but not
    // checked.
    super.setCheckable(selectMode);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel select(boolean select) {
    onMutation();
    super.setChecked(select);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel normalImageScaleType(
      @NonNull ImageView.ScaleType normalImageScaleType) {
    onMutation();
    // ScaleType is an enum, so the equals check on it compares identity.
    super.setScaleType(normalImageScaleType);
    return this;
  }

  @Override
  public AggregationMaterialEpoxyModel showFavorite(boolean showFavorite) {
    onMutation();
    super.setFavorite(showFavorite);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // Only the base unbind runs here.
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<AggregationMaterialEpoxyModel, ViewBindingHolder> listener = onBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      // Runs after the base bind, with this model, the holder and the position.
      listener.onModelBound(this, object, position);
    }
    // Validation comes after the listener, so a mutation made during bind is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Throws if the model changed between being added to the controller and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AggregationMaterialEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AggregationMaterialEpoxyModel)) return false;
    // The base class comparison must pass before the tile's own properties are checked.
    if (!super.equals(o)) return false;
    AggregationMaterialEpoxyModel that = (AggregationMaterialEpoxyModel) o;
        // Only whether the listener is present matters, not which listener it is.
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    if (getLongClickListener() != null ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) {
      return false;
    }
    if (getWidth() != that.getWidth()) {
      return false;
    }
    if (getHeight() != that.getHeight()) {
      return false;
    }
    if (getMaterial() != null ? !getMaterial().equals(that.getMaterial()) : that.getMaterial() != null) {
      return false;
    }
    if (isFixedSize() != that.isFixedSize()) {
      return false;
    }
    if (isCheckable() != that.isCheckable()) {
      return false;
    }
    if (isChecked() != that.isChecked()) {
      return false;
    }
    if (getScaleType() != null ? !getScaleType().equals(that.getScaleType()) : that.getScaleType() != null) {
      return false;
    }
    if (isFavorite() != that.isFavorite()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // The constant zero terms add nothing except another multiplication by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
    result = 31 * result + getWidth();
    result = 31 * result + getHeight();
    result = 31 * result + (getMaterial() != null ? getMaterial().hashCode() : 0);
    result = 31 * result + (isFixedSize() ? 1 : 0);
    result = 31 * result + (isCheckable() ? 1 : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (getScaleType() != null ? getScaleType().hashCode() : 0);
    result = 31 * result + (isFavorite() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints each property under its builder name, headed by the label AggregationMaterialModel_;
    // the callbacks are omitted.
    return "AggregationMaterialModel_{"
        + "width=" + getWidth()
        + ", height=" + getHeight()
        + ", material=" + getMaterial()
        + ", changeRootWH=" + isFixedSize()
        + ", selectMode=" + isCheckable()
        + ", select=" + isChecked()
        + ", normalImageScaleType=" + getScaleType()
        + ", showFavorite=" + isFavorite()
        + "}"
        + super.toString();
  }
}
