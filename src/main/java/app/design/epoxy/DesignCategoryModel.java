/*
 * Epoxy model that holds a category's title, folder and project counts, layout flags, click and
 * refresh callbacks and grid span count, all stored in FolderCategoryModel through fluent setters.
 * Each setter but subtitle and spanSizeOverride first calls onMutation, so all values must be set
 * before addTo. addTo registers the model and records its hashCode. The pre-bind and post-bind
 * hooks then compare that recorded hash against the current one. Because equals and hashCode cover
 * every stored value, Epoxy's diff rebinds the view whenever any of them differs between builds.
 */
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
 * Adds no state of its own beyond the bound listener; every value lives in FolderCategoryModel and
 * is read back through its getters.
 */
public class DesignCategoryModel extends FolderCategoryModel
    implements GeneratedModel<ViewBindingHolder>, DesignCategoryModelBuilder {
  /**
   * Only its null-ness enters equals and hashCode, and handlePostBind calls it when set; nothing
   * in this class assigns it.
   */
  private OnModelBoundListener<DesignCategoryModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The parent's addTo puts the model in the controller; debug validation is recorded right
    // after, so the hash it stores reflects the fully built model.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Epoxy's diff uses this to decide whether an item must be rebound, so any stored value missing
   * here would leave a stale view after that value changes.
   */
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
    // Listeners are compared by presence only, so two different non-null listeners still count as
    // equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    // Title and the callbacks use their own equals with null treated as a value; a fresh callback
    // object whose type keeps identity equality makes each rebuild look changed.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    // Primitive fields are compared directly, with no tolerance; counts of 3 and 4 differ even if
    // the view would look the same.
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

  /**
   * Must agree with equals, since validateStateHasNotChangedSinceAdded compares this value against
   * the one recorded in addTo.
   */
  @Override
  public int hashCode() {
    // Folds sixteen terms in by multiplying by 31, with int overflow wrapping silently; the three
    // constant zero terms shift positions but add nothing. gridSpanCount is the last term, so
    // moving it from 2 to 3 raises the result by exactly 1.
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
  public DesignCategoryModel onCreateClick(@Nullable UnitCallback<Unit> onCreateClick) {
    // onMutation runs before the value is stored, so a rejected change leaves the previous value
    // in place.
    onMutation();
    super.setOnCreateClick(onCreateClick);
    return this;
  }

  @Override
  public DesignCategoryModel folderCounts(int folderCounts) {
    onMutation();
    super.setFolderCounts(folderCounts);
    return this;
  }

  @Override
  public DesignCategoryModel gridSpanCount(int gridSpanCount) {
    onMutation();
    super.setGridSpanCount(gridSpanCount);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // Read into a local once, so the null check and the call see the same reference.
    OnModelBoundListener<DesignCategoryModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that changes any hashed value makes this check fail
    // with the bind-call message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Catches changes made after addTo but before binding, such as a setter called on a model that
    // is already in the controller.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DesignCategoryModel id(long id) {
    // Delegates to EpoxyModel.id and only narrows the return type so chaining keeps this class.
    super.id(id);
    return this;
  }

  @Override
  public DesignCategoryModel id(@Nullable CharSequence key) {
    // An id from text is hashed by Epoxy into the numeric id, so equal strings give equal ids.
    super.id(key);
    return this;
  }

  /**
   * No onMutation() call here; the subtitle is kept only as the id, so this class's equals ignores it.
   */
  @Override
  public DesignCategoryModel subtitle(@Nullable CharSequence subtitle) {
    // The text serves as the model id.
    super.id(subtitle);
    return this;
  }

  @Override
  public DesignCategoryModel projectCount(int projectCount) {
    onMutation();
    super.setProjectCount(projectCount);
    return this;
  }

  @Override
  public DesignCategoryModel onRefresh(@Nullable UnitCallback<Unit> onRefresh) {
    onMutation();
    super.setOnRefresh(onRefresh);
    return this;
  }

  @Override
  public DesignCategoryModel showAllFolders(boolean showAllFolders) {
    onMutation();
    super.setShowAllFolders(showAllFolders);
    return this;
  }

  @Override
  public DesignCategoryModel showEditButton(boolean showEditButton) {
    onMutation();
    super.setShowEditButton(showEditButton);
    return this;
  }

  @Override
  public String toString() {
    // Omits the subtitle and every callback; the parent's text is appended after the closing
    // brace.
    return "DesignCategoryModel_{title=" + getTitle() + ", showAllFolders=" + getShowAllFolders() + ", folderCounts="
        + getFolderCounts() + ", projectCount=" + getProjectCount() + ", showLayoutButton=" + getShowLayoutButton()
        + ", showEditButton=" + getShowEditButton() + ", viewLayout=" + getViewLayout() + ", gridSpanCount="
        + getGridSpanCount() + "}" + super.toString();
  }

  @Override
  public DesignCategoryModel showLayoutButton(boolean showLayoutButton) {
    onMutation();
    super.setShowLayoutButton(showLayoutButton);
    return this;
  }

  @Override
  public DesignCategoryModel onMoreClick(@Nullable UnitCallback<Unit> onMoreClick) {
    onMutation();
    super.setOnMoreClick(onMoreClick);
    return this;
  }

  /**
   * This skips onMutation() and stays outside this class's equals and hashCode, so changing the span
   * override alone does not make two models differ.
   */
  @Override
  public DesignCategoryModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    // The callback is held by EpoxyModel and consulted for span size; it never reaches this
    // class's equals or hashCode.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public DesignCategoryModel title(@NonNull String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public DesignCategoryModel onClick(@Nullable UnitCallback<Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    // Delegates unchanged; any view cleanup belongs to the parent's unbind.
    super.unbind(holder);
  }

  @Override
  public DesignCategoryModel viewLayout(int viewLayout) {
    onMutation();
    super.setViewLayout(viewLayout);
    return this;
  }
}
