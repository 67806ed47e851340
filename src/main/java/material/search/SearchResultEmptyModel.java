/*
 * Epoxy model built on EmptySearchResultModel and bound to a plain View, adding the
 * generated-model hooks. Its chainable setters call onMutation, then store the query, the
 * clear-filter callback, the filter flag or the resource type. Equality and hashing cover those
 * values plus the parent's state. Bind hooks check that the state is unchanged since the model was
 * added, and two further setters forward id and span-size settings to Epoxy's own methods.
 */
package material.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.common.utils.LinkMapUtils;

import kotlin.Unit;

public class SearchResultEmptyModel extends EmptySearchResultModel
    implements GeneratedModel<View>, SearchResultEmptyModelBuilder {
  /**
   * Only its presence counts in equals and hashCode; handlePostBind calls it when it is set.
   */
  private OnModelBoundListener<SearchResultEmptyModel, View> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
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
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The callback field is read directly rather than through a getter; two nulls count as equal.
    if (clickClearFilterListener != null ? !clickClearFilterListener.equals(that.clickClearFilterListener) : that.clickClearFilterListener != null) {
      return false;
    }
    if (getFiltered() != that.getFiltered()) {
      return false;
    }
    if (getResourceType() != null ? !getResourceType().equals(that.getResourceType()) : that.getResourceType() != null) {
      return false;
    }
    if (getMaterialType() != null ? !getMaterialType().equals(that.getMaterialType()) : that.getMaterialType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 for a set listener; for example, a parent hash of 3 gives 31*3+1 = 94.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (clickClearFilterListener != null ? clickClearFilterListener.hashCode() : 0);
    // A filtered model adds 1 and an unfiltered one adds 0, before the two nullable fields are
    // folded in.
    result = 31 * result + (getFiltered() ? 1 : 0);
    result = 31 * result + (getResourceType() != null ? getResourceType().hashCode() : 0);
    result = 31 * result + (getMaterialType() != null ? getMaterialType().hashCode() : 0);
    return result;
  }

  /**
   * The query is stored as the parent's material type, so equal queries with otherwise equal state
   * make equal models.
   */
  @Override
  public SearchResultEmptyModel setQuery(@NonNull String query) {
    onMutation();
    super.setMaterialType(query);
    return this;
  }

  /**
   * Assigns the parent's clickClearFilterListener field directly instead of going through a
   * setter.
   */
  @Override
  public SearchResultEmptyModel setOnClickListener(
      @NonNull NoArgFunction<Unit> onClickListener) {
    onMutation();
    this.clickClearFilterListener = onClickListener;
    return this;
  }

  @Override
  public SearchResultEmptyModel setShowFilter(boolean showFilter) {
    onMutation();
    super.setFiltered(showFilter);
    return this;
  }

  @Override
  public SearchResultEmptyModel setResourceType(
      @NonNull LinkMapUtils.ResourceType resourceType) {
    onMutation();
    super.setResourceType2(resourceType);
    return this;
  }

  @Override
  public void handlePostBind(View object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // validateStateHasNotChangedSinceAdded follows the optional bound listener, with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks, before binding, that the state still matches what it was when the model was added;
   * boundModelWrapper is unused.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder boundModelWrapper,
      View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo runs before addWithDebugValidation.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchResultEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the ids to Epoxy's varargs id overload, which derives a single model id from them.
   */
  @Override
  public SearchResultEmptyModel setIds(@Nullable Number... ids) {
    // setIds and setSpanSizeLookup forward to the parent without calling onMutation() first.
    super.id(ids);
    return this;
  }

  /**
   * Hands the callback to spanSizeOverride, which decides the model's span in a grid layout; null
   * is passed through.
   */
  @Override
  public SearchResultEmptyModel setSpanSizeLookup(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    super.spanSizeOverride(spanSizeLookup);
    return this;
  }

  /**
   * Omits the clear-filter callback and the listener, then appends the parent's own string.
   */
  @Override
  public String toString() {
    return "SearchResultEmptyModel_{"
        + "showFilter=" + getFiltered()
        + ", type=" + getResourceType()
        + ", materialType=" + getMaterialType()
        + "}"
        + super.toString();
  }
}
