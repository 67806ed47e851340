/*
 * Epoxy model for a category title row backed by ViewBindingHolder. Its setters store the title,
 * count, see-all visibility, start margin and click callback through the storage of
 * AggregationTitleModel, and each setter calls onMutation first so Epoxy can reject changes made
 * after the model is added. equals and hashCode cover those values, plus whether a bind callback
 * exists. The pre-bind and post-bind hooks use these values to detect a model that changed during
 * binding. No attribute is required when the model is added to a controller.
 */
package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * 带分类的标题
 */
public class AggregationCategoryTitleModel
        extends AggregationTitleModel
        implements GeneratedModel<ViewBindingHolder>, AggregationCategoryTitleModelBuilder {
    /**
     * Set by setOnBindListener and invoked after each bind; only whether it is null takes part in
     * equals and hashCode.
     */
    private OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> changeListener;

    public AggregationCategoryTitleModel() { }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregationCategoryTitleModel)) {
            return false;
        }
        // Base equality, such as the id, is checked first; the remaining checks read stored values
        // through the parent's getters.
        if (!super.equals(o)) {
            return false;
        }
        AggregationCategoryTitleModel that = (AggregationCategoryTitleModel) o;
        if (((changeListener == null) != (that.changeListener == null))) {

            return false;
        }
        // A null title equals only another null title.
        if ((getTitle() != null) ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getCount() != that.getCount()) {
            return false;
        }
        if (getMarginStart() != that.getMarginStart()) {
            return false;
        }
        if (isSeeAllVisible() != that.isSeeAllVisible()) {
            return false;
        }
        // The click callback is compared by its own equals, unlike the bind callback, which counts
        // only as present or absent.
        return (clickListener != null) ? clickListener.equals(that.clickListener)
                : that.clickListener == null;
    }

    @Override
    public int hashCode() {
        // Covers the same values as equals, in a different order; only the set of values matters
        // for the two to agree.
        int result = super.hashCode();
        result = 31 * result + ((changeListener != null) ? 1 : 0);
        // 923521 = 31^4
        result = 923521 * result + ((getTitle() != null) ? getTitle().hashCode() : 0);
        result = 31 * result + getCount();
        result = 31 * result + (isSeeAllVisible() ? 1 : 0);
        result = 31 * result + getMarginStart();
        result = 31 * result + ((clickListener != null) ? clickListener.hashCode() : 0);
        return result;
    }

    public AggregationCategoryTitleModel setOnClickListener(
            @NonNull NoArgFunction<Unit> listener) {
        // onMutation runs before the write, so a rejected change leaves the stored callback as it
        // was.
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public void addTo(EpoxyController attributes) {
        super.addTo(attributes);
        // Records the hashCode for the debug checks; unlike the carousel model, no
        // required-attribute check follows.
        addWithDebugValidation(attributes);
    }

    public AggregationCategoryTitleModel setCount(int count) {
        onMutation();
        // The count is stored through the parent's setCount2 and read back by getCount in equals,
        // hashCode and toString.
        super.setCount2(count);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The bind callback runs before the check below, so a callback that mutates the model
        // makes the check throw.
        if (changeListener != null) {
            changeListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
        // Throws if a setter ran between addTo and this bind, which shows up as a changed
        // hashCode.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }


    @Override
    public AggregationCategoryTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationCategoryTitleModel setKey(@Nullable CharSequence key) {
        // Epoxy derives the numeric id from the key.
        super.id(key);
        return this;
    }


    public AggregationCategoryTitleModel setMarginStart3(int marginStart) {
        onMutation();
        // Stored through the parent's setMarginStart2 and read back through getMarginStart.
        super.setMarginStart2(marginStart);
        return this;
    }

    public AggregationCategoryTitleModel setOnBindListener(
            OnModelBoundListener<AggregationCategoryTitleModel, ViewBindingHolder> listener) {
        onMutation();
        this.changeListener = listener;
        return this;
    }

    public AggregationCategoryTitleModel setShowSeeAll(boolean showSeeAll) {
        onMutation();
        super.setSeeAllVisible(showSeeAll);
        return this;
    }

    public AggregationCategoryTitleModel setTitle(@Nullable String title) {
        onMutation();
        super.setTitle4(title);
        return this;
    }

    @Override
    public AggregationCategoryTitleModel setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // The click and bind callbacks are left out of the text.
        return "AggregationCategoryTitleModel_{"
                + "title=" + getTitle()
                + ", count=" + getCount()
                + ", showSeeAll=" + isSeeAllVisible()
                + ", marginStart=" + getMarginStart()
                + "}"
                + super.toString();
    }

}
