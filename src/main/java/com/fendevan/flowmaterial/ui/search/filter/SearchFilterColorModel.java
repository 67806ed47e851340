/*
 * Epoxy model for a search filter color item that adds builder setters, bind-time checks and
 * value-based equality on top of ColorItemModel. Setters call onMutation before changing state.
 * handlePreBind and handlePostBind use validateStateHasNotChangedSinceAdded to check that the
 * model was not altered after addTo registered it with a controller.
 */
package com.fendevan.flowmaterial.ui.search.filter;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * A model for a {@link ColorItemModel} styled item.
 */
public class SearchFilterColorModel extends ColorItemModel
    implements GeneratedModel<ViewBindingHolder>, SearchFilterModelBuilder {
  private OnModelBoundListener<SearchFilterColorModel, ViewBindingHolder> bindListener;

  public SearchFilterColorModel() {
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public SearchFilterColorModel color(int color) {
    // onMutation runs before the color changes so that Epoxy can reject edits made after the model
    // was added.
    onMutation();
    super.setColor(color);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (bindListener != null) {
      // The bound listener runs before the post-bind check, so a listener that mutates the model
      // is caught by that check.
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchFilterColorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchFilterColorModel text(@Nullable CharSequence text) {
    // The text value is not kept as displayed content and only becomes the model's id key.
    super.id(text);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchFilterColorModel)) return false;
    if (!super.equals(o)) return false;
    SearchFilterColorModel that = (SearchFilterColorModel) o;
    // Only whether a bind listener is set is compared, not which listener it is, which matches the
    // 0-or-1 term in hashCode.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if (getColor() != that.getColor()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + getColor();
    return result;
  }

  @Override
  public String toString() {
    return "SearchFilterColorModel_{"
        + "color=" + getColor()
        + "}"
        + super.toString();
  }
}
