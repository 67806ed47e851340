/*
 * Adapts BaseAddModel to Epoxy's generated-model contract. Each setter calls onMutation before
 * changing state and returns this for chaining. addTo registers the model with a controller and
 * enables debug validation, and the pre-bind and post-bind hooks then verify the model was not
 * changed after being added or during binding. equals and hashCode cover the parent's state,
 * whether a bound listener is set, and the click-add listener, so Epoxy's diffing treats a
 * different listener instance as a changed model.
 */
package app.epoxy.model;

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

public class AggregationImportedEmptyModel extends BaseAddModel implements
        GeneratedModel<ViewBindingHolder>, ModelBuilder {

    /**
     * Called after each bind when set; equality checks only whether it is set, not which listener
     * it is.
     */
    private OnModelBoundListener<AggregationImportedEmptyModel, ViewBindingHolder> boundListener;

    @Override
    public AggregationImportedEmptyModel setClickListener(
            @NonNull UnitCallback<Unit> clickListener) {
        // onMutation must come before the change so Epoxy can reject edits made after the model
        // was added to a controller.
        this.onMutation();
        super.setClickAddListener(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The listener runs before validation, so a change it makes to the model during bind is
        // caught by the check below.
        if (this.boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder t, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public AggregationImportedEmptyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationImportedEmptyModel setTitle(@Nullable CharSequence title) {
        // The title is passed to id(CharSequence), so it becomes the model's id rather than stored
        // text; two models with the same title get the same id.
        super.id(title);
        return this;
    }

    @Override
    public AggregationImportedEmptyModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The parent's addTo runs first, then debug validation records the state that later bind
        // checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregationImportedEmptyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AggregationImportedEmptyModel that = (AggregationImportedEmptyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Null-safe comparison: two null listeners count as equal, one null and one set do not.
        if ((getClickAddListener() != null) ? !getClickAddListener().equals(that.getClickAddListener()) : that.getClickAddListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals by hashing only the presence of a bound listener as 1 or 0. The three
        // constant zeros only multiply the running value by 31 each.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Hashes the same click-add listener that equals compares, keeping equal models' hashes
        // equal.
        result = 31 * result + (getClickAddListener() != null ? getClickAddListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AggregationImportedEmptyModel_{}" + super.toString();
    }


    @Override
    public void unbind(ViewBindingHolder holder) {
        // No extra cleanup beyond the parent's unbind.
        super.unbind(holder);
    }
}
