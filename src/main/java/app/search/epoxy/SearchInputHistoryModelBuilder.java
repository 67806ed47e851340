/*
 * Chainable setter contract for the search history row model: keyword text, hint and click
 * callback, each returning the builder for further calls.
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
public interface SearchInputHistoryModelBuilder {

    SearchInputHistoryModelBuilder setKeyword(@NonNull String keyword);

    SearchInputHistoryModelBuilder setHint(@Nullable CharSequence hint);

    SearchInputHistoryModelBuilder setClickListener(@NonNull UnitCallback<Unit> clickListener);

}
