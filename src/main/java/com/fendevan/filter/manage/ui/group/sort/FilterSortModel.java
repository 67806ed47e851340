package com.fendevan.filter.manage.ui.group.sort;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.data.bean.filter.FilterGroup;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model built on {@link FilterSortItemModel}.
 */
public class FilterSortModel extends FilterSortItemModel implements GeneratedModel<ViewBindingHolder>, FilterSortModelBuilder {
  /**
   * Compared and hashed only by whether it is set, never by identity; handlePostBind invokes it before the validateStateHasNotChangedSinceAdded
   * check.
   */
  private OnModelBoundListener<FilterSortModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void unbind(ViewBindingHolder $root) {
    super.unbind($root);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterSortModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterSortModel that = (FilterSortModel) o;
    // Only presence counts here, so two models holding different bound listeners can still compare
    // equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getVisible() != that.getVisible()) {
      return false;
    }
    if (getGroup() != null ? !getGroup().equals(that.getGroup()) : that.getGroup() != null) {
      return false;
    }
    if (getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields equals compares, so equal models hash alike. With super 0, no
    // listener, visible, null group and callback: 0, then 1, 31, 961.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // 923521 == 31 * 31 * 31 * 31
    result = 923521 * result + (getVisible() ? 1 : 0);
    result = 31 * result + (getGroup() != null ? getGroup().hashCode() : 0);
    result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
    // A set listener runs first with the adapter position; the validateStateHasNotChangedSinceAdded check follows either way.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FilterSortModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterSortModel setIds(@Nullable Number... id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterSortModel setShowGroup(boolean showGroup) {
    // onMutation runs before the field write in all three property setters; keep that order in new
    // setters. setIds and id(long) do not call it.
    onMutation();
    super.setVisible(showGroup);
    return this;
  }

  @Override
  public FilterSortModel setFilterGroup(@Nullable FilterGroup filterGroup) {
    onMutation();
    super.setGroup(filterGroup);
    return this;
  }

  @Override
  public FilterSortModel setCallback(@Nullable FilterSortActivity.FilterSortCallback callback) {
    onMutation();
    super.assignCallback(callback);
    return this;
  }

  @Override
  public String toString() {
    // Labels follow the builder names: showGroup prints getVisible(), filterGroup prints
    // getGroup().
    return "FilterSortModel_{"
        + "showGroup=" + getVisible()
        + ", filterGroup=" + getGroup()
        + ", callback=" + getCallback()
        + "}"
        + super.toString();
  }
}
