/*
 * An Epoxy model that wraps its base item model with generated-model plumbing. Chained setters
 * return this class, so calls can be strung together. Bind hooks notify an optional bound listener
 * and check that the model was not altered after being added. Equality and hashing cover the
 * action and whether a listener is present. Epoxy uses them to diff models and to detect changes
 * made after the model joined a controller.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;
import kotlin.Unit;

public class ReplaceColorAddModel extends ReplaceColorAddItemModel
    implements GeneratedModel<ViewBindingHolder>, ReplaceColorAddModelBuilder {
  /**
   * Notified from handlePostBind when non-null. Only whether it is set, not which listener it is,
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<ReplaceColorAddModel, ViewBindingHolder> boundListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that changes the model during bind is caught by this
    // state check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
    // Before binding, the model's current state is compared with the state recorded when it was
    // added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReplaceColorAddModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReplaceColorAddModel title(@Nullable CharSequence title) {
    // The title text goes to id, so it becomes the model's identity rather than stored content,
    // and equal titles yield the same id.
    super.id(title);
    return this;
  }

  @Override
  public ReplaceColorAddModel clickListener(@Nullable
      EpoxyModel.SpanSizeOverrideCallback onViewClickListener) {
    // The callback is stored as a span size override, and the return type keeps the chain typed as
    // this class.
    super.spanSizeOverride(onViewClickListener);
    return this;
  }

  @Override
  public ReplaceColorAddModel action(@NonNull NoArgFunction<Unit> action) {
    // Called before the assignment so that changing a model already added to a controller is
    // flagged rather than missed by diffing.
    onMutation();
    super.action = action;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReplaceColorAddModel)) return false;
    if (!super.equals(o)) return false;
    ReplaceColorAddModel that = (ReplaceColorAddModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Actions are compared with their own equals, so separate action instances make two models
    // differ unless that type defines equality.
    if (action != null ? !action.equals(that.action) : that.action != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (action != null ? action.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController object) {
    super.addTo(object);
    // Registers the model after super.addTo, recording its state for the later pre-bind and
    // post-bind checks.
    addWithDebugValidation(object);
  }

  @Override
  public String toString() {
    return "ReplaceColorAddModel_{"
        + "}"
        + super.toString();
  }
}
