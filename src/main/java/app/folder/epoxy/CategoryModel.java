/*
 * Epoxy model for a folder category header, built on DraftCategoryModel. Each builder setter calls
 * onMutation and writes an inherited property with a different name; for example, setProjectCount
 * writes itemCount and setShowEditButton writes expanded. handlePreBind and handlePostBind check
 * that the model was not mutated after it was added. equals and hashCode compare the same
 * inherited properties, so models with equal values hash alike.
 */
package app.folder.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class CategoryModel extends DraftCategoryModel implements GeneratedModel<ViewBindingHolder>, CategoryModelBuilder {

    /**
     * Read by handlePostBind, equals and hashCode; equality and hashing look only at whether it is
     * set, not at which listener it is.
     */
    private OnModelBoundListener<CategoryModel, ViewBindingHolder> boundCallback;

    @Override
    public CategoryModel setOnLayoutClick(@Nullable NoArgFunction<Unit> onLayoutClick) {
        // Every property setter calls onMutation() before writing. setId and setSpacing are the only
        // setters here that skip it.
        onMutation();
        // The layout-click handler is kept as the parent's view-folders click listener.
        super.setViewFoldersClickListener(onLayoutClick);
        return this;
    }

    @Override
    public CategoryModel setProjectCount(int projectCount) {
        onMutation();
        // The project count is stored as itemCount, which equals, hashCode and toString read back
        // through getItemCount.
        super.setItemCount(projectCount);
        return this;
    }

    @Override
    public CategoryModel setGridSpanCount(int gridSpanCount) {
        onMutation();
        // The grid span count becomes collapsedLimit, the last value compared in equals.
        super.setCollapsedLimit(gridSpanCount);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // The bound callback is optional. When present it runs before validateStateHasNotChangedSinceAdded with the same position.
        if (this.boundCallback != null) {
            this.boundCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        // Fails the bind through Epoxy's validation if any onMutation setter ran between addTo and
        // this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CategoryModel id(long id) {
        // id(long) also skips onMutation; it and setId only forward to EpoxyModel.id.
        super.id(id);
        return this;
    }

    @Override
    public CategoryModel setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CategoryModel setFolderCounts(int folderCounts) {
        onMutation();
        super.setFolderCount(folderCounts);
        return this;
    }

    @Override
    public CategoryModel setOnSelect(@Nullable NoArgFunction<Unit> onSelect) {
        onMutation();
        super.setShowAllClickListener(onSelect);
        return this;
    }

    @Override
    public CategoryModel setShowEditButton(boolean showEditButton) {
        onMutation();
        // The edit-button flag is stored as expanded, and setShowLayoutButton below writes
        // editVisible, so each flag lands under another property's name.
        super.setExpanded(showEditButton);
        return this;
    }

    @Override
    public CategoryModel setShowLayoutButton(boolean showLayoutButton) {
        onMutation();
        super.setEditVisible(showLayoutButton);
        return this;
    }

    @Override
    public CategoryModel setShowAllFolders(boolean showAllFolders) {
        onMutation();
        super.setLayoutVisible(showAllFolders);
        return this;
    }

    @Override
    public CategoryModel setOnLongClick(@Nullable NoArgFunction<Unit> onLongClick) {
        onMutation();
        super.setShowLessClickListener(onLongClick);
        return this;
    }

    @Override
    public CategoryModel setSpacing(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spacing) {
        // The span size override goes straight to EpoxyModel.spanSizeOverride without onMutation;
        // null is accepted.
        super.spanSizeOverride(spacing);
        return this;
    }

    @Override
    public CategoryModel setSubtitle(@NonNull String subtitle) {
        onMutation();
        // The subtitle becomes title, the first property compared after the bound callback.
        super.setTitle(subtitle);
        return this;
    }

    @Override
    public CategoryModel setOnSettingsClick(@Nullable NoArgFunction<Unit> onSettingsClick) {
        onMutation();
        super.setLayoutClickListener(onSettingsClick);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public CategoryModel setViewLayout(int viewLayout) {
        onMutation();
        super.setLayoutType(viewLayout);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CategoryModel)) return false;
        // super.equals runs first, then each property the setters write plus the bound callback's
        // presence. Listeners are compared with equals, which for objects that do not override it
        // means only the same instance matches.
        if (!super.equals(o)) return false;
        CategoryModel that = (CategoryModel) o;
        if ((boundCallback == null) != (that.boundCallback == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (isExpanded() != that.isExpanded()) {
            return false;
        }
        if (getItemCount() != that.getItemCount()) {
            return false;
        }
        if (getFolderCount() != that.getFolderCount()) {
            return false;
        }
        if (getShowAllClickListener() != null ? !getShowAllClickListener().equals(that.getShowAllClickListener()) : that.getShowAllClickListener() != null)
            return false;
        if (getShowLessClickListener() != null ? !getShowLessClickListener().equals(that.getShowLessClickListener()) : that.getShowLessClickListener() != null)
            return false;
        if (isLayoutVisible() != that.isLayoutVisible()) {
            return false;
        }
        if (isEditVisible() != that.isEditVisible()) {
            return false;
        }
        if (getLayoutType() != that.getLayoutType()) {
            return false;
        }
        if (getLayoutClickListener() != null ? !getLayoutClickListener().equals(that.getLayoutClickListener()) : that.getLayoutClickListener() != null)
            return false;
        if (getViewFoldersClickListener() != null ? !getViewFoldersClickListener().equals(that.getViewFoldersClickListener()) : that.getViewFoldersClickListener() != null)
            return false;
        return getCollapsedLimit() == that.getCollapsedLimit();
    }

    @Override
    public int hashCode() {
        // Mixes the same thirteen values that equals compares, in the same order, after the parent
        // hash.
        int result = super.hashCode();
        result = 31 * result + (boundCallback != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (isExpanded() ? 1 : 0);
        result = 31 * result + getItemCount();
        result = 31 * result + getFolderCount();
        result = 31 * result + (getShowAllClickListener() != null ? getShowAllClickListener().hashCode() : 0);
        result = 31 * result + (getShowLessClickListener() != null ? getShowLessClickListener().hashCode() : 0);
        result = 31 * result + (isLayoutVisible() ? 1 : 0);
        result = 31 * result + (isEditVisible() ? 1 : 0);
        result = 31 * result + getLayoutType();
        result = 31 * result + (getLayoutClickListener() != null ? getLayoutClickListener().hashCode() : 0);
        result = 31 * result + (getViewFoldersClickListener() != null ? getViewFoldersClickListener().hashCode() : 0);
        result = 31 * result + getCollapsedLimit();
        return result;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // After super.addTo, addWithDebugValidation sets up the state that
        // validateStateHasNotChangedSinceAdded later checks.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Each label is followed by the getter written beside it; the bound callback and all
        // listeners are left out.
        return "DesignCategoryModel_{" +
                "title=" + getTitle() +
                ", showAllFolders=" + isExpanded() +
                ", folderCounts=" + getItemCount() +
                ", projectCount=" + getFolderCount() +
                ", showLayoutButton=" + isLayoutVisible() +
                ", showEditButton=" + isEditVisible() +
                ", viewLayout=" + getLayoutType() +
                ", gridSpanCount=" + getCollapsedLimit() +
                "}" + super.toString();
    }
}
