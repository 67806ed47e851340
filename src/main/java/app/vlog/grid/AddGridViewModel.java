/*
 * Epoxy model for an add-grid cell built on ProLogoModel, whose builder-style setters write the
 * base class's click action, aspect ratio and pro-logo flag. setOnClick, setDimensionRatio and
 * setShowProLogo call onMutation before writing, so Epoxy can catch changes made after the model
 * is added to a controller. Epoxy calls addTo, then handlePreBind and handlePostBind around
 * binding, and both bind hooks recheck that state is unchanged. equals and hashCode cover the
 * super state, listener presence, click action, aspect ratio and logo flag, which Epoxy's diffing
 * uses to decide whether a cell must rebind.
 */
package app.vlog.grid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class AddGridViewModel extends ProLogoModel implements GeneratedModel<ViewBindingHolder>, AddGridViewModelBuilder {
    /**
     * Optional callback that handlePostBind invokes with this model, the holder and the adapter
     * position.
     */
    private OnModelBoundListener<AddGridViewModel, ViewBindingHolder> boundListener;

    public AddGridViewModel() {
    }

    @Override
    public AddGridViewModel setOnClick(@Nullable UnitCallback<Unit> value) {
        onMutation();
        super.setOnClickAction(value);
        return this;
    }

    @Override
    public AddGridViewModel setDimensionRatio(@NonNull String dimensionRatio) {
        onMutation();
        super.setAspectRatio(dimensionRatio);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first, then addWithDebugValidation registers the model with the
        // controller so Epoxy can later detect mutation of an added model.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Read once into a local so the null check and the call use the same listener.
        OnModelBoundListener<AddGridViewModel, ViewBindingHolder> boundListener =
                this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model makes this check throw
        // with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position
    ) {
        // Catches changes made after addTo but before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public AddGridViewModel id(long id) {
        // Returns this with the concrete type so chained setter calls keep working after id.
        super.id(id);
        return this;
    }

    /**
     * The title becomes the model id rather than a stored field. Unlike the other setters, onMutation is
     * not called first.
     */
    @Override
    public AddGridViewModel setTitle(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public AddGridViewModel setShowProLogo(boolean showProLogo) {
        onMutation();
        super.setProLogoVisible(showProLogo);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddGridViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddGridViewModel that = (AddGridViewModel) o;
        // Listeners count only by presence, so two models with different non-null listeners can
        // still be equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Null-safe comparison: both null is equal, exactly one null is not, otherwise the
        // callbacks' own equals decides.
        if ((getOnClickAction() != null ? !getOnClickAction().equals(that.getOnClickAction()) : that.getOnClickAction() != null)) {
            return false;
        }
        if ((getAspectRatio() != null ? !getAspectRatio().equals(that.getAspectRatio()) : that.getAspectRatio() != null)) {
            return false;
        }
        return getProLogoVisible() == that.getProLogoVisible();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: a listener contributes only 1 or 0, never its own hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Each constant zero still multiplies the running value by 31, so these steps shape every
        // hash value without affecting which models are equal.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getOnClickAction() != null ? getOnClickAction().hashCode() : 0);
        result = 31 * result + (getAspectRatio() != null ? getAspectRatio().hashCode() : 0);
        // A visible logo adds 1 and a hidden one 0, matching the boolean comparison in equals.
        result = 31 * result + (getProLogoVisible() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows aspect ratio and logo flag but not the click action, then appends the base model's
        // string.
        return "AddGridViewModel_{"
                + "dimensionRatio=" + getAspectRatio()
                + ", showProLogo=" + getProLogoVisible()
                + "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }


}
