package com.fendevan.ai.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * The Epoxy model of one size option of a size setting (SizeItemModel), with chainable setters named after its attributes. Equality covers
 * the base model, the attribute values and whether a bound listener is set (a click listener counts
 * by presence only).
 */
public class SizeModel extends SizeItemModel implements GeneratedModel<View>, SizeModelBuilder {
  private OnModelBoundListener<SizeModel, View> onModelBoundListener;

  @Override
  public SizeModel index(int index) {
    onMutation();
    super.setMarginStart(index);
    return this;
  }

  @Override
  public SizeModel icon(@NonNull String icon) {
    onMutation();
    super.setText(icon);
    return this;
  }

  @Override
  public SizeModel titleRes(@Nullable Integer titleRes) {
    onMutation();
    super.setImageRes(titleRes);
    return this;
  }

  @Override
  public SizeModel width(int width) {
    onMutation();
    super.setWidth(width);
    return this;
  }

  @Override
  public SizeModel height(int height) {
    onMutation();
    super.setHeight(height);
    return this;
  }

  @Override
  public SizeModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public SizeModel clickListener(@Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setOnClick(clickListener == null ? null : () -> clickListener.invoke());
    return this;
  }

  @Override
  public SizeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SizeModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SizeModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View view, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SizeModel) || !super.equals(o)) {
      return false;
    }
    SizeModel that = (SizeModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getMarginStart() != that.getMarginStart()) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getImageRes() != null ? !getImageRes().equals(that.getImageRes()) : that.getImageRes() != null) {
      return false;
    }
    if (getWidth() != that.getWidth()) {
      return false;
    }
    if (getHeight() != that.getHeight()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + getMarginStart();
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getImageRes() != null ? getImageRes().hashCode() : 0);
    result = 31 * result + getWidth();
    result = 31 * result + getHeight();
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    return result;
  }
}
