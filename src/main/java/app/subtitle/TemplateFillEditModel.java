/*
 * Epoxy list model for a template-fill media item that adds change tracking to EditItemModel. Each
 * fluent setter calls onMutation and then stores its value in the parent, while setNumbers and id
 * only set the model id. addTo and the two bind hooks check that no value changes once the model
 * is in a controller. equals and hashCode cover the duration, selection, index and colour, path,
 * extra image map, the locked, image-text-template and cutout flags, and the toggle listener, so a
 * change to any of these makes the controller rebind the item.
 */
package app.subtitle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public class TemplateFillEditModel extends EditItemModel implements GeneratedModel<ViewBindingHolder>, TemplateFillEditModelBuilder {
    /**
     * handlePostBind runs this when it is non-null. Only its presence enters equals and hashCode.
     */
    private OnModelBoundListener<TemplateFillEditModel, ViewBindingHolder> boundListener_templatefilleditmodel_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // In Epoxy's validation mode this records the model's hash, which handlePreBind and
        // handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public TemplateFillEditModel onToggle(@NonNull Function2<? super View, ? super Boolean, Unit> listener) {
        // onMutation comes before the write so that, with validation on, editing a model already
        // added to a controller fails instead of drifting from the bound view.
        onMutation();
        super.setToggleListener(listener);
        return this;
    }

    @Override
    public TemplateFillEditModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public TemplateFillEditModel durationUsWithSpeed(long durationUsWithSpeed) {
        onMutation();
        super.setDurationUsWithSpeed(durationUsWithSpeed);
        return this;
    }

    @Override
    public TemplateFillEditModel extraImageMap(@Nullable Map<Integer, ?> extraImageMap) {
        onMutation();
        // equals compares this map by content through Map.equals, so replacing it with an equal
        // but distinct map does not count as a change.
        super.setExtraImageMap(extraImageMap);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<TemplateFillEditModel, ViewBindingHolder> listener = this.boundListener_templatefilleditmodel_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Checked after the listener, so changes the listener makes are reported as happening
        // during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TemplateFillEditModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TemplateFillEditModel setNumbers(@Nullable Number... numbers) {
        // Derives the id from the numbers through Epoxy's Number varargs id overload. Nothing else
        // is stored and onMutation is not called.
        super.id(numbers);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TemplateFillEditModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TemplateFillEditModel that = (TemplateFillEditModel) o;
        if ((boundListener_templatefilleditmodel_epoxyGeneratedModel == null) != (that.boundListener_templatefilleditmodel_epoxyGeneratedModel == null)) {
            return false;
        }
        // Primitive values are compared with != and object values with null-safe equals, so two
        // null paths or two null maps count as equal.
        if (getDurationUsWithSpeed() != that.getDurationUsWithSpeed()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getIndex() != that.getIndex()) {
            return false;
        }
        if (getIndexColor() != that.getIndexColor()) {
            return false;
        }
        if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
            return false;
        }
        if (getExtraImageMap() != null ? !getExtraImageMap().equals(that.getExtraImageMap()) : that.getExtraImageMap() != null) {
            return false;
        }
        if (getLocked() != that.getLocked()) {
            return false;
        }
        if (getImageTextTemplate() != that.getImageTextTemplate()) {
            return false;
        }
        if (getToggleListener() != null ? !getToggleListener().equals(that.getToggleListener()) : that.getToggleListener() != null) {
            return false;
        }
        if (getCutoutComponent() != that.getCutoutComponent()) {
            return false;
        }
        return true;
    }

    @Override
    public TemplateFillEditModel locked(boolean locked) {
        onMutation();
        super.setLocked(locked);
        return this;
    }

    @Override
    public TemplateFillEditModel index(int index) {
        onMutation();
        super.setIndex(index);
        return this;
    }

    @Override
    public TemplateFillEditModel indexColor(int indexColor) {
        onMutation();
        super.setIndexColor(indexColor);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_templatefilleditmodel_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Folds the long into an int by XORing its high and low 32 bits. For example, 5000000 has
        // zero high bits and hashes to 5000000, while 4294967297 has 1 in both halves and hashes
        // to 0.
        result = 31 * result + (int) (getDurationUsWithSpeed() ^ (getDurationUsWithSpeed() >>> 32));
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getIndex();
        result = 31 * result + getIndexColor();
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        result = 31 * result + (getExtraImageMap() != null ? getExtraImageMap().hashCode() : 0);
        result = 31 * result + (getLocked() ? 1 : 0);
        result = 31 * result + (getImageTextTemplate() ? 1 : 0);
        result = 31 * result + (getToggleListener() != null ? getToggleListener().hashCode() : 0);
        // This is the final term, so models that differ only in cutoutComponent have hashes
        // exactly 1 apart.
        result = 31 * result + (getCutoutComponent() ? 1 : 0);
        return result;
    }

    @Override
    public TemplateFillEditModel imageTextTemplate(boolean imageTextTemplate) {
        onMutation();
        super.setImageTextTemplate(imageTextTemplate);
        return this;
    }

    @Override
    public TemplateFillEditModel path(@Nullable String path) {
        onMutation();
        super.setPath(path);
        return this;
    }

    @Override
    public TemplateFillEditModel cutoutComponent(boolean cutoutComponent) {
        onMutation();
        super.setCutoutComponent(cutoutComponent);
        return this;
    }

    @Override
    public String toString() {
        return "TemplateFillEditModel_{" +
                "durationUsWithSpeed=" + getDurationUsWithSpeed() +
                ", selected=" + getSelected() +
                ", index=" + getIndex() +
                ", indexColor=" + getIndexColor() +
                ", path=" + getPath() +
                ", extraImageMap=" + getExtraImageMap() +
                ", locked=" + getLocked() +
                ", imageTextTemplate=" + getImageTextTemplate() +
                ", cutoutComponent=" + getCutoutComponent() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
