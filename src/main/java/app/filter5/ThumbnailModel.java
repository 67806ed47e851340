package app.filter5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model for a page thumbnail; the title only sets the id, and every other builder value is
 * compared in equals and hashCode.
 */
public class ThumbnailModel extends FilterItemModel
    implements GeneratedModel<ViewBindingHolder>, ThumbnailModelBuilder {
  private OnModelBoundListener<ThumbnailModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public ThumbnailModel setOnClick(@Nullable UnitCallback<Unit> onClick) {
    e5();
    super.updateOnClick(onClick);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bound listener runs first, so any change it makes is caught by the validation that
    // follows.
    OnModelBoundListener<ThumbnailModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThumbnailModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void L4(EpoxyController epoxyController) {
    super.L4(epoxyController);
    M4(epoxyController);
  }

  @Override
  public ThumbnailModel setHidePage(boolean hidePage) {
    e5();
    super.updateHidePage(hidePage);
    return this;
  }

  @Override
  public ThumbnailModel setSelected(boolean selected) {
    e5();
    super.updateSelected(selected);
    return this;
  }

  @Override
  public ThumbnailModel setLockPage(boolean lockPage) {
    e5();
    super.updateLockPage(lockPage);
    return this;
  }

  @Override
  public ThumbnailModel setNumber(int number) {
    e5();
    super.updateNumber(number);
    return this;
  }

  @Override
  public ThumbnailModel setThumbnailPath(@NonNull String thumbnailPath) {
    e5();
    super.updateThumbnailPath(thumbnailPath);
    return this;
  }

  @Override
  public ThumbnailModel setSelectHighlight(boolean selectHighlight) {
    e5();
    super.updateSelectHighlight(selectHighlight);
    return this;
  }

  /**
   * No e5() call comes before this; the title only feeds id(), so it takes no part in this class's
   * equals.
   */
  @Override
  public ThumbnailModel setTitle(@Nullable CharSequence title) {
    // The text serves as the model id.
    super.id(title);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ThumbnailModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThumbnailModel that = (ThumbnailModel) o;
    // Listeners count only by presence, not by identity.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getNumber() != that.getNumber()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // The comparison is null-safe: two null paths are equal, but a null path and a non-null path
    // are not.
    if (getThumbnailPath() != null ? !getThumbnailPath().equals(that.getThumbnailPath()) : that.getThumbnailPath() != null) {
      return false;
    }
    if (getLockPage() != that.getLockPage()) {
      return false;
    }
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
      return false;
    }
    if (getSelectHighlight() != that.getSelectHighlight()) {
      return false;
    }
    return getHidePage() == that.getHidePage();
  }

  @Override
  public int hashCode() {
    // Each field folds in as acc*31+value with int wraparound, and the three zeros are fixed
    // slots. Example: number 2, h 0 and every other field zero or false give 2*31^6 = 1775007362.
    return ((((((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
        * 31 + getNumber()) * 31 + (getSelected() ? 1 : 0)) * 31
        + (getThumbnailPath() != null ? getThumbnailPath().hashCode() : 0)) * 31 + (getLockPage() ? 1 : 0)) * 31
        + (getOnClick() != null ? getOnClick().hashCode() : 0)) * 31 + (getSelectHighlight() ? 1 : 0)) * 31
        + (getHidePage() ? 1 : 0);
  }

  @Override
  public String toString() {
    // The title, the listeners and onClick are left out of this text.
    return "ThumbnailViewModel_{number=" + getNumber() + ", selected=" + getSelected() + ", thumbnailPath="
        + getThumbnailPath() + ", lockPage=" + getLockPage() + ", selectHighlight=" + getSelectHighlight()
        + ", hidePage=" + getHidePage() + "}" + super.toString();
  }

  @Override
  public void l5(ViewBindingHolder holder) {
    super.l5(holder);
  }
}
