/*
 * Epoxy model for a list of template collections, layered over CollectionListModel. The builder
 * setters call onMutation and then store through the parent's setters, and equals and hashCode
 * read the collection list, callback and divider flag back through the parent's getters. The hooks
 * around bind notify an optional listener and check that the model has not changed since it was
 * added.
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

import java.util.List;

public class DiscoveryCollectionListModel extends CollectionListModel implements GeneratedModel<ViewBindingHolder>, DiscoveryCollectionListModelBuilder {

    private OnModelBoundListener<DiscoveryCollectionListModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

    @Override
    public DiscoveryCollectionListModel setClickCallback(@Nullable final DiscoveryCollectionController.CollectionCallback clickCallback) {
        // A null callback is accepted and stored as it is.
        onMutation();
        super.setCallback(clickCallback);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<DiscoveryCollectionListModel, ViewBindingHolder> listener = onBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Placed after the listener call, so any change the listener makes to the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DiscoveryCollectionListModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model state that the pre-bind and post-bind checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public DiscoveryCollectionListModel setKey(@Nullable CharSequence key) {
        // The key is used as the id, so the model's identity stays stable across rebuilds as long
        // as the key stays the same.
        super.id(key);
        return this;
    }

    @Override
    public DiscoveryCollectionListModel setShowDivider(boolean showDivider) {
        onMutation();
        super.setShowDivider2(showDivider);
        return this;
    }

    @Override
    public DiscoveryCollectionListModel setTemplateCollections(@NonNull List<TemplateCollection> templateCollectionList) {
        onMutation();
        super.setTemplateCollectionList(templateCollectionList);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DiscoveryCollectionListModel)) return false;
        if (!super.equals(o)) return false;
        DiscoveryCollectionListModel that = (DiscoveryCollectionListModel) o;
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null))
            return false;
        // List equality compares elements, so a rebuilt list of equal collections counts as
        // unchanged and causes no rebind.
        if ((getTemplateCollectionList() != null ? !getTemplateCollectionList().equals(that.getTemplateCollectionList()) : that.getTemplateCollectionList() != null))
            return false;
        // A callback instance that is new on each build compares unequal unless its type overrides
        // equals, and that causes a rebind.
        if ((getCallback() != null ? !getCallback().equals(that.getCallback()) : that.getCallback() != null))
            return false;
        if (getShowDivider() != that.getShowDivider()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Only the presence of a bound listener enters the hash, matching how equals treats it.
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getTemplateCollectionList() != null ? getTemplateCollectionList().hashCode() : 0);
        result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
        result = 31 * result + (getShowDivider() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the callback too, using its own toString.
        return "DiscoveryCollectionListModel_{"
                + "templateCollectionList=" + getTemplateCollectionList()
                + ", clickCallback=" + getCallback()
                + ", showDivider=" + getShowDivider()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        // Adds nothing beyond the parent's unbind.
        super.unbind(holder);
    }

}
