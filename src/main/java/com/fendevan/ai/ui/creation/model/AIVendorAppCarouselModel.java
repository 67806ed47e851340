package com.fendevan.ai.ui.creation.model;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.v_2;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;

import app.callback.a_2;

/**
 * Carousel model whose view is created in code by o6, not inflated from a layout.
 */
public class AIVendorAppCarouselModel extends v_2<AIVendorAppCarousel>
        implements F_2<AIVendorAppCarousel>, AIVendorAppCarouselModelBuilder {
    private V_2<AIVendorAppCarouselModel, AIVendorAppCarousel> onModelBoundListener_epoxyGeneratedModel;

    @NonNull
    private List<? extends v_2<?>> models;
    /**
     * Bits record which optional setters ran: 4 numViewsToShowOnScreen, 5
     * initialPrefetchItemCount, 6 paddingRes, 7 paddingDp, 8 padding, 9 models. A size of 10
     * covers bits 0 to 9.
     */
    private final BitSet assignedFlags = new BitSet(10);
    private int width;
    private int height;
    @Nullable
    private a_2<Unit> carouselClickCallback;

    private boolean hasFixedSize;
    private float numViewsToShowOnScreen;
    private int initialPrefetchItemCount;
    @DimenRes
    private int paddingRes;
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    @Nullable
    private Carousel.Padding padding;

    @Override
    public boolean G6() {
        return true;
    }


    @Override
    public void l6(AIVendorAppCarousel object) {
        super.l6(object);

        // The padding sources are exclusive and checked in order: paddingRes, then paddingDp, then
        // the Padding object. With no flag set, the default paddingDp is applied, so every full
        // bind sets padding.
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

        // Same exclusive choice for sizing: numViewsToShowOnScreen wins over
        // initialPrefetchItemCount. With neither flag set, the default 0f is passed.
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
    public void m6(AIVendorAppCarousel object, v_2 previousModel) {
        // Without a previous model of the same class there is nothing to diff against, so a full
        // bind runs instead.
        if (!(previousModel instanceof AIVendorAppCarouselModel)) {
            l6(object);
            return;
        }
        AIVendorAppCarouselModel that = (AIVendorAppCarouselModel) previousModel;
        // Calls super.l6 rather than l6, so only the values that changed below are pushed to the
        // view.
        super.l6(object);

        if (assignedFlags.get(6)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedFlags.get(7)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedFlags.get(8)) {
            // If the old model had no Padding object, the view may still hold res or dp padding.
            // In that case padding is set even when both models hold null.
            if (that.assignedFlags.get(8)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.assignedFlags.get(6) || that.assignedFlags.get(7) || that.assignedFlags.get(8)) {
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

        // List.equals compares element by element, so a rebuilt list with equal models does not
        // trigger setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }

        if (width != that.width) {
            object.setWidth(width);
        }
        if (height != that.height) {
            object.setHeight(height);
        }

        // Only a change between null and non-null re-sets the callback, matching equals. Replacing
        // one non-null callback with another leaves the earlier one on the view.
        if ((carouselClickCallback == null) != (that.carouselClickCallback == null)) {
            object.setCarouselClickCallback(carouselClickCallback);
        }
    }

    @Override
    public AIVendorAppCarousel o6(ViewGroup parent) {
        AIVendorAppCarousel carousel = new AIVendorAppCarousel(parent.getContext());
        carousel.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return carousel;
    }

    @Override
    public AIVendorAppCarouselModel setCarouselClickCallback(@Nullable a_2<Unit> callback) {
        C6();
        this.carouselClickCallback = callback;
        return this;
    }


    @Override
    @LayoutRes
    protected int p6() {
        // Views always come from o6, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int t6() {
        return 0;
    }

    @Override
    public void V1(AIVendorAppCarousel object, int index) {
        V_2<AIVendorAppCarouselModel, AIVendorAppCarousel> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener
                    .a(this, object, index);
        }
        K6("The model was changed during the bind call.", index);
    }

    @Override
    public void K3(com.airbnb.epoxy.E_2 controller, AIVendorAppCarousel object, int index) {
        K6("The model was changed between being added to the controller and being bound.", index);
    }


    @Override
    public int s6(int width, int height, int position) {
        return width;
    }

    @Override
    public AIVendorAppCarouselModel w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public AIVendorAppCarouselModel setTitle(@Nullable java.lang.CharSequence title) {
        super.x6(title);
        return this;
    }

    /*
     * sets the models in this carousel
     */
    @Override
    public AIVendorAppCarouselModel setModels(@NonNull List<? extends v_2<?>> models) {
        // The @NonNull annotation is not enforced at runtime, so null is rejected here, before
        // flag 9 is set or any state changes.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(9);
        C6();
        this.models = models;
        return this;
    }

    /*
     * Set the custom padding for the carousel; clears padding set by resource or dp.
     */
    @Override
    public AIVendorAppCarouselModel setPadding(@Nullable Carousel.Padding padding) {
        assignedFlags.set(8);
        // The values are reset to 0 and -1 as well as the flags cleared, because equals and
        // hashCode compare paddingRes and paddingDp whatever their flags say.
        assignedFlags.clear(6);
        paddingRes = 0;
        assignedFlags.clear(7);
        paddingDp = -1;
        C6();
        this.padding = padding;
        return this;
    }

    @Override
    public void J6(AIVendorAppCarousel object) {
        super.J6(object);
        // Cleared on unbind so a recycled view does not keep this model's callback.
        object.setCarouselClickCallback(null);
        object.g();

    }

    @Override
    public AIVendorAppCarouselModel setWidth(int width) {
        C6();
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
        // Only whether a callback is present counts, consistent with the partial bind above.
        if ((carouselClickCallback == null) != (that.carouselClickCallback == null)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and tells 0.0f from -0.0f apart.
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
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + width;
        result = 31 * result + height;
        result = 31 * result + (carouselClickCallback != null ? 1 : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // -0.0f != +0.0f is false, so both zeros hash to 0. Equal models still hash alike, even
        // though Float.compare calls the two zeros unequal.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + (int) paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public void j6(p diffInfo) {
        super.j6(diffInfo);
        k6(diffInfo);
        // This runs after super.j6 and k6, so a model missing setModels fails only at this point.
        if (!assignedFlags.get(9)) {
            throw new IllegalStateException("A value is required for setModels");
        }

    }


    @Override
    public String toString() {
        // The click callback is left out of the string.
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
