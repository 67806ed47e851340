/*
 * Declares the three chainable setters that SearchResultEmptyModel implements, each returning the
 * builder.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface SearchResultEmptyModelBuilder {
  SearchResultEmptyModelBuilder setKeys(@Nullable Number... p0);

  SearchResultEmptyModelBuilder setKey(@Nullable String p0);

  SearchResultEmptyModelBuilder setOnClickAction(@Nullable UnitCallback<Unit> p0);
}
