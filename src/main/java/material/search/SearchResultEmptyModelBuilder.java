/*
 * Chainable setter contract for SearchResultEmptyModel; each method returns the builder and covers
 * the query, clear-filter callback, filter flag, resource type, ids or span size.
 */
package material.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.common.utils.LinkMapUtils;

import kotlin.Unit;

public interface SearchResultEmptyModelBuilder {
  /**
   * The model keeps the query as its material type.
   */
  SearchResultEmptyModelBuilder setQuery(@NonNull String query);

  SearchResultEmptyModelBuilder setOnClickListener(
      @NonNull NoArgFunction<Unit> onClickListener);

  /**
   * Null or any number of ids; the model passes them straight to id.
   */
  SearchResultEmptyModelBuilder setIds(@Nullable Number... ids);

  SearchResultEmptyModelBuilder setSpanSizeLookup(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup);

  SearchResultEmptyModelBuilder setResourceType(@NonNull LinkMapUtils.ResourceType resourceType);

  /**
   * true sets the model's filtered flag.
   */
  SearchResultEmptyModelBuilder setShowFilter(boolean showFilter);
}
