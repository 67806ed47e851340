/*
 * Epoxy model for one layer row, whose chainable setters store the layer's component, thumbnail
 * cache, flags and callbacks in the LayerItemModel base. Every setter except the id methods calls
 * onMutation first, so Epoxy can reject a change made after the model joined a controller. addTo
 * records the model's hashCode, and handlePreBind and handlePostBind check that this value has not
 * changed around the bind. equals and hashCode read the same base getters, so they decide both
 * when Epoxy rebinds a row and what the validation counts as a change.
 */
package com.fendevan.editorwidget.layer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.EditorComponent;
import android.view.View;

import kotlin.Unit;

import callback.UnitCallback;

import app.editor.thumbnail.EditorComponentThumbnailCache;

public class SliceLayerModel extends LayerItemModel implements GeneratedModel<View>, SliceLayerModelBuilder {
    /**
     * Only whether this listener is null feeds equals and hashCode, not which listener it is.
     */
    private OnModelBoundListener<SliceLayerModel, View> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SliceLayerModel setComponent(@NonNull EditorComponent component) {
        // onMutation runs before the store so Epoxy can refuse the change if the model is already
        // added to a controller.
        onMutation();
        super.component(component);
        return this;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        OnModelBoundListener<SliceLayerModel, View> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SliceLayerModel setLayerVisible(boolean layerVisible) {
        onMutation();
        super.setMultiSelectMode(layerVisible);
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
        super.setCompact(selected);
        return this;
    }

    @Override
    public SliceLayerModel setLayerLoadHelper(@NonNull EditorComponentThumbnailCache layerLoadHelper) {
        onMutation();
        super.layerLoadHelper(layerLoadHelper);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SliceLayerModel)) return false;
        if (!super.equals(o)) return false;
        SliceLayerModel that = (SliceLayerModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getComponent() != null ? !getComponent().equals(that.getComponent()) : that.getComponent() != null) return false;
        if (getLayerLoadHelper() != null ? !getLayerLoadHelper().equals(that.getLayerLoadHelper()) : that.getLayerLoadHelper() != null) return false;
        if (getSelected() != that.getSelected()) return false;
        if (getMultiSelectMode() != that.getMultiSelectMode()) return false;
        if (getContentHidden() != that.getContentHidden()) return false;
        if (getOnClickCallback() != null ? !getOnClickCallback().equals(that.getOnClickCallback()) : that.getOnClickCallback() != null) return false;
        if (getOnLongClickCallback() != null ? !getOnLongClickCallback().equals(that.getOnLongClickCallback()) : that.getOnLongClickCallback() != null) return false;
        if (getOnTouchCallback() != null ? !getOnTouchCallback().equals(that.getOnTouchCallback()) : that.getOnTouchCallback() != null) return false;
        return getCompact() == that.getCompact();
    }

    @Override
    public SliceLayerModel setHideContent(boolean hideContent) {
        onMutation();
        super.setContentHidden(hideContent);
        return this;
    }

    @Override
    public SliceLayerModel setOnRelease(@Nullable UnitCallback<Unit> onRelease) {
        onMutation();
        super.setOnClickCallback(onRelease);
        return this;
    }

    @Override
    public SliceLayerModel setIgnore(boolean ignore) {
        onMutation();
        super.selected(ignore);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getComponent() != null ? getComponent().hashCode() : 0);
        result = 31 * result + (getLayerLoadHelper() != null ? getLayerLoadHelper().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getMultiSelectMode() ? 1 : 0);
        result = 31 * result + (getContentHidden() ? 1 : 0);
        result = 31 * result + (getOnClickCallback() != null ? getOnClickCallback().hashCode() : 0);
        result = 31 * result + (getOnLongClickCallback() != null ? getOnLongClickCallback().hashCode() : 0);
        result = 31 * result + (getOnTouchCallback() != null ? getOnTouchCallback().hashCode() : 0);
        result = 31 * result + (getCompact() ? 1 : 0);
        return result;
    }

    @Override
    public SliceLayerModel setOnShow(@Nullable UnitCallback<Unit> onShow) {
        onMutation();
        super.setOnTouchCallback(onShow);
        return this;
    }

    @Override
    public SliceLayerModel setOnHide(@Nullable UnitCallback<Unit> onHide) {
        onMutation();
        super.setOnLongClickCallback(onHide);
        return this;
    }

    @Override
    public String toString() {
        return "SliceLayerModel_{" +
                "component=" + getComponent() +
                ", layerLoadHelper=" + getLayerLoadHelper() +
                ", selected=" + getCompact() +
                ", layerVisible=" + getMultiSelectMode() +
                ", hideContent=" + getContentHidden() +
                ", ignore=" + getSelected() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(View holder) {
        super.unbind(holder);
    }
}
