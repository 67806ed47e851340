/*
 * Epoxy list model for a subtitle item that adds chained setters and debug checks to
 * FillEditSubtitleModel. Setters call onMutation and forward to base setters, with setIndex stored
 * as the level and text stored as the title. addTo records the state after adding, and both bind
 * hooks compare against it. equals and hashCode cover selection, level, title, click listener and
 * bound-listener presence.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TemplateFillEditSubtitleModel extends FillEditSubtitleModel implements GeneratedModel<ViewBindingHolder>, TemplateFillEditSubtitleBuilder {
    private OnModelBoundListener<TemplateFillEditSubtitleModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        OnModelBoundListener<TemplateFillEditSubtitleModel, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, i);
        }
        // This runs after the listener, so changes the listener makes during bind are reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TemplateFillEditSubtitleModel)) return false;
        if (!super.equals(o)) return false;
        TemplateFillEditSubtitleModel that = (TemplateFillEditSubtitleModel) o;
        // Only whether a bound listener is set is compared.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if (isSelected() != that.isSelected()) return false;
        if (getLevel() != that.getLevel()) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        // A listener object without its own equals compares by identity, so a new one on each
        // build makes the models unequal.
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (isSelected() ? 1 : 0);
        result = 31 * result + getLevel();
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int i) {
        // Fails if a setter ran after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Recording follows the base add, so earlier setters are part of the record.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TemplateFillEditSubtitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel setSelected(boolean selected) {
        onMutation();
        super.setSelectedState(selected);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel setIndex(int index) {
        onMutation();
        // The index is stored as the base level and printed as index.
        super.setLevel(index);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel text(@Nullable String text) {
        onMutation();
        super.setTitle(text);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel setValues(@Nullable Number... values) {
        // The numbers feed the item id through the base id(Number...), not any field compared in
        // equals or printed in toString.
        super.id(values);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel setClickListener(@NonNull Function1<? super View, Unit>  clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public String toString() {
        return "TemplateFillEditSubtitleModel_{" +
                "selected=" + isSelected() +
                ", index=" + getLevel() +
                ", text=" + getTitle() +
                "}" + super.toString();
    }
}
