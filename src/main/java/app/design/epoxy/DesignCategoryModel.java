package app.design.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model for a category header; the subtitle sets only the id and the span callback is not
 * compared, but every other builder value is.
 */
public class DesignCategoryModel extends FolderCategoryModel
    implements GeneratedModel<ViewBindingHolder>, DesignCategoryModelBuilder {
  private OnModelBoundListener<DesignCategoryModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void L4(EpoxyController epoxyController) {
    super.L4(epoxyController);
    M4(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DesignCategoryModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DesignCategoryModel that = (DesignCategoryModel) o;
    // The bound listener is compared by presence only.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // The title is compared null-safely even though its setter takes @NonNull.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getShowAllFolders() != that.getShowAllFolders()) {
      return false;
    }
    if (getFolderCounts() != that.getFolderCounts()) {
      return false;
    }
    if (getProjectCount() != that.getProjectCount()) {
      return false;
    }
    if (getOnRefresh() != null ? !getOnRefresh().equals(that.getOnRefresh()) : that.getOnRefresh() != null) {
      return false;
    }
    if (getOnMoreClick() != null ? !getOnMoreClick().equals(that.getOnMoreClick()) : that.getOnMoreClick() != null) {
      return false;
    }
    if (getShowLayoutButton() != that.getShowLayoutButton()) {
      return false;
    }
    if (getShowEditButton() != that.getShowEditButton()) {
      return false;
    }
    if (getViewLayout() != that.getViewLayout()) {
      return false;
    }
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
      return false;
    }
    if (getOnCreateClick() != null ? !getOnCreateClick().equals(that.getOnCreateClick()) : that.getOnCreateClick() != null) {
      return false;
    }
    return getGridSpanCount() == that.getGridSpanCount();
  }

  @Override
  public int hashCode() {
    // Each field folds in as acc*31+value with int wraparound, and the three zeros are fixed
    // slots. Example: h 0 with only gridSpanCount 3 gives 3; adding viewLayout 1 adds 31^3, for
    // 29794.
    return (((((((((((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31
        + 0) * 31 + (getTitle() != null ? getTitle().hashCode() : 0)) * 31 + (getShowAllFolders() ? 1 : 0)) * 31
        + getFolderCounts()) * 31 + getProjectCount()) * 31
        + (getOnRefresh() != null ? getOnRefresh().hashCode() : 0)) * 31
        + (getOnMoreClick() != null ? getOnMoreClick().hashCode() : 0)) * 31 + (getShowLayoutButton() ? 1 : 0)) * 31
        + (getShowEditButton() ? 1 : 0)) * 31 + getViewLayout()) * 31
        + (getOnClick() != null ? getOnClick().hashCode() : 0)) * 31
        + (getOnCreateClick() != null ? getOnCreateClick().hashCode() : 0)) * 31 + getGridSpanCount();
  }

  @Override
  public DesignCategoryModel setOnCreateClick(@Nullable UnitCallback<Unit> onCreateClick) {
    e5();
    super.updateOnCreateClick(onCreateClick);
    return this;
  }

  @Override
  public DesignCategoryModel setFolderCounts(int folderCounts) {
    e5();
    super.updateFolderCounts(folderCounts);
    return this;
  }

  @Override
  public DesignCategoryModel setGridSpanCount(int gridSpanCount) {
    e5();
    super.updateGridSpanCount(gridSpanCount);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The listener runs first and validation second, so state changed inside the listener fails
    // the check.
    OnModelBoundListener<DesignCategoryModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // This fails when the state changed after the model was added to the controller, as the
    // message states.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DesignCategoryModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * No e5() call here; the subtitle is kept only as the id, so this class's equals ignores it.
   */
  @Override
  public DesignCategoryModel setSubtitle(@Nullable CharSequence subtitle) {
    // The text serves as the model id.
    super.id(subtitle);
    return this;
  }

  @Override
  public DesignCategoryModel setProjectCount(int projectCount) {
    e5();
    super.updateProjectCount(projectCount);
    return this;
  }

  @Override
  public DesignCategoryModel setOnRefresh(@Nullable UnitCallback<Unit> onRefresh) {
    e5();
    super.updateOnRefresh(onRefresh);
    return this;
  }

  @Override
  public DesignCategoryModel setShowAllFolders(boolean showAllFolders) {
    e5();
    super.updateShowAllFolders(showAllFolders);
    return this;
  }

  @Override
  public DesignCategoryModel setShowEditButton(boolean showEditButton) {
    e5();
    super.updateShowEditButton(showEditButton);
    return this;
  }

  @Override
  public String toString() {
    // The callbacks and the subtitle are left out of this text.
    return "DesignCategoryModel_{title=" + getTitle() + ", showAllFolders=" + getShowAllFolders() + ", folderCounts="
        + getFolderCounts() + ", projectCount=" + getProjectCount() + ", showLayoutButton=" + getShowLayoutButton()
        + ", showEditButton=" + getShowEditButton() + ", viewLayout=" + getViewLayout() + ", gridSpanCount="
        + getGridSpanCount() + "}" + super.toString();
  }

  @Override
  public DesignCategoryModel setShowLayoutButton(boolean showLayoutButton) {
    e5();
    super.updateShowLayoutButton(showLayoutButton);
    return this;
  }

  @Override
  public DesignCategoryModel setOnMoreClick(@Nullable UnitCallback<Unit> onMoreClick) {
    e5();
    super.updateOnMoreClick(onMoreClick);
    return this;
  }

  /**
   * This skips e5() and stays outside this class's equals and hashCode, so changing the span
   * override alone does not make two models differ.
   */
  @Override
  public DesignCategoryModel setCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public DesignCategoryModel setTitle(@NonNull String title) {
    e5();
    super.updateTitle(title);
    return this;
  }

  @Override
  public DesignCategoryModel setOnClick(@Nullable UnitCallback<Unit> onClick) {
    e5();
    super.updateOnClick(onClick);
    return this;
  }

  @Override
  public void l5(ViewBindingHolder holder) {
    super.l5(holder);
  }

  @Override
  public DesignCategoryModel setViewLayout(int viewLayout) {
    e5();
    super.updateViewLayout(viewLayout);
    return this;
  }
}
