/*
 * Each setter calls onMutation before writing to the base model, so Epoxy can flag changes made
 * after the model was added. addTo registers the model with the controller, and the bind hooks
 * check its state against what was recorded then. equals and hashCode feed Epoxy's diff, which
 * decides whether a row is rebound.
 */
package com.fendevan.common.ui.feedback;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Objects;

import callback.UnitCallback;
import kotlin.Unit;

/**
 * Generated-shape model of UploadPhotoModel: its setters, and equals/hashCode over the photo path
 * and whether a click listener is set (which decide when Epoxy rebinds a row).
 */
public class UploadPhotoModel_ extends UploadPhotoModel implements GeneratedModel<ViewBindingHolder>, UploadPhotoModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Compares the model's current state with what was recorded when it was added, so a change
    // made in between is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UploadPhotoModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public UploadPhotoModel_ description(@Nullable CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public UploadPhotoModel_ photoPath(String photoPath) {
    onMutation();
    super.setPhotoPath(photoPath);
    return this;
  }

  @Override
  public UploadPhotoModel_ clickListener(@Nullable UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void addTo(EpoxyController targetGroup) {
    super.addTo(targetGroup);
    addWithDebugValidation(targetGroup);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UploadPhotoModel_)) return false;
    if (!super.equals(o)) return false;
    UploadPhotoModel_ that = (UploadPhotoModel_) o;
    // Only whether a listener is set counts, not which one: two models with the same path and
    // different non-null listeners are equal, so a new listener alone does not cause a rebind.
    if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
    return Objects.equals(getPhotoPath(), that.getPhotoPath());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, adding 1 or 0 for the listener so equal models get equal hashes.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + Objects.hashCode(getPhotoPath());
    return result;
  }

  @Override
  public String toString() {
    return "UploadPhotoModel_{photoPath=" + getPhotoPath() + "}" + super.toString();
  }
}
