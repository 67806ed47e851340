/*
 * Adapts SearchHistoryModel to Epoxy's GeneratedModel contract for a row that shows a list of
 * history strings with two callbacks. Each data setter first calls onMutation, which runs the
 * superclass check that the model may still be changed, and then stores its value through a
 * superclass setter. addTo registers the model and lets the superclass keep its hash;
 * handlePreBind and handlePostBind recompute the hash and throw if it differs. equals and hashCode
 * read the same three fields, so any change to the list or either callback both counts as a
 * different item when diffing and fails the bind-time check.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;

import callback.UnitCallback;
import callback.BooleanCallback;

public class SearchHistoryModel2 extends SearchHistoryModel
        implements GeneratedModel<ViewBindingHolder> {
  /**
   * Only whether this is null takes part in equals and hashCode.
   */
  private OnModelBoundListener<SearchHistoryModel2, ViewBindingHolder> boundListener;

  @Override
  public void addTo(EpoxyController collector) {
    super.addTo(collector);
    // Comes after super.addTo so the hash kept for the bind checks is taken from the model as it
    // was added.
    addWithDebugValidation(collector);
  }

  public SearchHistoryModel2 setOnRetryClick(@Nullable UnitCallback<Unit> clearAction) {
    // The check must come before the store, so a rejected call leaves the old clear action in
    // place.
    onMutation();
    super.setClearAction(clearAction);
    return this;
  }

  public SearchHistoryModel2 setOnFontSelected(@Nullable BooleanCallback<? super String, Unit> onFontSelected) {
    onMutation();
    // The callback becomes the history click listener, which equals compares; passing a callback
    // that is not equal to the previous one makes the model unequal to its earlier build.
    super.setHistoryClickListener(onFontSelected);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener call, so a change the listener makes to the model is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SearchHistoryModel2 setFontNames(@NonNull List<String> histories) {
    onMutation();
    super.setHistory(histories);
    return this;
  }

  @Override
  public SearchHistoryModel2 id(long id) {
    super.id(id);
    return this;
  }

  public SearchHistoryModel2 setIdentifier(@Nullable CharSequence identifier) {
    // Unlike the data setters this skips onMutation; the superclass derives the numeric id from
    // the character sequence.
    super.id(identifier);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchHistoryModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHistoryModel2 that = (SearchHistoryModel2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((getClearAction() != null) ? !getClearAction().equals(that.getClearAction()) : that.getClearAction() != null) {
      return false;
    }
    if ((getHistoryClickListener() != null) ? !getHistoryClickListener().equals(that.getHistoryClickListener()) : that.getHistoryClickListener() != null) {
      return false;
    }
    if ((getHistory() != null) ? !getHistory().equals(that.getHistory()) : that.getHistory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies the running value by 31 and adds the next field, so field order
    // matters; the three constant 0 steps only scale the value.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getClearAction() != null ? getClearAction().hashCode() : 0);
    result = 31 * result + (getHistoryClickListener() != null ? getHistoryClickListener().hashCode() : 0);
    result = 31 * result + (getHistory() != null ? getHistory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the history list; the superclass text follows the closing brace.
    return "SearchHistoryModel_{"
            + "histories=" + getHistory()
            + "}"
            + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
