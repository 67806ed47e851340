/*
 * Wraps SelectedMediaItemModel's state in a chainable Epoxy model: each fluent setter returns
 * this, typed as SelectedMediaModel, and the content setters call onMutation before writing
 * through to the inherited setter. Once addTo registers the model with a controller, handlePreBind
 * and handlePostBind check that the state has not changed since then, so callers must finish
 * configuring the model before adding it. equals and hashCode drive Epoxy's diffing and must cover
 * the same state.
 */
package com.fendevan.template.ui.selectmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Map;

import kotlin.Unit;

/**
 * Epoxy model of a selected media item. Every setter records the mutation before changing the state.
 */
public class SelectedMediaModel extends SelectedMediaItemModel implements GeneratedModel<ViewBindingHolder>, SelectMediaModelBuilder {
    /**
     * Listener fired after each bind; equals and hashCode count only whether it is set, not which
     * listener it is.
     */
    private OnModelBoundListener<SelectedMediaModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;


    @Override
    public void addTo(EpoxyController holder) {
        // Registers with the controller first, then lets Epoxy record the state that the later
        // bind checks compare against.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public SelectedMediaModel clickListener(@NonNull UnitCallback<Unit> clickEvent) {
        // Called before the write so Epoxy can flag a change made after the model was added to a
        // controller.
        onMutation();
        super.setClickListener(clickEvent);
        return this;
    }

    @Override
    public SelectedMediaModel showCutout(boolean showCutout) {
        onMutation();
        super.setShowCutout(showCutout);
        return this;
    }

    @Override
    public SelectedMediaModel deleteListener(@NonNull UnitCallback<Unit> delete) {
        onMutation();
        super.setDeleteListener(delete);
        return this;
    }

    @Override
    public SelectedMediaModel duration(@NonNull String duration) {
        onMutation();
        super.setDuration(duration);
        return this;
    }

    @Override
    public SelectedMediaModel thumbnailOptions(@Nullable Map<Integer, ?> extraImageMap) {
        onMutation();
        super.setThumbnailOptions(extraImageMap);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Optional hook; with no listener set, only the validation below runs.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model during binding is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ViewBindingHolder holder, int position) {
        // Catches changes made between addTo and the start of binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public SelectedMediaModel id(long id) {
        // Returns this typed as SelectedMediaModel so chained calls keep the narrower type.
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof lets subclasses compare equal, and super.equals is checked before any field
        // here.
        if (!(o instanceof SelectedMediaModel)) return false;
        if (!super.equals(o)) return false;
        SelectedMediaModel that = (SelectedMediaModel) o;
        // Compares only whether each side has a bound listener, matching the 1 or 0 that hashCode
        // adds for it.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getIndex() != that.getIndex()) {
            return false;
        }
        if (getSelectedPosition() != that.getSelectedPosition()) {
            return false;
        }
        if (getThumbnailPath() != null ? !getThumbnailPath().equals(that.getThumbnailPath()) : that.getThumbnailPath() != null) {
            return false;
        }
        if (getThumbnailOptions() != null ? !getThumbnailOptions().equals(that.getThumbnailOptions()) : that.getThumbnailOptions() != null) {
            return false;
        }
        // Unless the callback classes define equals, two distinct callback instances compare
        // unequal, so passing a new callback on each rebuild makes the model count as changed.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        if (getDeleteListener() != null ? !getDeleteListener().equals(that.getDeleteListener()) : that.getDeleteListener() != null) {
            return false;
        }
        return getShowCutout() == that.getShowCutout();
    }

    @Override
    public SelectedMediaModel id(@Nullable Number... markerPoints) {
        super.id(markerPoints);
        return this;
    }

    @Override
    public SelectedMediaModel index(int index) {
        onMutation();
        super.setIndex(index);
        return this;
    }

    @Override
    public SelectedMediaModel selectedPosition(int selectedPosition) {
        onMutation();
        super.setSelectedPosition(selectedPosition);
        return this;
    }

    @Override
    public int hashCode() {
        // Equal models must hash equal, so any field hashed here must also be compared in equals;
        // fields are mixed in the same order with the multiplier 31.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + getIndex();
        result = 31 * result + getSelectedPosition();
        result = 31 * result + (getThumbnailPath() != null ? getThumbnailPath().hashCode() : 0);
        result = 31 * result + (getThumbnailOptions() != null ? getThumbnailOptions().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getDeleteListener() != null ? getDeleteListener().hashCode() : 0);
        result = 31 * result + (getShowCutout() ? 1 : 0);
        return result;
    }

    @Override
    public SelectedMediaModel thumbnailPath(@Nullable String path) {
        onMutation();
        super.setThumbnailPath(path);
        return this;
    }

    @Override
    public SelectedMediaModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public String toString() {
        // The base model's own string is appended after the closing brace.
        return "SelectedMediaModel_{" +
                "duration=" + getDuration() +
                ", selected=" + getSelected() +
                ", index=" + getIndex() +
                ", indexColor=" + getSelectedPosition() +
                ", path=" + getThumbnailPath() +
                ", extraImageMap=" + getThumbnailOptions() +
                ", cutoutComponent=" + getShowCutout() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
