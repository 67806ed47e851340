/*
 * Describes one full-width horizontal carousel row for an Epoxy controller. Builder-style setters
 * record attribute values and mark which ones were set in a bit set, and the bind methods push
 * those values into an AggregationCarousel view. The plain bind applies every attribute. The
 * two-argument bind compares against the model previously bound to the same view and calls only
 * the setters whose values changed. equals and hashCode cover every bound attribute, which Epoxy
 * uses both to diff models and to detect a model that was changed after being added, and setModels
 * must have been called before addTo completes.
 */
package app.epoxy.models;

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
import com.fendevan.flowmaterial.ui.aggregation.model.AggregationCarousel;

import java.util.BitSet;
import java.util.List;

public class AggregationCarouselModel
        extends EpoxyModel<AggregationCarousel>
        implements GeneratedModel<AggregationCarousel>,
        AggregationCarouselModelBuilder {
    // Which attributes were set: 2/3 item count variants, 4-6 padding variants, 7 models.
    private final BitSet assignedFlags = new BitSet(8);
    /**
     * Bind callback; equals and hashCode consider only whether it is null, so swapping one
     * non-null listener for another does not count as a change.
     */
    private OnModelBoundListener<AggregationCarouselModel, AggregationCarousel> changeListener;
    private int height = 0;
    @NonNull
    private List<? extends EpoxyModel<?>> models;
    private boolean hasFixedSize = false;
    /**
     * This 0.0f default is what reaches setNumViewsToShowOnScreen when neither item-count variant
     * was chosen.
     */
    private float numViewsToShowOnScreen = 0.0f;
    private int initialPrefetchItemCount = 0;
    @DimenRes
    private int paddingRes = 0;
    /**
     * -1 is the not-set value: setPadding resets it to -1, and bind still passes it on when no
     * padding variant was chosen.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    @Nullable
    private Carousel.Padding padding = null;

    /**
     * Asks Epoxy to save this view's state when it is unbound and to restore it on a later bind of
     * the same model id, such as the carousel's scroll position.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(AggregationCarousel carousel) {
        super.bind(carousel);
        // At most one padding variant is applied, checked in the order resource, dp, Padding
        // object; with none chosen, setPaddingDp is still called with the -1 default, so every
        // bind sets padding one way.
        if (assignedFlags.get(4)) {
            carousel.setPaddingRes(paddingRes);
        } else if (assignedFlags.get(5)) {
            carousel.setPaddingDp(paddingDp);
        } else if (assignedFlags.get(6)) {
            carousel.setPadding(padding);
        } else {
            carousel.setPaddingDp(paddingDp);
        }
        carousel.setHasFixedSize(hasFixedSize);
        // numViewsToShowOnScreen wins over initialPrefetchItemCount when both flags are set; with
        // neither set, the 0.0f default is applied.
        if (assignedFlags.get(2)) {
            carousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedFlags.get(3)) {
            carousel.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            carousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        carousel.setModels(models);
        carousel.setHeight(height);
    }

    @Override
    public void bind(AggregationCarousel carousel, EpoxyModel previousModel) {

        // Without a previous model of this type there is nothing to diff against, so every
        // attribute is applied as in the plain bind.
        if (!(previousModel instanceof AggregationCarouselModel)) {
            bind(carousel);
            return;
        }

        AggregationCarouselModel that = (AggregationCarouselModel) previousModel;
        // Calls super.bind directly rather than bind(carousel), which would reapply every
        // attribute and defeat the comparisons below.
        super.bind(carousel);
        // Each branch calls a setter only when its value differs from the previous model's, and
        // the padding variant is chosen from this model's flags, not the previous one's.
        if (assignedFlags.get(4)) {
            if (paddingRes != that.paddingRes) {
                carousel.setPaddingRes(paddingRes);
            }
        } else if (assignedFlags.get(5)) {
            if (paddingDp != that.paddingDp) {
                carousel.setPaddingDp(paddingDp);
            }
        } else if (assignedFlags.get(6)) {
            // If the previous model used another padding variant, the Padding object is applied
            // without comparing, because the view currently holds the other variant's padding.
            if (that.assignedFlags.get(6)) {
                if ((padding != null) ? !padding.equals(that.padding) : that.padding != null) {
                    carousel.setPadding(padding);
                }
            } else {
                carousel.setPadding(padding);
            }
        } else if (that.assignedFlags.get(4)
                || that.assignedFlags.get(5)
                || that.assignedFlags.get(6)) {
            // This model chose no padding but the previous one did, so the earlier padding is
            // undone with the default; for example, the previous model set a Padding object and
            // this one set none, so setPaddingDp(-1) runs.
            carousel.setPaddingDp(paddingDp);
        }

        if (hasFixedSize != that.hasFixedSize) {
            carousel.setHasFixedSize(hasFixedSize);
        }
        if (assignedFlags.get(2)) {
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                carousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedFlags.get(3)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                carousel.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(3)) {
            // Same reset for item counts: the previous model set one of them but this one set
            // neither, so the 0.0f default is reapplied.
            carousel.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // List equality decides whether models are pushed again, so a separate but element-wise
        // equal list does not reset the carousel.
        if ((models != null) ? !models.equals(that.models) : that.models != null) {
            carousel.setModels(models);
        }
        if (height != that.height) {
            carousel.setHeight(height);
        }
    }

    @Override
    protected int getViewType() {
        // Overriding this keeps Epoxy from deriving the view type from the layout, because
        // getDefaultLayout throws for this programmatically built view.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row in a grid, whatever the span count.
        return totalSpanCount;
    }

    @Override
    public AggregationCarousel buildView(ViewGroup parent) {
        // Built in code rather than inflated; width fills the parent and height wraps its content.
        AggregationCarousel v = new AggregationCarousel(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(AggregationCarousel v, int position) {
        // The callback runs before the check below, so a callback that mutates this model makes
        // the check throw.
        if (changeListener != null) {
            changeListener.onModelBound(this, v, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, AggregationCarousel object, int position) {
        // Compares the current hashCode with the one recorded when the model was added, and throws
        // if a setter ran in between.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    public AggregationCarouselModel setHeight(int height) {
        // onMutation lets Epoxy reject changes once the model has been added to a controller;
        // because it runs before the write, a rejected call leaves height unchanged.
        onMutation();
        this.height = height;
        return this;
    }

    public AggregationCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // Null is rejected before the flag is set, so bit 7 being set means models is non-null.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(7);
        onMutation();
        this.models = models;
        return this;
    }


    @Override
    public AggregationCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationCarouselModel setKey(@Nullable CharSequence key) {
        // A key stands in for a numeric id; Epoxy derives the model id from the CharSequence.
        super.id(key);
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to report.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public AggregationCarouselModel setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AggregationCarouselModel setPadding(@Nullable Carousel.Padding padding) {
        // The Padding object replaces any resource or dp padding: their flags are cleared and
        // their fields reset to 0 and -1, so equals and hashCode see no leftover values. A null
        // Padding still sets bit 6 and is bound as null.
        assignedFlags.set(6);
        assignedFlags.clear(4);
        paddingRes = 0;
        assignedFlags.clear(5);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public void unbind(AggregationCarousel carousel) {
        super.unbind(carousel);

        carousel.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregationCarouselModel)) {
            return false;
        }
        // Base equality, such as the id, is decided before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        AggregationCarouselModel that = (AggregationCarouselModel) o;
        if (((changeListener == null) != (that.changeListener == null))) {

            return false;
        }
        if (height != that.height) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Float.compare is used instead of == so NaN equals NaN and 0.0f differs from -0.0f,
        // matching the check in the diffing bind.
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        // All three padding fields are compared, which works because setPadding resets the other
        // two to fixed values.
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if ((padding != null) ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        return (models != null) ? models.equals(that.models) : that.models == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the listener, mirroring equals, which looks only at whether it is null.
        result = 31 * result + ((changeListener != null) ? 1 : 0);
        // 923521 = 31^4
        result = 923521 * result + height;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // -0.0f also contributes 0, since != treats it as equal to +0.0f; unequal models may share
        // a hash, so this stays consistent with equals.
        result = 31 * result + ((numViewsToShowOnScreen != +0.0f) ? Float.floatToIntBits(
                numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + ((padding != null) ? padding.hashCode() : 0);
        result = 31 * result + ((models != null) ? models.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController attributes) {
        super.addTo(attributes);
        // In Epoxy's debug validation mode this records the hashCode that the pre-bind and
        // post-bind checks compare against.
        addWithDebugValidation(attributes);
        // Throws IllegalStateException when setModels was never called; height, padding and the
        // other attributes are optional.
        if (!assignedFlags.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public String toString() {
        // Prints each bound attribute except the listener, followed by the base model's
        // description.
        return "AggregationCarouselModel_{"
                + "height_Int=" + height
                + ", hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + ", padding_Padding=" + padding
                + ", models_List=" + models
                + "}"
                + super.toString();
    }



}
