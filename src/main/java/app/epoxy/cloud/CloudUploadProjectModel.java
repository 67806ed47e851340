/*
 * Epoxy model for one cloud upload row. Each builder setter calls onMutation and then records its
 * value on the base CloudUploadItem. equals and hashCode compare those same values so Epoxy can
 * tell whether a row changed. handlePreBind and handlePostBind both check that the state still
 * matches what it was at addTo, and the post-bind hook first notifies the bound listener if one is
 * set.
 */
package app.epoxy.cloud;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.BooleanCallback;

import kotlin.Unit;

public class CloudUploadProjectModel extends CloudUploadItem implements GeneratedModel<ViewBindingHolder>, ProjectModelBuilder {
    /**
     * Run in handlePostBind when not null. equals and hashCode count only whether a listener is
     * present, not which one it is.
     */
    private OnModelBoundListener<CloudUploadProjectModel, ViewBindingHolder> boundListener;

    /**
     * The base addTo runs first, then addWithDebugValidation. The bind-time checks compare against
     * the model as it stood here.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The listener runs before the state check, so a listener that changes the model is caught
     * with the during-bind message.
     */
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches changes made after addTo but before binding, reporting them with their own message.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder diffable, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CloudUploadProjectModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The numbers go to the base id(Number...), which combines them into one model id.
     */
    @Override
    public CloudUploadProjectModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CloudUploadProjectModel setTouchListener(@Nullable CloudUploadItem.UploadActionListener listener) {
        // Every setter calls onMutation() before changing state; keep that order in any new setter.
        onMutation();
        super.setListener(listener);
        return this;
    }

    @Override
    public CloudUploadProjectModel setTextBinder(@Nullable BooleanCallback<? super TextView, Unit> binder) {
        onMutation();
        super.setNameBinder(binder);
        return this;
    }

    @Override
    public CloudUploadProjectModel setTextSize(int i) {
        onMutation();
        super.setStatus(i);
        return this;
    }

    @Override
    public CloudUploadProjectModel setVisible(boolean value) {
        onMutation();
        super.setUseTemplate(value);
        return this;
    }

    @Override
    public CloudUploadProjectModel setTitle(@NonNull String title) {
        onMutation();
        super.setFilePath(title);
        return this;
    }

    /**
     * Equal only if the base models match, both have or both lack a bound listener, and the
     * template flag, path, progress, progress max, listener, status and name binder all match.
     * Object fields use equals, and null matches null.
     */
    @Override
    @SuppressWarnings({"NonFinalFieldReferenceInEquals", "NonFinalFieldReferencedInHashCode"})
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CloudUploadProjectModel)) return false;
        if (!super.equals(o)) return false;
        CloudUploadProjectModel that = (CloudUploadProjectModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getUseTemplate() != that.getUseTemplate()) return false;
        if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null)
            return false;
        if (getProgress() != that.getProgress()) return false;
        if (getProgressMax() != that.getProgressMax()) return false;
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null)
            return false;
        if (getStatus() != that.getStatus()) return false;
        if (getNameBinder() != null ? !getNameBinder().equals(that.getNameBinder()) : that.getNameBinder() != null)
            return false;
        return true;
    }

    @Override
    public CloudUploadProjectModel setColor(int progress) {
        onMutation();
        super.setProgress(progress);
        return this;
    }

    /**
     * Mirrors equals field by field, so equal models hash alike; the three zero slots still
     * multiply by 31. For example, a base hash of 1 with a listener gives 31*1+1=32, then
     * 31*32+0=992 after the first zero slot. Overflow wraps as Java int arithmetic does.
     */
    @Override
    @SuppressWarnings({"NonFinalFieldReferencedInHashCode", "PointlessArithmeticExpression"})
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getUseTemplate() ? 1 : 0);
        result = 31 * result + (getFilePath() != null ? getFilePath().hashCode() : 0);
        result = 31 * result + getProgress();
        result = 31 * result + getProgressMax();
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        result = 31 * result + getStatus();
        result = 31 * result + (getNameBinder() != null ? getNameBinder().hashCode() : 0);
        return result;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Lists the fields under their display names, leaves out the name binder, then appends the
     * base toString.
     */
    @Override
    public String toString() {
        return "CloudUploadProjectModel_{"
                + "thisIsImageTextTemplate=" + getUseTemplate()
                + ", thumbnailPath=" + getFilePath()
                + ", uploadProgress=" + getProgress()
                + ", lastBreakPoint=" + getProgressMax()
                + ", optionCallback=" + getListener()
                + ", taskStatus=" + getStatus()
                + "}"
                + super.toString();
    }

}
