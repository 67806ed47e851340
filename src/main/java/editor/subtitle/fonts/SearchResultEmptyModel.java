/*
 * Holds the state of the empty-search-result row in an Epoxy list. The keyword and clear callback,
 * set through title and onClick, are the values that equals and hashCode compare, and Epoxy
 * compares them between builds to find rows that changed. All setters should run before addTo,
 * because the pre-bind and post-bind hooks check that the state still matches what was added.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Epoxy model over SearchFontEmptyItem holding a search keyword and a clear callback. Setters
 * other than id call onMutation() first and return this.
 */
public  class SearchResultEmptyModel extends SearchFontEmptyItem
    implements GeneratedModel<ViewBindingHolder>, ManageSearchModelBuilder {

  /**
   * Called after each bind when set. Equals and hashCode look only at whether it is null, never at
   * which listener it is.
   */
  private com.airbnb.epoxy.OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> boundListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  @Override
  public void handlePostBind(ViewBindingHolder viewHolder, int position) {
    // Copied to a local so the null check and the call use one reference.
    com.airbnb.epoxy.OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, viewHolder, position);
    }
    // Runs after the listener, so a change to the compared state made while binding, by the
    // listener or otherwise, is reported with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewHolder,
                                         int position) {
    // Runs before binding, so a change to the compared state between addTo and this bind is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchResultEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;

    SearchResultEmptyModel that = (SearchResultEmptyModel) o;

    if ((boundListener == null) != (that.boundListener == null)) return false;
    // Null-safe comparison: two null keywords match, and a null against a non-null never does. The
    // clear callback below uses the same pattern.
    if (getSearchKeyword() != null ? !getSearchKeyword().equals(that.getSearchKeyword()) : that.getSearchKeyword() != null) {
      return false;
    }
    if (getOnClearClick() != null ? !getOnClearClick().equals(that.getOnClearClick()) : that.getOnClearClick() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: a super hash of 7, with no listener, a null keyword and a null callback, goes 7,
    // then 217, then 217 * 923521 = 200404057, then that times 31, which wraps in int arithmetic.
    // The fields folded in match those equals compares, in the same order.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (getSearchKeyword() != null ? getSearchKeyword().hashCode() : 0);
    result = 31 * result + (getOnClearClick() != null ? getOnClearClick().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);

    // Runs after super.addTo, and the bind hooks validate against the state as of this add, so
    // setters belong before this call.
    addWithDebugValidation(modelCollector);

  }

  @Override
  public SearchResultEmptyModel id(@Nullable Number... ids) {
    // Returns the subclass type so a chain started with id can still reach title and onClick.
    super.id(ids);
    return this;
  }

  @Override
  public SearchResultEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchResultEmptyModel title(@Nullable String keyword) {
    // A null keyword is stored as is, and equals and hashCode treat it as an ordinary value.
    onMutation();
    super.setSearchKeyword(keyword);
    return this;
  }

  @Override
  public SearchResultEmptyModel onClick(@Nullable NoArgFunction<Unit> action) {
    onMutation();
    super.setOnClearClick(action);
    return this;
  }



  @Override
  public String toString() {
    // Only the keyword is printed, the clear callback is left out, and the superclass string
    // follows the closing brace.
    return "SearchResultEmptyModel_{"
        + "key=" + getSearchKeyword()
        + "}"
        + super.toString();
  }
}
