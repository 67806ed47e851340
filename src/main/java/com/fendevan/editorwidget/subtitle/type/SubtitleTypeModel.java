/*
 * Builds one subtitle-type list item for Epoxy on top of SubtitleStyleModel, which holds the
 * fields. Each builder setter calls onMutation() before handing the value to the base class's
 * update method, and returns this so calls can be chained. addTo registers the model with a
 * controller and then with debug validation. The pre-bind and post-bind hooks then check that the
 * model's state has not changed since it was added. equals, hashCode and toString read the same
 * bound fields through the base getters, so Epoxy's diffing sees a change to any of them.
 */
package com.fendevan.editorwidget.subtitle.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.subtitle.SubtitleType;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model for a subtitle type item; setters guard against changes after the model was added.
 */
public class SubtitleTypeModel extends SubtitleStyleModel implements GeneratedModel<ViewBindingHolder>, SubtitleTypeModelBuilder {
  /**
   * Only whether this listener is null or not counts in equals and hashCode, so replacing one
   * non-null listener with another does not make the models differ.
   */
  private OnModelBoundListener<SubtitleTypeModel, ViewBindingHolder> onModelBoundListener_Epoxy;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that the state recorded for validation is the state the controller
    // actually holds.
    addWithDebugValidation(controller);
  }

  @Override
  public SubtitleTypeModel setOnClickAction(
      @NonNull UnitCallback<Unit> clickListener) {
    // onMutation comes before the write so that Epoxy can reject a change to a model that is
    // already added before the field is altered; the other guarded setters follow the same order.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SubtitleTypeModel setDownloadProgress(int downloadProgress) {
    onMutation();
    super.setProgress(downloadProgress);
    return this;
  }

  @Override
  public SubtitleTypeModel setDownloadState(int downloadState) {
    onMutation();
    super.updateDownloadState(downloadState);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // Fires before the post-bind check, so anything the listener changes on the model during bind
    // is caught by that check.
    if (onModelBoundListener_Epoxy != null) {
      onModelBoundListener_Epoxy.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder object, int position) {
    // Compares the current state against the state recorded in addTo; a guarded setter called in
    // between makes it fail here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleTypeModel setHeight(int height) {
    onMutation();
    super.updateHeight(height);
    return this;
  }

  @Override
  public SubtitleTypeModel id(long id) {
    // Unlike the other setters, the id overloads and setSpanSizeOverride do not call onMutation
    // here; they only narrow the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public SubtitleTypeModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleTypeModel setOnLongClickAction(
      @NonNull UnitCallback<Unit> longClickListener) {
    onMutation();
    super.setLongClickListener(longClickListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubtitleTypeModel)) {
      return false;
    }
    // Base-class state is compared first, so two models that differ there are never equal,
    // whatever their subtitle fields are.
    if (!super.equals(o)) {
      return false;
    }
    SubtitleTypeModel that = (SubtitleTypeModel) o;
    if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
      return false;
    }
    // Listeners are compared with equals, so passing a new listener object that does not override
    // equals on each build makes the models unequal and triggers a rebind.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    if (getLongClickListener() != null ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) {
      return false;
    }
    if (getSubtitleType() != null ? !getSubtitleType().equals(that.getSubtitleType()) : that.getSubtitleType() != null) {
      return false;
    }
    if (getWidth() != that.getWidth()) {
      return false;
    }
    if (getHeight() != that.getHeight()) {
      return false;
    }
    if (getShowPro() != that.getShowPro()) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getDownloadState() != that.getDownloadState()) {
      return false;
    }
    if (getProgress() != that.getProgress()) {
      return false;
    }
    return true;
  }

  @Override
  public SubtitleTypeModel setPremium(boolean showPro) {
    onMutation();
    super.setShowPro(showPro);
    return this;
  }

  @Override
  public SubtitleTypeModel setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The span-size callback is not part of equals or hashCode, so changing it alone does not
    // count as a model change.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SubtitleTypeModel setSubtitleType(@NonNull SubtitleType subtitleType) {
    onMutation();
    super.updateSubtitleType(subtitleType);
    return this;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, in the same order, so equal models hash equally. The three
    // zero terms only multiply the running value by 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
    result = 31 * result + (getSubtitleType() != null ? getSubtitleType().hashCode() : 0);
    result = 31 * result + getWidth();
    result = 31 * result + getHeight();
    result = 31 * result + (getShowPro() ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + getDownloadState();
    result = 31 * result + getProgress();
    return result;
  }

  @Override
  public SubtitleTypeModel setWidth(int width) {
    onMutation();
    super.updateWidth(width);
    return this;
  }

  @Override
  public String toString() {
    // The listeners are left out of the text; the base class's string is appended after the
    // closing brace.
    return "SubtitleTypeModel_{"
        + "subtitleType=" + getSubtitleType()
        + ", width=" + getWidth()
        + ", height=" + getHeight()
        + ", premium=" + getShowPro()
        + ", selected=" + getSelected()
        + ", downloadState=" + getDownloadState()
        + ", downloadProgress=" + getProgress()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    // Adds no work of its own; the base class does all the unbinding.
    super.unbind(holder);
  }
}
