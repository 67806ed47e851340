/*
 * Epoxy model for an SVG-drawn item that adds builder-style setters and bind-time checks on top of
 * SvgItemModel. Each state setter calls onMutation before writing through to the superclass. The
 * pre-bind and post-bind hooks then check that the state did not change after the model was added
 * to a controller. equals and hashCode cover the click callback, SVG path, width and selection, so
 * Epoxy's diffing rebinds the view when any of them changes.
 */
package com.fendevan.editorwidget.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class NorraFenModel extends SvgItemModel
    implements GeneratedModel<ViewBindingHolder>, NorraFenBuilder {
  /**
   * Optional hook run from handlePostBind. equals and hashCode only look at whether one is set,
   * not which one it is.
   */
  private OnModelBoundListener<NorraFenModel, ViewBindingHolder> boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Turns on Epoxy's check that the model is not mutated once added, which the two bind hooks
    // below rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public NorraFenModel clickListener(@Nullable UnitCallback<Unit> clickAction) {
    // onMutation runs before the write so Epoxy can reject a change to a model that is already in
    // a controller, instead of binding it silently.
    onMutation();
    super.setClickListener(clickAction);
    return this;
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that mutates the model makes this check fail with the
    // given message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ViewBindingHolder holder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NorraFenModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NorraFenModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public NorraFenModel isSelected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public NorraFenModel svgPath(@NonNull String svg) {
    onMutation();
    super.setSvgPath(svg);
    return this;
  }

  @Override
  public NorraFenModel itemWidth(int width) {
    onMutation();
    super.setItemWidth(width);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NorraFenModel)) return false;
    if (!super.equals(o)) return false;
    NorraFenModel that = (NorraFenModel) o;
    // Listeners are compared only by presence, so two models with different bound listeners can
    // still be equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
    if (getSvgPath() != null ? !getSvgPath().equals(that.getSvgPath()) : that.getSvgPath() != null) return false;
    if (getItemWidth() != that.getItemWidth()) return false;
    if (isSelected() != that.isSelected()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: the listener adds 1 or 0 for its presence, so equal models keep equal
    // hashes.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getSvgPath() != null ? getSvgPath().hashCode() : 0);
    result = 31 * result + getItemWidth();
    result = 31 * result + (isSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NorraFenModel_{"
        + "svg=" + getSvgPath()
        + ", width=" + getItemWidth()
        + ", selected=" + isSelected()
        + "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

}
