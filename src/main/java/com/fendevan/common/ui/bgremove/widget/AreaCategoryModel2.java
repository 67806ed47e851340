/*
 * Epoxy list model for one area category item, whose name, selected flag and click callback live
 * in the AreaCategoryModel superclass. Builder setters call onMutation before writing, so Epoxy
 * can reject changes once the model has been added to a controller, and they return this for
 * chaining. addTo registers the model for debug validation, and the pre-bind and post-bind hooks
 * then check that its state is unchanged, which relies on equals and hashCode covering the same
 * fields.
 */
package com.fendevan.common.ui.bgremove.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

public class AreaCategoryModel2 extends AreaCategoryModel
    implements GeneratedModel<ViewBindingHolder>, AreaCategoryModelBuilder {
  /**
   * Optional callback run after each bind; equality and hashing only consider whether it is set,
   * not which listener it is.
   */
  private OnModelBoundListener<AreaCategoryModel2, ViewBindingHolder> onBoundListener_Epoxy_Common_Modelt;

  @Override
  public void unbind(ViewBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AreaCategoryModel2)) return false;
    // Superclass equality is checked first, then the listener's presence, text, selection and
    // click callback, with two nulls counting as equal.
    if (!super.equals(o)) return false;
    AreaCategoryModel2 that = (AreaCategoryModel2) o;
    if ((onBoundListener_Epoxy_Common_Modelt == null) != (that.onBoundListener_Epoxy_Common_Modelt == null)) return false;
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (isSelected() != that.isSelected()) return false;
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) return false;
    return true;
  }

  @Override
  public AreaCategoryModel2 categoryName(@NonNull String categoryName) {
    onMutation();
    // The builder name categoryName writes the superclass text property.
    super.setText(categoryName);
    return this;
  }

  @Override
  public AreaCategoryModel2 clickListener(@Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setOnClick(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // Runs only when a bound listener is set; the check afterwards compares current state with the
    // state recorded when the model was added.
    if (onBoundListener_Epoxy_Common_Modelt != null) {
      onBoundListener_Epoxy_Common_Modelt.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AreaCategoryModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AreaCategoryModel2 id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AreaCategoryModel2 selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public String toString() {
    // The click callback is not included in this text.
    return "AreaCategoryModel_{"
        + "categoryName=" + getText()
        + ", selected=" + isSelected()
        + "}"
        + super.toString();
  }

  @Override
  public int hashCode() {
    // Mixes the same fields that equals compares, in the same order, so equal models hash equally;
    // the listener contributes only 1 or 0.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_Common_Modelt != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
