/*
 * Chained setters for text, keyword and the click callback each call onMutation first, so Epoxy
 * can flag changes after the model was added. addTo registers the model with the controller, and
 * the bind hooks check that its state has not changed since. equals and hashCode drive Epoxy's
 * diff of the list.
 */
package com.fendevan.common.ui.feedback.controller;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated-shape model of SimilarFeedbackModel: its attribute setters, and equals/hashCode over
 * text, keyword and whether a click listener is set.
 */
public class SimilarFeedbackModel_ extends SimilarFeedbackModel implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Runs before each bind, so a change made after addTo shows up here as a mismatch with the
    // recorded state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SimilarFeedbackModel_ text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  public SimilarFeedbackModel_ keyword(String keyword) {
    onMutation();
    super.setKeyword(keyword);
    return this;
  }

  public SimilarFeedbackModel_ onClick(@Nullable Function0<Unit> onClick) {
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
    if (!(o instanceof SimilarFeedbackModel_)) return false;
    if (!super.equals(o)) return false;
    SimilarFeedbackModel_ that = (SimilarFeedbackModel_) o;
    // A different non-null onClick alone keeps two models equal, so replacing only the lambda does
    // not rebind the row.
    if ((getOnClick() == null) != (that.getOnClick() == null)) return false;
    return Objects.equals(getText(), that.getText()) && Objects.equals(getKeyword(), that.getKeyword());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Hashes the same fields as equals in another order, which changes the hash value but not
    // which models hash alike.
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + Objects.hashCode(getKeyword());
    result = 31 * result + Objects.hashCode(getText());
    return result;
  }

  @Override
  public String toString() {
    return "SimilarFeedbackModel_{keyword=" + getKeyword() + ", text=" + getText() + "}" + super.toString();
  }
}
