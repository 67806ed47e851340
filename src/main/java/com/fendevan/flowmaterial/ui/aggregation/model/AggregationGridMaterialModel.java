/*
 * Epoxy model for one grid cell backed by a GridContainer, whose click and long-click callbacks
 * are stored in the AggregationGridModel base through its setters. Each chained setter calls
 * onMutation first so Epoxy can detect edits made after the model was added. After binding,
 * handlePostBind invokes the bound listener if one is held and then checks that the model did not
 * change during bind. equals and hashCode cover the container and both callbacks, so any change
 * there marks the cell for rebinding.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.GridContainer;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class AggregationGridMaterialModel extends AggregationGridModel implements GeneratedModel<ViewBindingHolder>, AggregationGridMaterialModelBuilder {
  /**
   * Only whether this field is null counts in equals and hashCode.
   */
  private OnModelBoundListener<AggregationGridMaterialModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // No field is checked before adding, so the model is accepted as it stands.
    addWithDebugValidation(controller);
  }

  @Override
  public AggregationGridMaterialModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AggregationGridMaterialModel onClickListener(
      @NonNull UnitCallback<Unit> onClickListener) {
    onMutation();
    // Stored in the base; equals compares it, so replacing the callback makes the model differ.
    super.setOnClickListener(onClickListener);
    return this;
  }

  @Override
  public AggregationGridMaterialModel onLongClickListener(
      @NonNull UnitCallback<Unit> onLongClickListener) {
    onMutation();
    // Handled the same way as the click callback: it is stored in the base and included in equals
    // and hashCode.
    super.setOnLongClickListener(onLongClickListener);
    return this;
  }

  @Override
  public AggregationGridMaterialModel gridContainer(@NonNull GridContainer gridContainer) {
    onMutation();
    // GridContainer's equals decides whether a new container counts as a change, so an equal but
    // separate instance does not trigger a rebind.
    super.setGridContainer(gridContainer);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // Only the base unbind runs; this class holds no view state of its own.
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<AggregationGridMaterialModel, ViewBindingHolder> listener = onBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      // Runs only when a listener is held, after the base bind.
      listener.onModelBound(this, object, position);
    }
    // Validation follows the listener, so a mutation made inside the listener is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Throws if the model changed after it was added to the controller but before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AggregationGridMaterialModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AggregationGridMaterialModel)) return false;
    // The base class comparison must pass before the callbacks and the container are compared.
    if (!super.equals(o)) return false;
    AggregationGridMaterialModel that = (AggregationGridMaterialModel) o;
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
    if (getOnClickListener() != null ? !getOnClickListener().equals(that.getOnClickListener()) : that.getOnClickListener() != null) {
      return false;
    }
    if (getOnLongClickListener() != null ? !getOnLongClickListener().equals(that.getOnLongClickListener()) : that.getOnLongClickListener() != null) {
      return false;
    }
    if (getGridContainer() != null ? !getGridContainer().equals(that.getGridContainer()) : that.getGridContainer() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // The constant zero terms only multiply the running result by 31 and add nothing.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getOnClickListener() != null ? getOnClickListener().hashCode() : 0);
    result = 31 * result + (getOnLongClickListener() != null ? getOnLongClickListener().hashCode() : 0);
    result = 31 * result + (getGridContainer() != null ? getGridContainer().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the container is printed; the callbacks are left out.
    return "AggregationGridMaterialModel_{"
        + "gridContainer=" + getGridContainer()
        + "}"
        + super.toString();
  }
}
