/*
 * Chained title, selected and onClick setters call onMutation before writing. addTo registers the
 * model with the controller, and both bind hooks check its state against what was recorded then.
 * equals and hashCode, built on the base model's, decide when Epoxy rebinds a row, so each field
 * they read must stay fixed once the model is added.
 */
package com.fendevan.common.ui.feedback.type;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated-shape model of FeedbackTypeModel: its attribute setters, and equals/hashCode over
 * title, selection and whether a click listener is set.
 */
public class FeedbackTypeModel_ extends FeedbackTypeModel implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FeedbackTypeModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  /**
   * Selection is part of equals and hashCode, so a changed selected value makes Epoxy rebind the
   * row.
   */
  public FeedbackTypeModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public FeedbackTypeModel_ onClick(@Nullable Function0<Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public void addTo(EpoxyController targetGroup) {
    super.addTo(targetGroup);
    addWithDebugValidation(targetGroup);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeedbackTypeModel_)) return false;
    if (!super.equals(o)) return false;
    FeedbackTypeModel_ that = (FeedbackTypeModel_) o;
    // Only the presence of onClick counts, so a fresh lambda on each build still leaves the model
    // equal when title and selection match.
    if ((getOnClick() == null) != (that.getOnClick() == null)) return false;
    return getSelected() == that.getSelected() && Objects.equals(getTitle(), that.getTitle());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + Objects.hashCode(getTitle());
    // Example: with the same title and listener state, selected true and false add 1 and 0 last,
    // so the two hashes differ by exactly 1.
    result = 31 * result + (getSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedbackTypeModel_{title=" + getTitle() + ", selected=" + getSelected() + "}" + super.toString();
  }
}
