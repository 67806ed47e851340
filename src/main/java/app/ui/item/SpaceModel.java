/*
 * Wraps SpaceEpoxyModel for Epoxy, and every chained setter returns this. The height setter
 * records a mutation before changing the value. The bind hooks check that the model was not
 * changed after it was added to a controller or while it was being bound, and an optional bound
 * listener is called after each bind.
 */
package app.ui.item;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * The generated model of SpaceEpoxyModel: chained setters for its id and height, with Epoxy's
 * change checks. Equality covers the height.
 */
public class SpaceModel extends SpaceEpoxyModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Only whether this listener is set takes part in equals and hashCode, not which listener it is.
   */
  private OnModelBoundListener<SpaceModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public SpaceModel height(int height) {
    // onMutation is called before the height changes, ahead of the state that the bind hooks
    // validate.
    onMutation();
    super.setHeight(height);
    return this;
  }

  @Override
  public SpaceModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Same effect as id(CharSequence); it is a second name for setting the string key.
   */
  public SpaceModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpaceModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpaceModel)) return false;
    if (!super.equals(o)) return false;
    SpaceModel that = (SpaceModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    return getHeight() == that.getHeight();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: the listener contributes 1 or 0 and the height is mixed in last, so models
    // that are equal by equals hash alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + getHeight();
    return result;
  }

  @Override
  public String toString() {
    return "SpaceModel_{height=" + getHeight() + "}" + super.toString();
  }
}
