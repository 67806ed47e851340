package com.fendevan.flow.ui.size;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A builder interface to generate {@link CategoryTitleModel} models.
 */
public interface CategoryTitleModelBuilder  {
	/**
	 * @param id    The epoxy id to set on this {@link CategoryTitleModel}.
	 */
	CategoryTitleModelBuilder id(@Nullable CharSequence id);
	/**
	 * @param value String resource id value to set for property titleRes
	 */
	CategoryTitleModelBuilder textRes(@StringRes int value);
	/**
	 * @param value boolean value to set for property titleBlackColor
	 */
	CategoryTitleModelBuilder darkText(boolean value);
}
