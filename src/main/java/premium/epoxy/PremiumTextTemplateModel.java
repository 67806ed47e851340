/*
 * Epoxy list-item model built on TextTemplateItemModel, holding a preview Uri set through
 * setPreviewUri. That setter calls onMutation before storing, so it should run before addTo places
 * the model in a controller. addTo records the state, and both bind hooks compare hashCode against
 * that record. equals and hashCode use the Uri and the presence of a bound listener, so a
 * different preview Uri makes Epoxy rebind the item.
 */
package premium.epoxy;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumTextTemplateModel extends TextTemplateItemModel
    implements GeneratedModel<ViewBindingHolder>, PremiumTextTemplateModelBuilder {
  private OnModelBoundListener<PremiumTextTemplateModel, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<PremiumTextTemplateModel, ViewBindingHolder> listener = boundListener;
    // A local copy keeps the null check and the call on the same listener.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    // Placed after the listener so any change it makes fails the hashCode comparison.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public  PremiumTextTemplateModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public  PremiumTextTemplateModel stringId(@Nullable CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  @Override
  public  PremiumTextTemplateModel setPreviewUri(@Nullable Uri previewUri) {
    // Null is accepted here and is stored as the item's Uri.
    onMutation();
    super.setUri(previewUri);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, recording the state the bind hooks later verify.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PremiumTextTemplateModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PremiumTextTemplateModel that = (PremiumTextTemplateModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Two null Uris count as equal, and a null on only one side does not.
    if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) {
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
    // A null Uri adds 0, consistent with the null handling in equals.
    result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PremiumTextTemplateModel_{"    
        + "previewUri=" + getUri()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
