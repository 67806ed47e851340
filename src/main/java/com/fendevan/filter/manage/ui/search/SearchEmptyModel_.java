/*
 * Epoxy model over FilterSearchEmptyModel whose only compared property of its own is the search
 * key read from the parent. It adds chainable id and span-size setters, records itself with debug
 * validation on addTo, and re-checks in the bind hooks that its state has not changed since being
 * added. equals and hashCode combine the parent's result, whether a bound listener is present, and
 * the search key.
 */
package com.fendevan.filter.manage.ui.search;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SearchEmptyModel_ extends FilterSearchEmptyModel
    implements GeneratedModel<ViewBindingHolder>, SearchEmptyModelBuilder {
  /**
   * Optional post-bind hook; equality sees only whether it is set.
   */
  private OnModelBoundListener<SearchEmptyModel_, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<SearchEmptyModel_, ViewBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Validation follows the listener, so a mutation made inside the listener is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchEmptyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchEmptyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchEmptyModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Delegates without calling onMutation, and the span callback is not compared in this class's
    // own equals or hashCode.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state right after it joins the controller, giving the bind hooks a
    // baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchEmptyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchEmptyModel_ that = (SearchEmptyModel_) o;
    // Different non-null listeners do not make two models unequal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // A null search key equals only another null key.
    if (getSearchKey() != null ? !getSearchKey().equals(that.getSearchKey()) : that.getSearchKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // With the search key null, the hash depends only on the parent hash and listener presence.
    result = 31 * result + (getSearchKey() != null ? getSearchKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The search key is printed under the label title.
    return "SearchEmptyModel_{"
        + "title=" + getSearchKey()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }
}
