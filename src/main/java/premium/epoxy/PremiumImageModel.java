/*
 * Epoxy list-item model built on ImageItemModel, carrying one VideoSlice set through a chainable
 * setter. videoSlice calls onMutation before storing, so it belongs before addTo hands the model
 * to a controller. addTo snapshots the state, and handlePreBind and handlePostBind check by
 * hashCode that nothing changed since. equals and hashCode depend on the slice and on whether a
 * bound listener is present, which decides when Epoxy rebinds the item.
 */
package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumImageModel extends ImageItemModel
    implements GeneratedModel<ViewBindingHolder>, PremiumImageModelBuilder {
  private OnModelBoundListener<PremiumImageModel, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<PremiumImageModel, ViewBindingHolder> listener = boundListener;
    // Using a local copy keeps the check and the call on one reference.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    // Follows the listener so edits made by it or by the bind are caught against the addTo
    // snapshot.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public  PremiumImageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public  PremiumImageModel stringId(@Nullable CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  @Override
  public  PremiumImageModel videoSlice(@NonNull VideoSlice videoSlice) {
    // Gives Epoxy the chance to flag a slice change after the model was added to a controller.
    onMutation();
    super.setVideoSlice(videoSlice);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Ordered after super.addTo because it records what the bind checks compare.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PremiumImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PremiumImageModel that = (PremiumImageModel) o;
    // Compared by presence only, matching the hashCode term of 1 or 0.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getVideoSlice() != null ? !getVideoSlice().equals(that.getVideoSlice()) : that.getVideoSlice() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null slice contributes 0, and equal slices give equal hashes as equals requires.
    result = 31 * result + (getVideoSlice() != null ? getVideoSlice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PremiumImageModel_{"    
        + "dalnoRel=" + getVideoSlice()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
