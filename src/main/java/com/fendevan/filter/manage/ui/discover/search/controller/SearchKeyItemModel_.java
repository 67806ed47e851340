/*
 * Holds one search keyword row for Epoxy, with its text and a click callback that receives a
 * String. Epoxy compares models by text to decide which rows to rebind. The hash taken when the
 * model is added is checked again before and after each bind.
 */
package com.fendevan.filter.manage.ui.discover.search.controller;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model of {@link SearchKeyItemModel}, written in the shape of the generated models, with the
 * setters its controller calls.
 */
public class SearchKeyItemModel_ extends SearchKeyItemModel implements GeneratedModel<View> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SearchKeyItemModel_ text(String text) {
    // Called before each write so Epoxy can refuse a change to a model it has already added.
    onMutation();
    super.setText(text);
    return this;
  }

  public SearchKeyItemModel_ clickListener(@Nullable Function1<? super String, Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SearchKeyItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchKeyItemModel_) || !super.equals(o)) {
      return false;
    }
    // Only the text decides equality; the click callback is ignored, so replacing the callback
    // alone never rebinds the row.
    return getText().equals(((SearchKeyItemModel_) o).getText());
  }

  @Override
  public int hashCode() {
    // Uses the same field as equals: for a super hash h and text t, the result is 31 * h +
    // t.hashCode().
    return 31 * super.hashCode() + getText().hashCode();
  }

  @Override
  public String toString() {
    return "SearchKeyItemModel_{text=" + getText() + "}" + super.toString();
  }
}
