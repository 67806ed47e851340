/*
 * Epoxy model for a folder row in search results, holding a DraftFolder and a click callback
 * through its parent's setters. Setters call onMutation first. addTo stores the model's hash when
 * the model joins a controller. Both bind hooks then compare the current hash with it and fail if
 * the model changed. equals and hashCode include the folder and the callback, so swapping either
 * makes Epoxy treat the row as changed.
 */
package com.fendevan.folder.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.folder.dao.DraftFolder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class FolderSearchModel extends DraftFolderSearchItemModel implements GeneratedModel<ViewBindingHolder>, FolderSearchModelBuilder {

  /**
   * Compared only by presence in equals and hashCode, never by which listener it is.
   */
  private OnModelBoundListener<FolderSearchModel, ViewBindingHolder> onBindListener;

  @Override
  public FolderSearchModel setOnClick(@NonNull UnitCallback<Unit> value) {
    // Must come before the write so Epoxy can report a change to a model already added to a
    // controller.
    onMutation();
    super.setClickCallback(value);
    return this;
  }

  @Override
  public FolderSearchModel setFolder(@NonNull DraftFolder value) {
    onMutation();
    super.setDraftFolder(value);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<FolderSearchModel, ViewBindingHolder> listener = onBindListener;
    if (listener != null) {
      // The listener runs first and validation second, so any change the listener makes to the
      // model is caught right after binding.
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, ViewBindingHolder holder, int position) {
    // Catches a change made between addTo and binding by comparing the current hash with the one
    // recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FolderSearchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FolderSearchModel setIds(@Nullable Number... value) {
    // Hands the numbers to Epoxy's varargs id, which combines them into a single long id.
    super.id(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This call is what records the hash that both validate calls in the bind hooks later rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FolderSearchModel)) return false;
    if (!super.equals(o)) return false;
    FolderSearchModel that = (FolderSearchModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    // Null-aware check: the models match when both folders are null or when the folders are equal.
    if (getDraftFolder() != null ? !getDraftFolder().equals(that.getDraftFolder()) : that.getDraftFolder() != null) {
      return false;
    }
    if (getClickCallback() != null ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // These zero terms add nothing but still scale the result by 31 each. Starting from a super
    // hash of 3 with no listener, folder or callback, the six steps give 93, 2883, 89373, 2770563,
    // 85887453, then 2662511043 wraps past the int limit to -1632456253.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getDraftFolder() != null ? getDraftFolder().hashCode() : 0);
    result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the folder, then appends the parent's text.
    return "FolderSearchModel_{" +
        "draftFolder=" + getDraftFolder() +
        "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
