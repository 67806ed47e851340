/*
 * Epoxy model for a clickable custom-size row built on ClickableModel; its only own state is a
 * no-argument click callback. clickListener calls onMutation before storing the callback, and
 * handlePreBind and handlePostBind check that the model was not changed after addTo. equals and
 * hashCode include the callback, so a new callback that is not equal to the old one makes Epoxy
 * treat the row as changed and rebind it.
 */
package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class CustomSizeModel extends ClickableModel
	implements GeneratedModel<ViewBindingHolder>,
	CustomSizeModelBuilder {

	private OnModelBoundListener<CustomSizeModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		if (onBoundListener_epoxyGeneratedModel != null) {
			onBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
		}
		// Checked after the listener runs, so a mutation made inside the listener is caught too.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CustomSizeModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public CustomSizeModel id(@Nullable CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public CustomSizeModel clickListener(@NonNull Function0<Unit> clickListener) {
		// onMutation runs before the store, so swapping the callback after the model joined a
		// controller fails validation instead of going unnoticed.
		onMutation();
		super.setClickListener(clickListener);
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state after adding, which gives the bind-time checks their baseline.
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CustomSizeModel)) return false;
		if (!super.equals(o)) return false;
		CustomSizeModel that = (CustomSizeModel) o;
		// Only whether a listener is set counts, not which listener it is.
		if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		// Null-safe comparison that relies on the callback's own equals.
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
		// Example: super hash 0, no listener and a callback hashing to 7. The result stays 0
		// through the listener and the zero terms, then ends at 7.
		result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Prints no properties of its own, so the callback never shows up in the output.
		return "CustomSizeModel_{"
			+ "}"
			+ super.toString();
	}

	@Override
	public void unbind(ViewBindingHolder holder) {
		super.unbind(holder);
	}

}
