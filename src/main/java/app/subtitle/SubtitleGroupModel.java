/*
 * Epoxy list model for a subtitle group row that adds change tracking to
 * EditSubtitleGroupItemModel. Each fluent setter calls onMutation before writing through to the
 * parent. addTo registers the model with a controller and records its state, and the pre- and
 * post-bind hooks check that this state has not moved since then. equals and hashCode cover the
 * text, both click callbacks and the last flag, which lets the controller diff rows between
 * builds.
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
import callback.UnitCallback;

/**
 * 字幕组列表 item model
 */
public class SubtitleGroupModel extends EditSubtitleGroupItemModel implements GeneratedModel<ViewBindingHolder>, SubtitleGroupModelBuilder {
    /**
     * handlePostBind invokes this only when it is non-null. Equality and hashing use only whether
     * it is set, not which listener it is.
     */
    private OnModelBoundListener<SubtitleGroupModel, ViewBindingHolder> boundListener_subtitlegroupmodel_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // In Epoxy's validation mode this records the model's hash once it is added, and both bind
        // hooks compare against that hash.
        addWithDebugValidation(controller);
    }

    @Override
    public SubtitleGroupModel onClick(@NonNull BooleanCallback<? super View, Unit> listener) {
        // onMutation comes before the write so that Epoxy can reject changes made after the model
        // was added to a controller.
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public SubtitleGroupModel setOnClick(@NonNull UnitCallback<Unit> callback) {
        onMutation();
        // Stored apart from the listener set by onClick. equals compares both, so a change to
        // either one makes the row count as changed.
        super.setClickAction(callback);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SubtitleGroupModel, ViewBindingHolder> listener = this.boundListener_subtitlegroupmodel_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that edits the model is also caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleGroupModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleGroupModel title(@Nullable CharSequence title) {
        // Only derives the model id from the given text. It stores no field of its own and skips
        // onMutation.
        super.id(title);
        return this;
    }

    @Override
    public SubtitleGroupModel last(boolean last) {
        onMutation();
        super.setLast(last);
        return this;
    }

    @Override
    public SubtitleGroupModel text(@Nullable String text) {
        onMutation();
        super.setText(text);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubtitleGroupModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleGroupModel that = (SubtitleGroupModel) o;
        // A set listener and a null one differ, but any two set listeners count as equal here.
        if ((boundListener_subtitlegroupmodel_epoxyGeneratedModel == null) != (that.boundListener_subtitlegroupmodel_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if (getClickAction() != null ? !getClickAction().equals(that.getClickAction()) : that.getClickAction() != null) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        if (getLast()!=that.getLast()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_subtitlegroupmodel_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getClickAction() != null ? getClickAction().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        // This is the last term, so two models that differ only in last have hashes exactly 1
        // apart.
        result = 31 * result + (getLast() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The click callbacks are left out; only text and last are printed, followed by the
        // parent's string.
        return "SubtitleGroupModel_{" +
                "text=" + getText() +
                ", last=" + getLast() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
