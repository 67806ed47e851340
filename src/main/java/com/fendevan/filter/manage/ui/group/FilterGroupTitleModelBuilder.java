package com.fendevan.filter.manage.ui.group;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A builder interface to generate {@link FilterGroupTitleModel2 FilterGroupTitleModel_} instances.
 */
public interface FilterGroupTitleModelBuilder {
	/**
	 * @param ids an epoxy unique id for this layout
	 * @return this builder for chaining.
	 */
	FilterGroupTitleModelBuilder id(@Nullable Number... ids);

	FilterGroupTitleModelBuilder title(@Nullable String title);

	/**
	 * Stored as the model's count with no range check, and compared in equals.
	 */
	FilterGroupTitleModelBuilder filterCount(int count);

	/**
	 * Maps to the model's top divider flag; true and false make models unequal.
	 */
	FilterGroupTitleModelBuilder showDivider(boolean showDivider);

	FilterGroupTitleModelBuilder spanSizeOverride(
			@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
