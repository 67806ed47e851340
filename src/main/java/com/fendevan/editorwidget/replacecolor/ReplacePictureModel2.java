/*
 * An Epoxy model for a picture item, adding generated-model plumbing to its base model. Chained
 * setters return this class, and the title setter stores an image URL. Bind hooks notify an
 * optional bound listener and verify the model was not changed after being added. Equality and
 * hashing cover the image URL and whether a listener is present, so a new URL counts as a change
 * for diffing.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class ReplacePictureModel2 extends ReplacePictureModel implements GeneratedModel<ViewBindingHolder>, ReplacePictureModelBuilder {
  /**
   * Called after each bind when set. Only its presence affects equals and hashCode.
   */
  private OnModelBoundListener<ReplacePictureModel2, ViewBindingHolder> boundListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked after the listener so changes it makes during bind are detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
    // Compares current state against the state captured when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReplacePictureModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReplacePictureModel2 id(@Nullable Number... values) {
    // Several numbers are combined into one id, letting a composite key identify the model.
    super.id(values);
    return this;
  }

  @Override
  public ReplacePictureModel2 title(@NonNull String imageUrl) {
    // onMutation comes first so a change to an added model is flagged. The argument is then stored
    // as the image URL, not as a title.
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  @Override
  public ReplacePictureModel2 spanSizeOverride(@Nullable
      EpoxyModel.SpanSizeOverrideCallback onViewClickListener) {
    // Only forwards to the base setter so the chain keeps this class's type.
    super.spanSizeOverride(onViewClickListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReplacePictureModel2)) return false;
    if (!super.equals(o)) return false;
    ReplacePictureModel2 that = (ReplacePictureModel2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // A null-safe URL comparison: two null URLs count as equal.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController object) {
    super.addTo(object);
    // Adds debug validation after registering, enabling the bind-time state checks.
    addWithDebugValidation(object);
  }

  @Override
  public String toString() {
    // The URL is printed under the label imagePath.
    return "ReplacePictureModel_{"
        + "imagePath=" + getImageUrl()
        + "}"
        + super.toString();
  }
}
