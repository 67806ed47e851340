/*
 * Epoxy model for one colour swatch, extending ColorModelBase with chaining setters for colour,
 * selection and click listener, plus equality and hashing over those values. The controller calls
 * addTo, which records the model's state. The pre- and post-bind hooks then compare against that
 * record to report changes made after adding or during binding.
 */
package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class BackgroundColorModel extends ColorModelBase implements GeneratedModel<ViewBindingHolder> {
  private com.airbnb.epoxy.OnModelBoundListener<BackgroundColorModel, ViewBindingHolder> boundListener;

  public BackgroundColorModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public BackgroundColorModel color(@ColorInt int color) {
    onMutation();
    super.setColor(color);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      // The listener runs before validateStateHasNotChangedSinceAdded, so a change it makes during bind is reported by that check.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundColorModel id(long id) {
    super.id(id);
    return this;
  }

  public BackgroundColorModel id(@Nullable CharSequence Title) {
    super.id(Title);
    return this;
  }

  /**
   * Selection takes part in equals and hashCode, so a selected and an unselected swatch of the
   * same colour count as different models when Epoxy diffs the list.
   */
  public BackgroundColorModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BackgroundColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundColorModel that = (BackgroundColorModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Colour and selection compare as primitives, while the click listener uses equals, so a fresh
    // callback each build makes the models differ unless its type defines equals.
    if (getColor() != that.getColor()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getColor());
    // Worked example: with the same colour and the same other inputs, a selected swatch hashes
    // exactly 31 higher than an unselected one, because the selection term is multiplied by 31
    // once more by the click-listener step.
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundColorModel_{"
        + "color=" + getColor()
        + ", selected=" + getSelected()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
