/*
 * An Epoxy model for an AIVendorAppCarousel row that holds nested models; the view is built in
 * code and spans the full grid width. Builder methods store the nested models, width, padding and
 * click callback. A BitSet records which options were set, so bind can choose between mutually
 * exclusive settings and addTo can require the nested models. The two-argument bind compares
 * against the previous model and pushes only changed values, while unbind detaches the callback
 * before the view is reused.
 */
package com.fendevan.ai.ui.creation.model;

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

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class AIVendorAppCarouselModel extends EpoxyModel<AIVendorAppCarousel>
        implements GeneratedModel<AIVendorAppCarousel>, AIVendorAppCarouselModelBuilder {
    private OnModelBoundListener<AIVendorAppCarouselModel, AIVendorAppCarousel> onModelBoundListener_epoxyGeneratedModel;

    @NonNull
    private List<? extends EpoxyModel<?>> models;
    /**
     * Records which options were set: bit 4 is numViewsToShowOnScreen, 5 is
     * initialPrefetchItemCount, 6 is paddingRes, 7 is paddingDp, 8 is padding and 9 is models.
     * Bits 4 and 5 choose between two item-count settings, and bits 6 to 8 choose one padding
     * source.
     */
    private final BitSet assignedFlags = new BitSet(10);
    private int width;
    private int height;
    @Nullable
    private Function0<Unit> carouselClickCallback;

    private boolean hasFixedSize;
    private float numViewsToShowOnScreen;
    private int initialPrefetchItemCount;
    @DimenRes
    private int paddingRes;
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    @Nullable
    private Carousel.Padding padding;

    /**
     * Asks Epoxy to save this view's state when it leaves the screen and to restore it on rebind.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }


    @Override
    public void bind(AIVendorAppCarousel object) {
        super.bind(object);

        // Padding sources are checked in the order resource, dp, custom Padding, so the first set
        // bit wins. When none is set, the default paddingDp of -1 is applied.
        if (assignedFlags.get(6)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedFlags.get(7)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedFlags.get(8)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }


        object.setHasFixedSize(hasFixedSize);

        // The same rule applies to item count: numViewsToShowOnScreen wins over
        // initialPrefetchItemCount. When neither is set, numViewsToShowOnScreen is applied with
        // its default of 0f.
        if (assignedFlags.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedFlags.get(5)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }


        object.setModels(models);

        object.setWidth(width);
        object.setHeight(height);

        object.setCarouselClickCallback(carouselClickCallback);

    }

    @Override
    public void bind(AIVendorAppCarousel object, EpoxyModel<?> previousModel) {
        // Without a previous model of this type there is nothing to diff against, so a full bind
        // is done.
        if (!(previousModel instanceof AIVendorAppCarouselModel)) {
            bind(object);
            return;
        }
        AIVendorAppCarouselModel that = (AIVendorAppCarouselModel) previousModel;
        // Calls super.bind rather than bind, so only the values that changed below are pushed to the
        // view.
        super.bind(object);

        if (assignedFlags.get(6)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedFlags.get(7)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedFlags.get(8)) {
            // A custom Padding is compared only when the previous model also used one. Otherwise
            // the view was given a different padding source, so the new Padding is always applied.
            if (that.assignedFlags.get(8)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.assignedFlags.get(6) || that.assignedFlags.get(7) || that.assignedFlags.get(8)) {
            // This model sets no padding source but the previous one did, so the default dp value
            // is applied to replace it. When neither model set one, nothing is pushed.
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
            // Likewise, if the previous model set an item-count option and this one sets neither,
            // the default numViewsToShowOnScreen is applied again.
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }

        // The nested models are compared with List.equals, so a new list holding equal models in
        // the same order is not pushed again.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }

        if (width != that.width) {
            object.setWidth(width);
        }
        if (height != that.height) {
            object.setHeight(height);
        }

        // Only a switch between a set and an unset callback reaches the view here. This matches
        // equals, which also treats any two non-null callbacks alike.
        if ((carouselClickCallback == null) != (that.carouselClickCallback == null)) {
            object.setCarouselClickCallback(carouselClickCallback);
        }
    }

    @Override
    public AIVendorAppCarousel buildView(ViewGroup parent) {
        // The view is created in code with full width and wrapped height, which is why
        // getDefaultLayout throws instead of returning a layout.
        AIVendorAppCarousel carousel = new AIVendorAppCarousel(parent.getContext());
        carousel.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return carousel;
    }

    @Override
    public AIVendorAppCarouselModel carouselClickCallback(@Nullable Function0<Unit> callback) {
        onMutation();
        this.carouselClickCallback = callback;
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(AIVendorAppCarousel object, int index) {
        OnModelBoundListener<AIVendorAppCarouselModel, AIVendorAppCarousel> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener
                    .onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, AIVendorAppCarousel object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, so in a grid of 3 spans the carousel gets all 3 and fills the
        // row.
        return totalSpanCount;
    }

    @Override
    public AIVendorAppCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AIVendorAppCarouselModel id(@Nullable java.lang.CharSequence title) {
        super.id(title);
        return this;
    }

    /*
     * sets the models in this carousel
     */
    @Override
    public AIVendorAppCarouselModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        // The NonNull annotation is not enforced for Java callers, so null is rejected here with
        // IllegalArgumentException before any state changes.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(9);
        onMutation();
        this.models = models;
        return this;
    }

    /*
     * Set the custom padding for the carousel; clears padding set by resource or dp.
     */
    @Override
    public AIVendorAppCarouselModel padding(@Nullable Carousel.Padding padding) {
        // Choosing a custom Padding clears the other two sources and resets their fields to 0 and
        // -1, so equals, hashCode and bind no longer see the old resource or dp values.
        assignedFlags.set(8);
        assignedFlags.clear(6);
        paddingRes = 0;
        assignedFlags.clear(7);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public void unbind(AIVendorAppCarousel object) {
        super.unbind(object);
        // Drops this model's callback from the view before the view is reused for another model.
        object.setCarouselClickCallback(null);
        object.clear();

    }

    @Override
    public AIVendorAppCarouselModel width(int width) {
        onMutation();
        this.width = width;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AIVendorAppCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AIVendorAppCarouselModel that = (AIVendorAppCarouselModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (width != that.width) {
            return false;
        }
        if (height != that.height) {
            return false;
        }
        if ((carouselClickCallback == null) != (that.carouselClickCallback == null)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Float.compare treats -0.0f and 0.0f as different, which matches hashCode: it hashes 0.0f
        // as 0 and -0.0f by its bits.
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
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, with the callback and listener reduced to set or
        // unset, so equal models hash alike. Any change to a bound field alters the hash that
        // Epoxy's mutation checks compare.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + width;
        result = 31 * result + height;
        result = 31 * result + (carouselClickCallback != null ? 1 : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // For example, 1.5f contributes floatToIntBits(1.5f), which is 0x3FC00000, while +0.0f
        // contributes 0.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + (int) paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController diffInfo) {
        super.addTo(diffInfo);
        addWithDebugValidation(diffInfo);
        // This runs after super.addTo and addWithDebugValidation, so a model missing setModels fails only at this point.
        if (!assignedFlags.get(9)) {
            throw new IllegalStateException("A value is required for setModels");
        }

    }


    @Override
    public String toString() {
        return "AIVendorAppCarouselModel_{"
                + "width_Int" + "=" + width
                + ", height_Int" + "=" + height
                + ", hasFixedSize_Boolean" + "=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float" + "=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int" + "=" + initialPrefetchItemCount
                + ", paddingRes_Int" + "=" + paddingRes
                + ", paddingDp_Int" + "=" + paddingDp
                + ", padding_Padding" + "=" + padding
                + ", models_List" + "=" + models
                + "}"
                + super.toString();
    }
}
