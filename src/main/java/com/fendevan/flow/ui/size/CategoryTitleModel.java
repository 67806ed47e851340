/*
 * Epoxy model for a category title row built on TitleTextModel, adding chained setters, bind-time
 * checks and value equality. Each setter calls onMutation before writing to the parent, so Epoxy
 * can catch changes made after addTo. handlePreBind and handlePostBind repeat that check around
 * binding. equals and hashCode cover the text resource, the dark-text flag and whether a bound
 * listener is set; Epoxy's diffing uses them to decide whether the row must be rebound.
 */
package com.fendevan.flow.ui.size;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class CategoryTitleModel extends TitleTextModel
	implements GeneratedModel<ViewBindingHolder>,
	CategoryTitleModelBuilder {

	private OnModelBoundListener<CategoryTitleModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		if (onBoundListener_epoxyGeneratedModel != null) {
			onBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
		}
		// Runs after the listener, so a listener that mutates the model during the bind is also
		// caught.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CategoryTitleModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public CategoryTitleModel id(@Nullable CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public CategoryTitleModel textRes(@StringRes int titleRes) {
		// onMutation must come before the write, so that a change after the model joined a
		// controller is reported instead of silently altering bound state.
		onMutation();
		super.setTextRes(titleRes);
		return this;
	}

	@Override
	public CategoryTitleModel darkText(boolean titleBlackColor) {
		onMutation();
		super.setDarkText(titleBlackColor);
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state after adding, which gives the later pre-bind and post-bind
		// checks their baseline.
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CategoryTitleModel)) return false;
		if (!super.equals(o)) return false;
		CategoryTitleModel that = (CategoryTitleModel) o;
		// Only whether a listener is set counts here, not which listener it is.
		if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if (getTextRes() != that.getTextRes()) {
			return false;
		}
		if (getDarkText() != that.getDarkText()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Example: super hash 0, no listener, textRes 5 and darkText true. The result stays 0
		// through the listener and the three zero terms, becomes 5 after textRes, then 5*31+1 =
		// 156.
		result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (0);
		result = 31 * result + (0);
		result = 31 * result + (0);
		result = 31 * result + getTextRes();
		result = 31 * result + (getDarkText() ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// The labels use the builder property names titleRes and titleBlackColor, and the parent's
		// own text is appended after the brace.
		return "CategoryTitleModel_{"
			+ "titleRes=" + getTextRes() + ""
			+ ", titleBlackColor=" + getDarkText()
			+ "}"
			+ super.toString();
	}

	@Override
	public void unbind(ViewBindingHolder holder) {
		super.unbind(holder);
	}

}
