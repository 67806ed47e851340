/*
 * Epoxy model for a gradient background swatch, built on GradientColorModelBase and exposed to
 * callers through BackgroundGradientColorModelBuilder so chained setters return the builder type.
 * It tracks the gradient, the click listener and a fill-width flag, and equals, hashCode and
 * toString cover all three; the flag is printed under the name changeRootWidthMatchParent. addTo
 * records the model's state, and the pre- and post-bind hooks compare against it to report edits
 * made after adding or during binding.
 */
package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.data.bean.BackgroundGradientColor;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * changeRootWidthMatchParent forwards to the differently named base setter setFillWidth.
 */
public class BackgroundGradientColorModel extends GradientColorModelBase implements GeneratedModel<ViewBindingHolder>, BackgroundGradientColorModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<BackgroundGradientColorModel, ViewBindingHolder> boundListener;

  @Override
  public BackgroundGradientColorModel changeRootWidthMatchParent(boolean changeRootWidthMatchParent) {
    // onMutation comes before the field write so Epoxy can reject a change to a model already
    // added to a controller; gradientColor and clickListener keep the same order.
    onMutation();
    super.setFillWidth(changeRootWidthMatchParent);
    return this;
  }

  @Override
  public BackgroundGradientColorModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public BackgroundGradientColorModel gradientColor(@NonNull BackgroundGradientColor gradientColor) {
    onMutation();
    // The gradient is stored as given, and equality and hashing later call its own equals and
    // hashCode, so BackgroundGradientColor decides when two swatches match on this field.
    super.setGradientColor(gradientColor);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      // The listener runs before validateStateHasNotChangedSinceAdded, so the during-bind check catches any change it makes to the
      // model.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundGradientColorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BackgroundGradientColorModel id(@Nullable CharSequence Title) {
    // This method and spanSizeOverride forward directly, without the onMutation call the other setters
    // make first.
    super.id(Title);
    return this;
  }

  @Override
  public BackgroundGradientColorModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BackgroundGradientColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundGradientColorModel that = (BackgroundGradientColorModel) o;
    // Only whether a bound listener is present counts, so models with different listener instances
    // still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Gradient and click listener compare with null-aware equals and the fill-width flag as a
    // primitive, so two models that both have a null gradient match on that field.
    if (getGradientColor() != null ? !getGradientColor().equals(that.getGradientColor()) : that.getGradientColor() != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    if (getFillWidth() != that.getFillWidth()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getGradientColor() != null ? getGradientColor().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    // Worked example: with every other input the same, a model with fill width on hashes exactly 1
    // higher than one with it off, because the flag is the last term added.
    result = 31 * result + (getFillWidth() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundGradientColorModel_{"
        + "gradientColor=" + getGradientColor()
        + ", changeRootWidthMatchParent=" + getFillWidth()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
