/*
 * Wraps VendorAppTitleModel as an Epoxy model for a vendor app row. The builder-style setters map
 * each public name onto a parent field: vendorAppName goes to title, vendorAppIcon to imageUrl,
 * creditDescriptionTextColorHex to creditColor and onVendorAppClick to onClick. Epoxy uses equals
 * and hashCode over those fields to decide whether a row changed. With debug validation on, it
 * also compares hashCode at bind time against the value recorded in addTo, so changing any field
 * after the model has been added trips the bind checks.
 */
package com.fendevan.ai.ui.aimodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import android.view.View;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Each setter calls onMutation() before passing its value to the matching update method, and returns this
 * for chaining.
 */
public class AIVendorAppTitleModel extends VendorAppTitleModel implements GeneratedModel<View>, AIVendorAppTitleModelBuilder {
  /**
   * Optional callback that handlePostBind invokes with this model, the view and the adapter
   * position; equals and hashCode use only whether it is set.
   */
  private OnModelBoundListener<AIVendorAppTitleModel, View> boundListener;

  @java.lang.Override
  public AIVendorAppTitleModel isEnable(boolean enable) {
    onMutation();
      super.setEnabled(enable);
    return this;
  }

  @java.lang.Override
  public AIVendorAppTitleModel vendorAppName(
     @NonNull
     String vendorAppName) {
    onMutation();
      super.setTitle(vendorAppName);
    return this;
  }


  @java.lang.Override
  public AIVendorAppTitleModel vendorAppDescription(
     @NonNull
     String vendorAppDescription) {
    onMutation();
      super.setDescription(vendorAppDescription);
    return this;
  }

  @java.lang.Override
  public AIVendorAppTitleModel vendorAppIcon(
     @NonNull
     String vendorAppIcon) {
    onMutation();
      super.setImageUrl(vendorAppIcon);
    return this;
  }


  @Override
  public void handlePostBind(View holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a change made during binding, including one made by the
    // listener, is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  @Override
  public void handlePreBind(EpoxyViewHolder controller, View holder,
      int position) {
    // Runs before any binding happens and catches changes made between addTo and the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AIVendorAppTitleModel id(long id) {
    super.id(id);
    return this;
  }


  @Override
  public AIVendorAppTitleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }


  @Override
  public AIVendorAppTitleModel onVendorAppClick(@Nullable
     NoArgFunction<Unit> onVendorAppClick) {
    onMutation();
    // A null callback is accepted; equals treats two null onClick values as equal and otherwise
    // compares the callbacks with equals.
    super.setOnClick(onVendorAppClick);
    return this;
  }


  @Override
  public AIVendorAppTitleModel creditDescription(
     @NonNull
     String creditDescription) {
    onMutation();
    super.setCreditDescription(creditDescription);
    return this;
  }

  @Override
  public AIVendorAppTitleModel creditDescriptionTextColorHex(
     @NonNull
     String creditDescriptionTextColorHex) {
    onMutation();
    super.setCreditColor(creditDescriptionTextColorHex);
    return this;
  }

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AIVendorAppTitleModel)) return false;
    if (!super.equals(o)) return false;
    AIVendorAppTitleModel that = (AIVendorAppTitleModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    // Each nullable string field follows the same pattern: the fields are equal when both are null
    // or when equals agrees, and unequal when exactly one side is null.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) return false;
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) return false;
    if (getCreditDescription() != null ? !getCreditDescription().equals(that.getCreditDescription()) : that.getCreditDescription() != null) return false;
    if (getCreditColor() != null ? !getCreditColor().equals(that.getCreditColor()) : that.getCreditColor() != null) return false;
    // Booleans are compared directly. The listener check above looks only at presence, so two
    // models with different non-null listeners still count as equal.
    if (getEnabled() != that.getEnabled()) return false;
    if (getSelected() != that.getSelected()) return false;
    if (getShowDivider() != that.getShowDivider()) return false;
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three further terms that are always zero
    result = 29791 * result;
    // Fields are folded in the same order in which equals compares them. Each step is 31 * result
    // plus the field's hash, using 0 for null and 1 or 0 for booleans; for example, if every later
    // getter is null or false, each step only multiplies by 31.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getCreditDescription() != null ? getCreditDescription().hashCode() : 0);
    result = 31 * result + (getCreditColor() != null ? getCreditColor().hashCode() : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getShowDivider() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public String toString() {
    // Prints the parent's fields under the builder names the setters use, then appends the
    // parent's own toString; the click callback is left out.
    return "AIVendorAppTitleModel_{"
        + "vendorAppName=" + getTitle()
        + ", vendorAppDescription=" + getDescription()
        + ", vendorAppIcon=" + getImageUrl()
        + ", creditDescription=" + getCreditDescription()
        + ", creditDescriptionTextColorHex=" + getCreditColor()
        + ", enable=" + getEnabled()
        + ", selected=" + getSelected()
        + ", showDivider=" + getShowDivider()
        + "}"
        + super.toString();
  }

    /**
     * Like the setters above, this goes through onMutation() before updating and returns this.
     */
    @Override
    public AIVendorAppTitleModel isSelected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public AIVendorAppTitleModel isShowDivider(boolean showDivider) {
        // The divider flag set here is one of the three booleans that equals compares and hashCode
        // folds in.
        onMutation();
        super.setShowDivider(showDivider);
        return this;
    }
}
