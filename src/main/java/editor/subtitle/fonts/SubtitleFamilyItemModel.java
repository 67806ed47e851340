/*
 * An Epoxy list model for one subtitle font family row, built on SubtitleFontsFamilyModel, that
 * adds chainable setters, bind-time state checks and value-based equality. Callers configure it
 * through the SubtitleFamilyItemModelBuilder methods. Each one calls onMutation before it writes
 * the inherited property, then returns this. addTo registers the model for debug validation when
 * it joins a controller. handlePreBind and handlePostBind then check that its state has not
 * changed since that moment. equals and hashCode walk the same properties in the same order, so a
 * change to any of them shows up in both.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.EpoxyBinder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public class SubtitleFamilyItemModel extends SubtitleFontsFamilyModel implements GeneratedModel<ViewBindingHolder>, SubtitleFamilyItemModelBuilder {
    /**
     * Optional listener told after each bind. equals and hashCode look only at whether it is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<SubtitleFamilyItemModel, ViewBindingHolder> boundCallback;

    @Override
    public SubtitleFamilyItemModel favorite(boolean z) {
        // Every setter calls onMutation first so the base model can detect changes made after the
        // model was added to a controller.
        super.onMutation();
        super.setFavorite(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel subtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
        super.onMutation();
        // The builder's subtitleFontsItem name writes the inherited item property.
        super.setItem(subtitleFontsItem);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel showSlideMenu(boolean z) {
        super.onMutation();
        // Builder and property names differ here: showSlideMenu writes the swipe flag.
        super.setSwipeEnabled(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel moreAction(@Nullable NoArgFunction<Unit> action) {
        super.onMutation();
        super.setMoreAction(action);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel downloadState(int i) {
        super.onMutation();
        // Download state and progress are plain ints, so every progress update changes both
        // equality and the hash, and the row is treated as changed.
        super.setDownloadState(i);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel downloadProgress(int i) {
        super.onMutation();
        super.setDownloadProgress(i);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel selectMode(boolean z) {
        super.onMutation();
        // selectMode writes the edit-mode flag.
        super.setEditMode(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel selected(boolean z) {
        super.onMutation();
        super.setSelected(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel top(boolean z) {
        super.onMutation();
        // top and bottom write the first and last flags; each is an independent boolean, so a
        // single-row list can set both.
        super.setFirst(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel bottom(boolean z) {
        super.onMutation();
        super.setLast(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel showFavoriteIcon(boolean z) {
        super.onMutation();
        // showFavoriteIcon controls whether the favorite icon is enabled. It is separate from
        // favorite, which holds the favorited state itself.
        super.setFavoriteEnabled(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel itemManager(@Nullable EpoxyBinder epoxyBinder) {
        super.onMutation();
        // itemManager stores the binder. It takes part in equals and hashCode, but only through
        // the binder's own equals.
        super.setBinder(epoxyBinder);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel clickListener(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        super.onMutation();
        // The three listeners are written straight into inherited fields rather than through a
        // setter. onMutation still runs first.
        this.clickListener = listener;
        return this;
    }

    @Override
    public SubtitleFamilyItemModel favoriteClickListener(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        super.onMutation();
        this.favoriteClickListener = listener;
        return this;
    }

    @Override
    public SubtitleFamilyItemModel canShow(boolean z) {
        super.onMutation();
        // canShow writes the enabled flag.
        super.setEnabled(z);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel longClickListener(@NonNull NoArgFunction<Unit> listener) {
        super.onMutation();
        this.longClickListener = listener;
        return this;
    }

    @Override
    public SubtitleFamilyItemModel tapAction(@Nullable NoArgFunction<Unit> action) {
        super.onMutation();
        super.setTapAction(action);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel secondaryAction(@Nullable NoArgFunction<Unit> action) {
        super.onMutation();
        super.setSecondaryAction(action);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<SubtitleFamilyItemModel, ViewBindingHolder> obj = boundCallback;
        if (obj != null) {
            obj.onModelBound(this, object, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder boundViewHolder, int index) {
        // Runs before binding and catches changes made between adding the model to the controller
        // and binding it.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public SubtitleFamilyItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFamilyItemModel key(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubtitleFamilyItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleFamilyItemModel that = (SubtitleFamilyItemModel) o;
        if ((boundCallback == null) != (that.boundCallback == null)) {
            return false;
        }
        // The name has no setter in the builder interface, but it still takes part in equality and
        // hashing.
        if (getName() == null ? that.getName() != null : !getName().equals(that.getName())) {
            return false;
        }
        if (isSwipeEnabled() != that.isSwipeEnabled()) {
            return false;
        }
        if (isFavorite() != that.isFavorite()) {
            return false;
        }
        if (getItem() == null ? that.getItem() != null : !getItem().equals(that.getItem())) {
            return false;
        }
        if (getMoreAction() == null ? that.getMoreAction() != null : !getMoreAction().equals(that.getMoreAction())) {
            return false;
        }
        if (clickListener == null ? that.clickListener != null : !clickListener.equals(that.clickListener)) {
            return false;
        }
        if (longClickListener == null ? that.longClickListener != null : !longClickListener.equals(that.longClickListener)) {
            return false;
        }
        if (favoriteClickListener == null ? that.favoriteClickListener != null : !favoriteClickListener.equals(that.favoriteClickListener)) {
            return false;
        }
        if (getDownloadState() != that.getDownloadState()) {
            return false;
        }
        if (getDownloadProgress() != that.getDownloadProgress()) {
            return false;
        }
        if (isEditMode() != that.isEditMode()) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (getTapAction() == null ? that.getTapAction() != null : !getTapAction().equals(that.getTapAction())) {
            return false;
        }
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        if (isFirst() != that.isFirst()) {
            return false;
        }
        if (isLast() != that.isLast()) {
            return false;
        }
        if (isFavoriteEnabled() != that.isFavoriteEnabled()) {
            return false;
        }
        if (getSecondaryAction() == null ? that.getSecondaryAction() != null : !getSecondaryAction().equals(that.getSecondaryAction())) {
            return false;
        }
        if (getBinder() == null ? that.getBinder() != null : !getBinder().equals(that.getBinder())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for whether a bound listener is present, which matches what equals checks.
        result = 31 * result + (boundCallback != null ? 1 : 0);
        // 923521 is 31^4, so this step shifts the running hash by four powers of 31 instead of
        // one. Equal models still get equal hashes because they take the same steps.
        result = 923521 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (isSwipeEnabled() ? 1 : 0);
        result = 31 * result + (isFavorite() ? 1 : 0);
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        result = 31 * result + (getMoreAction() != null ? getMoreAction().hashCode() : 0);
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (longClickListener != null ? longClickListener.hashCode() : 0);
        result = 31 * result + (favoriteClickListener != null ? favoriteClickListener.hashCode() : 0);
        result = 31 * result + getDownloadState();
        result = 31 * result + getDownloadProgress();
        result = 31 * result + (isEditMode() ? 1 : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getTapAction() != null ? getTapAction().hashCode() : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (isFirst() ? 1 : 0);
        result = 31 * result + (isLast() ? 1 : 0);
        result = 31 * result + (isFavoriteEnabled() ? 1 : 0);
        result = 31 * result + (getSecondaryAction() != null ? getSecondaryAction().hashCode() : 0);
        result = 31 * result + (getBinder() != null ? getBinder().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The labels use the builder-facing names, such as showSlideMenu, top and canShow, and leave
     * out every listener and action.
     */
    public String toString() {
        return "SubtitleFamilyItemFontModel_{" +
                "familyName=" + getName() +
                ", showSlideMenu=" + isSwipeEnabled() +
                ", favorite=" + isFavorite() +
                ", subtitleFontsItem=" + getItem() +
                ", downloadState=" + getDownloadState() +
                ", downloadProgress=" + getDownloadProgress() +
                ", selectMode=" + isEditMode() +
                ", selected=" + isSelected() +
                ", canShow=" + isEnabled() +
                ", top=" + isFirst() +
                ", bottom=" + isLast() +
                ", showFavoriteIcon=" + isFavoriteEnabled() +
                ", itemManager=" + getBinder() +
                "}" + super.toString();
    }
}
