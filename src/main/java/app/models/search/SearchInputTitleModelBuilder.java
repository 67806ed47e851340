/*
 * Declares chained setters for a nullable click action, a nullable title and a non-null keyword,
 * each returning the builder.
 */
package app.models.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface SearchInputTitleModelBuilder {
    SearchInputTitleModelBuilder setAction(@Nullable NoArgFunction<Unit> kbFunction);

    SearchInputTitleModelBuilder setTitle(@Nullable CharSequence title);

    SearchInputTitleModelBuilder setKeyword(@NonNull String keyword);
}
