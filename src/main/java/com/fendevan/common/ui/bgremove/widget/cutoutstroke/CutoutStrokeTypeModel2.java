/*
 * Epoxy list model for one cutout stroke type option, carrying an icon resource, a selected flag,
 * a selection color and a click callback. Setters call onMutation before writing, so Epoxy can
 * reject changes once the model sits in a controller, and they return this for chaining. addTo
 * registers the model for debug validation, and the bind hooks then confirm that its state has not
 * changed, which depends on equals and hashCode covering the same fields.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

public class CutoutStrokeTypeModel2 extends CutoutStrokeTypeModel
    implements GeneratedModel<ViewBindingHolder>, CutoutStrokeTypeModelBuilder {
  /**
   * Post-bind callback; only whether it is set affects equality and hashing.
   */
  private OnModelBoundListener<CutoutStrokeTypeModel2, ViewBindingHolder> onBoundListener_Epoxy_Common_Modelt;

  @Override
  public void unbind(ViewBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CutoutStrokeTypeModel2)) return false;
    if (!super.equals(o)) return false;
    CutoutStrokeTypeModel2 that = (CutoutStrokeTypeModel2) o;
    if ((onBoundListener_Epoxy_Common_Modelt == null) != (that.onBoundListener_Epoxy_Common_Modelt == null)) return false;
    // The click callback is compared with its own equals, which means identity unless its class
    // overrides equals, so separate callback instances make the models unequal.
    if (clickListener_Function0 != null ? !clickListener_Function0.equals(that.clickListener_Function0) : that.clickListener_Function0 != null) return false;
    if (isSelected() != that.isSelected()) return false;
    if (getTypeIconRes() != that.getTypeIconRes()) return false;
    if (getSelectColor() != that.getSelectColor()) return false;
    return true;
  }

  @Override
  public CutoutStrokeTypeModel2 clickListener(@NonNull NoArgFunction<Unit> clickListener) {
    onMutation();
    // Unlike the other setters, this one writes the callback to the inherited field directly
    // rather than through a superclass setter.
    this.clickListener_Function0 = clickListener;
    return this;
  }

  @Override
  public CutoutStrokeTypeModel2 id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public CutoutStrokeTypeModel2 select(boolean select) {
    onMutation();
    // The builder name select maps onto the superclass selected property.
    super.setSelected(select);
    return this;
  }

  @Override
  public CutoutStrokeTypeModel2 selectColor(int selectColor) {
    onMutation();
    super.setSelectColor(selectColor);
    return this;
  }

  @Override
  public CutoutStrokeTypeModel2 typeIconRes(int typeIconRes) {
    onMutation();
    super.setTypeIconRes(typeIconRes);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onBoundListener_Epoxy_Common_Modelt != null) {
      onBoundListener_Epoxy_Common_Modelt.onModelBound(this, holder, position);
    }
    // Validation follows the listener, so the recorded state is compared after any listener work
    // has finished.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CutoutStrokeTypeModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // The click callback is left out of this text.
    return "CutoutStrokeTypeModel_{"
        + "select=" + isSelected()
        + ", typeIconRes=" + getTypeIconRes()
        + ", selectColor=" + getSelectColor()
        + "}"
        + super.toString();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_Common_Modelt != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (clickListener_Function0 != null ? clickListener_Function0.hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    // Icon resource and color are ints, so they are mixed in as-is; for example, a running result
    // r with icon 5 becomes 31 * r + 5.
    result = 31 * result + getTypeIconRes();
    result = 31 * result + getSelectColor();
    return result;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
