/*
 * Epoxy list model for the header row of a filter group, built on FilterGroupTitleModel. Its
 * builder-style setters (title, filterCount, showDivider) write the parent's title, count and top
 * divider flag, each after onMutation. Each one returns this for chaining. The bind hooks use the
 * hash recorded in addTo to check that these values did not change after adding or during binding.
 * equals and hashCode cover all three values, so a new count or divider setting makes Epoxy bind
 * the row again.
 */
package com.fendevan.filter.manage.ui.group;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Model for filter group title
 */
public class FilterGroupTitleModel2 extends FilterGroupTitleModel implements GeneratedModel<ViewBindingHolder>, FilterGroupTitleModelBuilder {
  /**
   * Optional post-bind callback. Only whether it is set counts for equality and hashing.
   */
  private OnModelBoundListener<FilterGroupTitleModel2, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the baseline hash once the parent has added the model; the validate calls below
    // compare against it.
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
    // Runs after the listener, so a change made by the listener is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FilterGroupTitleModel2 title(@Nullable String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public FilterGroupTitleModel2 filterCount(int count) {
    onMutation();
    // The builder name filterCount maps to the parent's count field.
    super.setCount(count);
    return this;
  }

  @Override
  public FilterGroupTitleModel2 showDivider(boolean showDivider) {
    onMutation();
    // showDivider drives the parent's top divider flag.
    super.setShowTopDivider(showDivider);
    return this;
  }

  @Override
  public FilterGroupTitleModel2 spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Delegates the span callback to the parent and returns the concrete type for chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FilterGroupTitleModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterGroupTitleModel2 id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "FilterGroupTitleModel_{"
        + "title=" + getTitle()
        + ", filterCount=" + getCount()
        + ", showDivider=" + getShowTopDivider()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterGroupTitleModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterGroupTitleModel2 that = (FilterGroupTitleModel2) o;
    // Two models with different non-null listeners still match here, because only presence is
    // compared.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    // Count and divider flag are primitives and are compared directly.
    if (getCount() != that.getCount()) {
      return false;
    }
    if (getShowTopDivider() != that.getShowTopDivider()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 0, no listener, a null title, count 3 and the divider shown,
    // every step up to the count stays 0, the count makes it 3 and the flag makes it 3 × 31 + 1 =
    // 94.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + getCount();
    result = 31 * result + (getShowTopDivider() ? 1 : 0);
    return result;
  }
}
