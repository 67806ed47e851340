/*
 * Epoxy model for one cloud-upload project row, built on CloudProjectUploadModel. Each builder
 * setter calls onMutation() and then stores its value through a differently named superclass
 * setter, returning this so calls chain. equals, hashCode and toString read those values back
 * through the superclass getters. addTo records the model's state with the controller, and
 * handlePreBind and handlePostBind check that the state has not changed since then.
 */
package app.upload.model;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.OneArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * @see CloudProjectUploadModel
 */
public class CloudUploadProjectModel
    extends CloudProjectUploadModel
    implements GeneratedModel<ViewBindingHolder>, CloudUploadProjectModelBuilder {
    /**
     * Listener called from handlePostBind after each bind; equals and hashCode look only at
     * whether it is set, so any two set listeners count as equal.
     */
    private OnModelBoundListener<CloudUploadProjectModel, ViewBindingHolder> boundListener_Epoxy_dummy_field;

    @Override
    public CloudUploadProjectModel setThumbnailPath(@NonNull String value) {
        // onMutation must run before the value changes so Epoxy can reject edits made after the
        // model was added to a controller; every setter below keeps the same order.
        onMutation();
        // The thumbnail path is kept as the superclass file path, which equals, hashCode and
        // toString read back through getFilePath.
        super.setFilePath(value);
        return this;
    }

    @Override
    public CloudUploadProjectModel setUploadProgress(int value) {
        onMutation();
        super.setProgress(value);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CloudUploadProjectModel)) {
            return false;
        }
        // Superclass state such as the id is compared first; only when it matches are this model's
        // values compared one by one, with null-safe checks for the object-valued ones.
        if (super.equals(o)) {
            CloudUploadProjectModel that = (CloudUploadProjectModel) o;
            if ((boundListener_Epoxy_dummy_field == null)
                    != (that.boundListener_Epoxy_dummy_field == null)) {
                return false;
            }
            if (isUseTemplate() != that.isUseTemplate()) {
                return false;
            }
            if ((getFilePath() != null)
                    ? !getFilePath().equals(that.getFilePath())
                    : that.getFilePath() != null) {
                return false;
            }
            if (getProgress() != that.getProgress()) {
                return false;
            }
            if (getMaxProgress() != that.getMaxProgress()) {
                return false;
            }
            if ((getCallback() != null)
                    ? !getCallback().equals(that.getCallback())
                    : that.getCallback() != null) {
                return false;
            }
            if (getStatus() != that.getStatus()) {
                return false;
            }
            if ((getProjectNameInit() != null)
                    ? !getProjectNameInit().equals(that.getProjectNameInit())
                    : that.getProjectNameInit() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the same values that equals compares, using the usual multiply-by-31 scheme, so
        // equal models always hash equally; the listener adds only 1 or 0.
        result = 31 * result + (boundListener_Epoxy_dummy_field != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (isUseTemplate() ? 1 : 0);
        result = 31 * result + (getFilePath() != null ? getFilePath().hashCode() : 0);
        result = 31 * result + getProgress();
        result = 31 * result + getMaxProgress();
        result = 31 * result + (getCallback() != null ? getCallback().hashCode() : 0);
        result = 31 * result + getStatus();
        result = 31 * result + (getProjectNameInit() != null ? getProjectNameInit().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state with the controller so the later
        // validateStateHasNotChangedSinceAdded calls have a baseline to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        if (boundListener_Epoxy_dummy_field != null) {
            // The bound listener runs before the check, so a listener that changes the model is
            // reported as a change made during the bind call.
            boundListener_Epoxy_dummy_field.onModelBound(this, viewBindingHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder
        viewBindingHolder, int i) {
        // Catches setters called after addTo but before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and " +
            "being bound.", i);
    }

    @Override
    public String toString() {
        // projectNameInit is compared and hashed but not printed; the superclass output is
        // appended after the closing brace.
        return "CloudUploadProjectModel_{" +
            "thisIsImageTextTemplate=" + isUseTemplate() +
            ", thumbnailPath=" + getFilePath() +
            ", uploadProgress=" + getProgress() +
            ", lastBreakPoint=" + getMaxProgress() +
            ", optionCallback=" + getCallback() +
            ", taskStatus=" + getStatus() +
            "}" + super.toString();
    }

    @Override
    public CloudUploadProjectModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CloudUploadProjectModel setIds(@Nullable Number... ids) {
        // Uses Epoxy's varargs id, which derives one id from all the given numbers.
        super.id(ids);
        return this;
    }

    @Override
    public CloudUploadProjectModel setTaskStatus(@Nullable UploadActionListener listener) {
        onMutation();
        // The listener passed here is stored as the callback that equals and hashCode compare.
        super.setCallback(listener);
        return this;
    }

    @Override
    public CloudUploadProjectModel setProjectNameInit(@Nullable OneArgFunction<? super TextView,
        Unit> onViewInit) {
        onMutation();
        super.setProjectNameInit(onViewInit);
        return this;
    }

    @Override
    public CloudUploadProjectModel setLastBreakPoint(int value) {
        onMutation();
        // lastBreakPoint is stored through setMaxProgress.
        super.setMaxProgress(value);
        return this;
    }

    @Override
    public CloudUploadProjectModel setThisIsImageTextTemplate(boolean value) {
        onMutation();
        // Stored as the superclass useTemplate flag, which hashCode folds in with the 31^4
        // multiplier.
        super.setUseTemplate(value);
        return this;
    }
}
