/*
 * Epoxy model built on MediaItemModel that adds the generated-model hooks. Its chainable setters
 * call onMutation, then write one parent field each: badge count, selection, lock, hidden,
 * editable, media path, aspect ratio or one of two click callbacks. Equality and hashing cover
 * those fields plus the parent's state. A controller adds the model with addTo, after which Epoxy
 * calls handlePreBind before binding and handlePostBind after, and both check that nothing changed
 * since the model was added.
 */
package grid.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

public class GridViewModel extends MediaItemModel
    implements GeneratedModel<ViewBindingHolder>, GridViewModelBuilder {
  /**
   * Null unless set; only whether it is set takes part in equals and hashCode, and handlePostBind
   * calls it when present.
   */
  private OnModelBoundListener<GridViewModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GridViewModel)) {
      return false;
    }
    // The parent's equals runs before any field here, so a mismatch in parent state ends the check
    // early.
    if (!super.equals(o)) {
      return false;
    }
    GridViewModel that = (GridViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getBadgeCount() != that.getBadgeCount()) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (getMediaPath() != null ? !getMediaPath().equals(that.getMediaPath()) : that.getMediaPath() != null) {
      return false;
    }
    // Both callbacks compare through their own equals, and two nulls count as equal.
    if (getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null) {
      return false;
    }
    if (getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null) {
      return false;
    }
    if (isLocked() != that.isLocked()) {
      return false;
    }
    if (isHidden() != that.isHidden()) {
      return false;
    }
    if (getAspectRatio() != null ? !getAspectRatio().equals(that.getAspectRatio()) : that.getAspectRatio() != null) {
      return false;
    }
    if (isEditable() != that.isEditable()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order equals checks them, seeded with the parent hash.
    int result = super.hashCode();
    // Adds 1 for a set listener and 0 for none.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + getBadgeCount();
    // Booleans add 1 or 0, and nullable objects add 0 when null; for example, with result 5 and
    // selected true this step gives 31*5+1 = 156.
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getMediaPath() != null ? getMediaPath().hashCode() : 0);
    result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
    result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
    result = 31 * result + (isLocked() ? 1 : 0);
    result = 31 * result + (isHidden() ? 1 : 0);
    result = 31 * result + (getAspectRatio() != null ? getAspectRatio().hashCode() : 0);
    result = 31 * result + (isEditable() ? 1 : 0);
    return result;
  }

  /**
   * The text goes to the parent's CharSequence id overload and sets the model id; no display field
   * is written.
   */
  @Override
  public GridViewModel setText(@Nullable CharSequence text) {
    // setText skips the onMutation() call every other setter makes first.
    super.id(text);
    return this;
  }

  @Override
  public GridViewModel setLockPage(boolean lockPage) {
    onMutation();
    super.setLocked(lockPage);
    return this;
  }

  /**
   * The number becomes the parent's badge count, which is the first field equals and toString
   * report.
   */
  @Override
  public GridViewModel setNumber(int number) {
    onMutation();
    super.setBadgeCount(number);
    return this;
  }

  @Override
  public GridViewModel setEditVisible(boolean editVisible) {
    onMutation();
    super.setEditable(editVisible);
    return this;
  }

  /**
   * Writes through setItemSelected, while equals, hashCode and toString read isSelected.
   */
  @Override
  public GridViewModel setSelected(boolean selected) {
    onMutation();
    super.setItemSelected(selected);
    return this;
  }

  @Override
  public GridViewModel setClickListener(@Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setOnItemClick(clickListener);
    return this;
  }

  @Override
  public GridViewModel setHidePage(boolean hidePage) {
    onMutation();
    super.setHidden(hidePage);
    return this;
  }

  /**
   * thumbnailPath is kept as the parent's media path.
   */
  @Override
  public GridViewModel setThumbnailPath(@NonNull String thumbnailPath) {
    onMutation();
    super.setMediaPath(thumbnailPath);
    return this;
  }

  @Override
  public GridViewModel setDimensionRatio(@NonNull String dimensionRatio) {
    onMutation();
    super.setAspectRatio(dimensionRatio);
    return this;
  }

  /**
   * The long-click callback is stored as the parent's edit-click callback, separate from the
   * item-click one.
   */
  @Override
  public GridViewModel setOnLongClick(@Nullable NoArgFunction<Unit> onLongClickListener) {
    onMutation();
    super.setOnEditClick(onLongClickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // validateStateHasNotChangedSinceAdded runs only after the optional bound listener, with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Before binding, checks that the state still matches what it was when the model was added;
   * boundModelWrapper is unused here.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder boundModelWrapper,
      ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Parent registration runs before addWithDebugValidation on the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public GridViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Omits both click callbacks and the listener, then appends the parent's own string.
   */
  @Override
  public String toString() {
    return "GridViewModel_{"
        + "number=" + getBadgeCount()
        + ", selected=" + isSelected()
        + ", thumbnailPath=" + getMediaPath()
        + ", lockPage=" + isLocked()
        + ", hidePage=" + isHidden()
        + ", dimensionRatio=" + getAspectRatio()
        + ", editVisible=" + isEditable()
        + "}"
        + super.toString();
  }
}
