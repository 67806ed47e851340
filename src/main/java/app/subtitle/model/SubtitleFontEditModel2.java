/*
 * Adapts SubtitleFontEditModel to Epoxy's GeneratedModel contract for a font row in an edit list
 * that holds a SubtitleFontsItem, a font name, five boolean flags and five callbacks. Each
 * SubtitleFontEditModelBuilder data setter calls onMutation and then stores its argument through a
 * superclass setter whose name often differs from the builder's, so finding the field a builder
 * call affects means following that superclass setter. addTo lets the superclass keep the hash and
 * both bind hooks compare against it, so every setter has to run before the model is added. equals
 * and hashCode read the same superclass getters in the same order.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;
import callback.BooleanCallback;

public class SubtitleFontEditModel2 extends SubtitleFontEditModel
        implements GeneratedModel<ViewBindingHolder>, SubtitleFontEditModelBuilder {
  private OnModelBoundListener<SubtitleFontEditModel2, ViewBindingHolder> boundListener;

  @Override
  public SubtitleFontEditModel2 setOnFamilyClick(@Nullable UnitCallback<Unit> onTouch) {
    onMutation();
    // Stored as the touch listener, which equals compares through getTouchListener.
    super.setTouchListener(onTouch);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
    onMutation();
    // The item is compared with its own equals, so an item that is not equal to the previous one
    // marks the row as changed.
    super.setFontItem(subtitleFontsItem);
    return this;
  }

  @Override
  public void addTo(EpoxyController collector) {
    super.addTo(collector);
    // Follows super.addTo so the kept hash reflects the model exactly as added.
    addWithDebugValidation(collector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubtitleFontEditModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubtitleFontEditModel2 that = (SubtitleFontEditModel2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Fields are checked in the order hashCode folds them: booleans by value, objects with a
    // null-safe equals.
    if (isFavorite() != that.isFavorite()) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if ((getFontItem() != null) ? !getFontItem().equals(that.getFontItem()) : that.getFontItem() != null) {
      return false;
    }
    if ((getCheckListener() != null) ? !getCheckListener().equals(that.getCheckListener()) : that.getCheckListener() != null) {
      return false;
    }
    if ((getFavoriteClickListener() != null) ? !getFavoriteClickListener().equals(that.getFavoriteClickListener()) : that.getFavoriteClickListener() != null) {
      return false;
    }
    if ((getLongClickListener() != null) ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) {
      return false;
    }
    if ((getTouchListener() != null) ? !getTouchListener().equals(that.getTouchListener()) : that.getTouchListener() != null) {
      return false;
    }
    if (isEnabled() != that.isEnabled()) {
      return false;
    }
    if ((getFontName() != null) ? !getFontName().equals(that.getFontName()) : that.getFontName() != null) {
      return false;
    }
    if (isFamily() != that.isFamily()) {
      return false;
    }
    if ((getExpandClickListener() != null) ? !getExpandClickListener().equals(that.getExpandClickListener()) : that.getExpandClickListener() != null) {
      return false;
    }
    if (isExpanded() != that.isExpanded()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: if two models differ only in isExpanded, the last step, their hashes differ by
    // exactly 1 because no multiplication by 31 follows it.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (isFavorite() ? 1 : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getFontItem() != null ? getFontItem().hashCode() : 0);
    result = 31 * result + (getCheckListener() != null ? getCheckListener().hashCode() : 0);
    result = 31 * result + (getFavoriteClickListener() != null ? getFavoriteClickListener().hashCode() : 0);
    result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
    result = 31 * result + (getTouchListener() != null ? getTouchListener().hashCode() : 0);
    result = 31 * result + (isEnabled() ? 1 : 0);
    result = 31 * result + (getFontName() != null ? getFontName().hashCode() : 0);
    result = 31 * result + (isFamily() ? 1 : 0);
    result = 31 * result + (getExpandClickListener() != null ? getExpandClickListener().hashCode() : 0);
    result = 31 * result + (isExpanded() ? 1 : 0);
    return result;
  }

  @Override
  public SubtitleFontEditModel2 setChecked(boolean isChecked) {
    onMutation();
    // The flag goes to setEnabled and is read back through isEnabled in equals and hashCode.
    super.setEnabled(isChecked);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> checkListener) {
    onMutation();
    // Stored as the check listener, read through getCheckListener.
    super.setCheckListener(checkListener);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setCanShow(boolean canShow) {
    onMutation();
    // The flag goes to setSelected; isSelected is what equals and hashCode compare for it.
    super.setSelected(canShow);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setOnExpandClick(@Nullable UnitCallback<Unit> onExpandClick) {
    onMutation();
    // Kept as the expand click listener, the same slot equals reads through
    // getExpandClickListener.
    super.setExpandClickListener(onExpandClick);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setFamilyFont(boolean familyFont) {
    onMutation();
    // The flag goes to setExpanded and is read through isExpanded.
    super.setExpanded(familyFont);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setExpandFamily(boolean isFamily) {
    onMutation();
    // The flag goes to setFamily and is read through isFamily.
    super.setFamily(isFamily);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setFamilyName(@NonNull String fontName) {
    onMutation();
    // Stored as the font name; equals and hashCode guard it against null even though the parameter
    // is @NonNull.
    super.setFontName(fontName);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 setFavorite(boolean isFavorite) {
    onMutation();
    // Goes through updateFavorite rather than a plain setter; equals compares the flag through
    // isFavorite.
    super.updateFavorite(isFavorite);
    return this;
  }

  @Override
  public String toString() {
    return "SubtitleFontEditModel_{"
            + "favorite=" + isFavorite()
            + ", checked=" + isSelected()
            + ", subtitleFontsItem=" + getFontItem()
            + ", canShow=" + isEnabled()
            + ", familyName=" + getFontName()
            + ", familyFont=" + isFamily()
            + ", expandFamily=" + isExpanded()
            + "}"
            + super.toString();
  }

  @Override
  public SubtitleFontEditModel2 setOnCheckedChange(@NonNull BooleanCallback<? super Boolean, Unit> favoriteClickListener) {
    onMutation();
    // Stored as the favorite click listener, read through getFavoriteClickListener.
    super.setFavoriteClickListener(favoriteClickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener so a change made during binding is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, ViewBindingHolder holder,
                            int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleFontEditModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleFontEditModel2 keyword(@Nullable CharSequence keyword) {
    // Only sets the id from the character sequence and skips onMutation, unlike the data setters.
    super.id(keyword);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public SubtitleFontEditModel2 setOnDeleteClick(@NonNull UnitCallback<Unit> longClickListener) {
    onMutation();
    // Kept as the long click listener, compared through getLongClickListener.
    super.setLongClickListener(longClickListener);
    return this;
  }
}
