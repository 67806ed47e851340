/*
 * Epoxy model whose own state beyond FilterSearchBaseModel is the keyword read through getKeyword
 * and an optional bound listener. equals and hashCode both combine the base class result, whether
 * the listener is set, and the keyword, so equal models always hash alike, which Epoxy relies on
 * to tell whether a model changed. The bind hooks check that the model was not mutated after addTo
 * put it in a controller: once before binding and again after the listener runs. Its setters
 * return this for chaining.
 */
package com.fendevan.filter.manage.ui.search;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model built on {@link FilterSearchBaseModel}.
 */
public class SearchEmptyModel extends FilterSearchBaseModel implements GeneratedModel<ViewBindingHolder>, SearchEmptyModelBuilder {
  /**
   * Compared and hashed only by whether it is set; handlePostBind invokes it before the validateStateHasNotChangedSinceAdded check.
   */
  private OnModelBoundListener<SearchEmptyModel, ViewBindingHolder> boundListener;

  @Override
  public void unbind(ViewBindingHolder $root) {
    super.unbind($root);
  }

  @Override
  public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder dataBindingHolder, int position) {
    // Fails through validateStateHasNotChangedSinceAdded if the model was changed between addTo
    // and binding; the message names that window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchEmptyModel title(@Nullable CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public SearchEmptyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchEmptyModel that = (SearchEmptyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Null-safe: two null keywords count as equal, and a null keyword never equals a non-null one.
    if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31 * 31 * 31 * 31
    result = 923521 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "SearchEmptyModel_{"
        + "title=" + getKeyword()
        + "}"
        + super.toString();
  }
}
