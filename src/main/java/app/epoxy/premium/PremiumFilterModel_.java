/*
 * Epoxy model for a premium filter item that adds change tracking on top of PremiumFilterModel.
 * The filter and videoSlice setters call onMutation before writing, and equals and hashCode cover
 * both fields. Epoxy checks before and after binding that the model is unchanged since it was
 * added to a controller, so all fields must be set before addTo.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumFilterModel_ extends PremiumFilterModel
        implements GeneratedModel<ViewBindingHolder>, PremiumFilterModelBuilder {
    private OnModelBoundListener<PremiumFilterModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public PremiumFilterModel_ filter(@NonNull Filter filter) {
        // onMutation comes first so Epoxy can refuse to change a model already added to a
        // controller.
        onMutation();
        this.filter = filter;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<PremiumFilterModel_, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Fails at bind time if the model was changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PremiumFilterModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PremiumFilterModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PremiumFilterModel_ videoSlice(@NonNull VideoSlice videoSlice) {
        onMutation();
        this.videoSlice = videoSlice;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PremiumFilterModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PremiumFilterModel_ that = (PremiumFilterModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (videoSlice != null ? !videoSlice.equals(that.videoSlice) : that.videoSlice != null) {
            return false;
        }
        if (filter != null ? !filter.equals(that.filter) : that.filter != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 == 31^4
        int result = (super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 923521;
        result = (result + (videoSlice != null ? videoSlice.hashCode() : 0)) * 31;
        return result + (filter != null ? filter.hashCode() : 0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Records the model's state once it is added, for the later bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "PremiumFilterModel_{dalnoRel=" + videoSlice + ", filter=" + filter + "}" + super.toString();
    }
}
