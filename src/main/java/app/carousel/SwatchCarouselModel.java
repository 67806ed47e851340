/*
 * Epoxy model that builds a SwatchCarousel in code and binds to it a list of child models, a
 * height, padding, a fixed-size flag and item-count settings. The attributesSet bits record what
 * was set: 1 for models, 2 for padding, 4 for numViewsToShow, 5 for initialPrefetchItemCount, 6
 * for paddingRes and 7 for paddingDp. Padding has three mutually exclusive sources and the item
 * counts have two; the bits decide which one bind applies. The two-argument bind compares against
 * the previously bound model and pushes only the values that changed.
 */
package app.carousel;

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
import com.fendevan.editorwidget.replacecolor.transverse.SwatchCarousel;

import java.util.BitSet;
import java.util.List;

public class SwatchCarouselModel extends EpoxyModel<SwatchCarousel>
        implements GeneratedModel<SwatchCarousel>, SwatchCarouselBuilder {

    private OnModelBoundListener<SwatchCarouselModel, SwatchCarousel> onBindListener;
    // One bit per attribute, marks which attributes have been set
    private final BitSet attributesSet = new BitSet(8);
    private  int height = 0;
    /**
     * The annotation is not enforced. The field stays null until models is called, and addTo
     * checks that this happened.
     */
    @NonNull

    private  List<? extends EpoxyModel<?>> models;
    //================ Carousel model interface ==================
    @Nullable
    private Carousel.Padding padding = null;
    private boolean hasFixedSize = false;
    private float numViewsToShow = 0f;
    private int initialPrefetchItemCount = 0;
    // Not an epoxy attribute. Used internally to set resources.
    @DimenRes
    private int paddingRes = 0;
    // Not an epoxy attribute. Used internally to set dimension values.
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;

    @LayoutRes
    @Override protected int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // The required-models check runs after the model is added and its state is recorded. A
        // model added without setModels therefore fails here with IllegalStateException.
        addWithDebugValidation(holder);
        // The models attribute is required
        if (!attributesSet.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffInfo, SwatchCarousel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the carousel fill an entire row in a grid.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SwatchCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SwatchCarouselModel that = (SwatchCarouselModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }

        if (height != that.height) {
            return false;
        }
        // List equality compares child models element by element, so a new list holding equal
        // models is not a change.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike ==.
        if (Float.compare(that.numViewsToShow, numViewsToShow) != 0) {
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
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + height;
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Both 0.0f and -0.0f hash to 0 because -0.0f != +0.0f is false. equals still tells them
        // apart, which is allowed since only equal objects need equal hashes.
        result = 31 * result + (numViewsToShow != +0.0f ? Float.floatToIntBits(numViewsToShow) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;

        return result;
    }

    @Override
    public String toString() {
        return "RalneTixCarouselModel_{"
                + "height_Int=" + height
                + ", models_List=" + models
                + ", padding_Padding=" + padding
                + ", hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShow
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + "}"
                + super.toString();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save and restore the carousel's view state, such as its scroll position,
        // when the view is recycled.
        return true;
    }

    @Override
    public void bind(SwatchCarousel object) {
        super.bind(object);

        // Padding precedence is the Padding object, then paddingRes, then paddingDp; with none
        // set, the default paddingDp of -1 is applied.
        if (attributesSet.get(2)) {
            object.setPadding(padding);
        } else if (attributesSet.get(6)) {
            object.setPaddingRes(paddingRes);
        } else if (attributesSet.get(7)) {
            object.setPaddingDp(paddingDp);
        } else {
            object.setPaddingDp(paddingDp);
        }

        object.setHasFixedSize(hasFixedSize);

        // Only one item-count setting is applied. numViewsToShow wins over the prefetch count and
        // is also the fallback, with its default of 0f.
        if (attributesSet.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShow);
        } else if (attributesSet.get(5)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShow);
        }
        object.setModels(models);
        object.setHeight(height);
    }

    @Override
    public void bind(SwatchCarousel object, EpoxyModel lastModel) {
        // A previous model of another type gives nothing to diff against, so every value is bound.
        if (!(lastModel instanceof SwatchCarouselModel)) {
            bind(object);
            return;
        }

        SwatchCarouselModel that = (SwatchCarouselModel) lastModel;
        super.bind(object);

        if (attributesSet.get(2)) {
            // If the old model also used a Padding object, padding is reapplied only when it
            // differs. If the old model used another source, padding is always applied.
            if (that.attributesSet.get(2)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (attributesSet.get(6)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (attributesSet.get(7)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (that.attributesSet.get(2) || that.attributesSet.get(6)
                || that.attributesSet.get(7)) {
            // Reached when this model sets no padding source but the old one did, so the view is
            // reset to the default paddingDp of -1. If neither model set a source, nothing is
            // pushed.
            object.setPaddingDp(paddingDp);
        }

        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }

        // Mirrors the padding logic. A changed numViewsToShow or prefetch count is pushed. If only
        // the old model set either one, numViewsToShow is reapplied.
        if (attributesSet.get(4)) {
            if (Float.compare(that.numViewsToShow, numViewsToShow) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShow);
            }
        } else if (attributesSet.get(5)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.attributesSet.get(4) || that.attributesSet.get(5)) {
            object.setNumViewsToShowOnScreen(numViewsToShow);
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }

        if (height != that.height) {
            object.setHeight(height);
        }
    }

    @Override
    public SwatchCarousel buildView(ViewGroup parent) {
        // Created with the parent's context; its width matches the parent and its height wraps
        // content until setHeight runs.
        SwatchCarousel view = new SwatchCarousel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override public void handlePostBind(SwatchCarousel object, int position) {
        if (onBindListener != null) {
            // The listener runs before validation, so any mutation it makes is caught.
            onBindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Set the height of the carousel
     */
    @Override
    public SwatchCarouselModel height(int height) {
        onMutation();
        this.height = height;
        return this;
    }

    @Override public SwatchCarouselModel id(long id) {
        super.id(id);
        return this;
    }


    @Override public SwatchCarouselModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SwatchCarouselModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        // @NonNull is not enforced at runtime, so null is rejected explicitly. Bit 1 marks the
        // required attribute as set for addTo.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        attributesSet.set(1);
        onMutation();
        this.models = models;
        return this;
    }

    /**
     * Add padding to this Carousel
     */
    @Override
    public SwatchCarouselModel setPadding(@Nullable Carousel.Padding padding) {
        // Choosing the Padding object clears the other two sources and restores their defaults of
        // 0 and -1. Bind then sees one source, and equals sees no stale values.
        attributesSet.set(2);
        attributesSet.clear(6);
        paddingRes = 0;
        attributesSet.clear(7);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public SwatchCarouselModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback clickListener) {
        super.spanSizeOverride(clickListener);
        return this;
    }

    @Override
    public void unbind(SwatchCarousel object) {
        super.unbind(object);

        // After the base unbind, the view's clear() is called as the view is released.
        object.clear();


    }

}
