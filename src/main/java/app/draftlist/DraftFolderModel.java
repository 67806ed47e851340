/*
 * Epoxy model for a row built on DraftFolderItemModel. Its chainable setters write through to the
 * parent's attributes, and it holds no state of its own. addTo records the model's state when
 * added, and the pre- and post-bind hooks check that it has not changed. equals and hashCode span
 * all fifteen attributes, callbacks included, so Epoxy's diff rebinds the row whenever any one of
 * them differs.
 */
package app.draftlist;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.folder.dao.DraftFolder;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for one compact draft row (layout 4). Every setter calls onMutation before writing
 * the field and then returns this.
 */
public class DraftFolderModel extends DraftFolderItemModel implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Fails with this message if the model's state differs from what addTo recorded, meaning a
    // setter ran between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, final int position) {
    // With no bound listener in this model, the post-bind hook only checks for changes made during
    // the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // super.addTo inserts the model into the controller, then addWithDebugValidation records its
    // add-time hashCode for the bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public DraftFolderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DraftFolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DraftFolderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * onMutation runs before the write so Epoxy's debug validation can refuse changes to an added
   * model. Every setter below does the same.
   */
  public DraftFolderModel onClickAction(@Nullable Function0<Unit> onClickAction) {
    onMutation();
    super.setOnClickAction(onClickAction);
    return this;
  }

  public DraftFolderModel onTextConfirmed(@Nullable Function1<? super String, Unit> onTextConfirmed) {
    onMutation();
    // The cast only narrows the wildcard in the declared type. Generics are erased, so no runtime
    // check happens and the same function object is stored. onSelectToggle and onTitleBound use
    // the same cast.
    super.setOnTextConfirmed((Function1<String, Unit>) onTextConfirmed);
    return this;
  }

  public DraftFolderModel onSelectToggle(@Nullable Function1<? super Boolean, Unit> onSelectToggle) {
    onMutation();
    super.setOnSelectToggle((Function1<Boolean, Unit>) onSelectToggle);
    return this;
  }

  public DraftFolderModel onLongClickAction(@Nullable Function0<Unit> onLongClickAction) {
    onMutation();
    super.setOnLongClickAction(onLongClickAction);
    return this;
  }

  public DraftFolderModel onTitleBound(@Nullable Function1<? super TextView, Unit> onTitleBound) {
    onMutation();
    super.setOnTitleBound((Function1<TextView, Unit>) onTitleBound);
    return this;
  }

  /**
   * null is allowed. equals and hashCode go through Objects.equals and Objects.hash, so two null
   * folders match.
   */
  public DraftFolderModel folder(@Nullable DraftFolder folder) {
    onMutation();
    super.setFolder(folder);
    return this;
  }

  /**
   * Writes through setPremium, while equals and hashCode read the value back through isPremium.
   */
  public DraftFolderModel isPremium(boolean isPremium) {
    onMutation();
    super.setPremium(isPremium);
    return this;
  }

  public DraftFolderModel isSelectMode(boolean isSelectMode) {
    onMutation();
    super.setSelectMode(isSelectMode);
    return this;
  }

  public DraftFolderModel isSelected(boolean isSelected) {
    onMutation();
    super.setSelected(isSelected);
    return this;
  }

  public DraftFolderModel showFolder(boolean showFolder) {
    onMutation();
    super.setShowFolder(showFolder);
    return this;
  }

  public DraftFolderModel withImageTemplate(boolean withImageTemplate) {
    onMutation();
    super.setWithImageTemplate(withImageTemplate);
    return this;
  }

  /**
   * Compared exactly in equals, so any change to the update time makes the models unequal and
   * causes a rebind.
   */
  public DraftFolderModel updateTime(long updateTime) {
    onMutation();
    super.setUpdateTime(updateTime);
    return this;
  }

  public DraftFolderModel useTemplate(boolean useTemplate) {
    onMutation();
    super.setUseTemplate(useTemplate);
    return this;
  }

  public DraftFolderModel showMore(boolean showMore) {
    onMutation();
    super.setShowMore(showMore);
    return this;
  }

  public DraftFolderModel showDraftName(boolean showDraftName) {
    onMutation();
    super.setShowDraftName(showDraftName);
    return this;
  }

  /**
   * Epoxy diffs models with equals: any attribute difference rebinds the row. Callbacks are
   * compared with equals, so fresh lambdas on each build make the models unequal.
   */
  @Override
  public boolean equals(Object o) {
    // Identity, type and super.equals are checked first. Folder equality is whatever
    // DraftFolder.equals defines.
    if (this == o) return true;
    if (!(o instanceof DraftFolderModel)) return false;
    if (!super.equals(o)) return false;
    DraftFolderModel that = (DraftFolderModel) o;
    return isPremium() == that.isPremium()
        && isSelectMode() == that.isSelectMode()
        && isSelected() == that.isSelected()
        && getShowFolder() == that.getShowFolder()
        && getWithImageTemplate() == that.getWithImageTemplate()
        && getUpdateTime() == that.getUpdateTime()
        && getUseTemplate() == that.getUseTemplate()
        && getShowMore() == that.getShowMore()
        && getShowDraftName() == that.getShowDraftName()
        && Objects.equals(getFolder(), that.getFolder())
        && Objects.equals(getOnClickAction(), that.getOnClickAction())
        && Objects.equals(getOnTextConfirmed(), that.getOnTextConfirmed())
        && Objects.equals(getOnSelectToggle(), that.getOnSelectToggle())
        && Objects.equals(getOnLongClickAction(), that.getOnLongClickAction())
        && Objects.equals(getOnTitleBound(), that.getOnTitleBound());
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the same fifteen attributes that equals compares, so equal models always
    // produce equal hashes. Example: toggling isSelected swaps the boxed hash of that slot between
    // 1237 for false and 1231 for true.
    return 31 * super.hashCode() + Objects.hash(isPremium(), isSelectMode(), isSelected(), getShowFolder(),
        getWithImageTemplate(), getUpdateTime(), getUseTemplate(), getShowMore(), getShowDraftName(), getFolder(),
        getOnClickAction(), getOnTextConfirmed(), getOnSelectToggle(), getOnLongClickAction(), getOnTitleBound());
  }

  @Override
  public String toString() {
    // Prints the flags, update time and folder, then the parent's toString. The five callbacks are
    // omitted.
    return "DraftFolderModel{isPremium=" + isPremium() + ", isSelectMode=" + isSelectMode() + ", isSelected="
        + isSelected() + ", showFolder=" + getShowFolder() + ", withImageTemplate=" + getWithImageTemplate()
        + ", updateTime=" + getUpdateTime() + ", useTemplate=" + getUseTemplate() + ", showMore=" + getShowMore()
        + ", showDraftName=" + getShowDraftName() + ", folder=" + getFolder() + "}" + super.toString();
  }
}
