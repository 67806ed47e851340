/*
 * Epoxy list model for a template-fill subtitle entry that adds change tracking to
 * EditSubtitleItemModel. The setters for index, selection, text and the click listener call
 * onMutation and then write to the parent, while id and setNumbers only set the model id. addTo
 * records the model's state and the bind hooks check that it has not changed. equals and hashCode
 * over those four values decide when the controller rebinds the entry.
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

import kotlin.Unit;

import callback.BooleanCallback;

public class TemplateFillEditSubtitleModel extends EditSubtitleItemModel implements GeneratedModel<ViewBindingHolder>, TemplateFillEditSubtitleModelBuilder {
    /**
     * handlePostBind calls this when it is set. Equality only tracks whether it is set.
     */
    private OnModelBoundListener<TemplateFillEditSubtitleModel, ViewBindingHolder> boundListener_templatefilleditsubtitlemodel_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // When validation is enabled, this records the hash that both bind hooks later compare the
        // model against.
        addWithDebugValidation(controller);
    }

    @Override
    public TemplateFillEditSubtitleModel onClick(@NonNull BooleanCallback<? super View, Unit> listener) {
        // onMutation before the write lets Epoxy reject edits to a model that is already in a
        // controller.
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<TemplateFillEditSubtitleModel, ViewBindingHolder> listener = this.boundListener_templatefilleditsubtitlemodel_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so edits the listener makes are caught as changes during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TemplateFillEditSubtitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel setNumbers(@Nullable Number... numbers) {
        // Only derives the id from the numbers. No field changes and onMutation is skipped.
        super.id(numbers);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel index(int index) {
        onMutation();
        super.setIndex(index);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public TemplateFillEditSubtitleModel text(@Nullable String text) {
        onMutation();
        super.setText(text);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TemplateFillEditSubtitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TemplateFillEditSubtitleModel that = (TemplateFillEditSubtitleModel) o;
        if ((boundListener_templatefilleditsubtitlemodel_epoxyGeneratedModel == null) != (that.boundListener_templatefilleditsubtitlemodel_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getIndex() != that.getIndex()) {
            return false;
        }
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        // A null listener equals only another null one; set listeners are compared with their own
        // equals.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_templatefilleditsubtitlemodel_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getSelected() ? 1 : 0);
        // index is added unscaled and then multiplied by 31 twice more below. So two models that
        // differ only by index 2 versus 3 have hashes 961 apart.
        result = 31 * result + getIndex();
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TemplateFillEditSubtitleModel_{" +
                "selected=" + getSelected() +
                ", index=" + getIndex() +
                ", text=" + getText() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
