/*
 * Epoxy model for a premium image item that adds change tracking on top of PremiumImageModel. Its
 * single field, videoSlice, is set through a setter that calls onMutation, and equals and hashCode
 * cover it. Epoxy checks before and after binding that the model is unchanged since it was added
 * to a controller, so videoSlice must be set before addTo.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumImageModel_ extends PremiumImageModel
        implements GeneratedModel<ViewBindingHolder>, PremiumImageModelBuilder {
    private OnModelBoundListener<PremiumImageModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<PremiumImageModel_, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Fails at bind time if the model changed after being added to a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PremiumImageModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PremiumImageModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PremiumImageModel_ videoSlice(@NonNull VideoSlice videoSlice) {
        // onMutation precedes the write so a model already added cannot be changed silently.
        onMutation();
        this.videoSlice = videoSlice;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PremiumImageModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PremiumImageModel_ that = (PremiumImageModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (videoSlice != null ? !videoSlice.equals(that.videoSlice) : that.videoSlice != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 923521 == 31^4
        int result = (super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 923521;
        return result + (videoSlice != null ? videoSlice.hashCode() : 0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Records the model's state at add time for the later bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "PremiumImageModel_{dalnoRel=" + videoSlice + "}" + super.toString();
    }
}
