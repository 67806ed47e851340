/*
 * Epoxy model for the title row of the search history. It holds a string resource id for the title
 * and a click listener for deleting, both set through the parent after onMutation. setTitle sets
 * only the Epoxy id. addTo records the model's hash, the bind hooks verify the hash is unchanged,
 * and equals and hashCode cover the resource id and the delete listener.
 */
package com.fendevan.folder.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SearchHistoryTitleModel extends SearchTitleItemModel implements GeneratedModel<ViewBindingHolder>, SearchHistoryTitleModelBuilder {

  /**
   * Compared only as present or absent in equals and hashCode.
   */
  private OnModelBoundListener<SearchHistoryTitleModel, ViewBindingHolder> onBindListener;

  @Override
  public SearchHistoryTitleModel setOnClick(@NonNull UnitCallback<Unit> value) {
    onMutation();
    // The click callback becomes the parent's delete click listener, which is the one that equals
    // and hashCode compare.
    super.setDeleteClickListener(value);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<SearchHistoryTitleModel, ViewBindingHolder> listener = onBindListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Validation follows the listener so that a change made during binding is reported for this
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, ViewBindingHolder holder, int position) {
    // Fails if the title resource or the delete listener changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHistoryTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash that both validate calls check against.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchHistoryTitleModel setTitle(@Nullable CharSequence value) {
    // Sets only the Epoxy id from the char sequence; the displayed title comes from setTitleRes.
    super.id(value);
    return this;
  }

  @Override
  public SearchHistoryTitleModel setTitleRes(@StringRes int value) {
    onMutation();
    // The value must be a string resource id; it is kept as a plain int.
    super.setTitleResId(value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHistoryTitleModel)) return false;
    if (!super.equals(o)) return false;
    SearchHistoryTitleModel that = (SearchHistoryTitleModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    // Resource ids are ints, so they are compared by value with no null handling.
    if (getTitleResId() != that.getTitleResId()) {
      return false;
    }
    if (getDeleteClickListener() != null ? !getDeleteClickListener().equals(that.getDeleteClickListener()) : that.getDeleteClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The raw resource id is added: if the result is 100 before this line and the id is 7, the
    // result becomes 3107.
    result = 31 * result + getTitleResId();
    result = 31 * result + (getDeleteClickListener() != null ? getDeleteClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The output shows only the title resource id, not the resolved text.
    return "SearchHistoryTitleModel_{" +
        "titleRes=" + getTitleResId() +
        "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
