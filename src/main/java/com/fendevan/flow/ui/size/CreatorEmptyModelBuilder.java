package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.common.utils.LinkMapUtils;

/**
 * A builder interface to generate {@link CreatorEmptyModel} models.
 */
public interface CreatorEmptyModelBuilder  {
	/**
	 * @param id    The epoxy id to set on this {@link CreatorEmptyModel}.
	 */
	CreatorEmptyModelBuilder id(@Nullable CharSequence id);
	/**
	 * @param value String value to set for property searchKey
	 */
	CreatorEmptyModelBuilder keyword(@NonNull String value);
	/**
	 * @param value LinkMapUtils.ResourceType value to set for property type
	 */
	CreatorEmptyModelBuilder resourceType(@NonNull LinkMapUtils.ResourceType value);
	CreatorEmptyModelBuilder setTvEmptyTextColor(int value);
	/**
	 * @param value int color resource to set for property btTellUsTextColor
	 */
	CreatorEmptyModelBuilder setBtTellUsTextColor(int value);
	CreatorEmptyModelBuilder setBtTellUsBackgroundResource(int value);
	/**
	 * Accepts null. In the model this setter skips onMutation, and the callback is not compared in
	 * its equals or hashCode, so changing it alone leaves the model equal.
	 */
	CreatorEmptyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
