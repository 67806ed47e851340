/*
 * Builds the Epoxy model for one row of the subtitle font management list. Chained setters fill
 * inherited state: the font item, many flags, download state and progress, a search keyword, a
 * view binder and several callbacks. Equals and hashCode compare that whole state, callbacks
 * included, so Epoxy treats the row as changed whenever any of it differs from the previous build.
 * The state must be complete before addTo, after which the pre-bind and post-bind hooks check that
 * it stays unchanged until binding finishes.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.EpoxyBinder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

/**
 * Epoxy model over SubtitleFontListItem. Every builder setter except id and setText calls onMutation()
 * before writing and returns this, so calls can be chained. Go by the super call each setter
 * makes, not by its name.
 */
public  class SubtitleFontListManageModel extends SubtitleFontListItem
    implements GeneratedModel<ViewBindingHolder>, SubtitleFontPanelModelBuilder
{

    /**
     * Takes the long as the id directly, unlike setText, which derives it from a key.
     */
    @Override
    public SubtitleFontListManageModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Told after each bind when set. Equals and hashCode only check whether it is null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<SubtitleFontListManageModel, ViewBindingHolder> boundListener;

    @Override
    public SubtitleFontListManageModel setText(@Nullable CharSequence key) {
        // The key becomes the model id, not displayed text. Equal keys give equal ids. Unlike the
        // other setters, this does not call onMutation().
        super.id(key);
        return this;
    }

    @Override
    public SubtitleFontListManageModel payload(@Nullable EpoxyBinder binder) {
        onMutation();
        // The binder is stored even when null. It is compared with its own equals, hashed, and
        // printed as itemManager.
        super.setViewBinder(binder);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setItemAction(@NonNull NoArgFunction<Unit> action) {
        onMutation();
        // A no-argument action stored in the inherited longClickListener field. @NonNull does not
        // stop a null at run time.
        this.longClickListener = action;
        return this;
    }

    @Override
    public SubtitleFontListManageModel onApply(@Nullable NoArgFunction<Unit> action) {
        onMutation();
        // onApply, onDismiss and setDownloadAction fill the name-click, item-action and
        // touch-action slots respectively. All three accept null and take part in equality.
        super.setOnNameClick(action);
        return this;
    }

    @Override
    public SubtitleFontListManageModel expanded(boolean value) {
        onMutation();
        // expanded, enabled, visible, selected and loading write differently named flags:
        // selection mode, selectable, show-favorite, swipe-enabled and sortable respectively.
        super.setSelectionMode(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel enabled(boolean value) {
        onMutation();
        super.setSelectable(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel visible(boolean value) {
        onMutation();
        super.setShowFavorite(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel selected(boolean value) {
        onMutation();
        super.setSwipeEnabled(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel loading(boolean value) {
        onMutation();
        super.setSortable(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setDownloadAction(@Nullable NoArgFunction<Unit> action) {
        onMutation();
        super.setOnTouchAction(action);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setSubtitleFontsItem(@Nullable SubtitleFontsItem item) {
        onMutation();
        super.setFontItem(item);
        return this;
    }

    @Override
    public SubtitleFontListManageModel onDismiss(@Nullable NoArgFunction<Unit> action) {
        onMutation();
        super.setOnItemAction(action);
        return this;
    }


    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubtitleFontListManageModel)) {
            return false;
        }
        // The superclass check runs first, then the bound listener's presence, then the 22 values
        // below, returning at the first mismatch.
        if (!super.equals(o)) return false;

        SubtitleFontListManageModel that = (SubtitleFontListManageModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (isSwipeEnabled() != that.isSwipeEnabled()) {
            return false;
        }
        if (isSortable() != that.isSortable()) {
            return false;
        }
        if (isFavorite() != that.isFavorite()) {
            return false;
        }
        if (getFontItem() != null ? !getFontItem().equals(that.getFontItem()) : that.getFontItem() != null) {
            return false;
        }
        if (getOnItemAction() != null ? !getOnItemAction().equals(that.getOnItemAction()) : that.getOnItemAction() != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        if (longClickListener != null ? !longClickListener.equals(that.longClickListener) : that.longClickListener != null) {
            return false;
        }
        if (favoriteClickListener != null ? !favoriteClickListener.equals(that.favoriteClickListener) : that.favoriteClickListener != null) {
            return false;
        }
        // Download state and progress are plain ints compared with !=, so a progress change from
        // 49 to 50 alone makes two models unequal.
        if (getDownloadState() != that.getDownloadState()) {
            return false;
        }
        if (getDownloadProgress() != that.getDownloadProgress()) {
            return false;
        }
        if (isSelectionMode() != that.isSelectionMode()) {
            return false;
        }
        if (isSelectable() != that.isSelectable()) {
            return false;
        }
        if (getOnNameClick() != null ? !getOnNameClick().equals(that.getOnNameClick()) : that.getOnNameClick() != null) {
            return false;
        }
        if (getOnTouchAction() != null ? !getOnTouchAction().equals(that.getOnTouchAction()) : that.getOnTouchAction() != null) {
            return false;
        }
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        if (isShowFavorite() != that.isShowFavorite()) {
            return false;
        }
        // Uses String equals, so case matters: a keyword of "Sans" does not match "sans".
        if (getSearchKeyword() != null ? !getSearchKeyword().equals(that.getSearchKeyword()) : that.getSearchKeyword() != null) {
            return false;
        }
        if (isStyleMode() != that.isStyleMode()) {
            return false;
        }
        if (getOnExpandClick() != null ? !getOnExpandClick().equals(that.getOnExpandClick()) : that.getOnExpandClick() != null) {
            return false;
        }
        if (isExpanded() != that.isExpanded()) {
            return false;
        }
        if (getOnAddClick() != null ? !getOnAddClick().equals(that.getOnAddClick()) : that.getOnAddClick() != null) {
            return false;
        }
        // The view binder is compared with its own equals. A binder that keeps Object's equals
        // matches only itself, so a new binder on each build marks the row changed.
        if (getViewBinder() != null ? !getViewBinder().equals(that.getViewBinder()) : that.getViewBinder() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (isSwipeEnabled() ? 1 : 0);
        result = 31 * result + (isSortable() ? 1 : 0);
        result = 31 * result + (isFavorite() ? 1 : 0);
        result = 31 * result + (getFontItem() != null ? getFontItem().hashCode() : 0);
        result = 31 * result + (getOnItemAction() != null ? getOnItemAction().hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (longClickListener != null ? longClickListener.hashCode() : 0);
        result = 31 * result + (favoriteClickListener != null ? favoriteClickListener.hashCode() : 0);
        // The two ints enter the hash unchanged. With state 2 and progress 50, these steps give 31
        // * r + 2 and then 31 times that plus 50, all in wrapping int arithmetic. Flags add 1 or
        // 0, and objects add their hash or 0.
        result = 31 * result + getDownloadState();
        result = 31 * result + getDownloadProgress();
        result = 31 * result + (isSelectionMode() ? 1 : 0);
        result = 31 * result + (isSelectable() ? 1 : 0);
        result = 31 * result + (getOnNameClick() != null ? getOnNameClick().hashCode() : 0);
        result = 31 * result + (getOnTouchAction() != null ? getOnTouchAction().hashCode() : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (isShowFavorite() ? 1 : 0);
        result = 31 * result + (getSearchKeyword() != null ? getSearchKeyword().hashCode() : 0);
        result = 31 * result + (isStyleMode() ? 1 : 0);
        result = 31 * result + (getOnExpandClick() != null ? getOnExpandClick().hashCode() : 0);
        result = 31 * result + (isExpanded() ? 1 : 0);
        result = 31 * result + (getOnAddClick() != null ? getOnAddClick().hashCode() : 0);
        result = 31 * result + (getViewBinder() != null ? getViewBinder().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        // The superclass step runs first, then addWithDebugValidation with the same controller.
        super.addTo(modelCollector);

        addWithDebugValidation(modelCollector);

    }



    @Override
    public SubtitleFontListManageModel setShowFavoriteIcon(boolean value) {
        onMutation();
        // Writes the enabled flag, not the show-favorite flag that visible writes, so the two
        // setters change different values.
        super.setEnabled(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setFavoriteListener(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        onMutation();
        // The Boolean listener goes into the inherited clickListener field.
        // setFavoriteClickListener below fills favoriteClickListener, so the two setters fill
        // separate slots.
        this.clickListener = listener;
        return this;
    }

    @Override
    public SubtitleFontListManageModel setOnExpandAction(@Nullable NoArgFunction<Unit> action) {
        onMutation();
        // Stores the add-click callback, while setFamilyAction below stores the expand-click
        // callback.
        super.setOnAddClick(action);
        return this;
    }

    @Override
    public SubtitleFontListManageModel downloadProgress(int progress) {
        onMutation();
        // Any int is accepted, with no range check at this point.
        super.setDownloadProgress(progress);
        return this;
    }

    @Override
    public SubtitleFontListManageModel downloadState(int state) {
        onMutation();
        // Stored as a bare int. No set of allowed values is enforced here.
        super.setDownloadState(state);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setFamilyAction(@Nullable NoArgFunction<Unit> action) {
        onMutation();
        super.setOnExpandClick(action);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setSelectMode(boolean value) {
        onMutation();
        // setSelectMode writes the expanded flag and setSelected writes style mode. Neither
        // touches the selection-mode or selectable flags that expanded and enabled write.
        super.setExpanded(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setSelected(boolean value) {
        onMutation();
        super.setStyleMode(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel searchKeyword(@NonNull String keyword) {
        onMutation();
        // The keyword is printed as familyName in toString and compared case-sensitively in
        // equals.
        super.setSearchKeyword(keyword);
        return this;
    }

    @Override
    public SubtitleFontListManageModel favorite(boolean value) {
        onMutation();
        super.setFavorite(value);
        return this;
    }

    @Override
    public SubtitleFontListManageModel setFavoriteClickListener(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        onMutation();
        // Stored in the inherited favoriteClickListener field and compared in equals after
        // clickListener and longClickListener.
        this.favoriteClickListener = listener;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewHolder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<SubtitleFontListManageModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            // The listener runs before the validation below, so a change it makes to the compared
            // state is reported with this position.
            listener.onModelBound(this, viewHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewHolder,
                                           int position) {
        // Checks for changes to the compared state made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Labels differ from the getters they print: showSlideMenu is isSwipeEnabled(), showSort
        // is isSortable(), selectMode is isSelectionMode(), selected is isSelectable(), canShow is
        // isEnabled(), showFavoriteIcon is isShowFavorite(), familyName is getSearchKeyword(),
        // familyFont is isStyleMode(), expandFamily is isExpanded() and itemManager is
        // getViewBinder(). No callback is printed.
        return "SubtitleFontListManageModel_{"
            + "showSlideMenu=" + isSwipeEnabled()
            + ", showSort=" + isSortable()
            + ", favorite=" + isFavorite()
            + ", subtitleFontsItem=" + getFontItem()
            + ", downloadState=" + getDownloadState()
            + ", downloadProgress=" + getDownloadProgress()
            + ", selectMode=" + isSelectionMode()
            + ", selected=" + isSelectable()
            + ", canShow=" + isEnabled()
            + ", showFavoriteIcon=" + isShowFavorite()
            + ", familyName=" + getSearchKeyword()
            + ", familyFont=" + isStyleMode()
            + ", expandFamily=" + isExpanded()
            + ", itemManager=" + getViewBinder()
            + "}"
            + super.toString();
    }
}
