/*
 * Holds the state of one album row in the filter list for Epoxy. The controller fills it through
 * the chained setters, and Epoxy uses equals and hashCode to decide whether the row must rebind.
 * The hash recorded when the model is added is checked again before and after each bind, so every
 * setter has to run before the model is added.
 */
package com.fendevan.filter.manage.ui.album;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.data.bean.filter.FilterGroup;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model of {@link FilterAlbumItem}, written in the shape of the generated models beside it,
 * with the setters its controller calls.
 */
public class FilterAlbumItem_ extends FilterAlbumItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent add and records this model's state, which both bind checks below
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FilterAlbumItem_ filterGroup(@Nullable FilterGroup filterGroup) {
    // onMutation comes before each write so Epoxy can refuse a change to a model it has already
    // taken.
    onMutation();
    super.setFilterGroup(filterGroup);
    return this;
  }

  public FilterAlbumItem_ albumCount(int albumCount) {
    onMutation();
    super.setAlbumCount(albumCount);
    return this;
  }

  public FilterAlbumItem_ clickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  public FilterAlbumItem_ defaultIconRes(int defaultIconRes) {
    onMutation();
    super.setDefaultIconRes(defaultIconRes);
    return this;
  }

  @Override
  public FilterAlbumItem_ id(@Nullable CharSequence key) {
    // Overridden only to return this subtype, so id can sit anywhere in the setter chain.
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterAlbumItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterAlbumItem_ that = (FilterAlbumItem_) o;
    if (getFilterGroup() != null ? !getFilterGroup().equals(that.getFilterGroup()) : that.getFilterGroup() != null) {
      return false;
    }
    if (getAlbumCount() != that.getAlbumCount() || getDefaultIconRes() != that.getDefaultIconRes()) {
      return false;
    }
    // The listener counts only by being set or not. A fresh lambda on each build, with the same
    // group, count and icon, still compares equal, so the row is not rebound.
    return (getClickListener() == null) == (that.getClickListener() == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getFilterGroup() != null ? getFilterGroup().hashCode() : 0);
    result = 31 * result + getAlbumCount();
    // Mirrors equals: the listener adds 1 or 0, never its own hash, so equal models keep equal
    // hashes.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + getDefaultIconRes();
    return result;
  }

  @Override
  public String toString() {
    return "FilterAlbumItem_{"
        + "filterGroup=" + getFilterGroup()
        + ", albumCount=" + getAlbumCount()
        + ", defaultIconRes=" + getDefaultIconRes()
        + "}" + super.toString();
  }
}
