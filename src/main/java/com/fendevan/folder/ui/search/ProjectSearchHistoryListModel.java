/*
 * Epoxy model for one search-history keyword row. setQuery stores the text and setOnTextChanged
 * stores a nullable String callback, each through the parent's setters after onMutation. setTitle
 * only sets the Epoxy id from a char sequence. addTo records the model's hash, the bind hooks
 * check that the hash has not changed since, and equals and hashCode cover the callback and the
 * text.
 */
package com.fendevan.folder.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.BooleanCallback;

public class ProjectSearchHistoryListModel extends SearchKeywordItemModel implements GeneratedModel<ViewBindingHolder>, ProjectSearchHistoryListModelBuilder {

  /**
   * Enters equals and hashCode only as present or absent.
   */
  private OnModelBoundListener<ProjectSearchHistoryListModel, ViewBindingHolder> onBindListener;

  @Override
  public ProjectSearchHistoryListModel setOnTextChanged(@Nullable BooleanCallback<? super String, Unit> value) {
    // The callback is stored through the parent's setClickListener. A null value is accepted and
    // compares equal only to another null.
    onMutation();
    super.setClickListener(value);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<ProjectSearchHistoryListModel, ViewBindingHolder> listener = onBindListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener so a listener that changes the model is caught at this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, ViewBindingHolder holder, int position) {
    // Fails when the hash differs from the one addTo recorded, which means the text or callback
    // changed after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProjectSearchHistoryListModel setQuery(@NonNull String value) {
    onMutation();
    // The query goes into the parent's text, which equals, hashCode and toString all read.
    super.setText(value);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that both bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ProjectSearchHistoryListModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProjectSearchHistoryListModel setTitle(@Nullable CharSequence value) {
    // No title is stored. The char sequence only becomes the Epoxy id, so two rows given the same
    // sequence get the same id.
    super.id(value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProjectSearchHistoryListModel)) return false;
    if (!super.equals(o)) return false;
    ProjectSearchHistoryListModel that = (ProjectSearchHistoryListModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    // Two null texts count as equal; a null text never equals a set one.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // Each zero term still multiplies the result by 31. With super.hashCode() of 2 and no
    // listener, callback or text, the steps give 62, 1922, 59582, 1847042, 57258302 and finally
    // 1775007362.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text is labelled history in this output.
    return "ProjectSearchHistoryListModel_{" +
        "history=" + getText() +
        "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
