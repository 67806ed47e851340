package com.fendevan.template.ui;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.OneArgFunction;

import kotlin.Unit;

/**
 * Fluent setters that TemplateModel implements, each returning the builder so calls can be
 * chained. The names follow the template's terms (width, premium, thumbnailUri, creationType)
 * rather than the item's field names. The id overloads set the Epoxy model identity.
 */
public interface TemplateModelBuilder {
	TemplateModelBuilder setPageCount(int pageCount);

	TemplateModelBuilder setShowAIFlag(boolean showAIFlag);

	TemplateModelBuilder setCreationType(int creationType);

	TemplateModelBuilder id(@Nullable CharSequence id);

	TemplateModelBuilder id(@Nullable Number... ids);

	TemplateModelBuilder setHeight(int height);

	TemplateModelBuilder setWidth(int width);

	TemplateModelBuilder setOnClickListener(
			@NonNull OneArgFunction<? super View, Unit> clickListener);

	TemplateModelBuilder setThumbnailUri(@Nullable Uri thumbnailUri);

	TemplateModelBuilder setPremium(boolean premium);
}
