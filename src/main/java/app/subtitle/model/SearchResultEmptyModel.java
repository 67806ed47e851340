/*
 * Adapts EmptySearchModel to Epoxy's GeneratedModel contract for an empty-result row that holds a
 * search keyword and a click action. The SearchResultEmptyModelBuilder setters return this
 * concrete type so calls can be chained; the two that change data call onMutation before storing,
 * while setKeys only sets the id. addTo lets the superclass keep the model's hash, and both bind
 * hooks compare against it, so the keyword and action have to be set before the model is added.
 * equals and hashCode use the keyword, the action and whether a bound listener exists.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SearchResultEmptyModel extends EmptySearchModel
        implements GeneratedModel<ViewBindingHolder>, SearchResultEmptyModelBuilder {
  private OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Placed after the listener call so changes made inside it are detected too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, ViewBindingHolder holder,
                            int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchResultEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The superclass combines the numbers into the single numeric id; no onMutation call is made.
   */
  @Override
  public SearchResultEmptyModel setKeys(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public void addTo(EpoxyController collector) {
    super.addTo(collector);
    addWithDebugValidation(collector);
  }

  @Override
  public SearchResultEmptyModel setKey(@Nullable String key) {
    // Must precede the store so a change to a model that can no longer be changed never reaches
    // the keyword.
    onMutation();
    // The key is kept as the keyword, the value that equals, hashCode and toString read.
    super.setKeyword(key);
    return this;
  }

  @Override
  public SearchResultEmptyModel setOnClickAction(@Nullable UnitCallback<Unit> onClickAction) {
    onMutation();
    super.setEmptyClickAction(onClickAction);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchResultEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchResultEmptyModel that = (SearchResultEmptyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // A nullable field matches when both sides are null or when equals on this side returns true.
    if ((getKeyword() != null) ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
      return false;
    }
    if ((getEmptyClickAction() != null) ? !getEmptyClickAction().equals(that.getEmptyClickAction()) : that.getEmptyClickAction() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with no listener, a null keyword and a null action, every step adds 0, giving the
    // superclass hash times 31 to the fifth power.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
    result = 31 * result + (getEmptyClickAction() != null ? getEmptyClickAction().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchResultEmptyModel_{"
            + "key=" + getKeyword()
            + "}"
            + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
