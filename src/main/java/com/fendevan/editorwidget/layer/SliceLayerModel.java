package com.fendevan.editorwidget.layer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.EditorComponent;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

import app.editor.thumbnail.EditorComponentThumbnailCache;

/**
 * Epoxy model for one slice layer. Setters other than setIds call onMutation before storing, so
 * Epoxy can reject a change made after the model was added to a controller.
 */
public class SliceLayerModel extends LayerItemModel implements GeneratedModel<ViewBindingHolder>, SliceLayerModelBuilder {
    private OnModelBoundListener<SliceLayerModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters: super.addTo adds the model, then addWithDebugValidation records its
        // hashCode for the checks in handlePreBind and handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SliceLayerModel setComponent(@NonNull EditorComponent component) {
        onMutation();
        super.O5(component);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Read into a local once, so the null check and the call use the same reference.
        OnModelBoundListener<SliceLayerModel, ViewBindingHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model inside onModelBound is
        // reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Compares the current hashCode with the one recorded in addTo; a setter called after
        // adding makes this fail before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SliceLayerModel setLayerVisible(boolean layerVisible) {
        onMutation();
        super.P5(layerVisible);
        return this;
    }

    @Override
    public SliceLayerModel id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public SliceLayerModel setIds(@Nullable Number... idsHash) {
        super.id(idsHash);
        return this;
    }

    @Override
    public SliceLayerModel setSelected(boolean selected) {
        onMutation();
        super.Q5(selected);
        return this;
    }

    @Override
    public SliceLayerModel setLayerLoadHelper(@NonNull EditorComponentThumbnailCache layerLoadHelper) {
        onMutation();
        super.R5(layerLoadHelper);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SliceLayerModel)) return false;
        if (!super.equals(o)) return false;
        SliceLayerModel that = (SliceLayerModel) o;
        // Only whether a bound listener exists is compared, not which one.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getComponent() != null ? !getComponent().equals(that.getComponent()) : that.getComponent() != null) return false;
        if (getLayerLoadHelper() != null ? !getLayerLoadHelper().equals(that.getLayerLoadHelper()) : that.getLayerLoadHelper() != null) return false;
        if (isSelected() != that.isSelected()) return false;
        if (isEnabled() != that.isEnabled()) return false;
        if (isDimmed() != that.isDimmed()) return false;
        // Click, long-click and touch callbacks are compared with equals, so passing a callback
        // unequal to the previous one makes the models differ and causes a rebind.
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) return false;
        if (getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null) return false;
        if (getOnTouch() != null ? !getOnTouch().equals(that.getOnTouch()) : that.getOnTouch() != null) return false;
        return isCollapsed() == that.isCollapsed();
    }

    @Override
    public SliceLayerModel setHideContent(boolean hideContent) {
        onMutation();
        super.S5(hideContent);
        return this;
    }

    @Override
    public SliceLayerModel setOnRelease(@Nullable UnitCallback<Unit> onRelease) {
        onMutation();
        super.T5(onRelease);
        return this;
    }

    @Override
    public SliceLayerModel setIgnore(boolean ignore) {
        onMutation();
        super.U5(ignore);
        return this;
    }

    @Override
    public int hashCode() {
        // Must cover the same properties as equals, since equal models need equal hashes and the
        // bind checks compare this value with the one taken in addTo.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getComponent() != null ? getComponent().hashCode() : 0);
        result = 31 * result + (getLayerLoadHelper() != null ? getLayerLoadHelper().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (isDimmed() ? 1 : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
        result = 31 * result + (getOnTouch() != null ? getOnTouch().hashCode() : 0);
        result = 31 * result + (isCollapsed() ? 1 : 0);
        return result;
    }

    @Override
    public SliceLayerModel setOnShow(@Nullable UnitCallback<Unit> onShow) {
        onMutation();
        super.V5(onShow);
        return this;
    }

    @Override
    public SliceLayerModel setOnHide(@Nullable UnitCallback<Unit> onHide) {
        onMutation();
        super.W5(onHide);
        return this;
    }

    @Override
    public String toString() {
        return "SliceLayerModel_{" +
                "component=" + getComponent() +
                ", layerLoadHelper=" + getLayerLoadHelper() +
                ", selected=" + isSelected() +
                ", layerVisible=" + isEnabled() +
                ", hideContent=" + isDimmed() +
                ", ignore=" + isCollapsed() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
