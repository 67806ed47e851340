/*
 * An Epoxy model for one vendor row in the AI market list. Builder methods store the vendor,
 * install status, downloading flag and four click callbacks on inherited AIMarketModel state. The
 * vendor, status, downloading and callback setters call onMutation first, so Epoxy can catch
 * changes made once the model is in a controller. equals and hashCode compare the data by value
 * but the callbacks only by whether they are set, so rebuilding the list with fresh lambdas does
 * not by itself rebind rows. The pre-bind and post-bind hooks check that the state stayed the same
 * from being added through binding.
 */
package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.ai.component.model.AIVendor;
import com.fendevan.ai.component.model.AIVendorApp;
import com.fendevan.ai.download.AIVendorDownloadStatus;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class AIMarketVendorModel extends AIMarketModel implements GeneratedModel<View>, AIMarketVendorModelBuilder {
    /**
     * Only whether this listener is set counts in equals and hashCode.
     */
    private OnModelBoundListener<AIMarketVendorModel, View> onModelBoundListener_epoxyGeneratedModel;


    @Override
    public void handlePreBind(EpoxyViewHolder controller, View object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public AIMarketVendorModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AIMarketVendorModel status(@NonNull com.fendevan.ai.download.AIVendorDownloadStatus status) {
        onMutation();
        super.setInstallStatus(status);
        return this;
    }


    @Override
    public AIMarketVendorModel vendor(@NonNull com.fendevan.ai.component.model.AIVendor vendor) {
        onMutation();
        // Written straight to the inherited vendor field rather than through a setter; equals and
        // hashCode read the same field.
        this.vendor = vendor;
        return this;
    }


    @Override
    public AIMarketVendorModel title(@Nullable java.lang.CharSequence title) {
        super.id(title);
        return this;
    }


    @Override
    public AIMarketVendorModel onDetailClick(@Nullable
            Function0<Unit> onDetailClick) {
        onMutation();
        // onDetailClick becomes the item click listener. The builder names differ from the
        // AIMarketModel setters, so keep this mapping in step when renaming either side.
        super.setItemClickListener(onDetailClick);
        return this;
    }


    @Override
    public AIMarketVendorModel onRetryClick(@Nullable
            Function0<Unit> onRetryClick) {
        onMutation();
        // onRetryClick is stored as the install click listener.
        super.setInstallClickListener(onRetryClick);
        return this;
    }


    @Override
    public AIMarketVendorModel isDownloading(boolean isDownloading) {
        onMutation();
        super.setDownloading(isDownloading);
        return this;
    }


    @Override
    public AIMarketVendorModel onDownloadClick(@Nullable
            Function0<Unit> onDownloadClick) {
        onMutation();
        // onDownloadClick is stored as the setup-key click listener.
        super.setSetupKeyClickListener(onDownloadClick);
        return this;
    }


    @Override
    public AIMarketVendorModel onAppSelected(@Nullable
            Function1<? super AIVendorApp, Unit> onAppSelected) {
        onMutation();
        // onAppSelected receives the chosen AIVendorApp and is stored as the app click listener.
        super.setAppClickListener(onAppSelected);
        return this;
    }


    @Override
    public void unbind(View object) {
        super.unbind(object);

    }

    @Override
    public void handlePostBind(View object, int index) {
        OnModelBoundListener<AIMarketVendorModel, View> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener
                    .onModelBound(this, object, index);
        }
        // Runs after the listener, so changes the listener makes during binding are caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AIMarketVendorModel)) {
            return false;
        }
        // super.equals compares the base Epoxy state, such as the id, before the vendor fields are
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        AIMarketVendorModel that = (AIMarketVendorModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (vendor != null ? !vendor.equals(that.vendor) : that.vendor != null) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (getInstallStatus() != null ? !getInstallStatus().equals(that.getInstallStatus()) : that.getInstallStatus() != null) {
            return false;
        }
        if (getDownloading() != that.getDownloading()) {
            return false;
        }
        // Callbacks are DoNotHash: only whether each is set counts, so a new callback instance
        // alone never makes the models unequal.
        if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
            return false;
        }
        if ((getAppClickListener() == null) != (that.getAppClickListener() == null)) {
            return false;
        }
        if ((getInstallClickListener() == null) != (that.getInstallClickListener() == null)) {
            return false;
        }
        if ((getSetupKeyClickListener() == null) != (that.getSetupKeyClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with each callback reduced to set or unset,
        // so equal models get equal hashes. For example, two rows that differ only in a new
        // onDetailClick lambda both add 1 at that step and hash the same.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (vendor != null ? vendor.hashCode() : 0);
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getInstallStatus() != null ? getInstallStatus().hashCode() : 0);
        result = 31 * result + (getDownloading() ? 1 : 0);
        result = 31 * result + (getItemClickListener() != null ? 1 : 0);
        result = 31 * result + (getAppClickListener() != null ? 1 : 0);
        result = 31 * result + (getInstallClickListener() != null ? 1 : 0);
        result = 31 * result + (getSetupKeyClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController diffInfo) {
        super.addTo(diffInfo);
        // addWithDebugValidation records the state now, so the bind hooks can detect later
        // changes.
        addWithDebugValidation(diffInfo);
    }

    @Override
    public String toString() {
        return "AIMarketModel_{"
                + "vendor=" + vendor
                + ", avatar=" + getLabel()
                + ", status=" + getInstallStatus()
                + ", downloading=" + getDownloading()
                + "}"
                + super.toString();
    }

}
