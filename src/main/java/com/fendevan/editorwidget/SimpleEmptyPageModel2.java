/*
 * Epoxy model for an empty page that adds chainable builder setters on top of
 * SimpleEmptyPageModel, storing values through the parent's setters and returning itself. Equality
 * and hashing combine the parent's result with the image resource, text, text color, click action
 * and whether a bound listener exists. The pre-bind and post-bind hooks check that the model's
 * state has not changed since it was added to a controller, and addTo registers it with debug
 * validation for the same purpose.
 */
package com.fendevan.editorwidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * An Epoxy model for simple empty page.
 */
public class SimpleEmptyPageModel2 extends com.fendevan.editorwidget.SimpleEmptyPageModel
    implements GeneratedModel<com.fendevan.vlog.base.epoxy.ViewBindingHolder>, EmptyPageModelBuilder {
  /**
   * Optional callback run from handlePostBind; equals and hashCode count only whether it is null,
   * so two different listeners still compare equal.
   */
  private OnModelBoundListener<SimpleEmptyPageModel2, com.fendevan.vlog.base.epoxy.ViewBindingHolder> modelBoundListener;

  @Override
  public void unbind(com.fendevan.vlog.base.epoxy.ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SimpleEmptyPageModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SimpleEmptyPageModel2 that = (SimpleEmptyPageModel2) o;
    if ((modelBoundListener == null) !=
        (that.modelBoundListener == null)) {
      return false;
    }
    if (getImageRes() != that.getImageRes()) {
      return false;
    }
    // Null-safe comparison: two null texts are equal, while one null and one non-null text are
    // not; the same pattern follows for text color and click action.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getTextColor() != null ? !getTextColor().equals(that.getTextColor()) : that.getTextColor() != null) {
      return false;
    }
    if (getClickAction() != null ? !getClickAction().equals(that.getClickAction()) : that.getClickAction() != null) {
      return false;
    }
    return true;
  }

  /**
   * onMutation() runs before each field change in title, iconRes and clickListener. ids and
   * spanSizeOverride do not call it.
   */
  @Override
  public SimpleEmptyPageModel2 clickListener(
      @Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setClickAction(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(com.fendevan.vlog.base.epoxy.ViewBindingHolder object, int position) {
    // The bound listener runs before the validateStateHasNotChangedSinceAdded check for the same position.
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // 923521 is 31 to the fourth power, so this step weights the running hash far more than the 31
    // multiplier used in the other steps.
    result = 923521 * result + getImageRes();
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getTextColor() != null ? getTextColor().hashCode() : 0);
    result = 31 * result + (getClickAction() != null ? getClickAction().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder diffInfo,
      com.fendevan.vlog.base.epoxy.ViewBindingHolder object, int position) {
    // Compares the model's current state with the state recorded when it was added, and reports
    // this message on a mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model with debug validation after the parent's addTo has run.
    addWithDebugValidation(controller);
  }

  @Override
  public SimpleEmptyPageModel2 iconRes(int iconRes) {
    onMutation();
    super.setImageRes(iconRes);
    return this;
  }

  @Override
  public SimpleEmptyPageModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleEmptyPageModel2 ids(@Nullable Number... ids) {
    // The numbers are passed as varargs to the parent's id(Number...), which derives a single id
    // from them.
    super.id(ids);
    return this;
  }

  @Override
  public SimpleEmptyPageModel2 spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public SimpleEmptyPageModel2 title(@NonNull String title) {
    onMutation();
    super.setText(title);
    return this;
  }

  @Override
  public String toString() {
    // The labels use the builder names iconRes, title and titleColor, and the parent's toString is
    // appended after the closing brace.
    return "SimpleEmptyPageModel_{"
        + "iconRes=" + getImageRes()
        + ", title=" + getText()
        + ", titleColor=" + getTextColor()
        + "}"
        + super.toString();
  }
}
