/*
 * Epoxy list model for one template fill item that adds chained setters and debug checks to
 * FillEditItemModel. Each state setter calls onMutation and forwards to a base setter with a
 * different name: setIndexColor goes to the badge index, setLocked to the show-badge flag, and
 * setImageTextTemplate to the edit-mode flag. addTo records state once the model is added, and
 * both bind hooks compare against that record. equals and hashCode cover the same eleven fields
 * plus bound-listener presence.
 */
package template.fill;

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

public class TemplateFillEditModel extends FillEditItemModel implements GeneratedModel<ViewBindingHolder>, TemplateFillEditBuilder {
    private OnModelBoundListener<TemplateFillEditModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        OnModelBoundListener<TemplateFillEditModel, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, i);
        }
        // This runs after the listener, so edits the listener makes to compared fields are caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TemplateFillEditModel)) return false;
        if (!super.equals(o)) return false;
        TemplateFillEditModel that = (TemplateFillEditModel) o;
        // Only presence is compared; which bound listener is set does not matter.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if (getDuration() != that.getDuration()) return false;
        if (isSelected() != that.isSelected()) return false;
        if (getIndex() != that.getIndex()) return false;
        if (getBadgeIndex() != that.getBadgeIndex()) return false;
        if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null)
            return false;
        // Uses Map.equals, so distinct maps holding equal entries count as equal regardless of
        // order.
        if (getExtras() != null ? !getExtras().equals(that.getExtras()) : that.getExtras() != null)
            return false;
        if (isShowBadge() != that.isShowBadge()) return false;
        if (isEditMode() != that.isEditMode()) return false;
        // A lambda class without its own equals compares by identity, so a toggle listener built
        // anew on each build counts as a change.
        if (toggleListener != null ? !toggleListener.equals(that.toggleListener) : that.toggleListener != null) return false;
        if (isShowCutout() != that.isShowCutout()) return false;
        return isShowAi() == that.isShowAi();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (int) (getDuration() ^ (getDuration() >>> 32));
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + getIndex();
        result = 31 * result + getBadgeIndex();
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        // Map.hashCode sums entry hashes, so entry order does not change the result.
        result = 31 * result + (getExtras() != null ? getExtras().hashCode() : 0);
        result = 31 * result + (isShowBadge() ? 1 : 0);
        result = 31 * result + (isEditMode() ? 1 : 0);
        result = 31 * result + (toggleListener != null ? toggleListener.hashCode() : 0);
        result = 31 * result + (isShowCutout() ? 1 : 0);
        result = 31 * result + (isShowAi() ? 1 : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        // Reports any setter called between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added before its state is recorded, so the record covers all earlier
        // setters.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TemplateFillEditModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TemplateFillEditModel setDurationUsWithSpeed(long durationUsWithSpeed) {
        onMutation();
        // Kept as the base duration; toString labels it durationUsWithSpeed.
        super.setDuration(durationUsWithSpeed);
        return this;
    }

    @Override
    public TemplateFillEditModel setSelected(boolean selected) {
        onMutation();
        super.setSelectedState(selected);
        return this;
    }

    @Override
    public TemplateFillEditModel setPath(@Nullable String path) {
        onMutation();
        super.setPathValue(path);
        return this;
    }

    @Override
    public TemplateFillEditModel setIndex(int index) {
        onMutation();
        super.setIndexValue(index);
        return this;
    }

    @Override
    public TemplateFillEditModel setIndexColor(int indexColor) {
        onMutation();
        super.setBadgeIndex(indexColor);
        return this;
    }

    @Override
    public TemplateFillEditModel setLocked(boolean locked) {
        onMutation();
        // Locked is kept as the show-badge flag and printed as locked.
        super.setShowBadge(locked);
        return this;
    }

    @Override
    public TemplateFillEditModel setExtraImageMap(@Nullable Map<Integer, ?> extraImageMap) {
        onMutation();
        super.setExtras(extraImageMap);
        return this;
    }

    @Override
    public TemplateFillEditModel setImageTextTemplate(boolean imageTextTemplate) {
        onMutation();
        super.setEditMode(imageTextTemplate);
        return this;
    }

    @Override
    public TemplateFillEditModel setValues(@Nullable Number... values) {
        // The numbers become the item id through the base id(Number...); they set none of the
        // fields compared in equals or printed by toString.
        super.id(values);
        return this;
    }

    @Override
    public TemplateFillEditModel setOnToggleListener(
            @NonNull Function2<? super View, ? super Boolean, Unit> listener) {
        onMutation();
        // Stored directly in the inherited toggleListener field.
        this.toggleListener = listener;
        return this;
    }

    @Override
    public TemplateFillEditModel setCutoutEnabled(boolean enabled) {
        onMutation();
        // The cutout and AI switches map to the base show flags.
        super.setShowCutout(enabled);
        return this;
    }

    @Override
    public TemplateFillEditModel setAiEnabled(boolean enabled) {
        onMutation();
        super.setShowAi(enabled);
        return this;
    }

    @Override
    public String toString() {
        // Labels use the builder names, not the base getters they read from.
        return "TemplateFillEditModel_{" +
                "durationUsWithSpeed=" + getDuration() +
                ", selected=" + isSelected() +
                ", index=" + getIndex() +
                ", indexColor=" + getBadgeIndex() +
                ", path=" + getPath() +
                ", extraImageMap=" + getExtras() +
                ", locked=" + isShowBadge() +
                ", imageTextTemplate=" + isEditMode() +
                ", cutoutComponent=" + isShowCutout() +
                ", aiComponent=" + isShowAi() +
                "}" + super.toString();
    }

}
