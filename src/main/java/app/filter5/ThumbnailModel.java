/*
 * Epoxy model for a numbered thumbnail with an image path and selected, locked, highlighted and
 * hidden flags, layered on FilterItemModel. Each setter except setTitle calls onMutation and
 * stores the value under the parent's name. setTitle becomes the model id. addTo records the hash,
 * and the bind hooks check it again before and after binding. equals and hashCode cover every
 * stored value, so Epoxy rebinds the thumbnail whenever any of them changes.
 */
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
 * Builder names map to parent fields: number to count, thumbnailPath to imagePath, lockPage to
 * locked, selectHighlight to highlighted, hidePage to hidden.
 */
public class ThumbnailModel extends FilterItemModel
    implements GeneratedModel<ViewBindingHolder>, ThumbnailModelBuilder {
  private OnModelBoundListener<ThumbnailModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public ThumbnailModel setOnClick(@Nullable UnitCallback<Unit> onClick) {
    onMutation();
    // A null callback is kept as null and matches another null in equals.
    super.setOnClickListener(onClick);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<ThumbnailModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Fails if the listener alters any hashed value while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Detects a setter call made after the model was added but before it was bound.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThumbnailModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Debug validation follows the parent's add, so the stored hash covers all values set so far.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public ThumbnailModel setHidePage(boolean hidePage) {
    onMutation();
    // Stored as hidden; it is the last term in hashCode.
    super.setHidden(hidePage);
    return this;
  }

  @Override
  public ThumbnailModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public ThumbnailModel setLockPage(boolean lockPage) {
    onMutation();
    super.setLocked(lockPage);
    return this;
  }

  @Override
  public ThumbnailModel setNumber(int number) {
    onMutation();
    // The number is kept as count with no range check and is hashed unscaled.
    super.setCount(number);
    return this;
  }

  @Override
  public ThumbnailModel setThumbnailPath(@NonNull String thumbnailPath) {
    onMutation();
    // Declared non-null, but equals and hashCode still handle a null path.
    super.setImagePath(thumbnailPath);
    return this;
  }

  @Override
  public ThumbnailModel setSelectHighlight(boolean selectHighlight) {
    onMutation();
    super.setHighlighted(selectHighlight);
    return this;
  }

  /**
   * No onMutation() call comes before this; the title only feeds id(), so it takes no part in this class's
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
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // Equality covers count, selected, image path, locked, callback, highlighted and hidden, so
    // changing any one of them triggers a rebind.
    if (getCount() != that.getCount()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
      return false;
    }
    if (getLocked() != that.getLocked()) {
      return false;
    }
    if (getOnClickListener() != null ? !getOnClickListener().equals(that.getOnClickListener()) : that.getOnClickListener() != null) {
      return false;
    }
    if (getHighlighted() != that.getHighlighted()) {
      return false;
    }
    // hidden is compared last; two thumbnails differing only here are still unequal.
    return getHidden() == that.getHidden();
  }

  @Override
  public int hashCode() {
    // Folds eleven terms in by multiplying by 31 with int wraparound. Because hidden is last,
    // setHidePage(true) on an otherwise equal model adds exactly 1.
    return ((((((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0)
        * 31 + getCount()) * 31 + (getSelected() ? 1 : 0)) * 31
        + (getImagePath() != null ? getImagePath().hashCode() : 0)) * 31 + (getLocked() ? 1 : 0)) * 31
        + (getOnClickListener() != null ? getOnClickListener().hashCode() : 0)) * 31 + (getHighlighted() ? 1 : 0)) * 31
        + (getHidden() ? 1 : 0);
  }

  @Override
  public String toString() {
    // Uses the builder names for fields and omits the callback and title; the parent's text
    // follows.
    return "ThumbnailViewModel_{number=" + getCount() + ", selected=" + getSelected() + ", thumbnailPath="
        + getImagePath() + ", lockPage=" + getLocked() + ", selectHighlight=" + getHighlighted()
        + ", hidePage=" + getHidden() + "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    // Delegates; any release of the image view is up to the parent.
    super.unbind(holder);
  }
}
