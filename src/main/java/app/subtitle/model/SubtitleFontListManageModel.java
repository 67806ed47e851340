/*
 * Epoxy model for a font row in the font-management list, built on SubtitleFontModel. Its builder
 * setters call onMutation and then pass each value to a base setter with a different name, so
 * follow the mapping below when tracing a property. addTo records the model's hash, and the
 * pre-bind and post-bind hooks check it again. equals and hashCode compare the base getters plus
 * whether a bound listener is set, which drives Epoxy's diffing. It shares builder property names
 * with SubtitleFamilyItemFontModel, but several names map to different base setters.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.SwipeItemManager;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

/**
 * Epoxy model class
 */
public class SubtitleFontListManageModel extends SubtitleFontModel
        implements GeneratedModel<ViewBindingHolder>, SubtitleFontListManageModelBuilder {
    /**
     * Optional post-bind callback. Only whether it is set counts in equals and hashCode.
     */
    private OnModelBoundListener<SubtitleFontListManageModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo. It stores the controller and the hashCode that the bind-time
        // checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public SubtitleFontListManageModel setBottom(boolean bottom) {
        // Records the change before the write so Epoxy can reject edits to a model that is already
        // added. Every setter here keeps this order.
        onMutation();
        // bottom goes to the base setEnabled. toString prints isEnabled under the label canShow.
        super.setEnabled(bottom);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> onFavoriteChange) {
        onMutation();
        // The required callback becomes the base click listener, which equals compares. A callback
        // type that keeps Object.equals compares by identity.
        super.setClickListener(onFavoriteChange);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnSlideMenuClick(@Nullable UnitCallback<Unit> onSlideMenuClick) {
        onMutation();
        // The slide-menu callback becomes the base expand-click action.
        super.setExpandClickAction(onSlideMenuClick);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setDownloadState(int downloadState) {
        onMutation();
        // downloadState is passed to updateDownloadProgress, while setDownloadProgress below feeds
        // updateDownloadState.
        super.updateDownloadProgress(downloadState);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setDownloadProgress(int downloadProgress) {
        onMutation();
        super.updateDownloadState(downloadProgress);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnMoreClick(@Nullable UnitCallback<Unit> onMoreClick) {
        onMutation();
        // The more-click callback becomes the base item-click action.
        super.setItemClickAction(onMoreClick);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setSelected(boolean selected) {
        onMutation();
        // selected goes to setExpanded. toString prints isExpanded under the label expandFamily.
        super.setExpanded(selected);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setShowSort(boolean showSort) {
        onMutation();
        // showSort goes to setStyleMode. toString prints isStyleMode under the label familyFont.
        super.setStyleMode(showSort);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setFamilyName(@NonNull String familyName) {
        onMutation();
        // The family name becomes the base keyword. NonNull is a tool-checked contract only, and
        // equals still handles a null keyword.
        super.setKeyword(familyName);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setSelectMode(boolean selectMode) {
        onMutation();
        // selectMode is handed to the base updateFavorite.
        super.updateFavorite(selectMode);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnSelectedChange(@NonNull BooleanCallback<? super Boolean, Unit> onSelectedChange) {
        onMutation();
        // The required selection callback becomes the favorite click listener.
        super.setFavoriteClickListener(onSelectedChange);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SubtitleFontListManageModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes a hashed field causes this error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder model, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleFontListManageModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setIdentifier(@Nullable CharSequence identifier) {
        // Sets the Epoxy id from the char sequence, not a property, so there is no onMutation
        // call.
        super.id(identifier);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setItemManager(@Nullable SwipeItemManager itemManager) {
        onMutation();
        // The swipe item manager becomes the base bind callback. toString prints it as
        // itemManager.
        super.setBindCallback(itemManager);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnDownloadClick(@NonNull UnitCallback<Unit> onDownloadClick) {
        onMutation();
        // The download callback becomes the base long-click listener.
        super.setLongClickListener(onDownloadClick);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnDeleteClick(@Nullable UnitCallback<Unit> onDeleteClick) {
        onMutation();
        // The delete callback becomes the base preview-click action.
        super.setPreviewClickAction(onDeleteClick);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setShowSlideMenu(boolean showSlideMenu) {
        onMutation();
        // showSlideMenu goes to setSelectionMode. toString prints isSelectionMode under the label
        // selectMode.
        super.setSelectionMode(showSlideMenu);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setFavorite(boolean favorite) {
        onMutation();
        // favorite is handed to the base updateSelected.
        super.updateSelected(favorite);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setTop(boolean top) {
        onMutation();
        // top goes to setFavoriteVisible. toString prints isFavoriteVisible under the label
        // showFavoriteIcon.
        super.setFavoriteVisible(top);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setExpandFamily(boolean expandFamily) {
        onMutation();
        // expandFamily goes to setSwipeEnabled. toString prints isSwipeEnabled under the label
        // showSlideMenu.
        super.setSwipeEnabled(expandFamily);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setShowFavoriteIcon(boolean showFavoriteIcon) {
        onMutation();
        // showFavoriteIcon goes to setSortVisible. toString prints isSortVisible under the label
        // showSort.
        super.setSortVisible(showFavoriteIcon);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnSortClick(@Nullable UnitCallback<Unit> onSortClick) {
        onMutation();
        // The sort callback becomes the base drag action.
        super.setDragAction(onSortClick);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
        onMutation();
        // The font item becomes the base font item, compared with equals.
        super.setFontItem(subtitleFontsItem);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnItemClick(@Nullable UnitCallback<Unit> onItemClick) {
        onMutation();
        // The item-click callback becomes the base aux-click action.
        super.setAuxClickAction(onItemClick);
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
        // A model of any other class is never equal, even with the same base state.
        if (!(o instanceof SubtitleFontListManageModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleFontListManageModel that = (SubtitleFontListManageModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Each getter compared here also feeds hashCode, so a field added to one method must be
        // added to the other.
        if (isSwipeEnabled() != that.isSwipeEnabled()) {
            return false;
        }
        if (isSortVisible() != that.isSortVisible()) {
            return false;
        }
        if (isFavorite() != that.isFavorite()) {
            return false;
        }
        if ((getFontItem() != null) ? !getFontItem().equals(that.getFontItem()) : that.getFontItem() != null) {
            return false;
        }
        if ((getAuxClickAction() != null) ? !getAuxClickAction().equals(that.getAuxClickAction()) : that.getAuxClickAction() != null) {
            return false;
        }
        if ((getClickListener() != null) ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        if ((getLongClickListener() != null) ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) {
            return false;
        }
        if ((getFavoriteClickListener() != null) ? !getFavoriteClickListener().equals(that.getFavoriteClickListener()) : that.getFavoriteClickListener() != null) {
            return false;
        }
        if (getDownloadState() != that.getDownloadState()) {
            return false;
        }
        if (getDownloadProgress() != that.getDownloadProgress()) {
            return false;
        }
        if (isSelectionMode() != that.isSelectionMode()) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if ((getPreviewClickAction() != null) ? !getPreviewClickAction().equals(that.getPreviewClickAction()) : that.getPreviewClickAction() != null) {
            return false;
        }
        if ((getDragAction() != null) ? !getDragAction().equals(that.getDragAction()) : that.getDragAction() != null) {
            return false;
        }
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        if (isFavoriteVisible() != that.isFavoriteVisible()) {
            return false;
        }
        if ((getKeyword() != null) ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
            return false;
        }
        if (isStyleMode() != that.isStyleMode()) {
            return false;
        }
        if ((getItemClickAction() != null) ? !getItemClickAction().equals(that.getItemClickAction()) : that.getItemClickAction() != null) {
            return false;
        }
        if (isExpanded() != that.isExpanded()) {
            return false;
        }
        if ((getExpandClickAction() != null) ? !getExpandClickAction().equals(that.getExpandClickAction()) : that.getExpandClickAction() != null) {
            return false;
        }
        if ((getBindCallback() != null) ? !getBindCallback().equals(that.getBindCallback()) : that.getBindCallback() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // The three constant terms scale the running value by 29791 in all. For example, a base
        // hash of 1 with no listener reaches 31 × 29791 = 923521.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (isSwipeEnabled() ? 1 : 0);
        result = 31 * result + (isSortVisible() ? 1 : 0);
        result = 31 * result + (isFavorite() ? 1 : 0);
        result = 31 * result + (getFontItem() != null ? getFontItem().hashCode() : 0);
        result = 31 * result + (getAuxClickAction() != null ? getAuxClickAction().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
        result = 31 * result + (getFavoriteClickListener() != null ? getFavoriteClickListener().hashCode() : 0);
        // The int fields are added raw, so a download progress of 40 adds 40 after the previous
        // total is multiplied by 31. Overflow wraps around as Java int arithmetic does.
        result = 31 * result + getDownloadState();
        result = 31 * result + getDownloadProgress();
        result = 31 * result + (isSelectionMode() ? 1 : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getPreviewClickAction() != null ? getPreviewClickAction().hashCode() : 0);
        result = 31 * result + (getDragAction() != null ? getDragAction().hashCode() : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (isFavoriteVisible() ? 1 : 0);
        result = 31 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
        result = 31 * result + (isStyleMode() ? 1 : 0);
        result = 31 * result + (getItemClickAction() != null ? getItemClickAction().hashCode() : 0);
        result = 31 * result + (isExpanded() ? 1 : 0);
        result = 31 * result + (getExpandClickAction() != null ? getExpandClickAction().hashCode() : 0);
        result = 31 * result + (getBindCallback() != null ? getBindCallback().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels are builder property names, while each value comes from the base getter
        // beside it. For example, the selectMode label prints isSelectionMode, which
        // setShowSlideMenu fills.
        return "SubtitleFontListManageModel_{" +
                "showSlideMenu=" + isSwipeEnabled() +
                ", showSort=" + isSortVisible() +
                ", favorite=" + isFavorite() +
                ", subtitleFontsItem=" + getFontItem() +
                ", downloadState=" + getDownloadState() +
                ", downloadProgress=" + getDownloadProgress() +
                ", selectMode=" + isSelectionMode() +
                ", selected=" + isSelected() +
                ", canShow=" + isEnabled() +
                ", showFavoriteIcon=" + isFavoriteVisible() +
                ", familyName=" + getKeyword() +
                ", familyFont=" + isStyleMode() +
                ", expandFamily=" + isExpanded() +
                ", itemManager=" + getBindCallback() +
                "}" + super.toString();
    }
}
