package app.vlog.grid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * Epoxy model over MediaItemModel. Builder names map to other fields: number to count, lockPage to
 * locked, hidePage to hidden, editVisible to editable.
 */
public class GridViewModel extends MediaItemModel implements GeneratedModel<ViewBindingHolder>, GridViewModelBuilder {
    private OnModelBoundListener<GridViewModel, ViewBindingHolder> boundListener;

    @Override
    public void L4(EpoxyController controller) {
        super.L4(controller);
        M4(controller);
    }

    @Override
    public GridViewModel setOnClick(@Nullable UnitCallback<u_2> value) {
        e5();
        super.setOnRootClick(value);
        return this;
    }

    @Override
    public GridViewModel setDimensionRatio(@NonNull String dimensionRatio) {
        e5();
        super.setDimensionRatio2(dimensionRatio);
        return this;
    }

    /**
     * A long click is stored as the edit-click callback, not as a separate field.
     */
    @Override
    public GridViewModel setOnLongClick(@Nullable UnitCallback<u_2> value) {
        e5();
        super.setOnEditClick(value);
        return this;
    }

    @Override
    public GridViewModel setEditVisible(boolean editVisible) {
        e5();
        super.setEditable(editVisible);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // The listener runs before validation, so a listener that changes the model fails the
        // check for this position.
        OnModelBoundListener<GridViewModel, ViewBindingHolder> boundListener =
                this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GridViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GridViewModel that = (GridViewModel) o;
        // Only listener presence counts. Two different non-null listeners still compare equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getCount() != that.getCount()) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if ((getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null)) {
            return false;
        }
        // Callbacks use their own equals. A newly created callback without an overriding equals
        // makes the models differ, so Epoxy rebinds.
        if ((getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null)) {
            return false;
        }
        if ((getOnRootClick() != null ? !getOnRootClick().equals(that.getOnRootClick()) : that.getOnRootClick() != null)) {
            return false;
        }
        if (isLocked() != that.isLocked()) {
            return false;
        }
        if (isHidden() != that.isHidden()) {
            return false;
        }
        if ((getDimensionRatio() != null ? !getDimensionRatio().equals(that.getDimensionRatio()) : that.getDimensionRatio() != null)) {
            return false;
        }
        return isEditable() == that.isEditable();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Must include exactly the fields that equals compares. The three zero terms only shift
        // the result by a factor of 31 each.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + getCount();
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        result = 31 * result + (getOnRootClick() != null ? getOnRootClick().hashCode() : 0);
        result = 31 * result + (isLocked() ? 1 : 0);
        result = 31 * result + (isHidden() ? 1 : 0);
        result = 31 * result + (getDimensionRatio() != null ? getDimensionRatio().hashCode() : 0);
        result = 31 * result + (isEditable() ? 1 : 0);
        return result;
    }

    @Override
    public GridViewModel setHidePage(boolean hidePage) {
        e5();
        super.setHidden(hidePage);
        return this;
    }

    @Override
    public GridViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The title becomes the model id. As with id(long), e5 is not called beforehand.
     */
    @Override
    public GridViewModel setTitle(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public GridViewModel setLockPage(boolean lockPage) {
        e5();
        super.setLocked(lockPage);
        return this;
    }

    @Override
    public GridViewModel setNumber(int number) {
        e5();
        super.setCount(number);
        return this;
    }

    @Override
    public GridViewModel setSelected(boolean selected) {
        e5();
        super.setSelected24(selected);
        return this;
    }

    @Override
    public GridViewModel setThumbnailPath(@NonNull String thumbnailPath) {
        e5();
        super.setPath(thumbnailPath);
        return this;
    }

    @Override
    public String toString() {
        // Both callbacks and the title are left out.
        return "GridViewModel_{"
                + "number=" + getCount()
                + ", selected=" + isSelected()
                + ", thumbnailPath=" + getPath()
                + ", lockPage=" + isLocked()
                + ", hidePage=" + isHidden()
                + ", dimensionRatio=" + getDimensionRatio()
                + ", editVisible=" + isEditable()
                + "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder
    ) {
        super.l5(holder);
    }


}
