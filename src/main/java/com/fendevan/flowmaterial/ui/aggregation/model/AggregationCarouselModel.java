/*
 * Epoxy model describing one AggregationCarousel row. The setters store values, and models and
 * padding also mark a bit in a BitSet; bind then copies the values onto the view. The bits choose
 * among options that exclude each other: a padding object, a padding resource or padding in dp,
 * and a views-on-screen count or a prefetch count, with the first assigned option in that order
 * winning. The diffing bind overload compares against the previous model and pushes only changed
 * properties to a recycled view, and equals and hashCode cover the same fields so the diff can
 * tell when a row must rebind.
 */
package com.fendevan.flowmaterial.ui.aggregation.model;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;
import java.util.List;

public class AggregationCarouselModel extends com.airbnb.epoxy.EpoxyModel<AggregationCarousel> implements GeneratedModel<AggregationCarousel>, AggregationCarouselModelBuilder {
  // Set attributes: 1 models, 2 padding, 4 numViewsToShowOnScreen, 5 initialPrefetchItemCount, 6 paddingRes, 7 paddingDp.
  private final BitSet assignedFields = new BitSet(8);
  /**
   * Only whether this listener is null counts in equals and hashCode, so swapping one listener for
   * another does not make the model differ.
   */
  private OnModelBoundListener<AggregationCarouselModel, AggregationCarousel> onModelBoundListener_epoxyGeneratedModel;
  /**
   * This field has no flag bit, so every full bind applies it, 0 included.
   */
  private int height_Int = 0;
  /**
   * Holds the child models shown inside the carousel; bit 1 records that models() was called, and
   * addTo depends on that bit.
   */
  @NonNull
  private List<? extends com.airbnb.epoxy.EpoxyModel<?>> models_List;
  /**
   * Used when bit 2 is set, ahead of the resource and dp options, and it may be null even then.
   */
  @Nullable
  private Carousel.Padding padding_Padding = null;
  private boolean hasFixedSize_Boolean = false;
  /**
   * equals compares this value with Float.compare, so NaN equals NaN while 0.0 and -0.0 count as
   * different.
   */
  private float numViewsToShowOnScreen_Float = 0F;
  private int initialPrefetchItemCount_Int = 0;
  @DimenRes
  private int paddingRes_Int = 0;
  /**
   * -1 is the dp default. padding() resets the field to -1, and bind applies setPaddingDp(-1) when
   * no padding bit is set.
   */
  @Dimension(unit = Dimension.DP)
  private int paddingDp_Int = -1;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The check that models was assigned runs after the model has already been handed to the
    // controller through super.addTo.
    addWithDebugValidation(controller);
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come from buildView rather than from inflating a layout, so a request for a layout
    // resource is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the carousel fill a full grid row; for example, with 3
    // spans it takes all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AggregationCarouselModel)) return false;
    if (!super.equals(o)) return false;
    AggregationCarouselModel that = (AggregationCarouselModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
    if (height_Int != that.height_Int) {
      return false;
    }
    // List equality depends on the list's equals, so two separate lists holding equal child models
    // count as the same.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      return false;
    }
    if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    return paddingDp_Int == that.paddingDp_Int;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // The constant zero terms add nothing themselves, but each still multiplies the running result
    // by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + height_Int;
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // With the != test, -0.0f equals +0.0f, so both hash to 0. This still agrees with equals,
    // because unequal values are allowed to share a hash.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    return result;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Tells Epoxy to save and restore this view's state when the row is recycled.
    return true;
  }

  @Override
  public AggregationCarouselModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AggregationCarouselModel models(
      @NonNull List<? extends com.airbnb.epoxy.EpoxyModel<?>> models) {
    // @NonNull is not enforced at run time, so a null list is rejected here explicitly.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedFields.set(1);
    // onMutation runs before the write so that Epoxy can flag a change made to a model that was
    // already added to a controller.
    onMutation();
    models_List = models;
    return this;
  }

  @Override
  public AggregationCarouselModel padding(
      @Nullable Carousel.Padding padding) {
    // Choosing a padding object clears the resource and dp bits and their values, so bind sees
    // only bit 2. For example, after paddingRes(r) and then padding(p), bind calls setPadding(p).
    assignedFields.set(2);
    assignedFields.clear(6);
    paddingRes_Int = 0;
    assignedFields.clear(7);
    paddingDp_Int = -1;
    onMutation();
    padding_Padding = padding;
    return this;
  }

  @Override
  public AggregationCarouselModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void bind(AggregationCarousel object) {
    super.bind(object);
    // Exactly one padding setter runs, tried in the order object, resource, dp. When none was
    // assigned, setPaddingDp(-1) applies the default.
    if (assignedFields.get(2)) {
      object.setPadding(padding_Padding);
    } else if (assignedFields.get(6)) {
      object.setPaddingRes(paddingRes_Int);
    } else if (assignedFields.get(7)) {
      object.setPaddingDp(paddingDp_Int);
    } else {
    object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    // The views-on-screen count wins over the prefetch count when both bits are set. When neither
    // is set, setNumViewsToShowOnScreen(0) is applied.
    if (assignedFields.get(4)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (assignedFields.get(5)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
    object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // Models and height are pushed on every full bind, whether or not they changed.
    object.setModels(models_List);
    object.setHeight(height_Int);
  }

  @Override
  public void bind(AggregationCarousel object, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another type has nothing comparable to diff against, so the view gets a
    // full bind.
    if (!(previousModel instanceof AggregationCarouselModel)) {
      bind(object);
      return;
    }
    AggregationCarouselModel that = (AggregationCarouselModel) previousModel;
    super.bind(object);
    // If the previous model lacked bit 2, padding is applied whatever its value. Otherwise it is
    // applied only when the padding objects differ.
    if (assignedFields.get(2)) {
      if (that.assignedFields.get(2)) {
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
          object.setPadding(padding_Padding);
        }
      } else {
        object.setPadding(padding_Padding);
      }
    } else if (assignedFields.get(6)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else if (assignedFields.get(7)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (that.assignedFields.get(2)
               || that.assignedFields.get(6)
               || that.assignedFields.get(7)) {
      object.setPaddingDp(paddingDp_Int);
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (assignedFields.get(4)) {
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (assignedFields.get(5)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.assignedFields.get(4)
               || that.assignedFields.get(5)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // An equal child list leaves the carousel's current children in place; only a changed list
    // triggers setModels.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      object.setModels(models_List);
    }
    if (height_Int != that.height_Int) {
      object.setHeight(height_Int);
    }
  }

  @Override
  public AggregationCarousel buildView(ViewGroup parent) {
    AggregationCarousel v = new AggregationCarousel(parent.getContext());
    // The view is built in code at full width with wrapped height, and MarginLayoutParams lets a
    // parent apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(AggregationCarousel object, int position) {
    OnModelBoundListener<AggregationCarouselModel, AggregationCarousel> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      // The listener runs first, so the validation after it also catches a listener that changes
      // the model.
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AggregationCarouselModel height(int height) {
    // Height has no flag bit and is always part of both the full bind and the diffing bind.
    onMutation();
    height_Int = height;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AggregationCarousel object, int position) {
    // Throws if the model's state changed between being added to the controller and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AggregationCarouselModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "AggregationCarouselModel_{"
        + "height_Int=" + height_Int
        + ", models_List=" + models_List
        + ", padding_Padding=" + padding_Padding
        + ", hasFixedSize_Boolean=" + hasFixedSize_Boolean
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
        + ", paddingRes_Int=" + paddingRes_Int
        + ", paddingDp_Int=" + paddingDp_Int
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(AggregationCarousel object) {
    super.unbind(object);
    // After the base unbind, the view's clear is called before the view is reused.
    object.clear();
  }
}
