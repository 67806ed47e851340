package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.p;
import com.fendevan.ai.component.model.AIVendor;
import com.fendevan.ai.component.model.AIVendorApp;
import com.fendevan.ai.download.AIVendorDownloadStatus;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.a_2;

/**
 * Model over AIMarketModel whose setters return this, so calls can chain. Any field added to
 * equals also has to be added to hashCode.
 */
public class AIMarketVendorModel extends AIMarketModel implements F_2<ViewBindingHolder>, AIMarketVendorModelBuilder {
    private V_2<AIMarketVendorModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;


    @Override
    public void K3(com.airbnb.epoxy.E_2 controller, ViewBindingHolder object, int index) {
        K6("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public AIMarketVendorModel w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public AIMarketVendorModel setStatus(@NonNull com.fendevan.ai.download.AIVendorDownloadStatus status) {
        C6();
        super.setInstallStatus(status);
        return this;
    }


    @Override
    public AIMarketVendorModel setVendor(@NonNull com.fendevan.ai.component.model.AIVendor vendor) {
        // vendor is written straight to the field; every other property goes through an
        // AIMarketModel setter.
        C6();
        this.vendor = vendor;
        return this;
    }


    @Override
    public AIMarketVendorModel setTitle(@Nullable java.lang.CharSequence title) {
        super.x6(title);
        return this;
    }


    @Override
    public AIMarketVendorModel setOnDetailClick(@Nullable
            a_2<Unit> onDetailClick) {
        C6();
        super.setItemClickListener(onDetailClick);
        return this;
    }


    @Override
    public AIMarketVendorModel setOnRetryClick(@Nullable
            a_2<Unit> onRetryClick) {
        // The retry callback is kept as the install click listener, and equals and hashCode
        // compare it under that name.
        C6();
        super.setInstallClickListener(onRetryClick);
        return this;
    }


    @Override
    public AIMarketVendorModel setDownloading(boolean isDownloading) {
        C6();
        super.setIsDownloading(isDownloading);
        return this;
    }


    @Override
    public AIMarketVendorModel setOnDownloadClick(@Nullable
            a_2<Unit> onDownloadClick) {
        // The download callback is kept as the setup-key click listener.
        C6();
        super.setSetupKeyClickListener(onDownloadClick);
        return this;
    }


    @Override
    public AIMarketVendorModel setOnAppSelected(@Nullable
            wg.l<? super AIVendorApp, Unit> onAppSelected) {
        C6();
        super.setAppClickListener(onAppSelected);
        return this;
    }


    @Override
    public void J6(ViewBindingHolder object) {
        super.J6(object);

    }

    @Override
    public void V1(ViewBindingHolder object, int index) {
        V_2<AIMarketVendorModel, ViewBindingHolder> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener
                    .a(this, object, index);
        }
        K6("The model was changed during the bind call.", index);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AIMarketVendorModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AIMarketVendorModel that = (AIMarketVendorModel) o;
        // Only whether a bound listener is present counts; the listener itself is never compared.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // vendor uses AIVendor's own equals. A new instance with the same contents matches only if
        // AIVendor overrides equals.
        if (vendor != null ? !vendor.equals(that.vendor) : that.vendor != null) {
            return false;
        }
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
            return false;
        }
        if (getInstallStatus() != null ? !getInstallStatus().equals(that.getInstallStatus()) : that.getInstallStatus() != null) {
            return false;
        }
        if (isDownloading() != that.isDownloading()) {
            return false;
        }
        // Callbacks are compared with equals. Without an override that means identity, so each new
        // callback instance makes the models unequal.
        if (getItemClickListener() != null ? !getItemClickListener().equals(that.getItemClickListener()) : that.getItemClickListener() != null) {
            return false;
        }
        if (getAppClickListener() != null ? !getAppClickListener().equals(that.getAppClickListener()) : that.getAppClickListener() != null) {
            return false;
        }
        if (getInstallClickListener() != null ? !getInstallClickListener().equals(that.getInstallClickListener()) : that.getInstallClickListener() != null) {
            return false;
        }
        if (getSetupKeyClickListener() != null ? !getSetupKeyClickListener().equals(that.getSetupKeyClickListener()) : that.getSetupKeyClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (vendor != null ? vendor.hashCode() : 0);
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getInstallStatus() != null ? getInstallStatus().hashCode() : 0);
        result = 31 * result + (isDownloading() ? 1 : 0);
        result = 31 * result + (getItemClickListener() != null ? getItemClickListener().hashCode() : 0);
        result = 31 * result + (getAppClickListener() != null ? getAppClickListener().hashCode() : 0);
        result = 31 * result + (getInstallClickListener() != null ? getInstallClickListener().hashCode() : 0);
        result = 31 * result + (getSetupKeyClickListener() != null ? getSetupKeyClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public void j6(p diffInfo) {
        super.j6(diffInfo);
        k6(diffInfo);
    }

    @Override
    public String toString() {
        // Callbacks are left out of the string, and getLabel() is printed under the name avatar.
        return "AIMarketModel_{"
                + "vendor=" + vendor
                + ", avatar=" + getLabel()
                + ", status=" + getInstallStatus()
                + ", downloading=" + isDownloading()
                + "}"
                + super.toString();
    }

}
