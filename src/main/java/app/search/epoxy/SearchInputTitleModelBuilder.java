/*
 * Chainable setter contract for the search title row model: hint, title text and a nullable click
 * callback, each returning the builder.
 */
package app.search.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import kotlin.Unit;

/**
 * A ModelBuilder interface.
 *
 */
public interface SearchInputTitleModelBuilder {

    SearchInputTitleModelBuilder setHint(@Nullable CharSequence hint);

    SearchInputTitleModelBuilder setTitle(@NonNull String title);

    SearchInputTitleModelBuilder setClickListener(@Nullable UnitCallback<Unit> clickListener);

}
