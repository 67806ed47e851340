/*
 * Epoxy model that builds a SubtitleAggregationCarousel in code and pushes carousel settings onto
 * it when bound. A BitSet records which properties were set explicitly, and bind uses it to choose
 * between alternatives: padding object, padding resource or padding in dp, and views on screen
 * versus prefetch count. The two-argument bind compares with the previous model and calls only the
 * setters whose values changed, falling back to a full bind when the previous model is another
 * type. addTo requires models to be set, and every setter calls onMutation() so changes after
 * adding are reported.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

public class SubtitleAggregationCarouselModel extends EpoxyModel<SubtitleAggregationCarousel>
        implements GeneratedModel<SubtitleAggregationCarousel>, SubtitleAggregationCarouselBuilder {
    private OnModelBoundListener<SubtitleAggregationCarouselModel, SubtitleAggregationCarousel> onModelBoundListener;

    // Records which attributes have been set explicitly
    private final BitSet assignedFlags = new BitSet(8);

    /**
     * Height has no flag bit: bind always applies it, so 0 is sent unless height() was called. In
     * assignedFlags, bit 1 marks models, 2 padding, 4 views on screen, 5 prefetch count, 6 padding
     * resource and 7 padding in dp.
     */
    private int height = 0;
    @NonNull
    private List<? extends EpoxyModel<?>> models;
    @Nullable
    private Carousel.Padding padding = null;
    @DimenRes
    private int paddingRes = 0;
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    private boolean hasFixedSize = false;
    /**
     * Sent when neither this nor the prefetch count was chosen, so a plain bind sends 0.
     */
    private float numViewsToShowOnScreen = 0;
    private int initialPrefetchItemCount = 0;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is registered: a carousel without a models list throws
        // IllegalStateException on add.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView rather than an inflated layout, so asking for a layout id
        // is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans every column, so in a grid the carousel fills a whole row; with
        // totalSpanCount 3 it takes 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns 0 because there is no layout id to use as the view type.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubtitleAggregationCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleAggregationCarouselModel that = (SubtitleAggregationCarouselModel) o;
        // Listeners count only by nullness, matching the 1 or 0 term in hashCode.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (height != that.height) {
            return false;
        }
        if (!Objects.equals(models, that.models)) {
            return false;
        }
        if (!Objects.equals(padding, that.padding)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + height;
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Zero contributes 0 and any other value its raw bits; -0.0f also gives 0 since it
        // compares equal to +0.0f, so models that equals treats as equal still hash alike.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        return result;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Lets Epoxy save and restore the carousel's view state, such as its scroll position, when
        // the row is recycled.
        return true;
    }

    @Override
    public void bind(SubtitleAggregationCarousel object) {
        super.bind(object);
        // Padding options are tried in the order object, resource, dp; with none chosen the
        // default paddingDp of -1 is sent, so one padding setter runs on every bind.
        if (assignedFlags.get(2)) {
            object.setPadding(padding);
        } else if (assignedFlags.get(6)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedFlags.get(7)) {
            object.setPaddingDp(paddingDp);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // Views on screen takes priority over prefetch count; with neither chosen,
        // numViewsToShowOnScreen (0 by default) is sent.
        if (assignedFlags.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedFlags.get(5)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
        object.setHeight(height);
    }

    @Override
    public void bind(SubtitleAggregationCarousel object, EpoxyModel previousModel) {
        // With no previous model of this type there is nothing to diff against, so every setter
        // runs.
        if (!(previousModel instanceof SubtitleAggregationCarouselModel)) {
            bind(object);
            return;
        }
        SubtitleAggregationCarouselModel that = (SubtitleAggregationCarouselModel) previousModel;
        super.bind(object);
        if (assignedFlags.get(2)) {
            // If the previous model used another padding option, the object is applied
            // unconditionally since the view holds the other kind; otherwise only a changed value
            // is sent, and equal paddingRes values on both skip setPaddingRes.
            if (that.assignedFlags.get(2)) {
                if (!Objects.equals(padding, that.padding)) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (assignedFlags.get(6)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedFlags.get(7)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(6) || that.assignedFlags.get(7)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (assignedFlags.get(4)) {
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedFlags.get(5)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // List equality decides whether the inner models are pushed again; an equal list skips
        // setModels.
        if (!Objects.equals(models, that.models)) {
            object.setModels(models);
        }
        if (height != that.height) {
            object.setHeight(height);
        }
    }

    @Override
    public SubtitleAggregationCarousel buildView(ViewGroup parent) {
        // Width fills the parent and height wraps content; the height field is applied separately
        // through setHeight in bind.
        SubtitleAggregationCarousel test = new SubtitleAggregationCarousel(parent.getContext());
        test.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return test;
    }

    @Override
    public void handlePostBind(SubtitleAggregationCarousel object, int position) {
        if (onModelBoundListener != null) {
            // The listener runs before validation, so a change made inside it fails the check
            // below.
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SubtitleAggregationCarousel object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleAggregationCarouselModel height(int height) {
        // Sets no flag bit, unlike models() and padding().
        onMutation();
        this.height = height;
        return this;
    }

    @Override
    public SubtitleAggregationCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "SubtitleAggregationCarouselModel_{" +
                "height_Int=" + height +
                ", models_List=" + models +
                ", padding_Padding=" + padding +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                "}" + super.toString();
    }

    @Override
    public SubtitleAggregationCarouselModel key(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubtitleAggregationCarouselModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        // The null check runs before any state changes, so a rejected call leaves the flags and
        // models untouched.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public SubtitleAggregationCarouselModel padding(@Nullable Carousel.Padding padding) {
        // Choosing a padding object clears the resource and dp choices and resets them to 0 and
        // -1, so only one padding flag stays set; a null padding still counts as chosen and is
        // sent as null.
        assignedFlags.set(2);
        assignedFlags.clear(6);
        paddingRes = 0;
        assignedFlags.clear(7);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public void unbind(SubtitleAggregationCarousel object) {
        super.unbind(object);
        // After the base unbind, clear() is called on the carousel before the view is reused.
        object.clear();
    }
}
