/*
 * Epoxy model for one row of a select dialog. The with- methods set the check mark, divider, pro
 * flag, item and click action, then addTo registers the model for debug validation, and the bind
 * hooks check that nothing has changed since. equals and hashCode cover those same fields plus
 * whether a bind listener is set, so Epoxy treats the row as changed whenever any of them differs.
 */
package com.fendevan.common.ui.dialog.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

public class CommonSelectDialogItemModel extends CommonSelectItemModel implements GeneratedModel<ViewBindingHolder>, CommonSelectDialogItemModelBuilder {
  /**
   * Optional listener called after each bind; only whether it is set counts in equals and
   * hashCode.
   */
  private OnModelBoundListener<CommonSelectDialogItemModel, ViewBindingHolder> onBindCallback;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommonSelectDialogItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommonSelectDialogItemModel that = (CommonSelectDialogItemModel) o;
    if ((this.onBindCallback == null) != (that.onBindCallback == null)) {
      return false;
    }
    if (this.getShowCheck() != that.getShowCheck()) {
      return false;
    }
    if (this.getShowDivider() != that.getShowDivider()) {
      return false;
    }
    // item and clickListener are read as inherited fields rather than through getters, and
    // compared with a null-safe equals.
    CommonSelectDialogItem item = this.item;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    NoArgFunction<Unit> clickListener = this.clickListener;
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return this.isPro() == that.isPro();
  }

  /**
   * Terms are added in the same order that equals checks them, with each boolean as 1 or 0 and
   * each reference as its hashCode, or 0 when null.
   */
  @Override
  public int hashCode() {
    // 923521 is 31 to the fourth power
    int result = (((super.hashCode() * 31 + (this.onBindCallback != null ? 1 : 0)) * 923521 + (this.getShowCheck() ? 1 : 0)) * 31
        + (this.getShowDivider() ? 1 : 0)) * 31;
    CommonSelectDialogItem item = this.item;
    result = (result + (item != null ? item.hashCode() : 0)) * 31;
    NoArgFunction<Unit> clickListener = this.clickListener;
    return (result + (clickListener != null ? clickListener.hashCode() : 0)) * 31 + (this.isPro() ? 1 : 0);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    this.addWithDebugValidation(controller);
  }

  /**
   * The cancel action becomes the row's clickListener, so equals and hashCode compare it as the
   * click action.
   */
  @Override
  public CommonSelectDialogItemModel withCancelAction(@NonNull NoArgFunction<Unit> cancelAction) {
    this.onMutation();
    // Writes the field directly rather than through a setter on super, but still after onMutation.
    this.clickListener = cancelAction;
    return this;
  }

  @Override
  public CommonSelectDialogItemModel withCommonSelectItem(@NonNull CommonSelectDialogItem commonSelectItem) {
    this.onMutation();
    this.item = commonSelectItem;
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // Reading the field once into a local keeps the null check and the call on the same listener.
    OnModelBoundListener<CommonSelectDialogItemModel, ViewBindingHolder> onBindCallback = this.onBindCallback;
    if (onBindCallback != null) {
      onBindCallback.onModelBound(this, holder, position);
    }

    // Checked after the listener runs, so changes the listener makes during bind are caught too.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CommonSelectDialogItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonSelectDialogItemModel withText(@Nullable CharSequence text) {
    // The text serves only as the model id through super.id(CharSequence) and is not stored as row
    // state; no onMutation call is made.
    super.id(text);
    return this;
  }

  /**
   * select is stored as showCheck, which is the value equals compares.
   */
  @Override
  public CommonSelectDialogItemModel withSelected(boolean select) {
    this.onMutation();
    super.setShowCheck(select);
    return this;
  }

  @Override
  public CommonSelectDialogItemModel withShowDivider(boolean showDivider) {
    this.onMutation();
    super.setShowDivider(showDivider);
    return this;
  }

  @Override
  public CommonSelectDialogItemModel withShowPro(boolean isShowPro) {
    this.onMutation();
    super.setPro(isShowPro);
    return this;
  }

  @Override
  public String toString() {
    // Labels use builder-style names: select prints getShowCheck and showPro prints isPro; the
    // click listener is left out.
    return "CommonSelectDialogItemModel_{select=" + this.getShowCheck() + ", showDivider=" + this.getShowDivider() + ", commonSelectDialogItem=" + this.item + ", showPro=" + this.isPro() + "}" + super.toString();
  }
}
