/*
 * Epoxy model for a color list item built on ColorItemModel: the builder methods store the hex
 * color and ItemListener through the parent's setters and return this, so calls can be chained.
 * Equality and the hash cover the parent state, the color, the listener and whether a bound
 * listener is set, which lets Epoxy tell when the item changed. Adding the model to a controller
 * turns on debug validation. The pre- and post-bind hooks compare the model with its state when it
 * was added, so it must not be changed after that.
 */
package com.fendevan.editorwidget.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class ColorAddModel extends ColorItemModel implements GeneratedModel<ViewBindingHolder>, ColorAddModelBuilder {
  private OnModelBoundListener<ColorAddModel, ViewBindingHolder> modelBoundListener_epoxyGeneratedModel;

  @Override
  public ColorAddModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ColorAddModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ColorAddModel id(@Nullable Number... id) {
    super.id(id);
    return this;
  }

  @Override
  public ColorAddModel colorRgbHex(@NonNull String colorRgbHex) {
    // onMutation runs before the change so Epoxy can refuse edits to a model that has already been
    // added to a controller.
    onMutation();
    super.setColor(colorRgbHex);
    return this;
  }

  @Override
  public ColorAddModel callback(@Nullable ItemListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ColorAddModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ColorAddModel that = (ColorAddModel) o;
    // Bound listeners are compared by presence only, not by identity, so two models with different
    // listener objects can still be equal.
    if ((modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: the bound listener adds 1 or 0 to the hash, not its own hash.
    result = 31 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ColorAddModel_{"
        + "colorRgbHex=" + getColor()
        + ", callback=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bound listener runs before the check, so a change made inside that callback is reported
    // with the during-bind message.
    if (modelBoundListener_epoxyGeneratedModel != null) {
      modelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
