/*
 * Epoxy model for an empty search result. It extends FontsSearchEmptyModel and adds no properties
 * of its own. Its one builder setter, setValues, derives the model id from numbers. addTo records
 * the hash that the pre-bind and post-bind checks compare, and equals and hashCode add only
 * whether a bound listener is set.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model class
 */
public class ManageSearchEmptyModel extends FontsSearchEmptyModel
        implements GeneratedModel<ViewBindingHolder>, NumericBuilder {
    /**
     * Optional post-bind callback. Only whether it is set takes part in equals and hashCode.
     */
    private OnModelBoundListener<ManageSearchEmptyModel, ViewBindingHolder> boundListener;


    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<ManageSearchEmptyModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder model, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ManageSearchEmptyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ManageSearchEmptyModel setValues(@Nullable Number... values) {
        // The numbers go to Epoxy's id(Number...), which combines them into one id. Nothing else
        // is stored, so there is no onMutation call.
        super.id(values);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManageSearchEmptyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ManageSearchEmptyModel that = (ManageSearchEmptyModel) o;
        // Beyond the base state, this null check is the only way two instances can differ here.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // With no fields of its own, the result is the base hash scaled by 31 four times. For
        // example, a base hash of 1 with no listener gives 923521.
        return result;
    }

    @Override
    public String toString() {
        return "ManageSearchEmptyModel_{" +
                "}" + super.toString();
    }
}
