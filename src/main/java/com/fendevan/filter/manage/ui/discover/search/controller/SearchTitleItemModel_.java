/*
 * Holds one section title row of the search screen for Epoxy, given as a string resource id plus a
 * delete callback. Epoxy compares models by that id to pick the rows to rebind. The hash recorded
 * when the model is added must still match before and after each bind.
 */
package com.fendevan.filter.manage.ui.discover.search.controller;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model of {@link SearchTitleItemModel}, written in the shape of the generated models, with
 * the setters its controller calls.
 */
public class SearchTitleItemModel_ extends SearchTitleItemModel implements GeneratedModel<View> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's state right after adding, which the two bind checks below compare
    // against.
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

  public SearchTitleItemModel_ titleRes(@StringRes int titleRes) {
    onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  public SearchTitleItemModel_ deleteClickListener(Function0<Unit> deleteClickListener) {
    onMutation();
    super.setDeleteClickListener(deleteClickListener);
    return this;
  }

  @Override
  public SearchTitleItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchTitleItemModel_) || !super.equals(o)) {
      return false;
    }
    // Equality rests on the title resource alone. The delete callback is left out, so a new
    // callback instance on each build does not rebind the title.
    return getTitleRes() == ((SearchTitleItemModel_) o).getTitleRes();
  }

  @Override
  public int hashCode() {
    // For example, with a super hash of 7 and a titleRes of 5, the result is 31 * 7 + 5 = 222.
    return 31 * super.hashCode() + getTitleRes();
  }

  @Override
  public String toString() {
    return "SearchTitleItemModel_{titleRes=" + getTitleRes() + "}" + super.toString();
  }
}
