/*
 * Adapts SubtitleFontItemModel to Epoxy's GeneratedModel contract for a font list row that holds a
 * SubtitleFontsItem, a download state and progress, several flags and four callbacks. Each data
 * setter in SubtitleFontModelBuilder calls onMutation and then a superclass setter or update
 * method, often under a different name, while keyword and setKeys only set the id. addTo lets the
 * superclass keep the hash and both bind hooks compare against it, so download state and progress
 * updates need a new model rather than a change to one already added. equals and hashCode read the
 * same superclass getters in matching order.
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

public class SubtitleFontModel2 extends SubtitleFontItemModel
        implements GeneratedModel<ViewBindingHolder>, SubtitleFontModelBuilder {
  private OnModelBoundListener<SubtitleFontModel2, ViewBindingHolder> boundListener;

  @Override
  public void addTo(EpoxyController collector) {
    super.addTo(collector);
    // Follows super.addTo so the kept hash matches the model as added.
    addWithDebugValidation(collector);
  }

  @Override
  public SubtitleFontModel2 setOnSelectChange(@NonNull BooleanCallback<? super Boolean, Unit> clickListener) {
    onMutation();
    // Stored as the click listener, read through getClickListener.
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SubtitleFontModel2 setDownloadState(int downloadState) {
    onMutation();
    // Stored through updateDownloadState; getDownloadState is compared as a plain int.
    super.updateDownloadState(downloadState);
    return this;
  }

  @Override
  public SubtitleFontModel2 setDownloadProgress(int downloadProgress) {
    onMutation();
    // Stored through updateProgress and read back as getProgress.
    super.updateProgress(downloadProgress);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // After the listener so any change it makes is still detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubtitleFontModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubtitleFontModel2 that = (SubtitleFontModel2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Booleans and ints compare by value; object fields use a null-safe equals in the order
    // hashCode folds them.
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if ((getFontItem() != null) ? !getFontItem().equals(that.getFontItem()) : that.getFontItem() != null) {
      return false;
    }
    if ((getClickListener() != null) ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    if ((getLongClickListener() != null) ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) {
      return false;
    }
    if (getDownloadState() != that.getDownloadState()) {
      return false;
    }
    if (getProgress() != that.getProgress()) {
      return false;
    }
    if (isShowMore() != that.isShowMore()) {
      return false;
    }
    if ((getMoreClickListener() != null) ? !getMoreClickListener().equals(that.getMoreClickListener()) : that.getMoreClickListener() != null) {
      return false;
    }
    if (isChild() != that.isChild()) {
      return false;
    }
    if ((getExpandClickListener() != null) ? !getExpandClickListener().equals(that.getExpandClickListener()) : that.getExpandClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, ViewBindingHolder holder,
                            int position) {
    // Catches changes made after the model was added but before it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleFontModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleFontModel2 keyword(@Nullable CharSequence keyword) {
    // Only sets the id from the character sequence and skips onMutation.
    super.id(keyword);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (getFontItem() != null ? getFontItem().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
    result = 31 * result + getDownloadState();
    // Example: progress 40 versus 41 changes the final hash by 31 to the fourth power, 923521,
    // because four steps follow this one.
    result = 31 * result + getProgress();
    result = 31 * result + (isShowMore() ? 1 : 0);
    result = 31 * result + (getMoreClickListener() != null ? getMoreClickListener().hashCode() : 0);
    result = 31 * result + (isChild() ? 1 : 0);
    result = 31 * result + (getExpandClickListener() != null ? getExpandClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public SubtitleFontModel2 setKeys(@Nullable Number... keys) {
    // The superclass combines the numbers into one id; onMutation is not called.
    super.id(keys);
    return this;
  }

  @Override
  public SubtitleFontModel2 setOnDeleteClick(@NonNull UnitCallback<Unit> longClickListener) {
    onMutation();
    // Kept as the long click listener, compared through getLongClickListener.
    super.setLongClickListener(longClickListener);
    return this;
  }

  @Override
  public SubtitleFontModel2 setOnMoreClick(@Nullable UnitCallback<Unit> onMoreClick) {
    onMutation();
    // Stored as the more click listener, read through getMoreClickListener.
    super.setMoreClickListener(onMoreClick);
    return this;
  }

  @Override
  public SubtitleFontModel2 setShowMoreOption(boolean showMoreOption) {
    onMutation();
    super.setSelectable(showMoreOption);
    return this;
  }

  @Override
  public SubtitleFontModel2 setShowFamilyArrow(boolean showFamilyArrow) {
    onMutation();
    // The flag goes to setChild and is read back through isChild.
    super.setChild(showFamilyArrow);
    return this;
  }

  @Override
  public SubtitleFontModel2 setOnDownloadClick(@Nullable UnitCallback<Unit> familyExpandClickListener) {
    onMutation();
    // Kept as the expand click listener, the slot equals reads through getExpandClickListener.
    super.setExpandClickListener(familyExpandClickListener);
    return this;
  }

  @Override
  public SubtitleFontModel2 setSelected(boolean needBg) {
    onMutation();
    // The flag goes to setShowMore and is read back through isShowMore, not isSelected.
    super.setShowMore(needBg);
    return this;
  }

  @Override
  public SubtitleFontModel2 setSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
    onMutation();
    // The item is compared with its own equals when diffing.
    super.setFontItem(subtitleFontsItem);
    return this;
  }

  @Override
  public String toString() {
    return "SubtitleFontModel_{"
            + "selected=" + isSelected()
            + ", subtitleFontsItem=" + getFontItem()
            + ", downloadState=" + getDownloadState()
            + ", downloadProgress=" + getProgress()
            + ", showMoreOption=" + isShowMore()
            + ", showFamilyArrow=" + isChild()
            + "}"
            + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
