/*
 * Builder setters for DiscoveryCategoryTitleModel. Each returns the builder, so a controller can
 * chain the key, title, count, see-all flag and click callback; the callback may not be null.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface DiscoveryCategoryTitleModelBuilder {

    DiscoveryCategoryTitleModelBuilder setKey(@Nullable CharSequence key);

    DiscoveryCategoryTitleModelBuilder setOnClickListener(@NonNull UnitCallback<Unit> clickListener);

    DiscoveryCategoryTitleModelBuilder setCount(int count);

    DiscoveryCategoryTitleModelBuilder setTitle(@Nullable String title);

    DiscoveryCategoryTitleModelBuilder setShowSeeAll(boolean showSeeAll);

}
