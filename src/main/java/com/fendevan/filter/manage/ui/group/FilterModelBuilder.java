package com.fendevan.filter.manage.ui.group;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.Filter;

/**
 * A builder interface to generate {@link FilterModel FilterModel_} instances.
 */
public interface FilterModelBuilder {
	/**
	 * @param ids an epoxy unique id for this layout
	 * @return this builder for chaining.
	 */
	FilterModelBuilder id(@Nullable Number... ids);

	FilterModelBuilder context(@Nullable Context context);

	FilterModelBuilder name(@Nullable String name);

	FilterModelBuilder filterInfo(@Nullable Filter filter);

	/**
	 * Stored as the model's selected flag.
	 */
	FilterModelBuilder hasFavorite(boolean hasFavorite);

	FilterModelBuilder callback(@Nullable FilterGroupController.Callback callback);

	FilterModelBuilder customBitmap(@Nullable Bitmap customBitmap);

	/**
	 * The value is stored as the model's preview path.
	 */
	FilterModelBuilder customBitmapMd5(
			@Nullable String customBitmapMD5);

	/**
	 * Sets whether the selected mark shows, separate from hasFavorite.
	 */
	FilterModelBuilder hasSelected(boolean hasSelected);

	/**
	 * Stored as the model's editable flag.
	 */
	FilterModelBuilder selectedMode(boolean selectedMode);
}
