/*
 * Epoxy list model for one folder color choice, adding fluent setters to FolderColorModel. colorId
 * and onClick run onMutation before storing the color or click listener. addTo records the model's
 * state when it is added, and handlePreBind and handlePostBind compare the current hashCode
 * against that record, so only fields that equals and hashCode cover are guarded against later
 * edits.
 */
package com.fendevan.common.ui.folder.create;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class FolderColorModel2 extends FolderColorModel implements GeneratedModel<ViewBindingHolder>, FolderColorModelBuilder {
    /**
     * Optional after-bind callback; equals and hashCode look only at whether it is set, not at
     * which object it is.
     */
    private OnModelBoundListener<FolderColorModel2, ViewBindingHolder> boundListener;

    @Override
    public FolderColorModel2 onClick(@Nullable UnitCallback<Unit> onClick) {
        // Runs the mutation check before the field changes, so a rejected late edit leaves the
        // model as it was.
        onMutation();
        super.setClickListener(onClick);
        return this;
    }

    @Override
    public FolderColorModel2 colorId(int colorId) {
        onMutation();
        super.setColor(colorId);
        return this;
    }

    // Notifies the bound listener, then checks that binding did not change the model.
    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, position);
        }
        // Placed after the listener call, so a change the listener makes to the model is caught
        // here too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the superclass adds the model, this stores its hashCode for the later bind-time
        // checks.
        addWithDebugValidation(controller);
    }
    @Override
    public FolderColorModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FolderColorModel2 ids(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FolderColorModel2)) return false;
        if (!super.equals(o)) return false;
        FolderColorModel2 that = (FolderColorModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if (getColor() != that.getColor()) { return false; }
        // A new callback object on each build makes two otherwise equal models differ, unless the
        // callback's own equals says they match.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: if super.hashCode() were 0, with no bound listener, color 5 and no click
        // listener, the steps give 0, 0, 0, 0, then 5, then 31 * 5 + 0 = 155.
        result = 31 * result + getColor();
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FolderColorModel_{colorId=" + getColor() + "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);

    }
}
