/*
 * Epoxy list model for a see-more button, built on TemplateCategorySeeMoreModel with chained
 * setters, equality and bind checks. The click setter calls onMutation before it writes
 * clickListener. addTo records the model's state so the pre- and post-bind hooks can detect later
 * changes through equals and hashCode.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class SeeMoreModel extends TemplateCategorySeeMoreModel implements GeneratedModel<ViewBindingHolder> {
  private OnModelBoundListener<SeeMoreModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void unbind(ViewBindingHolder viewHolder) {
    super.unbind(viewHolder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder viewHolder, int position) {
    OnModelBoundListener<SeeMoreModel, ViewBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
       boundListener.onModelBound(this, viewHolder, position);
    }
    // This is checked after the bound listener fires, so any mutation that listener makes is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SeeMoreModel id(long id) {
    super.id(id);
    return this;
  }

  public SeeMoreModel buttonLabel(@Nullable CharSequence buttonLabel) {
    // The label is used as the id via id(CharSequence), so each distinct label is a distinct item
    // when diffing.
    super.id(buttonLabel);
    return this;
  }

  public SeeMoreModel onSeeMoreClick(@NonNull NoArgFunction<Unit> clickListener) {
    // This throws if the model was already added to a controller, which keeps the recorded state
    // valid for the bind checks.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SeeMoreModel)) return false;
    if (!super.equals(o)) return false;
    SeeMoreModel that = (SeeMoreModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // The two are equal only when both listeners are null or the first equals the second.
    if ((clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, a super hash of 5 with a bound listener gives 31*5+1 = 156 before the click
    // listener is mixed in.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * 31 * 31 * 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SeeMoreModel_{}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    this.addWithDebugValidation(controller);
  }
}
