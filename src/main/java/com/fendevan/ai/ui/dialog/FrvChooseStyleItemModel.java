package com.fendevan.ai.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Epoxy model of StyleItemModel (one cell of the style grid), with chainable setters named after
 * its attributes. Equality covers the base model, the attribute values and whether a bound listener
 * and a click listener are set.
 */
public class FrvChooseStyleItemModel
    extends StyleItemModel implements GeneratedModel<View>, FrvChooseStyleItemModelBuilder {
  private OnModelBoundListener<FrvChooseStyleItemModel, View> onModelBoundListener;

  @Override
  public FrvChooseStyleItemModel position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel title(@NonNull String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel imageUrl(@NonNull String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel type(@NonNull String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel onClick(@Nullable Function0<Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FrvChooseStyleItemModel id(@Nullable Number... ids) {
    super.id(ids);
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
    if (!(o instanceof FrvChooseStyleItemModel) || !super.equals(o)) {
      return false;
    }
    FrvChooseStyleItemModel that = (FrvChooseStyleItemModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getPosition() != that.getPosition() || getSelected() != that.getSelected()) {
      return false;
    }
    if (!getTitle().equals(that.getTitle()) || !getImageUrl().equals(that.getImageUrl()) || !getType().equals(that.getType())) {
      return false;
    }
    return (getOnClick() == null) == (that.getOnClick() == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + getTitle().hashCode();
    result = 31 * result + getImageUrl().hashCode();
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + getType().hashCode();
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    return result;
  }
}
