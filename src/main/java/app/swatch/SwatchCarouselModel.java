/*
 * Epoxy model that configures a SwatchCarousel view built in code rather than from a layout.
 * Setters store values and mark bits in changedFlags. bind uses those bits to pick one of three
 * padding forms and one of two item-count options. The diffing bind overload compares against the
 * previous model and calls only the view setters whose values or chosen options changed. setModels
 * is mandatory, since addTo throws without it. equals and hashCode span every attribute, and the
 * pre- and post-bind hooks use them to report a model changed after it was added.
 */
package app.swatch;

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

/**
 * @see SwatchCarousel
 */
public class SwatchCarouselModel
        extends EpoxyModel<SwatchCarousel>
        implements
        GeneratedModel<SwatchCarousel>,
        SwatchCarouselBuilder {

    // Bits 2..7 record which attributes were explicitly assigned.
    private final BitSet changedFlags = new BitSet(8);
    /**
     * Compared only by presence, null or not, in equals and hashCode.
     */
    private OnModelBoundListener<SwatchCarouselModel, SwatchCarousel> onModelBoundListener;
    /**
     * Marked by no bit, so it is applied on every full bind and, in the diffing bind, only when it
     * differs from the previous model's value.
     */
    private int height = 0;
    private boolean hasFixedSize = false;
    /**
     * Bit 2. Applied when bit 2 is set, and also when neither bit 2 nor bit 3 is set; it stays 0
     * until changed.
     */
    private float numViewsToShowOnScreen = 0;
    /**
     * Bit 3. Applied only when bit 3 is set and bit 2 is not, because bind treats the two counts
     * as alternatives.
     */
    private int initialPrefetchItemCount = 0;
    /**
     * Bit 4. Takes priority over both other padding forms in bind.
     */
    @DimenRes
    private int paddingRes = 0;
    /**
     * Bit 5. The default -1 is also what bind applies through setPaddingDp when no padding form is
     * marked.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    /**
     * Bit 6. Set by setPadding, which clears bits 4 and 5 and resets their fields.
     */
    @Nullable
    private Carousel.Padding padding = null;
    /**
     * Bit 7. Left uninitialized, so it is null until setModels runs, and addTo throws if that
     * never happened.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * Returning true makes Epoxy save and restore this view's state, such as the carousel's scroll
     * position, when the view is recycled.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Full bind. Each if-chain picks one option by priority, so exactly one padding call is made
     * and exactly one of setNumViewsToShowOnScreen or setInitialPrefetchItemCount.
     */
    @Override
    public void bind(SwatchCarousel object) {
        super.bind(object);
        // Priority order is paddingRes (bit 4), then paddingDp (bit 5), then the Padding object
        // (bit 6). With none marked, paddingDp at its default of -1 is applied.
        if (changedFlags.get(4)) {
            object.setPaddingRes(paddingRes);
        } else if (changedFlags.get(5)) {
            object.setPaddingDp(paddingDp);
        } else if (changedFlags.get(6)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // Bit 2 wins over bit 3. With neither marked, numViewsToShowOnScreen, 0 by default, is
        // applied.
        if (changedFlags.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (changedFlags.get(3)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
        object.setHeight(height);
    }

    /**
     * Diffing bind, used when the view was last bound to an earlier model. It repeats bind's
     * choices but calls a view setter only when the value, or the chosen option, differs from the
     * previous model.
     */
    @Override
    public void bind(SwatchCarousel object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so every value is
        // applied.
        if (!(previousModel instanceof SwatchCarouselModel)) {
            bind(object);
            return;
        }
        SwatchCarouselModel that = (SwatchCarouselModel) previousModel;
        super.bind(object);
        if (changedFlags.get(4)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (changedFlags.get(5)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (changedFlags.get(6)) {
            // If the previous model used another padding form, the Padding object is applied even
            // when both objects are equal.
            if (that.changedFlags.get(6)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.changedFlags.get(4) || that.changedFlags.get(5) || that.changedFlags.get(6)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (changedFlags.get(2)) {
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (changedFlags.get(3)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.changedFlags.get(2) || that.changedFlags.get(3)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // List equals compares the child models element by element, so a new but equal list skips
        // setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        if (height != that.height) {
            object.setHeight(height);
        }
    }

    /**
     * Creates the view from the parent's context, with full width and wrap-content height.
     */
    @Override
    public SwatchCarousel buildView(ViewGroup parent) {
        SwatchCarousel v = new SwatchCarousel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(SwatchCarousel object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SwatchCarousel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets no bit, and only calls onMutation before storing the value.
     */
    public SwatchCarouselModel setHeight(int height) {
        onMutation();
        this.height = height;
        return this;
    }

    @Override
    public SwatchCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Hashes the text into the model id through super.id; no title is stored and no bit is set.
     */
    @Override
    public SwatchCarouselModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * Rejects null before touching any state; otherwise it sets bit 7, which addTo requires.
     */
    @Override
    public SwatchCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        changedFlags.set(7);
        onMutation();
        this.models = models;
        return this;
    }

    /**
     * Makes Padding the only active padding form. Bits 4 and 5 are cleared and their fields return
     * to 0 and -1, so equals and hashCode see no leftover values; a null padding still marks bit
     * 6.
     */
    @Override
    public SwatchCarouselModel setPadding(@Nullable Carousel.Padding padding) {
        changedFlags.set(6);
        changedFlags.clear(4);
        paddingRes = 0;
        changedFlags.clear(5);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public SwatchCarouselModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * After the base unbind, clear is called on the view each time this model is unbound.
     */
    @Override
    public void unbind(SwatchCarousel object) {
        super.unbind(object);
        object.clear();
    }

    /**
     * Compares every attribute, including the values of inactive options. setPadding resets those
     * values, so two models with the same active padding compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SwatchCarouselModel)) {
            return false;
        }
        if (super.equals(o)) {
            SwatchCarouselModel that = (SwatchCarouselModel) o;
            if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            }
            if (height != that.height) {
                return false;
            }
            if (hasFixedSize != that.hasFixedSize) {
                return false;
            }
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
        return false;
    }

    /**
     * Mirrors equals term by term. paddingDp adds -1 by default, and both float zeros map to 0
     * because -0.0f != +0.0f is false.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31 * 31 * 31 * 31
        _result = 923521 * _result + height;
        _result = 31 * _result + (hasFixedSize ? 1 : 0);
        _result = 31 * _result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        _result = 31 * _result + initialPrefetchItemCount;
        _result = 31 * _result + paddingRes;
        _result = 31 * _result + paddingDp;
        _result = 31 * _result + (padding != null ? padding.hashCode() : 0);
        _result = 31 * _result + (models != null ? models.hashCode() : 0);
        return _result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-models check runs only after super.addTo and the validation call, so a
        // model without setModels fails here with IllegalStateException.
        if (!changedFlags.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This model always builds its view in buildView, so no layout resource applies and this
        // method always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views " + "created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the whole grid row; e.g. in a 3-span grid it takes all 3 spans.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout id, since getDefaultLayout is unsupported here.
        return 0;
    }

    @Override
    public String toString() {
        // Lists every attribute with a type suffix, then the superclass string.
        return "RalneTixCarouselModel_{" +
                "height_Int=" + height +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                ", models_List=" + models +
                "}" + super.toString();
    }
}
