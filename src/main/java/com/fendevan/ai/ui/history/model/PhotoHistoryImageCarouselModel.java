/*
 * Holds the settings for a carousel of history images and pushes them onto a
 * PhotoHistoryImageCarousel when Epoxy binds it. The padding and models setters also mark bits in
 * setProps, which bind reads to choose between alternative settings. The full bind applies every
 * setting, while the diff bind compares with the previously bound model and calls only the setters
 * whose values changed. The hash feeds Epoxy's check that the model is not altered after addTo,
 * and addTo fails unless models were supplied.
 */
package com.fendevan.ai.ui.history.model;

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

/**
 * Epoxy model for the carousel of generated photo history images.
 */

public class PhotoHistoryImageCarouselModel extends EpoxyModel<PhotoHistoryImageCarousel> implements GeneratedModel<PhotoHistoryImageCarousel>, PhotoHistoryImageCarouselBuilder {
    /**
     * Bits 3 and 4 choose between views-on-screen and prefetch count, bits 5 to 7 choose the
     * padding form, and bit 8 records that models was set.
     */
    private final BitSet setProps = new BitSet(9);
    private OnModelBoundListener<PhotoHistoryImageCarouselModel, PhotoHistoryImageCarousel> boundListener;

    private int width;
    private int height;
    private boolean hasFixedSize;
    private float numViewsToShowOnScreen;
    private int initialPrefetchItemCount;
    @DimenRes
    private int paddingRes;
    @Dimension(unit = 0)
    private int paddingDp;
    @Nullable
    private Carousel.Padding padding;
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * paddingDp starts at -1 and the other defaults are zero, false or null; models stays unset
     * until models() is called.
     */
    public PhotoHistoryImageCarouselModel() {
        this.width = 0;
        this.height = 0;
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0.0F;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(PhotoHistoryImageCarousel object) {
        super.bind(object);
        // At most one padding form is applied; with none chosen, paddingDp is applied with its
        // default of -1.
        if (setProps.get(5)) {
            object.setPaddingRes(paddingRes);
        } else if (setProps.get(6)) {
            object.setPaddingDp(paddingDp);
        } else if (setProps.get(7)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // The same rule holds for the item-count pair: with neither bit set,
        // numViewsToShowOnScreen is applied at its default of 0.
        if (setProps.get(3)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (setProps.get(4)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
        object.setWidth(width);
        object.setHeight(height);
    }

    @Override
    public void bind(PhotoHistoryImageCarousel object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every setting is
        // applied.
        if (!(previousModel instanceof PhotoHistoryImageCarouselModel)) {
            bind(object);
            return;
        }
        PhotoHistoryImageCarouselModel that = (PhotoHistoryImageCarouselModel) previousModel;
        super.bind(object);
        // Each chosen padding form is reapplied only when it differs from the previous model's
        // value. If this model chose none but the previous one did, the default paddingDp resets
        // it; for example, if the previous model called padding(p) and this one called nothing,
        // setPaddingDp(-1) runs.
        if (setProps.get(5)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (setProps.get(6)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (setProps.get(7)) {
            // The Padding object is compared only when the previous model also used it; otherwise
            // it is applied unconditionally.
            if (that.setProps.get(7)) {
                if ((padding != null) ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.setProps.get(5) || that.setProps.get(6) || that.setProps.get(7)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (setProps.get(3)) {
            // Float.compare treats NaN as equal to itself and -0.0f as different from 0.0f.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (setProps.get(4)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.setProps.get(3) || that.setProps.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // List equals compares elements, so a new list holding equal models does not trigger
        // setModels.
        if ((models != null) ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        if (width != that.width) {
            object.setWidth(width);
        }
        if (height != that.height) {
            object.setHeight(height);
        }
    }

    @Override
    public PhotoHistoryImageCarousel buildView(ViewGroup parent) {
        // Built in code with full width and wrapped height, since no layout resource backs this
        // model.
        PhotoHistoryImageCarousel view = new PhotoHistoryImageCarousel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(PhotoHistoryImageCarousel object, int position) {
        OnModelBoundListener<PhotoHistoryImageCarouselModel, PhotoHistoryImageCarousel> l = boundListener;
        if (l != null) {
            l.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller,
                   PhotoHistoryImageCarousel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PhotoHistoryImageCarouselModel height(int height) {
        // onMutation lets Epoxy reject edits to a model already added to a controller. Unlike
        // padding and models, width and height set no bit in setProps.
        onMutation();
        this.height = height;
        return this;
    }

    @Override
    public PhotoHistoryImageCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PhotoHistoryImageCarouselModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PhotoHistoryImageCarouselModel models(
            @NonNull List<? extends EpoxyModel<?>> models) {
        // The annotation is not enforced at runtime, so null is checked explicitly.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        setProps.set(8);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public PhotoHistoryImageCarouselModel padding(@Nullable Carousel.Padding padding) {
        // Choosing this form clears the resource and dp forms and resets them to 0 and -1, so the
        // last padding call wins and equals sees no stale values.
        setProps.set(7);
        setProps.clear(5);
        this.paddingRes = 0;
        setProps.clear(6);
        this.paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public void unbind(PhotoHistoryImageCarousel object) {
        super.unbind(object);
        object.clear();
    }

    @Override
    public PhotoHistoryImageCarouselModel width(int width) {
        onMutation();
        this.width = width;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoHistoryImageCarouselModel)) return false;
        if (!super.equals(o)) return false;

        PhotoHistoryImageCarouselModel that = (PhotoHistoryImageCarouselModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;

        // All nine settings are compared, so Epoxy's diffing rebinds the view when any of them
        // changes.
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (hasFixedSize != that.hasFixedSize) return false;
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) return false;
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) return false;
        if (paddingRes != that.paddingRes) return false;
        if (paddingDp != that.paddingDp) return false;
        if ((padding != null) ? !padding.equals(that.padding) : that.padding != null) return false;
        if ((models != null) ? !models.equals(that.models) : that.models != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 31^4 = 923521 scales the earlier part before the fields are mixed in; for example, a
        // super hash of 1 with no listener gives 31*923521 = 28629151, plus width.
        result = 31 * 31 * 31 * 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // -0.0f == +0.0f in Java, so both signs hash to 0 even though equals tells them apart.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // models() must be called before addTo, or this throws.
        if (!setProps.get(8)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView instead, so any request for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the carousel fills a whole row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // A fixed type avoids deriving one from the layout, which getDefaultLayout would refuse.
        return 0;
    }

    @Override
    public String toString() {
        return "PhotoHistoryImageCarouselModel_{"
                + "width_Int=" + width
                + ", height_Int=" + height
                + ", hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + ", padding_Padding=" + padding
                + ", models_List=" + models
                + "}" + super.toString();
    }
}
