/*
 * Epoxy model on top of AddColorModelBase whose only tracked property is its click listener; it
 * adds a chaining setter, id overloads, bind-time checks and value equality. The controller calls
 * addTo, which records the model's state. handlePreBind and handlePostBind then compare against
 * that record, so a change between adding and binding, or during binding, is reported.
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

public class BackgroundColorAddModel extends AddColorModelBase implements GeneratedModel<ViewBindingHolder> {
  private com.airbnb.epoxy.OnModelBoundListener<BackgroundColorAddModel, ViewBindingHolder> boundListener;

  public BackgroundColorAddModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    // onMutation runs before the field changes so Epoxy can reject an edit to a model that has
    // already been added to a controller.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    // The listener runs before validateStateHasNotChangedSinceAdded, so a change it makes to the model is caught by the during-bind
    // check.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Runs before the view is bound and compares the current hashCode with the one recorded in
    // addTo, so it only catches changes to fields that hashCode includes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundColorAddModel id(long id) {
    super.id(id);
    return this;
  }

  public BackgroundColorAddModel id(@Nullable CharSequence Title) {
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
    if (!(o instanceof BackgroundColorAddModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundColorAddModel that = (BackgroundColorAddModel) o;
    // Only whether a bound listener is present counts, so models holding different listener
    // instances still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // The click listener is compared with equals, so a new callback object on each build makes
    // otherwise identical models unequal unless its type defines equals.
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
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundColorAddModel_{}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
