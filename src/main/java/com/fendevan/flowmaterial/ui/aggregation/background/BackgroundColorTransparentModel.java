/*
 * Epoxy model over TransparentColorModelBase whose only tracked property is its click listener; it
 * supplies the chaining setter, id overloads, bind-time checks and value equality that Epoxy needs
 * for diffing. addTo records the model's state with the controller. handlePreBind and then
 * handlePostBind compare against that record, so edits after adding or during binding are
 * reported.
 */
package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class BackgroundColorTransparentModel extends TransparentColorModelBase implements GeneratedModel<ViewBindingHolder> {
  private com.airbnb.epoxy.OnModelBoundListener<BackgroundColorTransparentModel, ViewBindingHolder> boundListener;

  public BackgroundColorTransparentModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    // onMutation runs before the write so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      // Runs ahead of validateStateHasNotChangedSinceAdded, so the during-bind check sees any change the listener makes.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundColorTransparentModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Both id overloads return this model type, so a chain can go on to clickListener after setting
   * the id.
   */
  public BackgroundColorTransparentModel id(@Nullable CharSequence Title) {
    super.id(Title);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BackgroundColorTransparentModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundColorTransparentModel that = (BackgroundColorTransparentModel) o;
    // Only whether a bound listener is set counts, so different listener instances do not make
    // models unequal.
    if ((boundListener == null) != (that.boundListener == null)) {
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
    // hashCode mixes in the same click listener that equals checks, and the bind-time validation
    // compares hashes, so swapping the listener after adding the model is reported.
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundColorTransparentModel_{}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
