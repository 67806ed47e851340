/*
 * Epoxy list model for an export-preview page thumbnail, layered over BasePageThumbnailModel with
 * chained setters, equality and bind-time checks. thumbnailPath is the setter that writes state,
 * through onMutation and setPath. equals, hashCode and toString read that path back via getPath.
 * addTo records the model's state, and the bind hooks compare against it so edits made after
 * adding are caught.
 */
package com.fendevan.template.ui.export.preview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PageThumbnailModel extends com.fendevan.template.ui.export.preview.BasePageThumbnailModel implements GeneratedModel<ViewBindingHolder>, PageThumbnailModelBuilder {
  private OnModelBoundListener<PageThumbnailModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void unbind(ViewBindingHolder viewHolder) {
    super.unbind(viewHolder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder viewHolder, int position) {
    OnModelBoundListener<PageThumbnailModel, ViewBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
       boundListener.onModelBound(this, viewHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PageThumbnailModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PageThumbnailModel sizes(@Nullable Number... sizes) {
    // The sizes become the id through the varargs id overload, so thumbnails with different sizes
    // diff as separate items.
    super.id(sizes);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PageThumbnailModel)) return false;
    if (!super.equals(o)) return false;
    PageThumbnailModel that = (PageThumbnailModel) o;
    // The bound listener is compared only by whether it is present, not by identity.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // Path equality is null-safe, so two null paths match here when the superclass also agrees.
    if ((getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * 31 * 31 * 31 * result + (getPath() != null ? getPath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PageThumbnailModel_{thumbnailPath=" + getPath()
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    this.addWithDebugValidation(controller);
  }

  @Override
  public PageThumbnailModel thumbnailPath(@NonNull String thumbnailPath) {
    // This throws if the model is already added to a controller, before setPath changes the state
    // the bind checks rely on.
    onMutation();
    super.setPath(thumbnailPath);
    return this;
  }
}
