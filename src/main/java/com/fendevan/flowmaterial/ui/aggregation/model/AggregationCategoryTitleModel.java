/*
 * Epoxy model for a category heading row, storing a title, an item count, a see-all flag and
 * callback, and a start margin in the AggregationTitleModel base. Each chained setter calls
 * onMutation before writing through the base setter, so Epoxy can flag edits made after the model
 * joined a controller. An optional bound listener runs in handlePostBind. equals and hashCode
 * cover the displayed fields and the see-all callback, so the diff rebinds a row when any of these
 * change.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;
import kotlin.Unit;

public class AggregationCategoryTitleModel extends AggregationTitleModel implements GeneratedModel<ViewBindingHolder>, AggregationCategoryTitleModelBuilder {
  /**
   * Set through onBind. Only whether it is null takes part in equals and hashCode.
   */
  private OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // No field is required here, unlike the carousel's models check.
    addWithDebugValidation(controller);
  }

  @Override
  public AggregationCategoryTitleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AggregationCategoryTitleModel onBind(
      OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> listener) {
    // Marks the model as mutated before storing the listener, so setting a listener on an already
    // added model is caught.
    onMutation();
    this.onBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AggregationCategoryTitleModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AggregationCategoryTitleModel title(@Nullable String title) {
    onMutation();
    // The title may be null; equals treats two null titles as equal.
    super.setTitle(title);
    return this;
  }

  @Override
  public AggregationCategoryTitleModel count(int count) {
    onMutation();
    super.setCount(count);
    return this;
  }

  @Override
  public AggregationCategoryTitleModel showSeeAll(boolean showSeeAll) {
    onMutation();
    super.setShowSeeAll(showSeeAll);
    return this;
  }

  @Override
  public AggregationCategoryTitleModel onSeeAllClickListener(
      @NonNull UnitCallback<Unit> onSeeAllClickListener) {
    // The callback is compared with equals. If a callback keeps identity equality, a fresh
    // instance on every build makes the model unequal and forces a rebind.
    onMutation();
    super.setOnSeeAllClickListener(onSeeAllClickListener);
    return this;
  }

  @Override
  public AggregationCategoryTitleModel marginStart(int marginStart) {
    onMutation();
    super.setMarginStart(marginStart);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // Only the base unbind runs; this class keeps nothing extra to release.
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> listener = onBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      // Receives this model, the holder and the adapter position after the base bind has finished.
      listener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a change made during bind, including one made by the listener,
    // is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Throws if the model changed between being added to the controller and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AggregationCategoryTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AggregationCategoryTitleModel)) return false;
    // The base class comparison must pass before the title fields are checked.
    if (!super.equals(o)) return false;
    AggregationCategoryTitleModel that = (AggregationCategoryTitleModel) o;
        // Only whether the bound listener is present is compared, not its identity.
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getCount() != that.getCount()) {
      return false;
    }
    if (isShowSeeAll() != that.isShowSeeAll()) {
      return false;
    }
    if (getMarginStart() != that.getMarginStart()) {
      return false;
    }
    // Comparing the callback here lets a new click handler trigger a rebind, so the view never
    // keeps a stale handler.
    if (getOnSeeAllClickListener() != null ? !getOnSeeAllClickListener().equals(that.getOnSeeAllClickListener()) : that.getOnSeeAllClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // The constant zero terms contribute nothing except another multiplication of the running
    // result by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + getCount();
    result = 31 * result + (isShowSeeAll() ? 1 : 0);
    result = 31 * result + getMarginStart();
    result = 31 * result + (getOnSeeAllClickListener() != null ? getOnSeeAllClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The see-all callback and the listener are left out of the text.
    return "AggregationCategoryTitleModel_{"
        + "title=" + getTitle()
        + ", count=" + getCount()
        + ", showSeeAll=" + isShowSeeAll()
        + ", marginStart=" + getMarginStart()
        + "}"
        + super.toString();
  }
}
