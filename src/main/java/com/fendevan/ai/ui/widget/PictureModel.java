/*
 * Epoxy model for a picture item with a title and an image URL, layered over PictureItemModel.
 * Setters write through the parent's setters and return this, matching PictureModelBuilder. equals
 * and hashCode cover the leading margin, title, image URL, selection flag, click listener and
 * whether a bind listener is set. addTo adds the model to a controller with debug validation, and
 * the pre- and post-bind hooks then check that its state has not changed since.
 */
package com.fendevan.ai.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class PictureModel extends PictureItemModel implements GeneratedModel<View>, PictureModelBuilder {
  /**
   * Run from handlePostBind when non-null. equals and hashCode only look at whether it is null,
   * not at which listener it is.
   */
  private OnModelBoundListener<PictureModel, View> onBindListener;

  @Override
  public void unbind(View object) {
    super.unbind(object);

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PictureModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PictureModel that = (PictureModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (getLeadingMargin() != that.getLeadingMargin()) {
      return false;
    }
    // Title and URL use null-safe equality, so two null values match but a null and a non-null do
    // not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (isItemSelected() != that.isItemSelected()) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + getLeadingMargin();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (isItemSelected() ? 1 : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    // The parent adds the model first, then addWithDebugValidation records it for the later
    // bind-time state checks.
    addWithDebugValidation(controller);
  }

  /**
   * Calls onMutation() before storing the value, then returns this for chaining.
   */
  @Override
  public PictureModel clickListener(@Nullable NoArgFunction<Unit> clickListener) {
    this.onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  /**
   * The listener runs first, then validateStateHasNotChangedSinceAdded gets the bind-time message and the same index.
   */
  @Override
  public void handlePostBind(View object, int index) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder view, View object, int index) {
    // Reports the add-to-bind message with the adapter index if any compared field changed after
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public PictureModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PictureModel id(@Nullable Number... values) {
    super.id(values);
    return this;
  }

  @Override
  public PictureModel index(int index) {
    // index is stored as the leading margin, which toString prints under the index label.
    this.onMutation();
    super.setLeadingMargin(index);
    return this;
  }

  @Override
  public PictureModel isSelected(boolean selected) {
    this.onMutation();
    super.setItemSelected(selected);
    return this;
  }

  @Override
  public PictureModel url(@NonNull String url) {
    this.onMutation();
    // url feeds getImageUrl and valueTitle below feeds getTitle, and both take part in equals and
    // hashCode.
    super.setImageUrl(url);
    return this;
  }

  @Override
  public PictureModel valueTitle(@NonNull String valueTitle) {
    this.onMutation();
    super.setTitle(valueTitle);
    return this;
  }

  @Override
  public String toString() {
    return "FrvPictureModel_{" 
        + "index=" + getLeadingMargin() + ", valueTitle=" + getTitle() + ", url=" + getImageUrl() + ", selected=" + isItemSelected() + 
            "}" + super.toString();
  }
}
