package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.template.component.repository.model.TemplateSpecification;

import kotlin.Unit;

import tq.l_2;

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
	SpecificationModelBuilder setSpecification(@NonNull TemplateSpecification value);
	/**
	 * @param value callback to set for property clickListener
	 */
	SpecificationModelBuilder setOnSpecificationSelectedListener(@NonNull l_2<? super TemplateSpecification, Unit> value);
}
