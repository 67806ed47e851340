/*
 * Epoxy model for a text-type row that holds a replace flag and three click callbacks for the
 * head, sub head and body areas. Setters call onMutation, write a TextTypeItem field and return
 * this. addTo records the state so the bind hooks can detect later changes. equals and hashCode
 * compare the flag and the callbacks, while toString prints only the flag.
 */
package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Model / View for {@link TextTypeItem} - {@link ViewBindingHolder}
 */
public class AggregationTextTopModel extends TextTypeItem implements GeneratedModel<ViewBindingHolder>, AggregationTextTopModelBuilder {
    /**
     * Its presence alone enters equals and hashCode; when set, it runs after bind.
     */
    private OnModelBoundListener<AggregationTextTopModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController diff) {
        super.addTo(diff);
        // Records the added state that validateStateHasNotChangedSinceAdded checks in both bind
        // hooks.
        addWithDebugValidation(diff);
    }

    @Override
    public AggregationTextTopModel setOnSubtitleClick(@NonNull UnitCallback<Unit> subtitleClickListener) {
        onMutation();
        // Subtitle clicks go to the body listener, while content clicks go to the sub head
        // listener.
        super.setClickBodyListener(subtitleClickListener);
        return this;
    }

    @Override
    public AggregationTextTopModel setOnTitleClick(@NonNull UnitCallback<Unit> onTitleClick) {
        onMutation();
        super.setClickHeadListener(onTitleClick);
        return this;
    }

    @Override
    public AggregationTextTopModel setOnContentClick(@NonNull UnitCallback<Unit> contentClickListener) {
        onMutation();
        super.setClickSubHeadListener(contentClickListener);
        return this;
    }

    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            // Runs before validation, so a listener that changes the model makes the check fail.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        // Rejects changes made after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AggregationTextTopModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationTextTopModel setIdentifier(@Nullable CharSequence identifier) {
        super.id(identifier);
        return this;
    }

    @Override
    public AggregationTextTopModel setReplace(boolean changeText) {
        onMutation();
        // The replace flag is the changeText field, compared in equals and hashed as 1 or 0.
        super.setChangeText(changeText);
        return this;
    }

    @Override
    public AggregationTextTopModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Not covered by this class's equals or hashCode, so no onMutation call is made.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AggregationTextTopModel)) return false;
        if (!super.equals(o)) return false;

        AggregationTextTopModel that = (AggregationTextTopModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (isChangeText() != that.isChangeText()) return false;
        if (getClickHeadListener() != null ? !getClickHeadListener().equals(that.getClickHeadListener()) : that.getClickHeadListener() != null) return false;
        if (getClickSubHeadListener() != null ? !getClickSubHeadListener().equals(that.getClickSubHeadListener()) : that.getClickSubHeadListener() != null) return false;
        // Callbacks compare with equals, so unless their type overrides it, a new callback
        // instance on each build makes the models unequal.
        return getClickBodyListener() != null ? getClickBodyListener().equals(that.getClickBodyListener()) : that.getClickBodyListener() == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Hashes the flag and callbacks in the order equals compares them, after the same fixed
        // zero terms.
        result = 31 * result + (isChangeText() ? 1 : 0);
        result = 31 * result + (getClickHeadListener() != null ? getClickHeadListener().hashCode() : 0);
        result = 31 * result + (getClickSubHeadListener() != null ? getClickSubHeadListener().hashCode() : 0);
        result = 31 * result + (getClickBodyListener() != null ? getClickBodyListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the replace flag is printed, followed by the superclass text.
        return "AggregationTextTopModel_{"
                + "replace=" + isChangeText()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
