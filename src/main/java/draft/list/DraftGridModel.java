/*
 * Epoxy model for one draft tile in a grid. A chain of setters fills in the item state held by
 * DraftGridItemModel, and an EpoxyController later adds, diffs and binds the model. Each state
 * setter calls onMutation before handing its value to a parent method, so Epoxy can reject a
 * change made once the model is in a controller. addTo records the model's hash for debug checks,
 * and handlePreBind and handlePostBind compare against that record around each bind. For that
 * reason equals and hashCode must cover the same properties in step. Every setter returns this,
 * typed as DraftGridModel, to satisfy DraftGridModelBuilder and keep chains going.
 */
package draft.list;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

import kotlin.Unit;

/**
 * <p>草稿列表表格视图</p>
 */
public class DraftGridModel
    extends DraftGridItemModel
    implements GeneratedModel<ViewBindingHolder>, DraftGridModelBuilder {
  /**
   * Optional hook that handlePostBind runs after each bind. equals and hashCode only look at
   * whether it is set, so replacing one non-null listener with another does not make Epoxy see a
   * changed model.
   */
  private OnModelBoundListener<DraftGridModel, ViewBindingHolder> boundListener;

  @Override
  public void unbind(final ViewBindingHolder object) {
    // Adds nothing to the parent's unbind. It is kept so the class still satisfies
    // GeneratedModel's bind and unbind pairing.
    super.unbind(object);
  }

  @Override
  public DraftGridModel setOnClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onClickAction) {
    // onMutation has to run before the value changes. Epoxy throws here if the model is already
    // added to a controller, which keeps a late edit from slipping past the diff that was already
    // taken.
    onMutation();
    super.F7(onClickAction);
    return this;
  }

  @Override
  public DraftGridModel setOnTextBind(
      @androidx.annotation.Nullable OneArgFunction<? super TextView, Unit> onTextBind) {
    onMutation();
    super.P7(onTextBind);
    return this;
  }

  @Override
  public DraftGridModel setOnNameChanged(
      @androidx.annotation.Nullable OneArgFunction<? super String, Unit> onNameChanged) {
    onMutation();
    super.G7(onNameChanged);
    return this;
  }

  @Override
  public DraftGridModel setOnSelectedChanged(
      @androidx.annotation.Nullable OneArgFunction<? super Boolean, Unit> onSelectedChanged) {
    onMutation();
    super.H7(onSelectedChanged);
    return this;
  }

  @Override
  public DraftGridModel setRealTimeRefresh(boolean realTimeRefresh) {
    onMutation();
    super.I7(realTimeRefresh);
    return this;
  }

  @Override
  public DraftGridModel setClipCount(int clipCount) {
    onMutation();
    super.J7(clipCount);
    return this;
  }

  @Override
  public DraftGridModel setThumbnailPath(@NonNull String thumbnailPath) {
    onMutation();
    super.K7(thumbnailPath);
    return this;
  }

  @Override
  public void handlePostBind(
      final ViewBindingHolder object, final int position) {
    // The listener runs before the check below, so any property it changes while binding is still
    // caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Recomputes hashCode and compares it with the value recorded in addTo. On a mismatch Epoxy
    // throws with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder controller, final ViewBindingHolder object, final int position) {
    // Catches edits made between addTo and the bind, for example a setter called on a model
    // instance kept from an earlier build.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DraftGridModel id(long id) {
    // Delegates to Epoxy's id(long), which refuses to change the id once the model is added.
    // Returning this as DraftGridModel keeps the subclass type for further chained calls.
    super.id(id);
    return this;
  }

  /**
   * Epoxy's diff uses this to decide whether a tile must rebind. The result is true only when the
   * other object is a DraftGridModel, the parent's equals agrees, and every property below
   * matches.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DraftGridModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DraftGridModel that = (DraftGridModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (isVisible() != that.isVisible()) {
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
    if (isUseTemplate() != that.isUseTemplate()) {
      return false;
    }
    if (isTemplateImage() != that.isTemplateImage()) {
      return false;
    }
    // Reference properties use a null-safe comparison: two nulls match, while exactly one null
    // never does.
    if (getDraftPath() != null ? !getDraftPath().equals(that.getDraftPath()) : that.getDraftPath() != null) {
      return false;
    }
    if (getDraftName() != null ? !getDraftName().equals(that.getDraftName()) : that.getDraftName() != null) {
      return false;
    }
    if (getStatusCode()
        != that.getStatusCode()) {
      return false;
    }
    if (getIndex() != that.getIndex()) {
      return false;
    }
    if (getUploadStatus() != null ? !getUploadStatus().equals(that.getUploadStatus()) : that.getUploadStatus() != null) {
      return false;
    }
    // Callbacks are compared through their own equals. For function objects that do not override
    // it, this is identity, so passing a fresh lambda on every build makes the two models unequal
    // and forces a rebind.
    if (getOnMoreClick() != null ? !getOnMoreClick().equals(that.getOnMoreClick()) : that.getOnMoreClick() != null) {
      return false;
    }
    if (getOnNameClick() != null ? !getOnNameClick().equals(that.getOnNameClick()) : that.getOnNameClick() != null) {
      return false;
    }
    if (getOnSelectChanged() != null ? !getOnSelectChanged().equals(that.getOnSelectChanged()) : that.getOnSelectChanged() != null) {
      return false;
    }
    if (getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null) {
      return false;
    }
    if (getCount() != that.getCount()) {
      return false;
    }
    if (getLimit() != that.getLimit()) {
      return false;
    }
    if (getProgress() != that.getProgress()) {
      return false;
    }
    if (getTotal() != that.getTotal()) {
      return false;
    }
    if (isShowName() != that.isShowName()) {
      return false;
    }
    if (getTitleBinder() != null ? !getTitleBinder().equals(that.getTitleBinder()) : that.getTitleBinder() != null) {
      return false;
    }
    if (isCloudMasked() != that.isCloudMasked()) {
      return false;
    }
    // The final property's comparison is the result, because all earlier mismatches have already
    // returned false.
    return isAiBadge() == that.isAiBadge();
  }

  @Override
  public DraftGridModel setText(
      @androidx.annotation.Nullable CharSequence text) {
    // Unlike the state setters, this calls no onMutation and stores no text. The text goes to
    // Epoxy's id(CharSequence), which hashes it into the model's numeric id.
    super.id(text);
    return this;
  }

  @Override
  public DraftGridModel setIds(@androidx.annotation.Nullable Number... ids) {
    // Epoxy's id(Number...) folds the numbers into one id in order. Because each step multiplies
    // the running value, the order of the numbers affects the result.
    super.id(ids);
    return this;
  }

  @Override
  public DraftGridModel setOnLongClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onLongClickAction) {
    onMutation();
    super.L7(onLongClickAction);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals property by property in the same order, so equal models always produce equal
    // hashes. The debug checks in handlePreBind and handlePostBind compare this value.
    int result = super.hashCode();
    // Adds 1 when a listener is set and 0 when it is not, matching equals, which only checks
    // presence.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 31^4
    result = 923521 * result + (isVisible() ? 1 : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isSelectMode() ? 1 : 0);
    result = 31 * result + (isPremium() ? 1 : 0);
    result = 31 * result + (isUseTemplate() ? 1 : 0);
    result = 31 * result + (isTemplateImage() ? 1 : 0);
    result = 31 * result + (getDraftPath() != null ? getDraftPath().hashCode() : 0);
    result = 31 * result + (getDraftName() != null ? getDraftName().hashCode() : 0);
    // Int properties are added as they are. For example, with result 10 and getStatusCode() 3,
    // this step gives 31*10+3 = 313. Overflow simply wraps in int arithmetic.
    result = 31 * result + getStatusCode();
    result = 31 * result + getIndex();
    result = 31 * result + (getUploadStatus() != null ? getUploadStatus().hashCode() : 0);
    result = 31 * result + (getOnMoreClick() != null ? getOnMoreClick().hashCode() : 0);
    result = 31 * result + (getOnNameClick() != null ? getOnNameClick().hashCode() : 0);
    result = 31 * result + (getOnSelectChanged() != null ? getOnSelectChanged().hashCode() : 0);
    result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
    result = 31 * result + getCount();
    result = 31 * result + getLimit();
    result = 31 * result + getProgress();
    result = 31 * result + getTotal();
    // Booleans contribute 1 or 0, the same as every other boolean step in this method.
    result = 31 * result + (isShowName() ? 1 : 0);
    result = 31 * result + (getTitleBinder() != null ? getTitleBinder().hashCode() : 0);
    result = 31 * result + (isCloudMasked() ? 1 : 0);
    result = 31 * result + (isAiBadge() ? 1 : 0);
    return result;
  }

  @Override
  public DraftGridModel setContainAiAsset(boolean containAiAsset) {
    onMutation();
    super.M7(containAiAsset);
    return this;
  }

  @Override
  public void addTo(EpoxyController object) {
    // super.addTo registers the model with the controller first. addWithDebugValidation then
    // records the hash that later checks compare against, so this order has to stay.
    super.addTo(object);
    addWithDebugValidation(object);
  }

  @Override
  public DraftGridModel setThisIsImageTextTemplate(boolean thisIsImageTextTemplate) {
    onMutation();
    super.N7(thisIsImageTextTemplate);
    return this;
  }

  @Override
  public DraftGridModel setShowCloudMask(boolean showCloudMask) {
    onMutation();
    super.O7(showCloudMask);
    return this;
  }

  @Override
  public DraftGridModel setSelected2(boolean selected) {
    onMutation();
    super.Q7(selected);
    return this;
  }

  @Override
  public DraftGridModel setPremium2(boolean premium) {
    onMutation();
    super.R7(premium);
    return this;
  }

  @Override
  public DraftGridModel setSpanConfig(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanConfig) {
    // Does not call onMutation. The callback given to spanSizeOverride is what Epoxy asks for this
    // item's span count in a grid layout.
    super.spanSizeOverride(spanConfig);
    return this;
  }

  @Override
  public DraftGridModel setUseTemplate2(boolean useTemplate) {
    onMutation();
    super.S7(useTemplate);
    return this;
  }

  @Override
  public DraftGridModel setBackupStatus(@NonNull String backupStatus) {
    onMutation();
    super.T7(backupStatus);
    return this;
  }

  @Override
  public DraftGridModel setDraftSource(int draftSource) {
    onMutation();
    super.U7(draftSource);
    return this;
  }

  @Override
  public DraftGridModel setShowDraftName(boolean showDraftName) {
    onMutation();
    super.V7(showDraftName);
    return this;
  }

  @Override
  public String toString() {
    // Builds a log string of the item state from the getters, then appends Epoxy's own description
    // from super.toString().
    return "DraftListGridModel_{"
        + "realTimeRefresh="
        + isVisible()
        + ", selected="
        + isSelected()
        + ", selectMode="
        + isSelectMode()
        + ", premium="
        + isPremium()
        + ", useTemplate="
        + isUseTemplate()
        + ", thisIsImageTextTemplate="
        + isTemplateImage()
        + ", thumbnailPath="
        + getDraftPath()
        + ", duration="
        + getDraftName()
        + ", clipCount="
        + getStatusCode()
        + ", draftSource="
        + getIndex()
        + ", backupStatus="
        + getUploadStatus()
        + ", startMargin="
        + getCount()
        + ", endMargin="
        + getLimit()
        + ", currentIndex="
        + getProgress()
        + ", totalIndex="
        + getTotal()
        + ", showDraftName="
        + isShowName()
        + ", showCloudMask="
        + isCloudMasked()
        + ", containAiAsset="
        + isAiBadge()
        + "}"
        + super.toString();
  }
}
