/*
 * Epoxy list-item model built on FilterItemModel, with chainable setters for a Filter and a
 * VideoSlice that return this typed instance. Each setter calls onMutation before storing, so
 * values belong before addTo puts the model into a controller. addTo records the model's state,
 * and handlePreBind and handlePostBind compare the current hashCode against it. equals and
 * hashCode cover the filter, the slice and whether a bound listener is present, which Epoxy's
 * diffing and those bind checks depend on.
 */
package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumFilterModel extends FilterItemModel
    implements GeneratedModel<ViewBindingHolder>, PremiumFilterModelBuilder {
  private OnModelBoundListener<PremiumFilterModel, ViewBindingHolder> boundListener;

  @Override
  public  PremiumFilterModel filter(@NonNull Filter filter) {
    // Comes before the store so Epoxy can flag a change to a model already added to a controller.
    onMutation();
    super.setFilter(filter);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // Read once into a local so the null check and the call use the same listener.
    OnModelBoundListener<PremiumFilterModel, ViewBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    // Runs after the listener, so a change made by it or by the bind shows up as a hashCode
    // different from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public  PremiumFilterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public  PremiumFilterModel stringId(@Nullable CharSequence stringId) {
    // Epoxy's CharSequence overload hashes the text into the model's numeric id.
    super.id(stringId);
    return this;
  }

  @Override
  public  PremiumFilterModel videoSlice(@NonNull VideoSlice videoSlice) {
    onMutation();
    super.setVideoSlice(videoSlice);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because it records the state that the later bind checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PremiumFilterModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PremiumFilterModel that = (PremiumFilterModel) o;
    // Listeners are compared only by presence, matching the 1-or-0 term in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getVideoSlice() != null ? !getVideoSlice().equals(that.getVideoSlice()) : that.getVideoSlice() != null) {
      return false;
    }
    if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // A zero term still multiplies the running value by 31, so 2 becomes 62; hashCode must cover
    // every field equals checks or the bind checks miss changes.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getVideoSlice() != null ? getVideoSlice().hashCode() : 0);
    result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PremiumFilterModel_{"    
        + "dalnoRel=" + getVideoSlice()
        + ", filter=" + getFilter()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
