package app.subtitle.model;

import androidx.annotation.Nullable;

import kotlin.Unit;

import tq.a_2;

/**
 * setKeys builds the model id from numbers, while setKey sets the keyword.
 */
public interface SearchResultEmptyModelBuilder {
  SearchResultEmptyModelBuilder setKeys(@Nullable Number... p0);

  SearchResultEmptyModelBuilder setKey(@Nullable String p0);

  SearchResultEmptyModelBuilder setOnClickAction(@Nullable a_2<Unit> p0);
}
