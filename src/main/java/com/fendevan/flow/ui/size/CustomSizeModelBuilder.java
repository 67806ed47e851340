package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A builder interface to generate {@link CustomSizeModel} models.
 */
public interface CustomSizeModelBuilder  {
	/**
	 * @param id    The epoxy id to set on this {@link CustomSizeModel}.
	 */
	CustomSizeModelBuilder id(@Nullable CharSequence id);
	/**
	 * @param value callback to set for property clickListener
	 */
	CustomSizeModelBuilder clickListener(@NonNull Function0<Unit> value);
}
