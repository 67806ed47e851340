/*
 * Epoxy model for one folder item in a grid, wrapping FolderGridItemModel with fluent setters,
 * equality and bind-time checks. Setters for folder, width and the two click callbacks call
 * onMutation and store the value in the parent. spanSizes only sets the id. addTo records the
 * model's hash, and the pre-bind and post-bind hooks fail if the state hashed by hashCode has
 * changed since then.
 */
package app.design.epoxy;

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

/**
 * Implements FolderModelBuilder, so callers reach its setters through that interface.
 */
public class DesignFolderGridModel extends FolderGridItemModel
    implements GeneratedModel<ViewBindingHolder>, FolderModelBuilder {
  /**
   * Only its presence is compared in equals and mixed into hashCode; a set listener is called
   * after each bind.
   */
  private OnModelBoundListener<DesignFolderGridModel, ViewBindingHolder> onModelBoundListener;

  /**
   * Only the model id changes here, and no onMutation() call comes before it.
   */
  @Override
  public DesignFolderGridModel spanSizes(@Nullable Number... spanSizes) {
    // The numbers serve as the model id.
    super.id(spanSizes);
    return this;
  }

  @Override
  public DesignFolderGridModel id(long id) {
    // Narrows the return type so chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Debug validation is enabled only after the parent has added the model, so the recorded hash
    // includes every value set earlier.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // Copied to a local so the null check and the call use one reference.
    OnModelBoundListener<DesignFolderGridModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // A listener that changes hashed state during binding makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DesignFolderGridModel onFolderClick(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public DesignFolderGridModel onMoreClick(
      @NonNull UnitCallback<Unit> moreClickListener) {
    onMutation();
    super.setMoreClickListener(moreClickListener);
    return this;
  }

  @Override
  public DesignFolderGridModel folder(@Nullable DraftFolder folder) {
    onMutation();
    super.setFolder(folder);
    return this;
  }

  @Override
  public DesignFolderGridModel width(int width) {
    onMutation();
    super.setWidth(width);
    return this;
  }

  /**
   * Decides for Epoxy's diff whether this item rebinds, so width, folder, showAllFolder and both
   * click callbacks must all be included here.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DesignFolderGridModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DesignFolderGridModel that = (DesignFolderGridModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getWidth() != that.getWidth()) {
      return false;
    }
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    // showAllFolder has no setter in this class, but it is still compared, so a change in the
    // parent's value also triggers a rebind.
    if (getShowAllFolder() != that.getShowAllFolder()) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    if (getMoreClickListener() != null ? !getMoreClickListener().equals(that.getMoreClickListener())
        : that.getMoreClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each of nine terms is multiplied in by 31 with silent int wraparound. The last term is the
    // more-click callback's hash, so only that callback changing shifts the result by the
    // difference of its hashes.
    return ((((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
        * 31 + getWidth()) * 31 + (getFolder() != null ? getFolder().hashCode() : 0)) * 31
        + (getShowAllFolder() ? 1 : 0)) * 31 + (getClickListener() != null ? getClickListener().hashCode() : 0)) * 31
        + (getMoreClickListener() != null ? getMoreClickListener().hashCode() : 0);
  }

  @Override
  public String toString() {
    // Lists width, folder and showAllFolder only; callbacks are left out and the parent's text
    // follows.
    return "DesignFolderGridModel_{width=" + getWidth() + ", folder=" + getFolder() + ", showAllFolder="
        + getShowAllFolder() + "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    // Pure delegation; cleanup is the parent's.
    super.unbind(holder);
  }
}
