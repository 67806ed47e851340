/*
 * Epoxy model for one stock material entry that extends MaterialStockItemModel with chainable
 * builder setters, value equality and Epoxy's debug checks. Each setter calls onMutation before
 * writing and returns the model. equals and hashCode cover the media, three flags, both click
 * callbacks and whether a bound listener exists. The bind hooks use that state to detect a model
 * changed after it was added to a controller.
 */
package com.fendevan.flowmaterial.ui.manage.detail.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.mediaselector.internal.entity.MediaResource;
import com.fendevan.vlog.base.epoxy.PreloadViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Epoxy model for one stock material item, configured through {@link MaterialStockModelBuilder}.
 */
public class MaterialStockModel extends MaterialStockItemModel
    implements GeneratedModel<PreloadViewBindingHolder>, MaterialStockModelBuilder {
private OnModelBoundListener<MaterialStockModel, PreloadViewBindingHolder> boundListener;

@Override
public void unbind(PreloadViewBindingHolder object) {
  super.unbind(object);
}

@Override
public boolean equals(Object o) {
  if (o == this) { return true; }
  if (!(o instanceof MaterialStockModel)) { return false; }
  if (!super.equals(o)) { return false; }
  MaterialStockModel that = (MaterialStockModel) o;
  if ((boundListener == null) != (that.boundListener == null)) { return false; }
  if (media != null ? !media.equals(that.media) : that.media != null) { return false; }
  if (isCheckEnabled() != that.isCheckEnabled()) { return false; }
  if (isChecked() != that.isChecked()) { return false; }
  if (isSelectionMode() != that.isSelectionMode()) { return false; }
  if (onClickListener != null ? !onClickListener.equals(that.onClickListener) : that.onClickListener != null) { return false; }
  if (getThumbnailClickListener() != null ? !getThumbnailClickListener().equals(that.getThumbnailClickListener()) : that.getThumbnailClickListener() != null) { return false; }
  return true;
}

@Override
public int hashCode() {
  int result = super.hashCode();
  // Adds 1 or 0 for the listener's presence only, matching equals, so models that differ just in
  // which bound listener they hold compare equal.
  result = 31 * result + (boundListener != null ? 1 : 0);
  // 923521 == 31^4
  result = 923521 * result + (media != null ? media.hashCode() : 0);
  result = 31 * result + (isCheckEnabled() ? 1 : 0);
  result = 31 * result + (isChecked() ? 1 : 0);
  result = 31 * result + (isSelectionMode() ? 1 : 0);
  result = 31 * result + (onClickListener != null ? onClickListener.hashCode() : 0);
  result = 31 * result + (getThumbnailClickListener() != null ? getThumbnailClickListener().hashCode() : 0);
  return result;
}

@Override
public void addTo(EpoxyController allModels) {
  super.addTo(allModels);
  // Records the model's state as it joins the controller, giving the pre-bind and post-bind checks
  // a baseline to compare against.
  addWithDebugValidation(allModels);
}

@Override
public MaterialStockModel setOnClick(@NonNull NoArgFunction<Unit> onClick) {
  // onMutation comes before the write so Epoxy can report a change made to a model that has
  // already been added to a controller.
  onMutation();
  this.onClickListener = onClick;
  return this;
}

@Override
public MaterialStockModel setSelectMode(boolean selectMode) {
  onMutation();
  super.setSelectionMode(selectMode);
  return this;
}

@Override
public void handlePostBind(PreloadViewBindingHolder holder, int position) {
  if (boundListener != null) {
    boundListener.onModelBound(this, holder, position);
  }
  // Runs after the optional listener, so a listener that alters the model during binding is caught
  // as well.
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
}

@Override
public void handlePreBind(EpoxyViewHolder viewHolder,
    PreloadViewBindingHolder holder, int position) {
  // Fails if any field that feeds hashCode changed between addTo and this bind.
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
}

@Override
public MaterialStockModel id(long id) {
  super.id(id);
  return this;
}

@Override
public MaterialStockModel id(@Nullable CharSequence key) {
  super.id(key);
  return this;
}

@Override
public MaterialStockModel setMedia(@NonNull MediaResource media) {
  onMutation();
  this.media = media;
  return this;
}

@Override
public MaterialStockModel setSelect(boolean select) {
  onMutation();
  super.setChecked2(select);
  return this;
}

@Override
public MaterialStockModel setFavorited(boolean favorited) {
  onMutation();
  // The favorite flag is kept as the parent's check-enabled state, which is what isCheckEnabled
  // reports in equals and hashCode.
  super.setCheckEnabled2(favorited);
  return this;
}

@Override
public MaterialStockModel setOnLongClick(@Nullable NoArgFunction<Unit> listener) {
  onMutation();
  // The long-click callback is stored as the parent's thumbnail click listener; unlike setOnClick,
  // null is accepted here.
  super.setThumbnailClickListener(listener);
  return this;
}

@Override
public String toString() {
  return "MaterialStockModel_{"
      + "media=" + media
      + ", selectMode=" + isCheckEnabled()
      + ", select=" + isChecked()
      + ", favorited=" + isSelectionMode()
      + "}"
      + "" + super.toString();
}
}
