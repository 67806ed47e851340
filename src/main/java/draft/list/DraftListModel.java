/*
 * Epoxy model for one draft row in a list. It adds a folder and a folder click callback to the
 * shared draft item state held by DraftListItemModel. Callers chain the setters declared by
 * DraftListModelBuilder. Each state setter calls onMutation first and then passes the value to a
 * parent method. addTo records a hash, and handlePreBind and handlePostBind check it around
 * binding, which throws if a model is changed after being added. equals and hashCode drive Epoxy's
 * diff, so they walk the same properties in the same order.
 */
package draft.list;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.folder.dao.DraftFolder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import kotlin.Unit;

public class DraftListModel
    extends DraftListItemModel
    implements GeneratedModel<ViewBindingHolder>, DraftListModelBuilder {
  /**
   * Set or unset, this is the only way it enters equality. Which listener is held never affects
   * the diff. When it is set, it is called after every bind.
   */
  private OnModelBoundListener<DraftListModel, ViewBindingHolder> boundListener;

  @Override
  public void unbind(final ViewBindingHolder object) {
    // Only passes through to the parent's unbind.
    super.unbind(object);
  }

  @Override
  public DraftListModel setOnClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onClickAction) {
    // Placing onMutation before the change matters: Epoxy throws at this point for a model that a
    // controller already holds, so a stale model cannot be edited silently.
    onMutation();
    super.D7(onClickAction);
    return this;
  }

  @Override
  public DraftListModel setOnFolderClick(
      @androidx.annotation.Nullable NoArgFunction<Unit> onFolderClick) {
    onMutation();
    super.E7(onFolderClick);
    return this;
  }

  @Override
  public DraftListModel setOnSelectedChanged(
      @androidx.annotation.Nullable OneArgFunction<? super Boolean, Unit> onSelectedChanged) {
    onMutation();
    super.F7(onSelectedChanged);
    return this;
  }

  @Override
  public DraftListModel setRealTimeRefresh(boolean realTimeRefresh) {
    onMutation();
    super.G7(realTimeRefresh);
    return this;
  }

  @Override
  public DraftListModel setDraftSource(int draftSource) {
    onMutation();
    super.H7(draftSource);
    return this;
  }

  @Override
  public DraftListModel setThumbnailPath(@NonNull String thumbnailPath) {
    onMutation();
    super.I7(thumbnailPath);
    return this;
  }

  @Override
  public DraftListModel setFolder2(@androidx.annotation.Nullable DraftFolder folder) {
    onMutation();
    // Accepts null, and equals then treats two null folders as equal.
    super.J7(folder);
    return this;
  }

  @Override
  public void handlePostBind(
      final ViewBindingHolder object, final int position) {
    // Runs the optional hook first, so whatever it changes during the bind is still measured by
    // the check that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Compares the current hashCode with the value captured in addTo. A difference makes Epoxy
    // throw with this message and the row position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder controller, final ViewBindingHolder object, final int position) {
    // Catches a setter call that happened after the model was added but before this row was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DraftListModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DraftListModel that = (DraftListModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (isVisible() != that.isVisible()) {
      return false;
    }
    // Folder equality depends on DraftFolder's own equals. Null on both sides counts as a match.
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    if (isTemplateImage() != that.isTemplateImage()) {
      return false;
    }
    if (isUseTemplate() != that.isUseTemplate()) {
      return false;
    }
    if (getDraftPath() != null ? !getDraftPath().equals(that.getDraftPath()) : that.getDraftPath() != null) {
      return false;
    }
    if (getDraftName() != null ? !getDraftName().equals(that.getDraftName()) : that.getDraftName() != null) {
      return false;
    }
    if (getPosition()
        != that.getPosition()) {
      return false;
    }
    // updateTime is a long and is compared by value.
    if (getUpdateTime() != that.getUpdateTime()) {
      return false;
    }
    // Callback comparisons use each function object's equals. Without an override that means
    // identity, so a new lambda per build always counts as a change.
    if (getOnRootClick() != null ? !getOnRootClick().equals(that.getOnRootClick()) : that.getOnRootClick() != null) {
      return false;
    }
    if (getOnMoreClick() != null ? !getOnMoreClick().equals(that.getOnMoreClick()) : that.getOnMoreClick() != null) {
      return false;
    }
    if (getOnSelectChanged() != null ? !getOnSelectChanged().equals(that.getOnSelectChanged()) : that.getOnSelectChanged() != null) {
      return false;
    }
    if (getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null) {
      return false;
    }
    if (getUploadStatus() != null ? !getUploadStatus().equals(that.getUploadStatus()) : that.getUploadStatus() != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (isSelectMode() != that.isSelectMode()) {
      return false;
    }
    if (isPremium() != that.isPremium()) {
      return false;
    }
    if (isShowMore() != that.isShowMore()) {
      return false;
    }
    if (isShowFolder() != that.isShowFolder()) {
      return false;
    }
    if (getTitleBinder() != null ? !getTitleBinder().equals(that.getTitleBinder()) : that.getTitleBinder() != null) {
      return false;
    }
    if (isCloudMasked() != that.isCloudMasked()) {
      return false;
    }
    // The last comparison is returned directly, since every earlier mismatch has already exited.
    return isAiBadge() == that.isAiBadge();
  }

  @Override
  public DraftListModel setIds(@androidx.annotation.Nullable Number... ids) {
    // Epoxy folds the numbers, in order, into one long id. No onMutation is needed, because
    // Epoxy's id handling has its own guard.
    super.id(ids);
    return this;
  }

  @Override
  public DraftListModel setOnLongClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onLongClickAction) {
    onMutation();
    super.K7(onLongClickAction);
    return this;
  }

  @Override
  public DraftListModel setContainAiAsset(boolean containAiAsset) {
    onMutation();
    super.V7(containAiAsset);
    return this;
  }

  @Override
  public void addTo(EpoxyController object) {
    super.addTo(object);
    // Must follow super.addTo, because it records the hash of a model that is already registered.
    // The pre-bind and post-bind checks depend on that recorded value.
    addWithDebugValidation(object);
  }

  @Override
  public DraftListModel setThisIsImageTextTemplate(boolean thisIsImageTextTemplate) {
    onMutation();
    super.L7(thisIsImageTextTemplate);
    return this;
  }

  @Override
  public DraftListModel setOnTextBind(
      @androidx.annotation.Nullable OneArgFunction<? super TextView, Unit> onTextBind) {
    onMutation();
    super.O7(onTextBind);
    return this;
  }

  @Override
  public DraftListModel setPremium3(boolean premium) {
    onMutation();
    super.M7(premium);
    return this;
  }

  @Override
  public DraftListModel setSelectMode2(boolean selectMode) {
    onMutation();
    super.N7(selectMode);
    return this;
  }

  @Override
  public DraftListModel setShowFolderLogo(boolean showFolder) {
    onMutation();
    super.Q7(showFolder);
    return this;
  }

  @Override
  public DraftListModel setShowMoreOption(boolean showMoreOption) {
    onMutation();
    super.R7(showMoreOption);
    return this;
  }

  @Override
  public DraftListModel setSpanConfig(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanConfig) {
    // Sets the span callback for grid layouts. Unlike the state setters, it calls no onMutation.
    super.spanSizeOverride(spanConfig);
    return this;
  }

  @Override
  public DraftListModel setUseTemplate3(boolean useTemplate) {
    onMutation();
    super.S7(useTemplate);
    return this;
  }

  @Override
  public DraftListModel setBackupStatus(@NonNull String backupStatus) {
    onMutation();
    super.T7(backupStatus);
    return this;
  }

  @Override
  public DraftListModel setUpdateTime2(long updateTime) {
    onMutation();
    super.U7(updateTime);
    return this;
  }

  @Override
  public DraftListModel setFolderVisible(boolean folderVisible) {
    onMutation();
    super.P7(folderVisible);
    return this;
  }

  @Override
  public DraftListModel id(long id) {
    // Keeps the DraftListModel return type for chaining. Epoxy's id(long) refuses to change the id
    // once the model has been added.
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals property by property, so models that are equal also hash equally, as Epoxy's
    // diff and debug checks require.
    int result = super.hashCode();
    // Contributes 1 if a listener is present and 0 if not, in line with equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 31^4
    result = 923521 * result + (isVisible() ? 1 : 0);
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    result = 31 * result + (isTemplateImage() ? 1 : 0);
    result = 31 * result + (isUseTemplate() ? 1 : 0);
    result = 31 * result + (getDraftPath() != null ? getDraftPath().hashCode() : 0);
    result = 31 * result + (getDraftName() != null ? getDraftName().hashCode() : 0);
    result = 31 * result + getPosition();
    // Folds the long into an int the same way Long.hashCode does. For example, 0x1_00000002 gives
    // 1 ^ 2 = 3 in the low 32 bits.
    result = 31 * result + (int) (getUpdateTime() ^ (getUpdateTime() >>> 32));
    result = 31 * result + (getOnRootClick() != null ? getOnRootClick().hashCode() : 0);
    result = 31 * result + (getOnMoreClick() != null ? getOnMoreClick().hashCode() : 0);
    result = 31 * result + (getOnSelectChanged() != null ? getOnSelectChanged().hashCode() : 0);
    result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
    result = 31 * result + (getUploadStatus() != null ? getUploadStatus().hashCode() : 0);
    // Each boolean adds 1 or 0 after multiplying by 31, so the position of a flag in this sequence
    // affects the hash.
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isSelectMode() ? 1 : 0);
    result = 31 * result + (isPremium() ? 1 : 0);
    result = 31 * result + (isShowMore() ? 1 : 0);
    result = 31 * result + (isShowFolder() ? 1 : 0);
    result = 31 * result + (getTitleBinder() != null ? getTitleBinder().hashCode() : 0);
    result = 31 * result + (isCloudMasked() ? 1 : 0);
    result = 31 * result + (isAiBadge() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Builds a logging string from the getters and appends Epoxy's base description.
    return "DraftListListModel_{"
        + "realTimeRefresh="
        + isVisible()
        + ", folder="
        + getFolder()
        + ", thisIsImageTextTemplate="
        + isTemplateImage()
        + ", useTemplate="
        + isUseTemplate()
        + ", thumbnailPath="
        + getDraftPath()
        + ", duration="
        + getDraftName()
        + ", draftSource="
        + getPosition()
        + ", updateTime="
        + getUpdateTime()
        + ", backupStatus="
        + getUploadStatus()
        + ", selected="
        + isSelected()
        + ", selectMode="
        + isSelectMode()
        + ", premium="
        + isPremium()
        + ", showMoreOption="
        + isShowMore()
        + ", showFolderLogo="
        + isShowFolder()
        + ", showCloudMask="
        + isCloudMasked()
        + ", containAiAsset="
        + isAiBadge()
        + "}"
        + super.toString();
  }
}
