/*
 * Epoxy list model for the empty state of the favorites list, built on FilterFavoriteEmptyModel.
 * Its only value taken into account is the text read through getEmptyText, which feeds toString,
 * equals and hashCode. The bind hooks check, through the hash recorded in addTo, that the model is
 * not changed after it was added or while it is bound. The id and spanSizeOverride overrides
 * return this as FavoriteEmptyModel, so chained calls keep the concrete type.
 */
package com.fendevan.filter.manage.ui.favorite;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Model for favorite empty filter
 */
public class FavoriteEmptyModel extends FilterFavoriteEmptyModel implements GeneratedModel<ViewBindingHolder>, FavoriteEmptyModelBuilder {
  /**
   * Optional post-bind callback. Equality and hashing see only whether it is set.
   */
  private OnModelBoundListener<FavoriteEmptyModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Lets Epoxy record the hash after the parent has added the model; both validate calls below
    // compare against this hash.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a change made by the listener during binding is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FavoriteEmptyModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FavoriteEmptyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Delegates the span callback to the parent and keeps the concrete return type for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FavoriteEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "FavoriteEmptyModel_{"
        + "title=" + getEmptyText()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FavoriteEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FavoriteEmptyModel that = (FavoriteEmptyModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The text is compared null-safely, so two models that both lack text are equal on this field.
    if (getEmptyText() != null ? !getEmptyText().equals(that.getEmptyText()) : that.getEmptyText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 2 and no listener, this line gives 62, the three zero terms
    // give 1922, 59582 and 1847042, and the text's hash is added to 1847042 × 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getEmptyText() != null ? getEmptyText().hashCode() : 0);
    return result;
  }
}
