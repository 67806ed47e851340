package share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * An Epoxy list model for a share option with a title, a selected flag and a click listener. Every
 * setter calls onMutation before assigning, and the bind hooks check that the model's state has
 * not changed since it was added to a controller. equals and hashCode compare title, selection and
 * click listener, but only whether a bound listener is present, so Epoxy's diffing treats models
 * with the same values as the same item.
 */
public class ShareConfigModel extends ShareConfigModelBase
        implements GeneratedModel<ViewBindingHolder>, ShareConfigModelBuilder {
    private OnModelBoundListener<ShareConfigModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ShareConfigModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareConfigModel that = (ShareConfigModel) o;
        // Only the presence of the bound listener is compared, not which listener it is.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // The click listener is compared with its own equals, so a listener type that does not
        // override equals counts as changed whenever a new instance is passed.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    /**
     * Each setter calls onMutation() before it assigns, and the same order holds in setSelected and
     * setTitle.
     */
    @Override
    public ShareConfigModel setClickListener(@Nullable NoArgFunction<Unit> clickListener) {
        onMutation();
        super.assignClickListener(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<ShareConfigModel, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the bound listener, so any change the listener makes to the model is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals by hashing only the presence of the bound listener.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // 923521 is 31 to the fourth power
        result = 923521 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public ShareConfigModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the pre- and post-bind checks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public ShareConfigModel setIds(@Nullable Number... ids) {
        // Forwards all the numbers to Epoxy's id(Number...), which derives the single model id
        // from them.
        super.id(ids);
        return this;
    }

    @Override
    public ShareConfigModel setSelected(boolean selected) {
        onMutation();
        super.assignSelected(selected);
        return this;
    }

    @Override
    public ShareConfigModel setTitle(@NonNull String title) {
        onMutation();
        super.assignTitle(title);
        return this;
    }

    @Override
    public String toString() {
        return "ShareConfigModel_{title=" + getTitle() + ", selected=" + isSelected() + "}" + super.toString();
    }
}
