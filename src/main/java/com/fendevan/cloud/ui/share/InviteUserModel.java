/*
 * Adds Epoxy model handling to InviteUserItemModel, a row with a title, subtitle, avatar URL,
 * arrow flag, authority and click callback. Builder methods mark a mutation, set a field and
 * return this. addTo registers the model and records its hash, and the bind hooks compare against
 * that hash so a later change is reported. equals and hashCode cover the same fields.
 */
package com.fendevan.cloud.ui.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Generated Epoxy model for {@link InviteUserItemModel}.
 */
public class InviteUserModel extends InviteUserItemModel
        implements GeneratedModel<ViewBindingHolder>, InviteUserModelBuilder {
    private OnModelBoundListener<InviteUserModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InviteUserModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InviteUserModel that = (InviteUserModel) o;
        // Only null-ness is compared, so two models holding different non-null listeners still
        // count as equal, and a fresh listener on rebuild is not treated as a change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getAvatarUrl() != null ? !getAvatarUrl().equals(that.getAvatarUrl()) : that.getAvatarUrl() != null) {
            return false;
        }
        if (getArrowEnabled() != that.getArrowEnabled()) {
            return false;
        }
        if (getAuthority() != null ? !getAuthority().equals(that.getAuthority()) : that.getAuthority() != null) {
            return false;
        }
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same fields equals compares, so equal models hash alike. With a superclass hash of
     * 1 and no listener, the value before the title term is 31, and the next step gives 28629151
     * plus the title's hash. Overflow wraps silently, which does no harm to hashing.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getAvatarUrl() != null ? getAvatarUrl().hashCode() : 0);
        result = 31 * result + (getArrowEnabled() ? 1 : 0);
        result = 31 * result + (getAuthority() != null ? getAuthority().hashCode() : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo registers the model, then addWithDebugValidation records its hash for the
        // later bind checks, so every builder call must come before this.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public InviteUserModel authority(@NonNull InviteUserAuthority authority) {
        // onMutation lets Epoxy reject a change to a model already added to a controller, so it
        // runs before the field is touched.
        onMutation();
        super.setAuthority(authority);
        return this;
    }

    @Override
    public InviteUserModel name(@NonNull String data) {
        onMutation();
        super.setTitle(data);
        return this;
    }

    @Override
    public InviteUserModel canEditAuthority(boolean editAuthority) {
        onMutation();
        super.setArrowEnabled(editAuthority);
        return this;
    }

    @Override
    public InviteUserModel avatar(@Nullable NoArgFunction<Unit> avatar) {
        onMutation();
        super.setOnClick(avatar);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Runs the optional bound listener, then checks that the model's hash still matches the
        // one recorded at addTo; the message names the bind call as where the change happened.
        OnModelBoundListener<InviteUserModel, ViewBindingHolder> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Checked before binding starts, so a change made between addTo and bind is reported apart
        // from one made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public InviteUserModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Forwards the varargs to the superclass id overload that takes several numbers.
     */
    @Override
    public InviteUserModel ids(@Nullable Number... number) {
        super.id(number);
        return this;
    }

    @Override
    public InviteUserModel email(@NonNull String data) {
        onMutation();
        super.setTitle(data);
        return this;
    }

    /**
     * Reads through the getters, so values set by the builder methods appear here, and the
     * superclass's own text follows the closing brace.
     */
    @Override
    public String toString() {
        return "InviteUserModel_{"
                + "name=" + getTitle()
                + ", email=" + getSubtitle()
                + ", avatar=" + getAvatarUrl()
                + ", canEditAuthority=" + getArrowEnabled()
                + ", authority=" + getAuthority()
                + "}"
                + super.toString();
    }
}
