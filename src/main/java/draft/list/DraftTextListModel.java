/*
 * Epoxy model for one draft row in a text list, built on DraftListItemModel2. Its chained setters,
 * declared by DraftTextListModelBuilder, call onMutation and then hand each value to a parent
 * method. addTo records a hash, and handlePreBind and handlePostBind compare it before and after
 * binding, so Epoxy throws if the model changes while it is held by a controller. equals and
 * hashCode cover the folder, update time, flags, callbacks and title binder so that Epoxy's diff
 * can spot a changed row.
 */
package draft.list;

import android.widget.TextView;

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

public class DraftTextListModel
    extends DraftListItemModel2
    implements GeneratedModel<ViewBindingHolder>, DraftTextListModelBuilder {
  /**
   * Called after each bind when set. equals and hashCode only see whether it is null.
   */
  private OnModelBoundListener<DraftTextListModel, ViewBindingHolder> boundListener;

  @Override
  public DraftTextListModel setOnClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onClickAction) {
    // onMutation goes first so that Epoxy can throw before a model it already holds is changed.
    onMutation();
    super.u7(onClickAction);
    return this;
  }

  @Override
  public DraftTextListModel setOnNameChanged2(
      @androidx.annotation.Nullable OneArgFunction<? super String, Unit> onNameChanged) {
    onMutation();
    super.v7(onNameChanged);
    return this;
  }

  @Override
  public DraftTextListModel setOnSelectedChanged(
      @androidx.annotation.Nullable OneArgFunction<? super Boolean, Unit> onSelectedChanged) {
    onMutation();
    super.w7(onSelectedChanged);
    return this;
  }

  @Override
  public DraftTextListModel setRealTimeRefresh(boolean realTimeRefresh) {
    onMutation();
    super.x7(realTimeRefresh);
    return this;
  }

  @Override
  public DraftTextListModel setFolder3(@androidx.annotation.Nullable DraftFolder folder) {
    onMutation();
    // A null folder is allowed, and two null folders compare as equal.
    super.y7(folder);
    return this;
  }

  @Override
  public void handlePostBind(
      final ViewBindingHolder object, final int position) {
    // The hook runs ahead of the check, so its own edits during the bind are still caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Throws with this message and position if hashCode now differs from the value recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      final EpoxyViewHolder controller, final ViewBindingHolder object, final int position) {
    // Detects edits made after addTo and before this row was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DraftTextListModel id(long id) {
    // Returns the concrete type for chaining. Epoxy's id(long) rejects an id change after the
    // model has been added.
    super.id(id);
    return this;
  }

  @Override
  public DraftTextListModel setIds(@androidx.annotation.Nullable Number... ids) {
    // Epoxy combines the numbers, in order, into one id.
    super.id(ids);
    return this;
  }

  @Override
  public DraftTextListModel setOnLongClickAction(
      @androidx.annotation.Nullable NoArgFunction<Unit> onLongClickAction) {
    onMutation();
    super.z7(onLongClickAction);
    return this;
  }

  @Override
  public DraftTextListModel setThisIsImageTextTemplate(boolean thisIsImageTextTemplate) {
    onMutation();
    super.A7(thisIsImageTextTemplate);
    return this;
  }

  @Override
  public DraftTextListModel setPremium4(boolean premium) {
    onMutation();
    super.B7(premium);
    return this;
  }

  @Override
  public DraftTextListModel setSelectMode3(boolean selectMode) {
    onMutation();
    super.C7(selectMode);
    return this;
  }

  @Override
  public void unbind(final ViewBindingHolder object) {
    // Passes straight through to the parent's unbind.
    super.unbind(object);
  }

  @Override
  public DraftTextListModel setOnTextBind(
      @androidx.annotation.Nullable OneArgFunction<? super TextView, Unit> onTextBind) {
    onMutation();
    super.D7(onTextBind);
    return this;
  }

  @Override
  public DraftTextListModel setShowFolderLogo(boolean showFolder) {
    onMutation();
    super.E7(showFolder);
    return this;
  }

  @Override
  public DraftTextListModel setSpanConfig(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanConfig) {
    // Stores the grid span callback without calling onMutation, unlike the state setters.
    super.spanSizeOverride(spanConfig);
    return this;
  }

  @Override
  public DraftTextListModel setUseTemplate(boolean useTemplate) {
    onMutation();
    super.F7(useTemplate);
    return this;
  }

  @Override
  public DraftTextListModel setUpdateTime3(long updateTime) {
    onMutation();
    super.G7(updateTime);
    return this;
  }

  @Override
  public DraftTextListModel setContainAiAsset(boolean containAiAsset) {
    onMutation();
    super.H7(containAiAsset);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DraftTextListModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DraftTextListModel that = (DraftTextListModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Uses DraftFolder's equals with null-safe handling.
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    if (getUpdateTime() != that.getUpdateTime()) {
      return false;
    }
    if (getHasImage() != that.getHasImage()) {
      return false;
    }
    if (getTemplate() != that.getTemplate()) {
      return false;
    }
    // Callbacks compare through their own equals, which is identity for plain function objects, so
    // a new lambda on every build makes the rows differ.
    if (getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null) {
      return false;
    }
    if (getOnNameChanged() != null ? !getOnNameChanged().equals(that.getOnNameChanged()) : that.getOnNameChanged() != null) {
      return false;
    }
    if (getOnSelectChanged() != null ? !getOnSelectChanged().equals(that.getOnSelectChanged()) : that.getOnSelectChanged() != null) {
      return false;
    }
    if (getOnLongClick() != null ? !getOnLongClick().equals(that.getOnLongClick()) : that.getOnLongClick() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getSelectMode() != that.getSelectMode()) {
      return false;
    }
    if (getPremium() != that.getPremium()) {
      return false;
    }
    if (getShowMore() != that.getShowMore()) {
      return false;
    }
    if (getShowFolder() != that.getShowFolder()) {
      return false;
    }
    if (getTitleBinder() != null ? !getTitleBinder().equals(that.getTitleBinder()) : that.getTitleBinder() != null) {
      return false;
    }
    // The last comparison decides the result directly.
    return getShowAi() == that.getShowAi();
  }

  @Override
  public int hashCode() {
    // Walks the same properties as equals, in the same order, so models that are equal hash the
    // same.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 31^4
    result = 923521 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    // Folds the long update time into an int. For example, 0x1_00000002 gives 3.
    result = 31 * result + (int) (getUpdateTime() ^ (getUpdateTime() >>> 32));
    // Booleans add 1 or 0 after each multiplication by 31.
    result = 31 * result + (getHasImage() ? 1 : 0);
    result = 31 * result + (getTemplate() ? 1 : 0);
    result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
    result = 31 * result + (getOnNameChanged() != null ? getOnNameChanged().hashCode() : 0);
    result = 31 * result + (getOnSelectChanged() != null ? getOnSelectChanged().hashCode() : 0);
    result = 31 * result + (getOnLongClick() != null ? getOnLongClick().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getSelectMode() ? 1 : 0);
    result = 31 * result + (getPremium() ? 1 : 0);
    result = 31 * result + (getShowMore() ? 1 : 0);
    result = 31 * result + (getShowFolder() ? 1 : 0);
    result = 31 * result + (getTitleBinder() != null ? getTitleBinder().hashCode() : 0);
    result = 31 * result + (getShowAi() ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController object) {
    // Registers with the controller first, then records the hash used by the bind checks.
    // Reversing these steps would break that recorded value.
    super.addTo(object);
    addWithDebugValidation(object);
  }

  @Override
  public String toString() {
    // Builds a logging string from the getters and then appends super.toString().
    return "DraftListTextListModel_{"
        + "folder="
        + getFolder()
        + ", updateTime="
        + getUpdateTime()
        + ", thisIsImageTextTemplate="
        + getHasImage()
        + ", useTemplate="
        + getTemplate()
        + ", selected="
        + getSelected()
        + ", selectMode="
        + getSelectMode()
        + ", premium="
        + getPremium()
        + ", showMoreOption="
        + getShowMore()
        + ", showFolderLogo="
        + getShowFolder()
        + ", containAiAsset="
        + getShowAi()
        + "}"
        + super.toString();
  }
}
