package com.fendevan.filter.manage.ui.favorite;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A builder interface to generate {@link FavoriteEmptyModel FavoriteEmptyModel_} instances.
 */
public interface FavoriteEmptyModelBuilder {
	FavoriteEmptyModelBuilder id(@Nullable CharSequence key);

	/**
	 * Apart from id, span size is the only thing a caller sets here; the empty text has no setter.
	 */
	FavoriteEmptyModelBuilder spanSizeOverride(
			@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
