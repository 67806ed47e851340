/*
 * Epoxy list model for one credit detail row. Each fluent setter calls onMutation, then writes its
 * value through a differently named parent setter; for example, creditAmount goes to setAmount and
 * description to setTitle. addTo records the model with the controller, and handlePreBind and
 * handlePostBind recheck that its hashCode-visible state has not changed since then. equals and
 * hashCode read the same eight values through the parent getters.
 */
package com.fendevan.credit.ui.balance.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.View;

public class CreditDetailModel2 extends CreditDetailModel implements CreditDetailModelBuilder, GeneratedModel<View> {
  /**
   * Compared only by presence in equals and hashCode; when non-null it is called after each bind.
   */
  private OnModelBoundListener<CreditDetailModel2, View> onModelBoundListener_epoxyGeneratedModel;

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 createdAtSecond(long createdAtSecond) {
    // onMutation runs before the write so Epoxy can flag changes made to a model that is already
    // added to a controller.
    onMutation();
    super.setTimestamp(createdAtSecond);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 redeemAmount(int redeemAmount) {
    onMutation();
    super.setBadge(redeemAmount);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 creditAmount(float creditAmount) {
    onMutation();
    super.setAmount(creditAmount);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 creditOperation(@NonNull String creditOperation) {
    onMutation();
    super.setType(creditOperation);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 darkTheme(boolean darkTheme) {
    onMutation();
    super.setHighlighted(darkTheme);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 description(@NonNull String description) {
    onMutation();
    super.setTitle(description);
    return this;
  }

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
  public void handlePostBind(View holder, int position) {
    // The listener runs before the check, so a listener that changes the model triggers the
    // "changed during the bind" failure.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View holder,
      int position) {
    // Catches changes made after addTo recorded the model's state but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // Prints each value under its builder name rather than the parent getter name (for example,
    // getBadge appears as redeemAmount), then appends the parent's own string.
    return "CreditDetailModel_{" 
        + "darkTheme=" + getHighlighted()
        + ", redeemOperation=" + getDescription()
        + ", redeemAmount=" + getBadge()
        + ", creditOperation=" + getType()
        + ", createdAtSecond=" + getTimestamp()
        + ", creditAmount=" + getAmount()
        + ", description=" + getTitle()
        + ", showDivider=" + getDividerVisible()
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first; addWithDebugValidation then records the state that the bind-time
    // checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CreditDetailModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CreditDetailModel2 that = (CreditDetailModel2) o;
    // Listeners are compared by presence only, so two models with different non-null listeners
    // still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.getHighlighted() != that.getHighlighted()) {
      return false;
    }
    if (this.getDescription() != null ? !this.getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (this.getBadge() != that.getBadge()) {
      return false;
    }
    if (this.getType() != null ? !this.getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (this.getTimestamp() != that.getTimestamp()) {
      return false;
    }
    // Float.compare treats NaN as equal to itself and tells -0.0f from +0.0f, unlike ==.
    if (Float.compare(that.getAmount(), this.getAmount()) != 0) {
      return false;
    }
    if (this.getTitle() != null ? !this.getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (this.getDividerVisible() != that.getDividerVisible()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (getHighlighted() ? 1 : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + getBadge();
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    // Folds the 64-bit timestamp into an int by XORing its high and low halves; for example, both
    // 1L << 32 and 1 give 1.
    result = 31 * result + (int) (getTimestamp() ^ (getTimestamp() >>> 32));
    // +0.0f and -0.0f both hash to 0, which is allowed because equals only separates them;
    // floatToIntBits maps every NaN to one pattern, matching Float.compare.
    result = 31 * result + (getAmount() != +0.0f ? Float.floatToIntBits(getAmount()) : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDividerVisible() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 showDivider(boolean showDivider) {
    onMutation();
    super.setDividerVisible(showDivider);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 redeemOperation(@NonNull String redeemOperation) {
    onMutation();
    super.setDescription(redeemOperation);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 id(long id) {
    // The id setters defer to the parent and only narrow the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "RestrictTo"
  })
  public CreditDetailModel2 id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }
}
