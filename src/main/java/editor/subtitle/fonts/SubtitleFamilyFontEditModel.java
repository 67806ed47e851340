/*
 * Represents one row of the family font edit list as an Epoxy model. Builder calls store flags,
 * the font item and click callbacks into inherited state, and equals and hashCode compare that
 * whole state, callbacks included. Epoxy compares models between builds to find changed rows, so a
 * new callback object can mark a row as changed. The model must be complete before addTo, and
 * handlePreBind and handlePostBind then check that nothing changed between the add and the end of
 * binding.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

/**
 * Epoxy model over FamilyFontEditItem. Setters other than id and setText call onMutation() before writing
 * and return this for chaining.
 */
public  class SubtitleFamilyFontEditModel extends FamilyFontEditItem
    implements GeneratedModel<ViewBindingHolder>,
    SubtitleFamilyFontEditModelBuilder
{

    @Override
    public SubtitleFamilyFontEditModel id(long id) {
        // Takes the long id as given, while setText below derives the id from a key.
        super.id(id);
        return this;
    }

    /**
     * Told after each bind when set. Only its presence counts in equals and hashCode.
     */
    private com.airbnb.epoxy.OnModelBoundListener<SubtitleFamilyFontEditModel, ViewBindingHolder> boundListener;

    @Override
    public SubtitleFamilyFontEditModel setTopListener(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        onMutation();
        // @NonNull is only an annotation and does not reject null at run time. The listener goes
        // into the inherited onCheckChanged field and is compared with its own equals, so a fresh
        // listener object that keeps Object's equals makes an otherwise identical row unequal.
        this.onCheckChanged = listener;
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setFavoriteState(boolean value) {
        onMutation();
        // setFavoriteState writes through setChecked3, while setFamilyFont below writes through
        // setFavorite, so the two setters change different values.
        super.setChecked3(value);
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setFamilyFont(boolean value) {
        onMutation();
        super.setFavorite(value);
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setBottomListener(@NonNull OneArgFunction<? super Boolean, Unit> listener) {
        onMutation();
        // Stored in the inherited onFavoriteClick field, which equals checks right after
        // onCheckChanged.
        this.onFavoriteClick = listener;
        return this;
    }



    @Override
    public SubtitleFamilyFontEditModel setText(@Nullable CharSequence key) {
        // The key becomes the model id; onMutation() is not called here.
        super.id(key);
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setOnClickAction(@NonNull NoArgFunction<Unit> action) {
        onMutation();
        // The no-argument action lands in the inherited onLongClick field and counts in equals
        // like the two Boolean listeners.
        this.onLongClick = action;
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setSubtitleFontsItem(@Nullable SubtitleFontsItem item) {
        onMutation();
        // A null font item is allowed and compares equal only to another null item.
        super.setFontItem(item);
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setChecked(boolean value) {
        onMutation();
        // setChecked writes the first-item flag and setCanShow below writes the last-item flag,
        // not a checked or visibility state.
        super.setFirstItem(value);
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setCanShow(boolean value) {
        onMutation();
        super.setLastItem(value);
        return this;
    }

    @Override
    public SubtitleFamilyFontEditModel setShowFavoriteIcon(boolean value) {
        onMutation();
        // Writes the enabled flag, which toString prints under the label canShow.
        super.setEnabled(value);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubtitleFamilyFontEditModel)) {
            return false;
        }
        if (!super.equals(o)) return false;

        SubtitleFamilyFontEditModel that = (SubtitleFamilyFontEditModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        // The first two flags are compared before any object, so a flag mismatch returns without
        // calling equals on the font item or the callbacks.
        if (isFavorite() != that.isFavorite()) {
            return false;
        }
        if (isChecked() != that.isChecked()) {
            return false;
        }
        if (getFontItem() != null ? !getFontItem().equals(that.getFontItem()) : that.getFontItem() != null) {
            return false;
        }
        if (onCheckChanged != null ? !onCheckChanged.equals(that.onCheckChanged) : that.onCheckChanged != null) {
            return false;
        }
        if (onFavoriteClick != null ? !onFavoriteClick.equals(that.onFavoriteClick) : that.onFavoriteClick != null) {
            return false;
        }
        if (onLongClick != null ? !onLongClick.equals(that.onLongClick) : that.onLongClick != null) {
            return false;
        }
        if (getOnTouchAction() != null ? !getOnTouchAction().equals(that.getOnTouchAction()) : that.getOnTouchAction() != null) {
            return false;
        }
        if (isEnabled() != that.isEnabled()) {
            return false;
        }
        if (isFirstItem() != that.isFirstItem()) {
            return false;
        }
        return isLastItem() == that.isLastItem();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With every flag false and every object null, the result is super.hashCode() * 31 *
        // 923521 * 31^9 in wrapping int arithmetic. The fields hashed are the ones equals
        // compares, in the same order, so equal models hash alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (isFavorite() ? 1 : 0);
        result = 31 * result + (isChecked() ? 1 : 0);
        result = 31 * result + (getFontItem() != null ? getFontItem().hashCode() : 0);
        result = 31 * result + (onCheckChanged != null ? onCheckChanged.hashCode() : 0);
        result = 31 * result + (onFavoriteClick != null ? onFavoriteClick.hashCode() : 0);
        result = 31 * result + (onLongClick != null ? onLongClick.hashCode() : 0);
        result = 31 * result + (getOnTouchAction() != null ? getOnTouchAction().hashCode() : 0);
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (isFirstItem() ? 1 : 0);
        result = 31 * result + (isLastItem() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        // super.addTo runs first, then addWithDebugValidation uses the same controller. After
        // this, the bind hooks expect the state to stay as it is.
        super.addTo(modelCollector);

        addWithDebugValidation(modelCollector);

    }



    @Override
    public String toString() {
        // Labels differ from the getters they print: canShow shows isEnabled(), top shows
        // isFirstItem() and bottom shows isLastItem(). No callback is printed.
        return "SubtitleFamilyFontEditModel_{"
            + "favorite=" + isFavorite()
            + ", checked=" + isChecked()
            + ", subtitleFontsItem=" + getFontItem()
            + ", canShow=" + isEnabled()
            + ", top=" + isFirstItem()
            + ", bottom=" + isLastItem()
            + "}"
            + super.toString();
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewHolder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<SubtitleFamilyFontEditModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            // The listener runs before the validation below, so a change it makes to the compared
            // state is reported there.
            listener.onModelBound(this, viewHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewHolder,
                                           int position) {
        // Checks for changes to the compared state made after addTo and before this bind,
        // reporting the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
