/*
 * Epoxy model that adds bind-time checks and an optional bound listener on top of AnimationHelper.
 * Before binding it checks that the model was not changed since it was added to a controller.
 * After binding it notifies the listener, if one is set, and checks again that the bind did not
 * change the model. Setters return this, so calls can be chained. Equality and hashing extend the
 * parent's with whether a listener is set.
 */
package app.epoxy.empty;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class EmptyModel extends AnimationHelper implements GeneratedModel<ViewBindingHolder>,
        EmptyModelBuilder {
    /**
     * Optional callback run after each bind; only whether it is set, not which listener it is,
     * counts in equals and hashCode.
     */
    private OnModelBoundListener<EmptyModel, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Reads the field once into a local, so the null check and the call see the same value.
        OnModelBoundListener<EmptyModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }

        // Runs after the listener, so a listener that changes the model during bind is reported
        // here.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eController, ViewBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being " +
                "bound.", position);
    }

    @Override
    public EmptyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyModel setDescription(@Nullable CharSequence description) {
        super.id(description);
        return this;
    }

    @Override
    public EmptyModel setCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof EmptyModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            EmptyModel that = (EmptyModel)other;
            // Models with different listeners still compare equal when both have one, or neither
            // does.
            return (this.boundListener == null) == (that.boundListener == null);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 29791 * result;
        return result;
    }

    @Override
    public void addTo(EpoxyController params) {
        super.addTo(params);
        this.addWithDebugValidation(params);
    }

    @Override
    public String toString() {
        return "MyProjectEmptyModel_{}" + super.toString();
    }
}
