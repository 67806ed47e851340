/*
 * Epoxy model for a folder row that keeps a DraftFolder and a click callback in its parent class
 * and adds Epoxy's change tracking around them. Each setter calls onMutation before writing. addTo
 * records the model's state when it joins a controller, and the pre- and post-bind hooks check
 * that this state has not changed since. equals and hashCode cover the folder and the callback,
 * which is how Epoxy's diffing tells whether two versions of this row differ.
 */
package com.fendevan.folder.ui.dialog;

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

public class FolderVerticalModel extends DraftFolderItemModel implements GeneratedModel<ViewBindingHolder>, FolderVerticalModelBuilder {

  /**
   * Only the presence of a listener takes part in equals and hashCode, never the listener's own
   * identity or equality.
   */
  private OnModelBoundListener<FolderVerticalModel, ViewBindingHolder> onBindListener;

  @Override
  public FolderVerticalModel setOnClick(@NonNull UnitCallback<Unit> value) {
    // Called before the write so Epoxy can flag a change to a model that has already been added to
    // a controller.
    onMutation();
    super.setClickCallback(value);
    return this;
  }

  @Override
  public FolderVerticalModel setFolder(@NonNull DraftFolder value) {
    onMutation();
    super.setDraftFolder(value);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<FolderVerticalModel, ViewBindingHolder> listener = onBindListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Validation runs after the listener, so a listener that alters the model triggers Epoxy's
    // error for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, ViewBindingHolder holder, int position) {
    // Epoxy throws if the model's current hash differs from the one recorded in addTo, meaning the
    // model was changed after being added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FolderVerticalModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FolderVerticalModel setIds(@Nullable Number... value) {
    // Passes the numbers to Epoxy's varargs id, which folds them into one long id.
    super.id(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hash at the moment of adding; both validate calls in the bind hooks
    // compare against this record.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FolderVerticalModel)) return false;
    if (!super.equals(o)) return false;
    FolderVerticalModel that = (FolderVerticalModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    // The comparison handles null: two null folders are equal, and a null folder never equals a
    // set one.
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
    // Each zero term still multiplies the running result by 31. With super.hashCode() of 1, no
    // listener, and a null folder and callback, the steps give 31, 961, 29791, 923521, 28629151
    // and finally 887503681.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getDraftFolder() != null ? getDraftFolder().hashCode() : 0);
    result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the folder appears in this text, followed by the parent's own description.
    return "FolderVerticalModel_{" +
        "draftFolder=" + getDraftFolder() +
        "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
