/*
 * Epoxy model for a size specification row built on SpecificationModel. It carries a
 * TemplateSpecification and a callback that receives one. Both setters call onMutation before
 * writing to the parent, and addTo records the model for debug validation. handlePreBind and
 * handlePostBind fail through validateStateHasNotChangedSinceAdded if the state changed after
 * that. equals and hashCode cover the specification, the callback and whether a listener is set,
 * so Epoxy rebinds the row when any of them differs.
 */
package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.template.component.repository.model.TemplateSpecification;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class SpecificationModel2 extends SpecificationModel
	implements GeneratedModel<ViewBindingHolder>,
	SpecificationModelBuilder {

	private OnModelBoundListener<SpecificationModel2, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		if (onBoundListener_epoxyGeneratedModel != null) {
			onBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
		}
		// Runs after the listener, so a listener that mutates the model during binding is caught
		// too.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SpecificationModel2 id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state right after adding; the pre-bind and post-bind checks compare
		// against this baseline.
		addWithDebugValidation(controller);
	}

	@Override
	public SpecificationModel2 id(@Nullable CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public SpecificationModel2 specification(@NonNull TemplateSpecification specification) {
		// onMutation comes first, so replacing the specification after addTo is reported instead
		// of silently altering a bound row.
		onMutation();
		super.setSpecification(specification);
		return this;
	}

	@Override
	public SpecificationModel2 clickListener(@NonNull Function1<? super TemplateSpecification, Unit> clickListener) {
		onMutation();
		// Same guard as for the specification; a new callback after addTo fails validation.
		super.setClickListener(clickListener);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof SpecificationModel2)) return false;
		if (!super.equals(o)) return false;
		SpecificationModel2 that = (SpecificationModel2) o;
		if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		// Null-safe comparison that relies on TemplateSpecification's own equals; two null
		// specifications count as equal.
		if (getSpecification() != null ? !getSpecification().equals(that.getSpecification()) : that.getSpecification() != null) {
			return false;
		}
		if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (0);
		result = 31 * result + (0);
		result = 31 * result + (0);
		// Example: super hash 0, no listener, specification hash 3 and callback hash 2. The result
		// stays 0 through the listener and zero terms, becomes 3, then 3*31+2 = 95.
		result = 31 * result + (getSpecification() != null ? getSpecification().hashCode() : 0);
		result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// The label reads SpecificationModel_, and only the specification is printed; the callback
		// is left out.
		return "SpecificationModel_{"
			+ "specification=" + getSpecification()
			+ "}"
			+ super.toString();
	}

	@Override
	public void unbind(ViewBindingHolder holder) {
		super.unbind(holder);
	}

}
