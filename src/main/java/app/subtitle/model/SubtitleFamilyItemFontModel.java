/*
 * Epoxy model for one font row in a subtitle font-family list, built on SubtitleFontFamilyModel.
 * Each builder setter calls onMutation and then passes its value to a base setter with a different
 * name, so follow the mapping below when tracing a property. addTo records the model's hash, and
 * handlePreBind and handlePostBind check it again so late changes are reported. equals, hashCode
 * and toString read the base getters, and these values drive Epoxy's diffing and that check.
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
public class SubtitleFamilyItemFontModel extends SubtitleFontFamilyModel
        implements GeneratedModel<ViewBindingHolder>, SubtitleFamilyItemFontModelBuilder {
    /**
     * Optional post-bind callback. equals and hashCode see only whether it is set.
     */
    private OnModelBoundListener<SubtitleFamilyItemFontModel, ViewBindingHolder> boundListener;

    @Override
    public SubtitleFamilyItemFontModel setShowSlideMenu(boolean showSlideMenu) {
        // Records the change before the write so Epoxy can reject edits to a model that is already
        // added. Every setter below keeps this order.
        onMutation();
        // showSlideMenu goes to the base setLastInGroup. toString prints getLastInGroup under the
        // label bottom.
        super.setLastInGroup(showSlideMenu);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setFavorite(boolean favorite) {
        onMutation();
        // The favorite flag goes to setFavoriteButtonEnabled. toString prints
        // getFavoriteButtonEnabled under the label canShow.
        super.setFavoriteButtonEnabled(favorite);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> onFavoriteChange) {
        onMutation();
        // The required callback becomes the base click listener and is compared with equals.
        // Unless the callback type defines equals, a fresh instance on each build makes the model
        // unequal.
        super.setClickListener(onFavoriteChange);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setOnSlideMenuClick(@Nullable UnitCallback<Unit> onSlideMenuClick) {
        onMutation();
        // The slide-menu callback becomes the base more-click action.
        super.setMoreClickAction(onSlideMenuClick);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setDownloadState(int downloadState) {
        onMutation();
        // downloadState is passed to the base updateDownloadProgress, while setDownloadProgress
        // below feeds updateDownloadState.
        super.updateDownloadProgress(downloadState);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo. It stores the controller and the hashCode that the bind-time
        // checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public SubtitleFamilyItemFontModel setDownloadProgress(int downloadProgress) {
        onMutation();
        super.updateDownloadState(downloadProgress);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setSelectMode(boolean selectMode) {
        onMutation();
        // selectMode is handed to the base updateFavorite.
        super.updateFavorite(selectMode);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setOnSelectedChange(@NonNull BooleanCallback<? super Boolean, Unit> onSelectedChange) {
        onMutation();
        // The required selection callback becomes the favorite click listener, which equals
        // compares.
        super.setFavoriteClickListener(onSelectedChange);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SubtitleFamilyItemFontModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes any field read by hashCode causes
        // this error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder model, int position) {
        // Fires when the model was changed between addTo and binding, for example by a setter
        // called after the controller's build.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SubtitleFamilyItemFontModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setIdentifier(@Nullable CharSequence identifier) {
        // Sets the Epoxy id from the char sequence rather than a model property, so there is no
        // onMutation call.
        super.id(identifier);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setItemManager(@Nullable SwipeItemManager itemManager) {
        onMutation();
        // The swipe item manager becomes the base decorator. toString prints it as itemManager.
        super.setDecorator(itemManager);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setOnDownloadClick(@NonNull UnitCallback<Unit> onDownloadClick) {
        onMutation();
        // The download callback becomes the base long-click listener.
        super.setLongClickListener(onDownloadClick);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setOnDeleteClick(@Nullable UnitCallback<Unit> onDeleteClick) {
        onMutation();
        // The delete callback becomes the base lock-click action.
        super.setLockClickAction(onDeleteClick);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setTop(boolean top) {
        onMutation();
        // top goes to setSelectionMode. toString prints getSelectionMode under the label
        // selectMode.
        super.setSelectionMode(top);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setBottom(boolean bottom) {
        onMutation();
        // bottom is handed to the base updateSelected.
        super.updateSelected(bottom);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setSelected(boolean selected) {
        onMutation();
        // selected goes to setFavoriteVisible. toString prints getFavoriteVisible under the label
        // showFavoriteIcon.
        super.setFavoriteVisible(selected);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setExpandFamily(boolean expandFamily) {
        onMutation();
        // expandFamily goes to setSwipeEnabled. toString prints getSwipeEnabled under the label
        // showSlideMenu.
        super.setSwipeEnabled(expandFamily);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
        onMutation();
        // The font item becomes the base item. It is compared with equals and printed as
        // subtitleFontsItem.
        super.setItem(subtitleFontsItem);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setShowFavoriteIcon(boolean showFavoriteIcon) {
        onMutation();
        // showFavoriteIcon goes to setFirstInGroup. toString prints getFirstInGroup under the
        // label top.
        super.setFirstInGroup(showFavoriteIcon);
        return this;
    }

    @Override
    public SubtitleFamilyItemFontModel setOnItemClick(@Nullable UnitCallback<Unit> onItemClick) {
        onMutation();
        // The item-click callback becomes the base trailing action.
        super.setTrailingAction(onItemClick);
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
        // A model of any other class is never equal, even if its base state matches.
        if (!(o instanceof SubtitleFamilyItemFontModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleFamilyItemFontModel that = (SubtitleFamilyItemFontModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Fields are compared in the same set that hashCode uses, which keeps equal models hashing
        // equally. Add a new field to both methods or to neither.
        if ((getHighlightText() != null) ? !getHighlightText().equals(that.getHighlightText()) : that.getHighlightText() != null) {
            return false;
        }
        if (getSwipeEnabled() != that.getSwipeEnabled()) {
            return false;
        }
        if (getFavorite() != that.getFavorite()) {
            return false;
        }
        if ((getItem() != null) ? !getItem().equals(that.getItem()) : that.getItem() != null) {
            return false;
        }
        if ((getTrailingAction() != null) ? !getTrailingAction().equals(that.getTrailingAction()) : that.getTrailingAction() != null) {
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
        if (getSelectionMode() != that.getSelectionMode()) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if ((getLockClickAction() != null) ? !getLockClickAction().equals(that.getLockClickAction()) : that.getLockClickAction() != null) {
            return false;
        }
        if (getFavoriteButtonEnabled() != that.getFavoriteButtonEnabled()) {
            return false;
        }
        if (getFirstInGroup() != that.getFirstInGroup()) {
            return false;
        }
        if (getLastInGroup() != that.getLastInGroup()) {
            return false;
        }
        if (getFavoriteVisible() != that.getFavoriteVisible()) {
            return false;
        }
        if ((getMoreClickAction() != null) ? !getMoreClickAction().equals(that.getMoreClickAction()) : that.getMoreClickAction() != null) {
            return false;
        }
        if ((getDecorator() != null) ? !getDecorator().equals(that.getDecorator()) : that.getDecorator() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // The three constant terms only scale the running value by 31 each, 29791 in all. For
        // example, a base hash of 2 with no listener becomes 62 after the listener term and 62 ×
        // 29791 = 1847042 after these three.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getHighlightText() != null ? getHighlightText().hashCode() : 0);
        result = 31 * result + (getSwipeEnabled() ? 1 : 0);
        result = 31 * result + (getFavorite() ? 1 : 0);
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        result = 31 * result + (getTrailingAction() != null ? getTrailingAction().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
        result = 31 * result + (getFavoriteClickListener() != null ? getFavoriteClickListener().hashCode() : 0);
        // Int fields are added as their raw value. For example, a download state of 3 adds 3 after
        // the previous total is multiplied by 31. Overflow wraps around as Java int arithmetic
        // does.
        result = 31 * result + getDownloadState();
        result = 31 * result + getDownloadProgress();
        result = 31 * result + (getSelectionMode() ? 1 : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getLockClickAction() != null ? getLockClickAction().hashCode() : 0);
        result = 31 * result + (getFavoriteButtonEnabled() ? 1 : 0);
        result = 31 * result + (getFirstInGroup() ? 1 : 0);
        result = 31 * result + (getLastInGroup() ? 1 : 0);
        result = 31 * result + (getFavoriteVisible() ? 1 : 0);
        result = 31 * result + (getMoreClickAction() != null ? getMoreClickAction().hashCode() : 0);
        result = 31 * result + (getDecorator() != null ? getDecorator().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels are builder property names, but each value comes from the base getter next to
        // it. Read values by the getter: for example, the showSlideMenu label prints
        // getSwipeEnabled.
        return "SubtitleFamilyItemFontModel_{" +
                "familyName=" + getHighlightText() +
                ", showSlideMenu=" + getSwipeEnabled() +
                ", favorite=" + getFavorite() +
                ", subtitleFontsItem=" + getItem() +
                ", downloadState=" + getDownloadState() +
                ", downloadProgress=" + getDownloadProgress() +
                ", selectMode=" + getSelectionMode() +
                ", selected=" + getSelected() +
                ", canShow=" + getFavoriteButtonEnabled() +
                ", top=" + getFirstInGroup() +
                ", bottom=" + getLastInGroup() +
                ", showFavoriteIcon=" + getFavoriteVisible() +
                ", itemManager=" + getDecorator() +
                "}" + super.toString();
    }
}
