/*
 * Epoxy list model that carries a filter group, a visibility flag and a callback, adding chainable
 * setters over the FilterSortItemModel properties. Each property setter calls onMutation before
 * writing to the parent, so Epoxy can catch changes made after the model was added to a
 * controller. addTo records the model with debug validation, and the pre-bind and post-bind hooks
 * re-check that its state has not changed since then. equals and hashCode cover the visible flag,
 * the group, the callback and only whether a bound listener exists, and these are what Epoxy diffs
 * to decide on a rebind.
 */
package com.fendevan.filter.manage.ui.group.sort;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.FilterGroup;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class FilterSortModel_ extends FilterSortItemModel
    implements GeneratedModel<ViewBindingHolder>, FilterSortModelBuilder {
  /**
   * Optional hook run after each bind; only its presence, not its identity, counts toward equals
   * and hashCode.
   */
  private OnModelBoundListener<FilterSortModel_, ViewBindingHolder> boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already in the controller when its state is recorded
    // for the later validateStateHasNotChangedSinceAdded checks.
    addWithDebugValidation(controller);
  }

  @Override
  public FilterSortModel_ setCallback(
      @Nullable FilterSortActivity.FilterSortCallback callback) {
    // onMutation runs before the write, so a change to a model already added to a controller is
    // caught before the new value is stored.
    onMutation();
    super.assignCallback(callback);
    return this;
  }

  @Override
  public FilterSortModel_ setFilterGroup(@Nullable FilterGroup group) {
    onMutation();
    super.setGroup(group);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<FilterSortModel_, ViewBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a listener that mutates the model during bind is also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FilterSortModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterSortModel_ id(@Nullable Number... _id) {
    super.id(_id);
    return this;
  }

  @Override
  public FilterSortModel_ setShowGroup(boolean visible) {
    onMutation();
    super.setVisible(visible);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterSortModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterSortModel_ that = (FilterSortModel_) o;
    // Two models holding different listeners still compare equal here; only null versus non-null
    // makes them differ.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getVisible() != that.getVisible()) {
      return false;
    }
    if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
      return false;
    }
    // A callback without its own equals compares by identity, so a new callback instance makes the
    // models unequal and the row is rebound.
    if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The three zero terms multiply by 31 but add nothing. Worked example: with group and callback
    // both null, the last two steps multiply the post-visibility value by 31 twice, so visible
    // true versus false changes the hash by 961.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getVisible() ? 1 : 0);
    result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
    result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // showGroup and filterGroup are the builder names for the visible and group properties.
    return "FilterSortModel_{"
        + "showGroup=" + getVisible()
        + ", filterGroup=" + getGroup()
        + ", callback=" + getCallback()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }
}
