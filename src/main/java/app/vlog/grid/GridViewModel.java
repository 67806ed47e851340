/*
 * Epoxy model for a media grid cell built on MediaItemModel, whose builder setters map onto
 * differently named base properties: click to root click, long click to edit click, number to
 * count, thumbnail path to path, and page lock, hide and edit flags to locked, hidden and
 * editable. Every setter except setTitle and id calls onMutation first, letting Epoxy reject
 * changes to a model already added to a controller. Epoxy calls addTo, then handlePreBind and
 * handlePostBind, and both hooks verify the state has not changed since adding. equals and
 * hashCode span all these properties plus listener presence and drive whether a cell is rebound.
 */
package app.vlog.grid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class GridViewModel extends MediaItemModel implements GeneratedModel<ViewBindingHolder>, GridViewModelBuilder {
    /**
     * Optional callback handlePostBind invokes with this model, the bound holder and the position.
     */
    private OnModelBoundListener<GridViewModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first; addWithDebugValidation then registers the model so later
        // mutation of it can be detected.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public GridViewModel setOnClick(@Nullable UnitCallback<Unit> value) {
        onMutation();
        // The click handler is kept as the base root-click action, which equals reads back through
        // getOnRootClick.
        super.setOnRootClick(value);
        return this;
    }

    @Override
    public GridViewModel setDimensionRatio(@NonNull String dimensionRatio) {
        onMutation();
        // Written through the base setDimensionRatio2 once onMutation has run.
        super.setDimensionRatio2(dimensionRatio);
        return this;
    }

    @Override
    public GridViewModel setOnLongClick(@Nullable UnitCallback<Unit> value) {
        onMutation();
        // The long-click handler lands in the base edit-click slot, so equals compares it via
        // getOnEditClick.
        super.setOnEditClick(value);
        return this;
    }

    @Override
    public GridViewModel setEditVisible(boolean editVisible) {
        onMutation();
        // editVisible is stored as the base editable flag.
        super.setEditable(editVisible);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Copied to a local so the null check and the call see the same reference.
        OnModelBoundListener<GridViewModel, ViewBindingHolder> boundListener =
                this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Checked after the listener, so a listener that mutates the model fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position
    ) {
        // Catches mutations made between adding the model to a controller and binding it.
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
        // Listeners are compared by presence only, not by identity.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Beyond the super state, equality covers count, selection, path, both click callbacks,
        // locked, hidden, dimension ratio and editable.
        if (getCount() != that.getCount()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        // Null-safe: two null paths match, one null path does not, otherwise String.equals
        // decides.
        if ((getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null)) {
            return false;
        }
        if ((getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null)) {
            return false;
        }
        if ((getOnRootClick() != null ? !getOnRootClick().equals(that.getOnRootClick()) : that.getOnRootClick() != null)) {
            return false;
        }
        if (getLocked() != that.getLocked()) {
            return false;
        }
        if (getHidden() != that.getHidden()) {
            return false;
        }
        if ((getDimensionRatio() != null ? !getDimensionRatio().equals(that.getDimensionRatio()) : that.getDimensionRatio() != null)) {
            return false;
        }
        return getEditable() == that.getEditable();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener presence contributes 1 or 0, in line with how equals treats it.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // These constant zeros still multiply by 31 three times, changing every hash value but not
        // which models are equal.
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // Count goes in as its raw int; with count 3 this step adds 3 before the next multiply by
        // 31.
        result = 31 * result + getCount();
        // Booleans contribute 1 for true and 0 for false, matching the == checks in equals.
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        result = 31 * result + (getOnRootClick() != null ? getOnRootClick().hashCode() : 0);
        result = 31 * result + (getLocked() ? 1 : 0);
        result = 31 * result + (getHidden() ? 1 : 0);
        result = 31 * result + (getDimensionRatio() != null ? getDimensionRatio().hashCode() : 0);
        result = 31 * result + (getEditable() ? 1 : 0);
        return result;
    }

    @Override
    public GridViewModel setHidePage(boolean hidePage) {
        onMutation();
        // hidePage is stored as the base hidden flag.
        super.setHidden(hidePage);
        return this;
    }

    @Override
    public GridViewModel id(long id) {
        // Returns this with the concrete type so chained calls stay on GridViewModel.
        super.id(id);
        return this;
    }

    @Override
    public GridViewModel setTitle(@Nullable CharSequence sequence) {
        // The title only becomes the model id and is not stored as a field, and no onMutation call
        // comes first.
        super.id(sequence);
        return this;
    }

    @Override
    public GridViewModel setLockPage(boolean lockPage) {
        onMutation();
        // lockPage is stored as the base locked flag.
        super.setLocked(lockPage);
        return this;
    }

    @Override
    public GridViewModel setNumber(int number) {
        onMutation();
        // The displayed number is stored as the base count, which equals and hashCode both read.
        super.setCount(number);
        return this;
    }

    @Override
    public GridViewModel setSelected(boolean selected) {
        onMutation();
        // Written through the base setSelected24; equals reads it back via getSelected.
        super.setSelected24(selected);
        return this;
    }

    @Override
    public GridViewModel setThumbnailPath(@NonNull String thumbnailPath) {
        onMutation();
        // The thumbnail path is stored as the base path, compared with String equality in equals.
        super.setPath(thumbnailPath);
        return this;
    }

    @Override
    public String toString() {
        // Lists the data fields under their builder names but omits both click callbacks, then
        // appends the base model's string.
        return "GridViewModel_{"
                + "number=" + getCount()
                + ", selected=" + getSelected()
                + ", thumbnailPath=" + getPath()
                + ", lockPage=" + getLocked()
                + ", hidePage=" + getHidden()
                + ", dimensionRatio=" + getDimensionRatio()
                + ", editVisible=" + getEditable()
                + "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }


}
