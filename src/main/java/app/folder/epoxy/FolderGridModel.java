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
 * click handlers are written straight to the inherited onClick and onLongClick fields.
 */
public class FolderGridModel extends DraftFolderGridModel implements GeneratedModel<ViewBindingHolder>, FolderGridModelBuilder {

    private OnModelBoundListener<FolderGridModel, ViewBindingHolder> boundCallback;

    @Override
    public void J6(ViewBindingHolder object) {
        super.J6(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FolderGridModel)) return false;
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
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        if (onLongClick != null ? !onLongClick.equals(that.onLongClick) : that.onLongClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the properties equals compares. Change both together.
        int result = super.hashCode();
        result = 31 * result + (boundCallback != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + getSize();
        result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        result = 31 * result + (onLongClick != null ? onLongClick.hashCode() : 0);
        return result;
    }

    @Override
    public FolderGridModel setOnClick(@NonNull NoArgFunction<Unit> onClick) {
        // Each property setter calls C6() before writing. setIds and w6 skip it.
        C6();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void j6(com.airbnb.epoxy.EpoxyController controller) {
        super.j6(controller);
        k6(controller);
    }

    @Override
    public FolderGridModel setGridFolder(@Nullable DraftFolder folder) {
        C6();
        super.setFolder(folder);
        return this;
    }

    @Override
    public void V1(ViewBindingHolder object, int position) {
        // The optional callback runs before K6 with the same position.
        if (this.boundCallback != null) {
            this.boundCallback.a(this, object, position);
        }
        K6("The model was changed during the bind call.", position);
    }

    @Override
    public void K3(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        K6("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FolderGridModel w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public FolderGridModel setIds(@Nullable Number... ids) {
        super.y6(ids);
        return this;
    }

    @Override
    public FolderGridModel setOnLongClick(@NonNull NoArgFunction<Unit> onLongClick) {
        C6();
        this.onLongClick = onLongClick;
        return this;
    }

    @Override
    public FolderGridModel setWidth(int width) {
        C6();
        super.setSize(width);
        return this;
    }

    @Override
    public String toString() {
        return "DesignFolderGridModel_{" +
                "width=" + getSize() +
                ", folder=" + getFolder() +
                ", showAllFolder=" + isSelected() +
                "}" + super.toString();
    }
}
