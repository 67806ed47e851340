/*
 * Epoxy model over FilterSearchHistoryModel that exposes the parent's label as title, along with
 * its click listener, through chainable setters. Each property setter calls onMutation before
 * writing, so changes after the model joins a controller are reported. addTo records the model for
 * debug validation, and the bind hooks re-check that nothing changed since then. equals and
 * hashCode use the label, the click listener and only the presence of a bound listener, so Epoxy
 * rebinds the row when either property differs.
 */
package com.fendevan.filter.manage.ui.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SearchHistoryModel_ extends FilterSearchHistoryModel
    implements GeneratedModel<ViewBindingHolder>, SearchHistoryModelBuilder {
  private OnModelBoundListener<SearchHistoryModel_, ViewBindingHolder> boundListener;

  @Override
  public SearchHistoryModel_ clickListener(
      @NonNull View.OnClickListener clickListener) {
    // onMutation runs before setClickListener, so a change after the model was added is caught
    // before the value is stored.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<SearchHistoryModel_, ViewBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a mutation made inside the listener fails validation
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHistoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchHistoryModel_ id(@Nullable Number... _id) {
    super.id(_id);
    return this;
  }

  @Override
  public SearchHistoryModel_ title(@Nullable String title) {
    onMutation();
    // title maps to the parent's label, and getLabel is what equals, hashCode and toString read.
    super.setLabel(title);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchHistoryModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHistoryModel_ that = (SearchHistoryModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    // A listener without its own equals compares by identity, so passing a new listener instance
    // on each build makes the model unequal and triggers a rebind.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0, and the three zero terms after it only multiply by 31 without
    // adding anything.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the label under the builder name title.
    return "SearchHistoryModel_{"
        + "title=" + getLabel()
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }
}
