/*
 * Epoxy list model for a subtitle group's title row that adds change tracking to
 * EditSubtitleGroupTitleItemModel. The setters for selected, expanded, text and the click listener
 * call onMutation and then write to the parent. addTo registers the model and records its state,
 * and both bind hooks verify that this state is unchanged. equals and hashCode use those four
 * values plus whether a bound listener is set, which decides when a title row must be rebound.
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

/**
 * 字幕组列表 group title item model
 */
public class SubtitleGroupTitleModel extends EditSubtitleGroupTitleItemModel implements GeneratedModel<ViewBindingHolder>, SubtitleGroupTitleModelBuilder {
    /**
     * handlePostBind calls this only when it is non-null. Equality uses only its presence, so
     * swapping one set listener for another leaves the model equal.
     */
    private OnModelBoundListener<SubtitleGroupTitleModel, ViewBindingHolder> boundListener_subtitlegrouptitlemodel_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // In Epoxy's validation mode this records the model's hash after adding; both bind hooks
        // use it as the baseline.
        addWithDebugValidation(controller);
    }

    @Override
    public SubtitleGroupTitleModel onClick(@NonNull BooleanCallback<? super View, Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel selected(boolean selected) {
        // onMutation runs before every write so that Epoxy can fail fast when a model already
        // added to a controller is edited.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SubtitleGroupTitleModel, ViewBindingHolder> listener = this.boundListener_subtitlegrouptitlemodel_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Validation follows the listener call, so edits made inside the listener are reported as
        // changes during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Catches edits made between addTo and binding, before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleGroupTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel title(@Nullable CharSequence title) {
        // Only derives the id from the given text. No title field is stored and onMutation is not
        // called.
        super.id(title);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel expanded(boolean expanded) {
        onMutation();
        super.setExpanded(expanded);
        return this;
    }

    @Override
    public SubtitleGroupTitleModel text(@Nullable String text) {
        onMutation();
        super.setText(text);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubtitleGroupTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleGroupTitleModel that = (SubtitleGroupTitleModel) o;
        if ((boundListener_subtitlegrouptitlemodel_epoxyGeneratedModel == null) != (that.boundListener_subtitlegrouptitlemodel_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getExpanded() != that.getExpanded()) {
            return false;
        }
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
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
        result = 31 * result + (boundListener_subtitlegrouptitlemodel_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getSelected() ? 1 : 0);
        // This term is multiplied by 31 twice more below. As a result, models that differ only in
        // expanded have hashes 961 apart.
        result = 31 * result + (getExpanded() ? 1 : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubtitleGroupTitleModel_{" +
                "selected=" + getSelected() +
                ", expanded=" + getExpanded() +
                ", text=" + getText() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
