/*
 * Binds a list of advertisements, a context, a lifecycle and a banner callback onto
 * AdvertisingBannerModel as an Epoxy model. Each data setter calls onMutation before forwarding to
 * the matching superclass setter and returns this, so calls can be chained. addTo registers the
 * model and records its state for debug validation. The two bind hooks then check that this state
 * has not changed. equals and hashCode cover the same four values plus whether a bound listener is
 * set, which lets the controller tell changed models from unchanged ones.
 */
package advertising;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.common.model.Advertising;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

public class AdvertisingModel extends AdvertisingBannerModel
        implements GeneratedModel<ViewBindingHolder>, AdvertisingModelBuilder
{
    /**
     * Called from handlePostBind after each bind. Only whether it is null takes part in equals and
     * hashCode.
     */
    private OnModelBoundListener<AdvertisingModel, ViewBindingHolder> boundListener;


    @Override
    public AdvertisingModel setAdvertisingList(@NonNull List<Advertising> advertisingList) {
        // Must come before the state change so Epoxy can detect a mutation made after the model
        // was already added to a controller. The other setters follow the same order.
        onMutation();
        super.setAdvertisingList2(advertisingList);
        return this;
    }


    @Override
    public AdvertisingModel setCallback(@Nullable AdvertisingBannerModel.BannerCallback callback) {
        onMutation();
        super.setCallback4(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time; the validateStateHasNotChangedSinceAdded calls in
        // both bind hooks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public AdvertisingModel setContext(@NonNull Context context) {
        onMutation();
        super.setContext3(context);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<AdvertisingModel, ViewBindingHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that mutates the model during bind is reported
        // with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public AdvertisingModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public AdvertisingModel setTitle(@Nullable CharSequence title) {
        // The title is passed to id(CharSequence) and kept nowhere else. Unlike the other setters,
        // this path does not call onMutation.
        super.id(title);
        return this;
    }


    @Override
    public AdvertisingModel setLifecycle(@Nullable Lifecycle lifecycle) {
        onMutation();
        super.setLifecycle2(lifecycle);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdvertisingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdvertisingModel that = (AdvertisingModel) o;
        // Listeners count only by presence. Two models holding different listener objects still
        // compare equal if both have one.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getAdvertisingList() != null) ? !getAdvertisingList().equals(that.getAdvertisingList()) : (that.getAdvertisingList() != null)) {
            return false;
        }
        if ((getContext() != null) ? !getContext().equals(that.getContext()) : (that.getContext() != null)) {
            return false;
        }
        if ((getLifecycle() != null) ? !getLifecycle().equals(that.getLifecycle()) : (that.getLifecycle() != null)) {
            return false;
        }
        if ((getCallback() != null) ? !getCallback().equals(that.getCallback()) : (that.getCallback() != null)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: a present listener adds 1 and a missing one adds 0, never the listener's
        // own hash.
        result = 31 * result + ((this.boundListener != null) ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + ((getAdvertisingList() != null) ? getAdvertisingList().hashCode() : 0);
        result = 31 * result + ((getContext() != null) ? getContext().hashCode() : 0);
        result = 31 * result + ((getLifecycle() != null) ? getLifecycle().hashCode() : 0);
        result = 31 * result + ((getCallback() != null) ? getCallback().hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "AdvertisingModel_{advertisingList=" + getAdvertisingList() + ", context=" + getContext() + ", lifecycle=" + getLifecycle() + ", callback=" + getCallback() + "}" + super.toString();
    }


    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
