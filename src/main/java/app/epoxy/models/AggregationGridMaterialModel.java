/*
 * Epoxy model for a grid tile backed by ViewBindingHolder. It carries a GridContainer plus click
 * and long-click callbacks, all stored in fields of AggregationGridModel. Each setter calls
 * onMutation before writing. equals and hashCode cover those three values and whether a bind
 * callback is present. The pre-bind and post-bind hooks use that hashCode to fail when the model
 * changes after being added or during binding.
 */
package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.GridContainer;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

public class AggregationGridMaterialModel
        extends AggregationGridModel
        implements GeneratedModel<ViewBindingHolder>, AggregationGridMaterialModelBuilder {
    /**
     * Invoked after each bind when non-null; only whether it is null counts in equals and
     * hashCode.
     */
    private OnModelBoundListener<AggregationGridMaterialModel, ViewBindingHolder> changeListener;

    public AggregationGridMaterialModel() { }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    public AggregationGridMaterialModel setOnClickListener(
            @NonNull NoArgFunction<Unit> listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregationGridMaterialModel)) {
            return false;
        }
        // Base equality, such as the id, is decided first.
        if (!super.equals(o)) {
            return false;
        }
        AggregationGridMaterialModel that = (AggregationGridMaterialModel) o;
        if (((changeListener == null) != (that.changeListener == null))) {

            return false;
        }
        // Both callbacks take part in equality, so replacing one with a callback that does not
        // compare equal makes Epoxy rebind the tile.
        if ((clickListener != null) ? !clickListener.equals(that.clickListener)
                : that.clickListener != null) {
            return false;
        }
        if ((longClickListener != null) ? !longClickListener.equals(that.longClickListener)
                : that.longClickListener != null) {
            return false;
        }
        // A null container equals only another null container.
        return (gridContainer != null) ? gridContainer.equals(that.gridContainer)
                : that.gridContainer == null;
    }

    public AggregationGridMaterialModel setGridContainer(
            @NonNull GridContainer gridContainer) {
        // onMutation runs before the write, so if Epoxy rejects the change the old container
        // stays.
        onMutation();
        this.gridContainer = gridContainer;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (changeListener != null) {
            // The callback runs before the check below, so a callback that changes this model
            // makes the check throw.
            changeListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: listener presence as 1 or 0, then both callbacks and the container.
        int result = super.hashCode();
        result = 31 * result + ((changeListener != null) ? 1 : 0);
        // 923521 = 31^4
        result = 923521 * result + ((clickListener != null) ? clickListener.hashCode() : 0);
        result = 31 * result + ((longClickListener != null) ? longClickListener.hashCode() : 0);
        result = 31 * result + ((gridContainer != null) ? gridContainer.hashCode() : 0);
        return result;
    }

    @Override
    public AggregationGridMaterialModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController attributes) {
        super.addTo(attributes);
        // No required-attribute check follows, unlike the carousel model.
        addWithDebugValidation(attributes);
    }

    @Override
    public AggregationGridMaterialModel setKey(@Nullable CharSequence key) {
        // Epoxy derives the numeric id from the key.
        super.id(key);
        return this;
    }

    public AggregationGridMaterialModel setOnLongClickListener(
            @NonNull NoArgFunction<Unit> listener) {
        onMutation();
        this.longClickListener = listener;
        return this;
    }

    @Override
    public String toString() {
        // Only the container is printed; the callbacks are left out.
        return "AggregationGridMaterialModel_{"
                + "gridContainer=" + gridContainer
                + "}"
                + super.toString();
    }

}
