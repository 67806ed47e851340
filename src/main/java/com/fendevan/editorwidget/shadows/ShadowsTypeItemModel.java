/*
 * Epoxy list model for one shadow-type item. Its chained setters store a ShadowsDropDirection
 * value, a selected flag and a click callback on the ShadowsTypeModel base, and they call
 * onMutation first. addTo records the model's state through addWithDebugValidation, and both bind
 * hooks compare the current state against it, so all setters must be called before the model is
 * added. equals and hashCode take in the direction, selection and callback. A change to any of
 * them therefore marks the model as different for diffing and trips the bind-time check.
 */
package com.fendevan.editorwidget.shadows;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.ShadowsDropDirection;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class ShadowsTypeItemModel extends ShadowsTypeModel implements GeneratedModel<ViewBindingHolder>, ShadowsTypeItemModelBuilder {
  private OnModelBoundListener<ShadowsTypeItemModel, ViewBindingHolder> boundListener;

  @Override
  public ShadowsTypeItemModel onClick(@Nullable UnitCallback<Unit> onClick) {
    onMutation();
    super.setClickCallback(onClick);
    return this;
  }

  @Override
  public ShadowsTypeItemModel direction(@NonNull ShadowsDropDirection direction) {
    // Direction is declared NonNull here, but equals and hashCode still handle a null direction.
    onMutation();
    super.setDirection(direction);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so the state must still match what was recorded in addTo once
    // the listener returns.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShadowsTypeItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShadowsTypeItemModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ShadowsTypeItemModel selected(boolean selected) {
    onMutation();
    // Selection is part of equals and hashCode, so toggling it makes Epoxy treat the row as
    // changed and rebind it.
    super.setSelected(selected);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShadowsTypeItemModel)) return false;
    if (!super.equals(o)) return false;
    ShadowsTypeItemModel that = (ShadowsTypeItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    // Two distinct ShadowsDropDirection instances count as equal when their equals says so, and a
    // null direction matches only another null.
    if (getDirection() != null ? !getDirection().equals(that.getDirection()) : that.getDirection() != null) return false;
    if (getSelected() != that.getSelected()) return false;
    if (getClickCallback() != null ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // For example, a model with a null direction, not selected and with no callback adds 0 in each
    // of these three steps.
    result = 31 * result + (getDirection() != null ? getDirection().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShadowsTypeItemModel_{"
        + "direction=" + getDirection()
        + ", selected=" + getSelected()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
