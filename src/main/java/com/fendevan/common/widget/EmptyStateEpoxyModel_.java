/*
 * Builds an empty-state Epoxy model through chained setters for a picture resource and a message,
 * each returning the model. Equality and hash add both values to the base model's, so Epoxy
 * diffing treats a changed picture or message as a changed model.
 */
package com.fendevan.common.widget;

import androidx.annotation.NonNull;

/**
 * The Epoxy model of SampleEmptyModel in generated shape: the picture resource and the message.
 */
public class EmptyStateEpoxyModel_ extends SampleEmptyModel {

  public EmptyStateEpoxyModel_ iconRes(int iconRes) {
    // Epoxy's mutation check runs before the value changes.
    onMutation();
    super.setImageResId(iconRes);
    return this;
  }

  public EmptyStateEpoxyModel_ message(@NonNull String message) {
    onMutation();
    super.setText(message);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EmptyStateEpoxyModel_) || !super.equals(o)) {
      return false;
    }
    EmptyStateEpoxyModel_ that = (EmptyStateEpoxyModel_) o;
    return getImageResId() == that.getImageResId() && getText().equals(that.getText());
  }

  @Override
  public int hashCode() {
    return 31 * (31 * super.hashCode() + getImageResId()) + getText().hashCode();
  }
}
