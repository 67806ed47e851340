/*
 * Declares chained setters for a non-null click action, a non-null keyword and a nullable title,
 * each returning the builder itself.
 */
package app.models.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface SearchInputHistoryModelBuilder {
    SearchInputHistoryModelBuilder setAction(@NonNull NoArgFunction<Unit> kbFunction);

    SearchInputHistoryModelBuilder setKeyword(@NonNull String keyword);

    SearchInputHistoryModelBuilder setTitle(@Nullable CharSequence title);
}
