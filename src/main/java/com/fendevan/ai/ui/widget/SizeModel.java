/*
 * Epoxy model for a size option with a text, an optional image resource, width, height, selection
 * flag and click action, layered over SizeItemModel. Setters write through the parent's setters
 * and return this, matching SizeModelBuilder. Several builder names map to differently named
 * fields: icon to text, titleRes to the image resource and index to the start margin. equals and
 * hashCode cover all of these plus whether a bind listener is set, and the bind hooks check that
 * none changed after addTo.
 */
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

public class SizeModel extends SizeItemModel implements GeneratedModel<View>, SizeModelBuilder {

  /**
   * Run from handlePostBind when non-null. equals and hashCode only look at whether it is null,
   * not at which listener it is.
   */
  private OnModelBoundListener<SizeModel, View> onBindListener;

  @Override
  public void unbind(View object) {
    super.unbind(object);

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SizeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SizeModel that = (SizeModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (getMarginStart() != that.getMarginStart()) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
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
    // getOnClick holds the wrapper made in clickListener, not the passed object, so equality here
    // compares those wrappers.
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
      return false;
    }
    if (getImageRes() != null ? !getImageRes().equals(that.getImageRes()) : that.getImageRes() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + getMarginStart();
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    // Width and height add as raw ints. For example, width 2 and height 3 on a prior result r give
    // 31*(31*r + 2) + 3.
    result = 31 * result + getWidth();
    result = 31 * result + getHeight();
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    result = 31 * result + (getImageRes() != null ? getImageRes().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Calls onMutation() before storing the value, then returns this for chaining.
   */
  @Override
  public SizeModel clickListener(@Nullable NoArgFunction<Unit> clickListener) {
    this.onMutation();
    // Null stays null. Otherwise a new lambda forwarding to clickListener.invoke() is stored, so
    // each call yields a distinct wrapper.
    super.setOnClick(clickListener == null ? null : () -> clickListener.invoke());
    return this;
  }

  /**
   * The listener runs first, then validateStateHasNotChangedSinceAdded gets the bind-time message and the same index.
   */
  @Override
  public void handlePostBind(View object, int index) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, View object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public SizeModel width(int width) {
    this.onMutation();
    super.setWidth(width);
    return this;
  }

  @Override
  public SizeModel titleRes(@Nullable Integer titleRes) {
    this.onMutation();
    // titleRes is stored as the image resource, read back by getImageRes and printed as icon in
    // toString.
    super.setImageRes(titleRes);
    return this;
  }

  @Override
  public SizeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SizeModel id(@Nullable CharSequence valueTitle) {
    // The id here is taken from a CharSequence, unlike the Number varargs used by the color and
    // picture builders.
    super.id(valueTitle);
    return this;
  }

  @Override
  public String toString() {
    return "FrvSizeModel_{" 
        + "index=" + getMarginStart() + ", valueTitle=" + getText() + 
        ", width=" + getWidth() + ", height=" + getHeight() + ", selected=" + getSelected() + ", icon=" + getImageRes() + 
            "}" + super.toString();
  }

  @Override
  public SizeModel index(int index) {
    this.onMutation();
    // index becomes the start margin, shown under the index label in toString.
    super.setMarginStart(index);
    return this;
  }

  @Override
  public SizeModel selected(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public SizeModel icon(@NonNull String icon) {
    this.onMutation();
    // icon sets the text field, which toString prints under the valueTitle label.
    super.setText(icon);
    return this;
  }

  @Override
  public SizeModel height(int height) {
    this.onMutation();
    super.setHeight(height);
    return this;
  }
}
