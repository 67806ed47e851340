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
 * The Epoxy model of one colour of a colour setting (ColorItemModel), with chainable setters named after its attributes. Equality covers
 * the base model, the attribute values and whether a bound listener is set (a click listener counts
 * by presence only).
 */
public class ColorModel extends ColorItemModel implements GeneratedModel<View>, ColorModelBuilder {
  private OnModelBoundListener<ColorModel, View> onModelBoundListener;

  @Override
  public ColorModel index(int index) {
    onMutation();
    super.setLeadingMargin(index);
    return this;
  }

  @Override
  public ColorModel colorString(@NonNull String colorString) {
    onMutation();
    super.setColorHex(colorString);
    return this;
  }

  @Override
  public ColorModel selected(boolean selected) {
    onMutation();
    super.setItemSelected(selected);
    return this;
  }

  @Override
  public ColorModel clickListener(@Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public ColorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ColorModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ColorModel id(@Nullable CharSequence key) {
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
    if (!(o instanceof ColorModel) || !super.equals(o)) {
      return false;
    }
    ColorModel that = (ColorModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getLeadingMargin() != that.getLeadingMargin()) {
      return false;
    }
    if (getColorHex() != null ? !getColorHex().equals(that.getColorHex()) : that.getColorHex() != null) {
      return false;
    }
    if (isItemSelected() != that.isItemSelected()) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + getLeadingMargin();
    result = 31 * result + (getColorHex() != null ? getColorHex().hashCode() : 0);
    result = 31 * result + (isItemSelected() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }
}
