/*
 * Fluent setters for an online filter category header model: id, click handler, title, see-all
 * flag and item count, each returning the builder for chaining.
 */
package app.filter.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface OnlineFilterCategoryModelBuilder {
    OnlineFilterCategoryModelBuilder id(@Nullable CharSequence key);

    OnlineFilterCategoryModelBuilder onClick(@NonNull NoArgFunction<Unit> clickListener);

    OnlineFilterCategoryModelBuilder title(@Nullable String title);

    OnlineFilterCategoryModelBuilder showSeeAll(boolean showSeeAll);

    OnlineFilterCategoryModelBuilder count(int count);
}
