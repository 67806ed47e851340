/*
 * Epoxy model for a template collection item. Its setters call onMutation and then store the
 * collection and click callback in the parent CollectionItemModel. handlePreBind and
 * handlePostBind check that the model has not changed since it was added to a controller. Those
 * checks and Epoxy's diffing rest on equals and hashCode, which cover the collection, the click
 * callback and only whether a bound listener exists. Set every field before addTo, because setters
 * go through onMutation, which lets Epoxy flag changes to a model that is already added.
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

public class DiscoveryCollectionModel extends CollectionItemModel implements GeneratedModel<ViewBindingHolder> {
    /**
     * Called after each bind when non-null; equals and hashCode look only at whether it is null,
     * not at which listener it holds.
     */
    private OnModelBoundListener<DiscoveryCollectionModel, ViewBindingHolder> onModelBoundListener;

    public DiscoveryCollectionModel setOnClickListener(@Nullable callback.UnitCallback<Unit> onClickListener) {
        // onMutation must run before the field changes so Epoxy can flag a change to a model
        // already added to a controller; setTemplateCollection keeps the same order.
        onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    public DiscoveryCollectionModel setTemplateCollection(@NonNull TemplateCollection templateCollection) {
        onMutation();
        super.setCollectionBean(templateCollection);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<DiscoveryCollectionModel, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            // The listener runs before the post-bind check, so a listener that changes the model
            // is caught by the check that follows.
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after the base add, so the checks in handlePreBind and handlePostBind have a
        // recorded state to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public DiscoveryCollectionModel id(long id) {
        super.id(id);
        return this;
    }

    public DiscoveryCollectionModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DiscoveryCollectionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DiscoveryCollectionModel that = (DiscoveryCollectionModel) o;
        // Two models with different non-null listeners still count as equal if the collection and
        // click callback match.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (getCollectionBean() != null ? !getCollectionBean().equals(that.getCollectionBean()) : that.getCollectionBean() != null) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example with parent hash h, no listener, a null collection and a null click callback:
        // this step gives 31h, the three zero steps give 31^4 h, and the last two give 31^6 h, all
        // in wrapping int arithmetic. The zero terms add nothing but still shift the result.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getCollectionBean() != null ? getCollectionBean().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the collection is printed; the click callback and the listener are left out, and
        // the parent's string follows the closing brace.
        return "DiscoveryCollectionModel_{" +
                "collectionBean=" + getCollectionBean() +
                "}" + super.toString();
    }
}
