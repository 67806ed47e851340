/*
 * Chained title and showDivider setters call onMutation before writing. addTo registers the model
 * with the controller, and the pre- and post-bind hooks check its state against what was recorded
 * there. equals and hashCode, built on the base model's, decide whether Epoxy rebinds a row.
 */
package com.fendevan.common.ui.feedback.type;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Objects;

/**
 * Generated-shape model of FeedbackCategoryModel: its attribute setters, and equals/hashCode over
 * title and divider.
 */
public class FeedbackCategoryModel_ extends FeedbackCategoryModel implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    // Catches a change made to the model during the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public FeedbackCategoryModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public FeedbackCategoryModel_ showDivider(boolean showDivider) {
    onMutation();
    super.setShowDivider(showDivider);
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
    if (!(o instanceof FeedbackCategoryModel_)) return false;
    if (!super.equals(o)) return false;
    FeedbackCategoryModel_ that = (FeedbackCategoryModel_) o;
    // Rows that differ only in showDivider are unequal, so toggling the divider rebinds the row.
    return getShowDivider() == that.getShowDivider() && Objects.equals(getTitle(), that.getTitle());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(getTitle());
    // Example: the same title with showDivider true and false ends on +1 and +0, so the two hashes
    // differ.
    result = 31 * result + (getShowDivider() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedbackCategoryModel_{title=" + getTitle() + ", showDivider=" + getShowDivider() + "}" + super.toString();
  }
}
