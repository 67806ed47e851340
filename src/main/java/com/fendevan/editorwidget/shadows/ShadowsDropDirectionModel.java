/*
 * Epoxy list model for one drop-direction choice in the shadows editor. Its chained setters store
 * an int direction, a selected flag and a click callback on the DropDirectionItemModel base, and
 * most of them call onMutation first. When the model is added to a controller,
 * addWithDebugValidation records its state. handlePreBind and handlePostBind then check that this
 * state has not changed, so every setter must run before addTo. equals and hashCode cover the same
 * fields, so Epoxy's diffing and this check both see every change.
 */
package com.fendevan.editorwidget.shadows;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class ShadowsDropDirectionModel extends DropDirectionItemModel implements GeneratedModel<ViewBindingHolder>, ShadowsDropDirectionModelBuilder {
  private OnModelBoundListener<ShadowsDropDirectionModel, ViewBindingHolder> boundListener;

  @Override
  public ShadowsDropDirectionModel setOnClick(@Nullable UnitCallback<Unit> onClick) {
    // Epoxy's onMutation rejects changes once the model is added to a controller, so set
    // state before addTo.
    onMutation();
    super.setClickCallback(onClick);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so the state must still match what addTo recorded once the
    // listener returns.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode that the later validate calls in the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShadowsDropDirectionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShadowsDropDirectionModel setId(@Nullable CharSequence id) {
    // The CharSequence goes to Epoxy's id(CharSequence), which hashes the key into the model's
    // numeric id.
    super.id(id);
    return this;
  }

  @Override
  public ShadowsDropDirectionModel setOrdinal(int ordinal) {
    onMutation();
    // The ordinal is stored as the model's direction, which equals and hashCode compare as a plain
    // int.
    super.setDirection(ordinal);
    return this;
  }

  @Override
  public ShadowsDropDirectionModel setSelected(boolean selected) {
    onMutation();
    super.setItemSelected(selected);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShadowsDropDirectionModel)) return false;
    if (!super.equals(o)) return false;
    ShadowsDropDirectionModel that = (ShadowsDropDirectionModel) o;
    // Only whether a bound listener is present is compared, not which listener it is.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (getDirection() != that.getDirection()) return false;
    // Click callbacks compare with their own equals, and a null callback matches only another
    // null.
    if (getClickCallback() != null ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null) return false;
    if (getItemSelected() != that.getItemSelected()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in with the usual multiply-by-31 step. Booleans contribute 1 or 0, so
    // any change to direction, callback or selection changes the hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + getDirection();
    result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
    result = 31 * result + (getItemSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShadowsDropDirectionModel_{"
        + "ordinal=" + getDirection()
        + ", selected=" + getItemSelected()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
