/*
 * Epoxy model for one folder cell in grid layout, wrapping DraftFolderGridModel with chainable
 * setters. The mutating setters call onMutation, so the bind hooks can detect changes made after
 * the model was added to a controller. equals and hashCode cover the folder, size, selection flag,
 * both listeners and whether a bound callback exists, so models with equal values hash alike.
 */
package app.folder.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.folder.dao.DraftFolder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Grid cell model for one draft folder. setGridFolder stores folder and setWidth stores size. Both
 * click handlers are written straight to the inherited clickListener and moreClickListener fields.
 */
public class FolderGridModel extends DraftFolderGridModel implements GeneratedModel<ViewBindingHolder>, FolderGridModelBuilder {

    /**
     * Only its presence matters to equals and hashCode; handlePostBind invokes it when set.
     */
    private OnModelBoundListener<FolderGridModel, ViewBindingHolder> boundCallback;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FolderGridModel)) return false;
        // Parent state is compared first; the selection flag is compared too, though no setter in
        // this class writes it.
        if (!super.equals(o)) return false;
        FolderGridModel that = (FolderGridModel) o;
        if ((boundCallback == null) != (that.boundCallback == null)) {
            return false;
        }
        if (getSize() != that.getSize()) {
            return false;
        }
        if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null)
            return false;
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // Listeners use equals; for instances that do not override it, only the same instance
        // counts as equal.
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        if (moreClickListener != null ? !moreClickListener.equals(that.moreClickListener) : that.moreClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same six values as equals, in that order, after the parent hash.
        int result = super.hashCode();
        result = 31 * result + (boundCallback != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + getSize();
        result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (moreClickListener != null ? moreClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public FolderGridModel setOnClick(@NonNull NoArgFunction<Unit> onClick) {
        // Each property setter calls onMutation() before writing. setIds and id(long) skip it.
        onMutation();
        this.clickListener = onClick;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registers with the controller, then sets up the state that the pre-bind and post-bind
        // validation checks.
        addWithDebugValidation(controller);
    }

    @Override
    public FolderGridModel setGridFolder(@Nullable DraftFolder folder) {
        onMutation();
        super.setFolder(folder);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // The optional callback runs before validateStateHasNotChangedSinceAdded with the same position.
        if (this.boundCallback != null) {
            this.boundCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Fails the bind if any onMutation setter ran between addTo and now.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FolderGridModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FolderGridModel setIds(@Nullable Number... ids) {
        // Varargs ids go unchanged to EpoxyModel.id(Number...), with no onMutation call.
        super.id(ids);
        return this;
    }

    @Override
    public FolderGridModel setOnLongClick(@NonNull NoArgFunction<Unit> onLongClick) {
        onMutation();
        this.moreClickListener = onLongClick;
        return this;
    }

    @Override
    public FolderGridModel setWidth(int width) {
        onMutation();
        // The width is stored as size, compared in equals and printed as width in toString.
        super.setSize(width);
        return this;
    }

    @Override
    public String toString() {
        // Prints size, folder and the selection flag (labelled showAllFolder); listeners are left
        // out.
        return "DesignFolderGridModel_{" +
                "width=" + getSize() +
                ", folder=" + getFolder() +
                ", showAllFolder=" + isSelected() +
                "}" + super.toString();
    }
}
