/*
 * Concrete Epoxy model for one draft row in a list, layered on DraftListItemModel, which holds the
 * state and does the view work. It follows the same pattern as the grid model. Each setter calls
 * onMutation before storing the value through the parent. addTo hands the model to a controller
 * and registers it for debug validation, and the bind hooks then check that its hashCode has not
 * moved since. Compared with the grid model, it adds a folder, an update time, a draft-source
 * setter, a more-option flag and callback and a folder-logo flag, and it has no index or margin
 * fields.
 */
package app.draftlist;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.folder.dao.DraftFolder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.ParamCallback;
import callback.UnitCallback;

import kotlin.Unit;

public class DraftListModel
    extends DraftListItemModel
    implements GeneratedModel<ViewBindingHolder>, DraftListModelBuilder {
  /**
   * When non-null, this listener is called after each bind; equals and hashCode only see whether
   * it is set.
   */
  private OnModelBoundListener<DraftListModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public DraftListModel onMoreClick(@Nullable UnitCallback<Unit> onMoreClick) {
    // onMutation comes first, so a change to a model that a controller already holds is reported
    // before the stored value moves.
    this.onMutation();
    super.setOnMoreClick(onMoreClick);
    return this;
  }

  @Override
  public DraftListModel onItemClick(@Nullable UnitCallback<Unit> onItemClick) {
    this.onMutation();
    super.setOnItemClick(onItemClick);
    return this;
  }

  @Override
  public DraftListModel onLongClick(@Nullable UnitCallback<Unit> onLongClick) {
    this.onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  @Override
  public DraftListModel onSelectChange(@Nullable ParamCallback<? super Boolean, Unit> onSelectChange) {
    this.onMutation();
    super.setOnSelectChange(onSelectChange);
    return this;
  }

  @Override
  public DraftListModel draftSource(int draftSource) {
    this.onMutation();
    super.setDraftSource(draftSource);
    return this;
  }

  @Override
  public DraftListModel duration(@NonNull String duration) {
    this.onMutation();
    super.setDuration(duration);
    return this;
  }

  @Override
  public DraftListModel folder(@Nullable DraftFolder folder) {
    this.onMutation();
    super.setFolder(folder);
    return this;
  }

  @Override
  public DraftListModel premium(boolean premium) {
    this.onMutation();
    super.setPremium(premium);
    return this;
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DraftListModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DraftListModel realTimeRefresh(boolean realTimeRefresh) {
    this.onMutation();
    super.setRealTimeRefresh(realTimeRefresh);
    return this;
  }

  @Override
  public DraftListModel selected(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public DraftListModel selectMode(boolean selectMode) {
    this.onMutation();
    super.setSelectMode(selectMode);
    return this;
  }

  @Override
  public DraftListModel showDraftName(boolean showDraftName) {
    this.onMutation();
    super.setShowDraftName(showDraftName);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController _baseEpoxyController) {
    super.addTo(_baseEpoxyController);
    addWithDebugValidation(_baseEpoxyController);
  }

  @Override
  public DraftListModel thisIsImageTextTemplate(boolean thisIsImageTextTemplate) {
    this.onMutation();
    super.setThisIsImageTextTemplate(thisIsImageTextTemplate);
    return this;
  }

  @Override
  public DraftListModel showMoreOption(boolean showMoreOption) {
    this.onMutation();
    super.setShowMoreOption(showMoreOption);
    return this;
  }

  @Override
  public DraftListModel showFolderLogo(boolean showFolderLogo) {
    this.onMutation();
    super.setShowFolderLogo(showFolderLogo);
    return this;
  }

  @Override
  public DraftListModel showCloudMask(boolean showCloudMask) {
    this.onMutation();
    super.setShowCloudMask(showCloudMask);
    return this;
  }

  @Override
  public DraftListModel thumbnailPath(@NonNull String thumbnailPath) {
    this.onMutation();
    super.setThumbnailPath(thumbnailPath);
    return this;
  }

  @Override
  public DraftListModel updateTime(long updateTime) {
    this.onMutation();
    super.setUpdateTime(updateTime);
    return this;
  }

  @Override
  public DraftListModel useTemplate(boolean useTemplate) {
    this.onMutation();
    super.setUseTemplate(useTemplate);
    return this;
  }

  @Override
  public void unbind(@NonNull ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public DraftListModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public DraftListModel onTitleBind(@Nullable ParamCallback<? super TextView, Unit> onTitleBind) {
    this.onMutation();
    super.setOnTitleBind(onTitleBind);
    return this;
  }

  @Override
  public DraftListModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DraftListModel)) return false;
    if (!super.equals(o)) return false;
    DraftListModel that = (DraftListModel) o;
    // Different non-null listeners still compare as equal; only their presence matters.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getRealTimeRefresh() != that.getRealTimeRefresh()) {
      return false;
    }
    // DraftFolder is compared with its own equals, so unless that class defines one, two folder
    // objects with the same content still differ.
    if ((getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null)) {
      return false;
    }
    if (getThisIsImageTextTemplate() != that.getThisIsImageTextTemplate()) {
      return false;
    }
    if (getUseTemplate() != that.getUseTemplate()) {
      return false;
    }
    // Null-safe: two null paths match, a single null does not, and otherwise String.equals
    // decides.
    if ((getThumbnailPath() != null ? !getThumbnailPath().equals(that.getThumbnailPath()) : that.getThumbnailPath() != null)) {
      return false;
    }
    if ((getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null)) {
      return false;
    }
    if (getDraftSource() != that.getDraftSource()) {
      return false;
    }
    if (getUpdateTime() != that.getUpdateTime()) {
      return false;
    }
    // Callbacks compare by their equals, which for lambdas is identity, so creating new lambdas on
    // every build marks each row as changed.
    if ((getOnMoreClick() != null ? !getOnMoreClick().equals(that.getOnMoreClick()) : that.getOnMoreClick() != null)) {
      return false;
    }
    if ((getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null)) {
      return false;
    }
    if ((getOnSelectChange() != null ? !getOnSelectChange().equals(that.getOnSelectChange()) : that.getOnSelectChange() != null)) {
      return false;
    }
    if ((getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null)) {
      return false;
    }
    if ((getBackupStatus() != null ? !getBackupStatus().equals(that.getBackupStatus()) : that.getBackupStatus() != null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // backupStatus has no setter in this builder, yet it still counts toward equality.
    if (getSelectMode() != that.getSelectMode()) {
      return false;
    }
    if (getShowDraftName() != that.getShowDraftName()) {
      return false;
    }
    if (getPremium() != that.getPremium()) {
      return false;
    }
    if (getShowMoreOption() != that.getShowMoreOption()) {
      return false;
    }
    if (getShowFolderLogo() != that.getShowFolderLogo()) {
      return false;
    }
    if ((getOnTitleBind() != null ? !getOnTitleBind().equals(that.getOnTitleBind()) : that.getOnTitleBind() != null)) {
      return false;
    }
    return getShowCloudMask() == that.getShowCloudMask();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only the listener's presence feeds the hash, matching equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Worked example: with a running result of 5 and realTimeRefresh false, this step gives 31 * 5
    // + 0 = 155.
    result = 31 * result + (getRealTimeRefresh() ? 1 : 0);
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    result = 31 * result + (getThisIsImageTextTemplate() ? 1 : 0);
    result = 31 * result + (getUseTemplate() ? 1 : 0);
    result = 31 * result + (getThumbnailPath() != null ? getThumbnailPath().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    result = 31 * result + getDraftSource();
    // A long is folded to an int by XOR of its two halves. For updateTime 0x100000002, the high
    // half 1 and the low half 2 give 3 after the cast.
    result = 31 * result + (int) (getUpdateTime() ^ (getUpdateTime() >>> 32));
    result = 31 * result + (getOnMoreClick() != null ? getOnMoreClick().hashCode() : 0);
    result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
    result = 31 * result + (getOnSelectChange() != null ? getOnSelectChange().hashCode() : 0);
    result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
    result = 31 * result + (getBackupStatus() != null ? getBackupStatus().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getSelectMode() ? 1 : 0);
    result = 31 * result + (getPremium() ? 1 : 0);
    result = 31 * result + (getShowMoreOption() ? 1 : 0);
    result = 31 * result + (getShowFolderLogo() ? 1 : 0);
    result = 31 * result + (getOnTitleBind() != null ? getOnTitleBind().hashCode() : 0);
    result = 31 * result + (getShowCloudMask() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DraftListListModel_{" +
        "realTimeRefresh=" + getRealTimeRefresh() +
        ", folder=" + getFolder() +
        ", thisIsImageTextTemplate=" + getThisIsImageTextTemplate() +
        ", useTemplate=" + getUseTemplate() +
        ", thumbnailPath=" + getThumbnailPath() +
        ", duration=" + getDuration() +
        ", draftSource=" + getDraftSource() +
        ", updateTime=" + getUpdateTime() +
        ", backupStatus=" + getBackupStatus() +
        ", selected=" + getSelected() +
        ", selectMode=" + getSelectMode() +
        ", premium=" + getPremium() +
        ", showMoreOption=" + getShowMoreOption() +
        ", showFolderLogo=" + getShowFolderLogo() +
        ", showCloudMask=" + getShowCloudMask() +
        "}" + super.toString();
  }
}
