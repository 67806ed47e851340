/*
 * Adapts AggregationTopModel to Epoxy's generated-model contract, in the same way as the
 * empty-state model, but with two callbacks. Setters call onMutation before changing state and
 * return this for chaining. addTo enables debug validation, which the pre-bind and post-bind hooks
 * use to detect changes after the model was added or during binding. equals and hashCode cover the
 * parent's state, whether a bound listener is set, and both the click-add and click-manager
 * listeners, so replacing either callback makes Epoxy treat the model as changed.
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

public class AggregationImportedTopModel extends AggregationTopModel implements
        GeneratedModel<ViewBindingHolder>, ImportedModelBuilder {

    /**
     * Called after each bind when set; equality and hash use only whether it is set.
     */
    private OnModelBoundListener<AggregationImportedTopModel, ViewBindingHolder> boundListener;

    @Override
    public AggregationImportedTopModel setClickListener(
            @NonNull UnitCallback<Unit> clickListener) {
        // onMutation precedes the change so Epoxy can catch edits made after the model was added
        // to a controller.
        this.onMutation();
        super.setClickAddListener(clickListener);
        return this;
    }

    @Override
    public AggregationImportedTopModel setOnVisibilityChanged(@NonNull UnitCallback<Unit> clickListener) {
        this.onMutation();
        super.setClickManagerListener(clickListener);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The parent's addTo runs first, then debug validation records the state that the bind
        // hooks check.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Runs before the validation so a model change made inside the listener is detected.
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
    public AggregationImportedTopModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationImportedTopModel setTitle(@Nullable CharSequence title) {
        // The title becomes the model id through id(CharSequence); equal titles produce equal ids.
        super.id(title);
        return this;
    }

    @Override
    public AggregationImportedTopModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Forwards to Epoxy's span override so a grid layout can size this model.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregationImportedTopModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AggregationImportedTopModel that = (AggregationImportedTopModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getClickAddListener() != null) ? !getClickAddListener().equals(that.getClickAddListener()) : that.getClickAddListener() != null) {
            return false;
        }
        // Compared like the click-add listener: both null are equal, one null is not.
        if ((getClickManagerListener() != null) ? !getClickManagerListener().equals(that.getClickManagerListener()) : that.getClickManagerListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each line matches a check in equals; the constant zeros only scale the running value by
        // 31.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getClickAddListener() != null ? getClickAddListener().hashCode() : 0);
        // Including the click-manager listener keeps the hash consistent with the extra equals
        // check.
        result = 31 * result + (getClickManagerListener() != null ? getClickManagerListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prefixes the class label to the parent's string form; no fields of its own are printed.
        return "AggregationImportedTopModel_{" +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
