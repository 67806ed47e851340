/*
 * Epoxy model for an empty-result prompt built on FeedbackPromptModel. It adds chained setters for
 * a keyword, a resource type and three int colour or resource values, plus Epoxy's bind-time
 * consistency checks. Each state setter calls onMutation before writing to the parent, and
 * handlePreBind and handlePostBind check that nothing changed since addTo recorded the model.
 * equals and hashCode cover the keyword, the resource type, the three ints and whether a listener
 * is set, so any difference makes Epoxy rebind the row.
 */
package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.common.utils.LinkMapUtils;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class CreatorEmptyModel extends FeedbackPromptModel
	implements GeneratedModel<ViewBindingHolder>,
	CreatorEmptyModelBuilder {

	private OnModelBoundListener<CreatorEmptyModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Records the model's state after adding, which gives the bind-time checks their baseline.
		addWithDebugValidation(controller);
	}

	@Override
	public CreatorEmptyModel setTvEmptyTextColor(int tvEmptyTextColor) {
		onMutation();
		// The value is stored through setButtonBackground, so getButtonBackground returns it.
		super.setButtonBackground(tvEmptyTextColor);
		return this;
	}

	@Override
	public CreatorEmptyModel setBtTellUsTextColor(int btTellUsTextColor) {
		onMutation();
		// Stored through setButtonColor and read back by getButtonColor.
		super.setButtonColor(btTellUsTextColor);
		return this;
	}

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		if (onBoundListener_epoxyGeneratedModel != null) {
			onBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
		}
		// Checked after the listener runs, so a listener that mutates the model is caught as well.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CreatorEmptyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public CreatorEmptyModel id(@Nullable CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public CreatorEmptyModel keyword(@NonNull String searchKey) {
		onMutation();
		// Goes through onMutation first, like every state setter here, so a keyword changed after
		// addTo fails validation.
		super.setKeyword(searchKey);
		return this;
	}

	@Override
	public CreatorEmptyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
		// Unlike the other setters this one skips onMutation, and this class's equals does not
		// compare the span callback.
		super.spanSizeOverride(spanSizeCallback);
		return this;
	}

	@Override
	public CreatorEmptyModel setBtTellUsBackgroundResource(int btTellUsBackgroundResource) {
		onMutation();
		// Stored through setPromptColor, so getPromptColor returns it.
		super.setPromptColor(btTellUsBackgroundResource);
		return this;
	}

	@Override
	public CreatorEmptyModel resourceType(@NonNull LinkMapUtils.ResourceType type) {
		onMutation();
		super.setResourceType(type);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CreatorEmptyModel)) return false;
		if (!super.equals(o)) return false;
		CreatorEmptyModel that = (CreatorEmptyModel) o;
		if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		// Null-safe comparison: two null keywords count as equal, even though keyword takes a
		// NonNull argument.
		if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
			return false;
		}
		if (getResourceType() != null ? !getResourceType().equals(that.getResourceType()) : that.getResourceType() != null) {
			return false;
		}
		if (getPromptColor() != that.getPromptColor()) {
			return false;
		}
		if (getButtonColor() != that.getButtonColor()) {
			return false;
		}
		if (getButtonBackground() != that.getButtonBackground()) {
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
		// Example: super hash 0, no listener, null keyword and type, promptColor 1, buttonColor 2,
		// buttonBackground 3. The result stays 0 through the listener, zero and null terms, then
		// becomes 1, then 1*31+2 = 33, then 33*31+3 = 1026.
		result = 31 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
		result = 31 * result + (getResourceType() != null ? getResourceType().hashCode() : 0);
		result = 31 * result + getPromptColor();
		result = 31 * result + getButtonColor();
		result = 31 * result + getButtonBackground();
		return result;
	}

	@Override
	public String toString() {
		// The labels use the builder property names, and the parent's text is appended after the
		// brace.
		return "CreatorEmptyModel_{"
			+ "searchKey=" + getKeyword()
			+ ", type=" + getResourceType()
			+ ", tvEmptyTextColor=" + getPromptColor()
			+ ", btTellUsTextColor=" + getButtonColor()
			+ ", btTellUsBackgroundResource=" + getButtonBackground()
			+ "}"
			+ super.toString();
	}

	@Override
	public void unbind(ViewBindingHolder holder) {
		super.unbind(holder);
	}

}
