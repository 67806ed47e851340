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
 * The Epoxy model of one picture of a picture setting (PictureItemModel), with chainable setters named after its attributes. Equality covers
 * the base model, the attribute values and whether a bound listener is set (a click listener counts
 * by presence only).
 */
public class PictureModel extends PictureItemModel implements GeneratedModel<View>, PictureModelBuilder {
  private OnModelBoundListener<PictureModel, View> onModelBoundListener;

  @Override
  public PictureModel index(int index) {
    onMutation();
    super.setLeadingMargin(index);
    return this;
  }

  @Override
  public PictureModel valueTitle(@NonNull String valueTitle) {
    onMutation();
    super.setTitle(valueTitle);
    return this;
  }

  @Override
  public PictureModel url(@NonNull String url) {
    onMutation();
    super.setImageUrl(url);
    return this;
  }

  @Override
  public PictureModel selected(boolean selected) {
    onMutation();
    super.setItemSelected(selected);
    return this;
  }

  @Override
  public PictureModel clickListener(@Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public PictureModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PictureModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PictureModel id(@Nullable CharSequence key) {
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
    if (!(o instanceof PictureModel) || !super.equals(o)) {
      return false;
    }
    PictureModel that = (PictureModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getLeadingMargin() != that.getLeadingMargin()) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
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
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (isItemSelected() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }
}
