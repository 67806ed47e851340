/*
 * An Epoxy model for one template collection row that adds chainable setters, bind-time checks and
 * value equality on top of TemplateCollectionModel. Each setter calls onMutation before it changes
 * anything, so the checks in handlePreBind and handlePostBind can report a model that was altered
 * after being added to a controller or while it was being bound. equals and hashCode compare the
 * collection, the click callback and whether a bound listener is set, which is what Epoxy's
 * diffing uses to decide whether a row changed.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.template.component.repository.model.TemplateCollection;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class DiscoveryCollectionModel2
    extends TemplateCollectionModel
    implements GeneratedModel<ViewBindingHolder>, DiscoveryCollectionModelBuilder {

    /**
     * Compared in equals and hashCode only by whether it is null, never by the listener itself.
     */
    private OnModelBoundListener<DiscoveryCollectionModel2, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public DiscoveryCollectionModel2 seeAllClickListener(@Nullable NoArgFunction<Unit> seeAllClickListener) {
        onMutation();
        super.setClickCallback(seeAllClickListener);
        return this;
    }

    @Override
    public DiscoveryCollectionModel2 collectionBean(@NonNull TemplateCollection collectionBean) {
        onMutation();
        this.collectionBean = collectionBean;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // This check runs after the listener, so a listener that changes the model during binding
        // is also reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DiscoveryCollectionModel2)) return false;
        if (!super.equals(o)) return false;

        DiscoveryCollectionModel2 that = (DiscoveryCollectionModel2) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if (collectionBean != null ? !collectionBean.equals(that.collectionBean) : that.collectionBean != null)
            return false;
        // True only when both callbacks are null or the two are equal.
        return !(getClickCallback() != null ? !getClickCallback().equals(that.getClickCallback()) : that.getClickCallback() != null);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DiscoveryCollectionModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DiscoveryCollectionModel2 ids(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 923521 * result + (collectionBean != null ? collectionBean.hashCode() : 0);
        result = 31 * result + (getClickCallback() != null ? getClickCallback().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is first added normally, then registered for the checks that later compare its
        // state against the state it had when added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "DiscoveryCollectionModel_{"
            + "collectionBean=" + collectionBean
            + "}"
            + super.toString();
    }
}
