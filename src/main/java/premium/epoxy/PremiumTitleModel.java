/*
 * Epoxy list-item model built on TitleItemModel, holding a string resource id for the title and an
 * optional span size override. titleRes calls onMutation before storing, while setSpanSizeOverride
 * hands its callback straight to Epoxy's spanSizeOverride. addTo records the state, and both bind
 * hooks compare hashCode with that record. equals and hashCode use the resource id and the
 * presence of a bound listener, so the span override has no effect on either.
 */
package premium.epoxy;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumTitleModel extends TitleItemModel
    implements GeneratedModel<ViewBindingHolder>, PremiumTitleModelBuilder {
  private OnModelBoundListener<PremiumTitleModel, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<PremiumTitleModel, ViewBindingHolder> listener = boundListener;
    // Using a local copy keeps the null check and the call on the same reference.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    // Coming after the listener, it catches title changes made while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public  PremiumTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public  PremiumTitleModel stringId(@Nullable CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  @Override
  public  PremiumTitleModel titleRes(@StringRes int titleRes) {
    // Lets Epoxy flag a title change after the model was added to a controller.
    onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  @Override
  public  PremiumTitleModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // No onMutation call here, and the callback is not part of equals or hashCode.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so it records the state the bind checks use.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PremiumTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PremiumTitleModel that = (PremiumTitleModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Resource ids are plain ints, so they are compared by value.
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // The resource id is added unchanged, so titles 5 and 6 give hashes differing by exactly 1.
    result = 31 * result + getTitleRes();
    return result;
  }

  @Override
  public String toString() {
    return "PremiumTitleModel_{"    
        + "premiumTitle=" + getTitleRes()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
