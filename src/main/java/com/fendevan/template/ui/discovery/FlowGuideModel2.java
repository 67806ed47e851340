/*
 * Epoxy list model for a discovery header that adds chained setters, equality and bind-time checks
 * on top of FlowGuideModel. Each setter returns this so calls can chain, and the two click setters
 * call onMutation before they write anything. addTo registers the model and records its state.
 * handlePreBind and handlePostBind then compare against that record, using equals and hashCode as
 * the measure of change.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

public class FlowGuideModel2 extends FlowGuideModel implements GeneratedModel<ViewBindingHolder>, com.fendevan.template.ui.discovery.DiscoveryHeaderModelBuilder {
  private OnModelBoundListener<FlowGuideModel2, ViewBindingHolder> onModelBoundListener;

  @Override
  public void unbind(ViewBindingHolder viewHolder) {
    super.unbind(viewHolder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder viewHolder, int position) {
    OnModelBoundListener<FlowGuideModel2, ViewBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
       boundListener.onModelBound(this, viewHolder, position);
    }
    // This runs after the bound listener, so a listener that alters the model during binding fails
    // this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FlowGuideModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FlowGuideModel2 title(@Nullable CharSequence title) {
    // The title becomes the model's id via id(CharSequence), so headers with different titles diff
    // as different items.
    super.id(title);
    return this;
  }

  @Override
  public FlowGuideModel2 onSeeAllClick(
      @Nullable NoArgFunction<Unit> firstClickListener) {
    // Called before the write, so a model already added to a controller throws instead of changing
    // silently.
    onMutation();
    super.setFirstClickListener(firstClickListener);
    return this;
  }

  @Override
  public FlowGuideModel2 onActionClick(
      @Nullable NoArgFunction<Unit> secondClickListener) {
    onMutation();
    super.setSecondClickListener(secondClickListener);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FlowGuideModel2)) return false;
    if (!super.equals(o)) return false;
    FlowGuideModel2 that = (FlowGuideModel2) o;
    // The bound listener counts only by presence, so two models with different non-null listeners
    // still pass this test.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // This is a null-safe comparison: it passes when both listeners are null or when the first
    // equals the second.
    if ((getFirstClickListener() != null ? !getFirstClickListener().equals(that.getFirstClickListener()) : that.getFirstClickListener() != null)) {
      return false;
    }
    if ((getSecondClickListener() != null ? !getSecondClickListener().equals(that.getSecondClickListener()) : that.getSecondClickListener() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // Click listeners hash through their own hashCode, so swapping in a listener with a different
    // hash changes the model's hash.
    result = 31 * 31 * 31 * 31 * result + (getFirstClickListener() != null ? getFirstClickListener().hashCode() : 0);
    result = 31 * result + (getSecondClickListener() != null ? getSecondClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FlowGuideModel_{}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    this.addWithDebugValidation(controller);
  }
}
