package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.template.component.repository.model.TemplateSpecification;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link SpecificationModel2} models.
 */
public interface SpecificationModelBuilder  {
	/**
	 * @param id    The epoxy id to set on this {@link SpecificationModel2}.
	 */
	SpecificationModelBuilder id(@Nullable CharSequence id);
	/**
	 * @param value TemplateSpecification value to set for property specification
	 */
	SpecificationModelBuilder specification(@NonNull TemplateSpecification value);
	/**
	 * @param value callback to set for property clickListener
	 */
	SpecificationModelBuilder clickListener(@NonNull Function1<? super TemplateSpecification, Unit> value);
}
