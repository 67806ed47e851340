/*
 * Epoxy model for a FilterDiscoverCarousel: fluent setters store values and mark bits in setFlags,
 * buildView creates the view, and bind pushes the values onto it. When a view is rebound with a
 * previous model of this type, the two-argument bind sends only the values that differ.
 * handlePreBind and handlePostBind check that the model was not mutated after being added to a
 * controller. equals and hashCode cover the same values, which Epoxy uses for diffing.
 */
package app.filter.ui;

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
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.filter.manage.ui.discover.controller.FilterDiscoverCarousel;

import java.util.BitSet;
import java.util.List;

/**
 * Carousel model whose view is built in code rather than from a layout. models() must be called
 * before addTo runs, or addTo throws.
 */
public class FilterDiscoverCarouselModel
        extends EpoxyModel<FilterDiscoverCarousel>
        implements GeneratedModel<FilterDiscoverCarousel>, CarouselModelBuilder {
    /**
     * Counted only as null or non-null in equals and hashCode; when set, handlePostBind calls it
     * with the model, the view and the position.
     */
    private OnModelBoundListener<FilterDiscoverCarouselModel, FilterDiscoverCarousel> bindListener;
    /**
     * Bit 2 marks views on screen and bit 3 marks prefetch count; bits 4, 5 and 6 mark padding as
     * a resource, a dp value or a Padding object; bit 7 marks models as set.
     */
    private final BitSet setFlags = new BitSet(8);
    private int height_Int = 0;
    private boolean hasFixedSize_Boolean = false;
    private float numViewsToShowOnScreen_Float = 0.0F;
    private int initialPrefetchItemCount_Int = 0;
    @DimenRes
    private int paddingRes_Int = 0;
    @Dimension(
            unit = 0
    )
    private int paddingDp_Int = -1;
    @Nullable
    private Carousel.Padding padding_Padding = null;
    /**
     * Stays null until models() runs; addTo throws while bit 7 is clear, so the list is set before
     * any bind.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models_List;

    /**
     * Asks Epoxy to save the carousel view's state when it is recycled and to restore it on the
     * next bind.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Full bind for a new view. Padding gets exactly one call, chosen in this order: resource (bit
     * 4), dp (bit 5), Padding object (bit 6), else setPaddingDp(-1). For example, after padding(p)
     * only bit 6 is set, so the view gets setPadding(p).
     */
    @Override
    public void bind(FilterDiscoverCarousel object) {
        super.bind(object);
        if (this.setFlags.get(4)) {
            object.setPaddingRes(this.paddingRes_Int);
        } else if (this.setFlags.get(5)) {
            object.setPaddingDp(this.paddingDp_Int);
        } else if (this.setFlags.get(6)) {
            object.setPadding(this.padding_Padding);
        } else {
            object.setPaddingDp(this.paddingDp_Int);
        }

        object.setHasFixedSize(this.hasFixedSize_Boolean);
        // Bit 2 wins over bit 3; with neither set, setNumViewsToShowOnScreen(0.0F) is sent.
        if (this.setFlags.get(2)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
        } else if (this.setFlags.get(3)) {
            object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
        }

        object.setModels(this.models_List);
        object.setHeight(this.height_Int);
    }

    /**
     * The view still shows lastModel's values, so each property is sent only when it differs. When
     * this model has no padding or sizing bit but lastModel had one, the default setter resets the
     * view; otherwise the default is already in place.
     */
    @Override
    public void bind(FilterDiscoverCarousel object, EpoxyModel<?> lastModel) {
        if (!(lastModel instanceof FilterDiscoverCarouselModel)) {
            this.bind(object);
        } else {
            FilterDiscoverCarouselModel that = (FilterDiscoverCarouselModel)lastModel;
            super.bind(object);
            if (this.setFlags.get(4)) {
                if (this.paddingRes_Int != that.paddingRes_Int) {
                    object.setPaddingRes(this.paddingRes_Int);
                }
            } else if (this.setFlags.get(5)) {
                if (this.paddingDp_Int != that.paddingDp_Int) {
                    object.setPaddingDp(this.paddingDp_Int);
                }
            } else if (this.setFlags.get(6)) {
                // If lastModel did not use a Padding object, this one is sent regardless of its
                // value.
                if (that.setFlags.get(6)) {
                    if (this.padding_Padding != null) {
                        if (!this.padding_Padding.equals(that.padding_Padding)) {
                            object.setPadding(this.padding_Padding);
                        }
                    } else if (that.padding_Padding != null) {
                        object.setPadding(this.padding_Padding);
                    }
                } else {
                    object.setPadding(this.padding_Padding);
                }
            } else if (that.setFlags.get(4) || that.setFlags.get(5) || that.setFlags.get(6)) {
                object.setPaddingDp(this.paddingDp_Int);
            }

            if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
                object.setHasFixedSize(this.hasFixedSize_Boolean);
            }

            if (this.setFlags.get(2)) {
                if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                    object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
                }
            } else if (this.setFlags.get(3)) {
                if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                    object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
                }
            } else if (that.setFlags.get(2) || that.setFlags.get(3)) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }

            // List.equals compares element by element, so an equal list held in a new instance
            // skips setModels.
            if (this.models_List != null) {
                if (!this.models_List.equals(that.models_List)) {
                    object.setModels(this.models_List);
                }
            } else if (that.models_List != null) {
                object.setModels(this.models_List);
            }

            if (this.height_Int != that.height_Int) {
                object.setHeight(this.height_Int);
            }

        }
    }

    /**
     * MarginLayoutParams(-1, -2) gives match-parent width and wrap-content height; the view is
     * built in code because getDefaultLayout offers no layout.
     */
    @Override
    public FilterDiscoverCarousel buildView(ViewGroup parent) {
        FilterDiscoverCarousel view = new FilterDiscoverCarousel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * The listener runs before the check, so a mutation made by the listener or by bind is caught.
     */
    @Override
    public void handlePostBind(FilterDiscoverCarousel object, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController, FilterDiscoverCarousel object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation runs before the write so that Epoxy can reject a change made after the model was
     * added; height has no flag bit.
     */
    @Override
    public FilterDiscoverCarouselModel height(int value) {
        this.onMutation();
        this.height_Int = value;
        return this;
    }

    @Override
    public FilterDiscoverCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterDiscoverCarouselModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * A null list throws before bit 7 is set or onMutation runs, so the model is left unchanged.
     */
    @Override
    public FilterDiscoverCarouselModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        } else {
            this.setFlags.set(7);
            this.onMutation();
            this.models_List = models;
            return this;
        }
    }

    /**
     * Clears the other padding modes and resets their values to 0 and -1, so stale values do not
     * affect equals, hashCode or the diff bind. A null padding still sets bit 6, which makes bind
     * call setPadding(null).
     */
    @Override
    public FilterDiscoverCarouselModel padding(@Nullable Carousel.Padding padding) {
        this.setFlags.set(6);
        this.setFlags.clear(4);
        this.paddingRes_Int = 0;
        this.setFlags.clear(5);
        this.paddingDp_Int = -1;
        this.onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public void unbind(FilterDiscoverCarousel object) {
        super.unbind(object);
        object.clear();
    }

    /**
     * setFlags is not compared. With the same id, a model after padding(null) equals a fresh one,
     * because both hold paddingRes 0, paddingDp -1 and null padding. Yet bind sends
     * setPadding(null) for the first and setPaddingDp(-1) for the second.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FilterDiscoverCarouselModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            FilterDiscoverCarouselModel that = (FilterDiscoverCarouselModel)o;
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if (this.height_Int != that.height_Int) {
                return false;
            } else if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
                return false;
            } else if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                return false;
            } else if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                return false;
            } else if (this.paddingRes_Int != that.paddingRes_Int) {
                return false;
            } else if (this.paddingDp_Int != that.paddingDp_Int) {
                return false;
            } else {
                if (this.padding_Padding != null) {
                    if (!this.padding_Padding.equals(that.padding_Padding)) {
                        return false;
                    }
                } else if (that.padding_Padding != null) {
                    return false;
                }

                if (this.models_List != null) {
                    if (!this.models_List.equals(that.models_List)) {
                        return false;
                    }
                } else if (that.models_List != null) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Mixes the same fields as equals in the same order, multiplying by 31 at each step, so equal
     * models hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + this.height_Int;
        result = 31 * result + (this.hasFixedSize_Boolean ? 1 : 0);
        // -0.0F also takes the 0 branch, because -0.0F != 0.0F is false; equals still tells the
        // two apart with Float.compare, which hashing allows.
        result = 31 * result + (this.numViewsToShowOnScreen_Float != 0.0F ? Float.floatToIntBits(this.numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + this.initialPrefetchItemCount_Int;
        result = 31 * result + this.paddingRes_Int;
        result = 31 * result + this.paddingDp_Int;
        result = 31 * result + (this.padding_Padding != null ? this.padding_Padding.hashCode() : 0);
        result = 31 * result + (this.models_List != null ? this.models_List.hashCode() : 0);
        return result;
    }

    /**
     * The check runs after super.addTo and the debug validation, so the model has already been
     * handed to the controller when IllegalStateException is thrown.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        if (!this.setFlags.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the full span count, so in a grid the carousel fills a whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns a fixed view type of 0 rather than one taken from a layout, since getDefaultLayout
     * throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        return "FilterDiscoverCarouselModel_{height_Int=" + this.height_Int + ", hasFixedSize_Boolean=" + this.hasFixedSize_Boolean + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen_Float + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount_Int + ", paddingRes_Int=" + this.paddingRes_Int + ", paddingDp_Int=" + this.paddingDp_Int + ", padding_Padding=" + this.padding_Padding + ", models_List=" + this.models_List + "}" + super.toString();
    }
}
