package com.fendevan.filter.manage.ui.dialog;

import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.FilterGroup;

/**
 * A builder interface to generate {@link FilterAddModel FilterAddModel_} instances.
 */
public interface FilterAddModelBuilder {
	/**
	 * @param ids an epoxy unique id for this layout
	 * @return this builder for chaining.
	 */
	FilterAddModelBuilder id(@Nullable Number... ids);

	/**
	 * Sets the image resource id shown for the entry.
	 */
	FilterAddModelBuilder albumRes(int imageResId);

	FilterAddModelBuilder id(@Nullable CharSequence key);

	/**
	 * Null is allowed, and two models with null groups count as equal.
	 */
	FilterAddModelBuilder filterGroup(@Nullable FilterGroup filterGroupData);

	FilterAddModelBuilder clickListener(@Nullable View.OnClickListener clickListener);
}
