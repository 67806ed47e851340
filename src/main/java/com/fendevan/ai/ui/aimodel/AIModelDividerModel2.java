/*
 * Adds Epoxy bookkeeping to AIModelDividerModel. The id overloads return the subclass so calls can
 * be chained, and addTo registers the model with debug validation. The bind hooks run the optional
 * bound listener and check that the model's hashCode still matches the value recorded when it was
 * added. The only state this class adds is the bound listener, so equals, hashCode and toString
 * rely on the parent plus whether that listener is set.
 */
package com.fendevan.ai.ui.aimodel;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class AIModelDividerModel2
    extends AIModelDividerModel
    implements GeneratedModel<View>, AIModelDividerModelBuilder {

  /**
   * Optional callback run after each bind; equals and hashCode count only its presence, not its
   * identity.
   */
  private OnModelBoundListener<AIModelDividerModel2, View> _boundListener;

  @Override
  public void handlePostBind(View view, int position) {
    if (_boundListener != null) {
      _boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AIModelDividerModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AIModelDividerModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AIModelDividerModel2)) return false;
    if (!super.equals(o)) return false;
    AIModelDividerModel2 that = (AIModelDividerModel2) o;
    if ((_boundListener == null) != (that._boundListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (_boundListener != null ? 1 : 0);
    // three further terms that are always zero
    result = 29791 * result;
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public String toString() {
    return "AIModelDividerModel_{}"
        + super.toString();
  }
}
