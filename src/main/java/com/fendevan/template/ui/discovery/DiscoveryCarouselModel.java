/*
 * Epoxy model for a DiscoveryCarousel. A controller fills it through the builder setters, addTo
 * rejects it when it has no model list, and bind pushes the stored values onto the carousel view.
 * A BitSet records which setters ran, and it decides which padding and sizing options reach the
 * view, so an option that was never set is left out or reset. equals and hashCode cover every
 * displayed field, which lets Epoxy's diffing skip unchanged carousels; the two-argument bind then
 * updates only the values that differ from the previously bound model.
 */
package com.fendevan.template.ui.discovery;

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

public class DiscoveryCarouselModel extends EpoxyModel<DiscoveryCarousel> implements
        GeneratedModel<DiscoveryCarousel>, DiscoveryCarouselModelBuilder {

    /**
     * Bit 1 marks setModels and bit 2 marks setPadding; bits 6 and 7 are the resource and dp
     * padding that setPadding clears. bind also reads bits 4 and 5 to choose between the
     * views-on-screen setting and the prefetch count.
     */
    private final BitSet assignedFlags = new BitSet(8);
    private OnModelBoundListener<DiscoveryCarouselModel, DiscoveryCarousel> onBoundListener_epoxyGeneratedModel;
    private int height_Int = 0;
    @NonNull
    private List<? extends EpoxyModel<?>> models_List;
    @Nullable
    private Carousel.Padding padding_Padding = null;
    private boolean hasFixedSize_Boolean = false;
    private float numViewsToShowOnScreen_Float = 0F;
    private int initialPrefetchItemCount_Int = 0;
    @DimenRes
    private int paddingRes_Int = 0;
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state so the pre-bind and post-bind checks can detect later
        // changes.
        addWithDebugValidation(controller);
        // Checked after adding, so the exception surfaces while the controller builds its models;
        // a model on which only setHeight(200) was called fails here.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for " +
                "views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DiscoveryCarouselModel)) return false;
        if (!super.equals(o)) return false;
        DiscoveryCarouselModel that = (DiscoveryCarouselModel) o;
        // The bound listener counts only by whether one is present, not by identity.
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null))
            return false;
        if (height_Int != that.height_Int) return false;
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)
            return false;
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)
            return false;
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) return false;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0)
            return false;
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) return false;
        if (paddingRes_Int != that.paddingRes_Int) return false;
        if (paddingDp_Int != that.paddingDp_Int) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + height_Int;
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // +0.0f and -0.0f both hash to 0 because != treats them as equal; equals still tells them
        // apart, which is allowed, since unequal models may share a hash.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        return result;
    }

    @Override
    public String toString() {
        return "DiscoveryCarouselModel_{" +
                "height_Int=" + height_Int +
                ", models_List=" + models_List +
                ", padding_Padding=" + padding_Padding +
                ", hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        // Returning the full span count makes the carousel take a whole row in a grid layout.
        return spanCount;
    }

    @Override
    public void unbind(DiscoveryCarousel holder) {
        super.unbind(holder);
        // Calls clear on the view after the base unbind, so the next model bound to it starts from
        // a cleared carousel.
        holder.clear();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Tells Epoxy to save and restore this view's state, such as its scroll position, when the
        // view is recycled.
        return true;
    }

    @Override
    public DiscoveryCarouselModel setHeight(int height) {
        // onMutation runs before the write, so a change to a model already added to a controller
        // is caught before any field changes.
        onMutation();
        this.height_Int = height;
        return this;
    }

    @Override
    public DiscoveryCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DiscoveryCarouselModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DiscoveryCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // @NonNull is not checked at runtime, so null is rejected here explicitly.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.models_List = models;
        return this;
    }

    @Override
    public DiscoveryCarouselModel setPadding(@Nullable Carousel.Padding padding) {
        assignedFlags.set(2);
        // Clears the other two padding flags and resets their fields, so only one padding option
        // is active at a time; setPadding(null) still sets bit 2 and binds a null padding.
        assignedFlags.clear(6);
        this.paddingRes_Int = 0;
        assignedFlags.clear(7);
        this.paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public void bind(DiscoveryCarousel object) {
        super.bind(object);
        // Padding precedence is object, then resource, then dp; with no flag set, the default of
        // -1 is passed to setPaddingDp.
        if (assignedFlags.get(2)) {
            object.setPadding(padding_Padding);
        } else if (assignedFlags.get(6)) {
            object.setPaddingRes(paddingRes_Int);
        } else if (assignedFlags.get(7)) {
            object.setPaddingDp(paddingDp_Int);
        } else {
            object.setPaddingDp(paddingDp_Int);
        }
        object.setHasFixedSize(hasFixedSize_Boolean);
        // The views-on-screen setting wins over the prefetch count; when neither flag is set, the
        // default views-on-screen value of 0 is applied.
        if (assignedFlags.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedFlags.get(5)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        object.setModels(models_List);
        object.setHeight(height_Int);
    }

    @Override
    public void bind(DiscoveryCarousel object, EpoxyModel previousModel) {
        // A missing or differently typed previous model gives no baseline to compare against, so
        // every value is bound.
        if (!(previousModel instanceof DiscoveryCarouselModel)) {
            bind(object);
            return;
        }
        DiscoveryCarouselModel that = (DiscoveryCarouselModel) previousModel;
        super.bind(object);
        // If this model uses a Padding object and the previous one did not, setPadding is always
        // called. Otherwise the value is compared with the previous model's field for the same
        // option, and it is pushed only when that field differs.
        if (assignedFlags.get(2)) {
            if (that.assignedFlags.get(2)) {
                if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)
                    object.setPadding(padding_Padding);
            } else {
                object.setPadding(padding_Padding);
            }
        } else if (assignedFlags.get(6)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (assignedFlags.get(7)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(6) || that.assignedFlags.get(7)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if (assignedFlags.get(4)) {
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0)
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedFlags.get(5)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // List equality compares element by element, so a rebuilt list of equal models skips
        // setModels.
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(models_List);
        }
        if (height_Int != that.height_Int) {
            object.setHeight(height_Int);
        }
    }

    @Override
    public DiscoveryCarousel buildView(ViewGroup parent) {
        DiscoveryCarousel v = new DiscoveryCarousel(parent.getContext());
        // Full width and content height at creation; the stored height is passed to setHeight
        // during bind.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(DiscoveryCarousel object, int position) {
        OnModelBoundListener<DiscoveryCarouselModel, DiscoveryCarousel> listener = onBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model is caught by this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffInfo, DiscoveryCarousel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
