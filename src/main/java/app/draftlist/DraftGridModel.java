/*
 * Concrete Epoxy model for one draft cell in a grid, layered on DraftGridItemModel, which holds
 * the state and does the view work. Each chained setter first calls onMutation and then stores the
 * value through the parent's setter, so Epoxy can refuse changes to a model that a controller
 * already holds. addTo gives the model to a controller and records it for debug checks.
 * handlePreBind and handlePostBind then compare the current state against that record around each
 * bind. equals and hashCode cover every state field and callback, and Epoxy uses them both to find
 * changed cells and to detect illegal mutation.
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
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.ParamCallback;
import callback.UnitCallback;

import kotlin.Unit;

public class DraftGridModel
    extends DraftGridItemModel
    implements GeneratedModel<ViewBindingHolder>, DraftGridModelBuilder {
  /**
   * Optional hook that is told after each bind, with this model, its holder and the position.
   * Equality and hashing look only at whether it is set, not at which listener it is.
   */
  private OnModelBoundListener<DraftGridModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public DraftGridModel current(int currentIndex) {
    // Epoxy's mutation guard runs before the value changes, so a change made after the model was
    // added to a controller can be reported at the setter instead of later at bind time. Every
    // state setter below follows the same two steps in this order.
    this.onMutation();
    super.setCurrentIndex(currentIndex);
    return this;
  }

  @Override
  public DraftGridModel totalIndex(int totalIndex) {
    this.onMutation();
    super.setTotalIndex(totalIndex);
    return this;
  }

  @Override
  public DraftGridModel duration(@NonNull String duration) {
    this.onMutation();
    super.setDuration(duration);
    return this;
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Compares the current hashCode with the one saved when the model was added. Every field
    // folded into hashCode below therefore takes part in this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DraftGridModel id(long id) {
    // Only narrows the return type to DraftGridModel, so a chain started on this class keeps
    // access to all its setters. No onMutation call is made here.
    super.id(id);
    return this;
  }

  @Override
  public DraftGridModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DraftGridModel premium(boolean premium) {
    this.onMutation();
    super.setPremium(premium);
    return this;
  }

  @Override
  public DraftGridModel realTimeRefresh(boolean realTimeRefresh) {
    this.onMutation();
    super.setRealTimeRefresh(realTimeRefresh);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController _baseEpoxyController) {
    // The parent adds the model to the controller first. addWithDebugValidation then records this
    // model and its hashCode for the later pre-bind and post-bind checks.
    super.addTo(_baseEpoxyController);
    addWithDebugValidation(_baseEpoxyController);
  }

  @Override
  public DraftGridModel useTemplate(boolean useTemplate) {
    this.onMutation();
    super.setUseTemplate(useTemplate);
    return this;
  }

  @Override
  public DraftGridModel showDraftName(boolean showDraftName) {
    this.onMutation();
    super.setShowDraftName(showDraftName);
    return this;
  }

  @Override
  public DraftGridModel thisIsImageTextTemplate(boolean thisIsImageTextTemplate) {
    this.onMutation();
    super.setThisIsImageTextTemplate(thisIsImageTextTemplate);
    return this;
  }

  @Override
  public DraftGridModel showCloudMask(boolean showCloudMask) {
    this.onMutation();
    super.setShowCloudMask(showCloudMask);
    return this;
  }

  @Override
  public DraftGridModel selected(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public DraftGridModel selectMode(boolean selectMode) {
    this.onMutation();
    super.setSelectMode(selectMode);
    return this;
  }

  @Override
  public DraftGridModel thumbnailPath(@NonNull String thumbnailPath) {
    this.onMutation();
    super.setThumbnailPath(thumbnailPath);
    return this;
  }

  @Override
  public void unbind(@NonNull ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public DraftGridModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    // Like the id overloads, this passes straight to the parent without an onMutation call and
    // only narrows the return type.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public DraftGridModel onItemClick(@Nullable UnitCallback<Unit> onItemClick) {
    this.onMutation();
    super.setOnItemClick(onItemClick);
    return this;
  }

  @Override
  public DraftGridModel onLongClick(@Nullable UnitCallback<Unit> onLongClick) {
    this.onMutation();
    super.setOnLongClick(onLongClick);
    return this;
  }

  @Override
  public DraftGridModel onSelectChange(@Nullable ParamCallback<? super Boolean, Unit> onSelectChange) {
    this.onMutation();
    super.setOnSelectChange(onSelectChange);
    return this;
  }

  @Override
  public DraftGridModel onNameChange(@Nullable ParamCallback<? super String, Unit> onNameChange) {
    this.onMutation();
    super.setOnNameChange(onNameChange);
    return this;
  }

  @Override
  public DraftGridModel onTitleBind(@Nullable ParamCallback<? super TextView, Unit> onTitleBind) {
    this.onMutation();
    super.setOnTitleBind(onTitleBind);
    return this;
  }

  @Override
  public DraftGridModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DraftGridModel)) return false;
    if (!super.equals(o)) return false;
    DraftGridModel that = (DraftGridModel) o;
    // Listeners are compared only by presence: two models holding different non-null listeners
    // still count as equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getRealTimeRefresh() != that.getRealTimeRefresh()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // clipCount, draftSource, backupStatus and the margins have no setter in this builder, yet
    // they still decide equality.
    if (getSelectMode() != that.getSelectMode()) {
      return false;
    }
    if (getPremium() != that.getPremium()) {
      return false;
    }
    if (getUseTemplate() != that.getUseTemplate()) {
      return false;
    }
    if (getThisIsImageTextTemplate() != that.getThisIsImageTextTemplate()) {
      return false;
    }
    // Null-safe string comparison: two nulls are equal, a single null is not, and otherwise
    // String.equals decides.
    if ((getThumbnailPath() != null ? !getThumbnailPath().equals(that.getThumbnailPath()) : that.getThumbnailPath() != null)) {
      return false;
    }
    if ((getDuration() != null ? !getDuration().equals(that.getDuration()) : that.getDuration() != null)) {
      return false;
    }
    if (getClipCount() != that.getClipCount()) {
      return false;
    }
    if (getDraftSource() != that.getDraftSource()) {
      return false;
    }
    if ((getBackupStatus() != null ? !getBackupStatus().equals(that.getBackupStatus()) : that.getBackupStatus() != null)) {
      return false;
    }
    // Callbacks are compared with their own equals, which for a lambda is identity. Handing a
    // freshly built lambda to each new model therefore makes the models unequal, and the cell is
    // rebound.
    if ((getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null)) {
      return false;
    }
    if ((getOnNameChange() != null ? !getOnNameChange().equals(that.getOnNameChange()) : that.getOnNameChange() != null)) {
      return false;
    }
    if ((getOnSelectChange() != null ? !getOnSelectChange().equals(that.getOnSelectChange()) : that.getOnSelectChange() != null)) {
      return false;
    }
    if ((getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null)) {
      return false;
    }
    if (getStartMargin() != that.getStartMargin()) {
      return false;
    }
    if (getEndMargin() != that.getEndMargin()) {
      return false;
    }
    if (getCurrentIndex() != that.getCurrentIndex()) {
      return false;
    }
    if (getTotalIndex() != that.getTotalIndex()) {
      return false;
    }
    if (getShowDraftName() != that.getShowDraftName()) {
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
    // Hashes only whether the listener is present, matching how equals treats it.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Worked example: a running result of 2 with realTimeRefresh true becomes 31 * 2 + 1 = 63.
    result = 31 * result + (getRealTimeRefresh() ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getSelectMode() ? 1 : 0);
    result = 31 * result + (getPremium() ? 1 : 0);
    result = 31 * result + (getUseTemplate() ? 1 : 0);
    result = 31 * result + (getThisIsImageTextTemplate() ? 1 : 0);
    result = 31 * result + (getThumbnailPath() != null ? getThumbnailPath().hashCode() : 0);
    result = 31 * result + (getDuration() != null ? getDuration().hashCode() : 0);
    // Int fields are added unchanged. Int arithmetic wraps on overflow, which only changes the
    // hash value.
    result = 31 * result + getClipCount();
    result = 31 * result + getDraftSource();
    result = 31 * result + (getBackupStatus() != null ? getBackupStatus().hashCode() : 0);
    result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
    result = 31 * result + (getOnNameChange() != null ? getOnNameChange().hashCode() : 0);
    result = 31 * result + (getOnSelectChange() != null ? getOnSelectChange().hashCode() : 0);
    result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
    result = 31 * result + getStartMargin();
    result = 31 * result + getEndMargin();
    result = 31 * result + getCurrentIndex();
    result = 31 * result + getTotalIndex();
    result = 31 * result + (getShowDraftName() ? 1 : 0);
    result = 31 * result + (getOnTitleBind() != null ? getOnTitleBind().hashCode() : 0);
    result = 31 * result + (getShowCloudMask() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DraftListGridModel_{" +
        "realTimeRefresh=" + getRealTimeRefresh() +
        ", selected=" + getSelected() +
        ", selectMode=" + getSelectMode() +
        ", premium=" + getPremium() +
        ", useTemplate=" + getUseTemplate() +
        ", thisIsImageTextTemplate=" + getThisIsImageTextTemplate() +
        ", thumbnailPath=" + getThumbnailPath() +
        ", duration=" + getDuration() +
        ", clipCount=" + getClipCount() +
        ", draftSource=" + getDraftSource() +
        ", backupStatus=" + getBackupStatus() +
        ", startMargin=" + getStartMargin() +
        ", endMargin=" + getEndMargin() +
        ", currentIndex=" + getCurrentIndex() +
        ", totalIndex=" + getTotalIndex() +
        ", showDraftName=" + getShowDraftName() +
        ", showCloudMask=" + getShowCloudMask() +
        "}" + super.toString();
  }
}
