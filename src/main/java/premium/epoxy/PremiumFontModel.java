/*
 * Epoxy list-item model built on FontItemModel, with one chainable setter for a SubtitleTextStyle
 * plus id setters. textAttribute calls onMutation before storing, so it must run before addTo puts
 * the model into a controller. addTo records the model's state, and both bind hooks compare the
 * current hashCode with that record. equals and hashCode use the text style and whether a bound
 * listener exists, so a changed style makes Epoxy treat the item as changed and rebind it.
 */
package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PremiumFontModel extends FontItemModel
    implements GeneratedModel<ViewBindingHolder>, PremiumFontModelBuilder {
  private OnModelBoundListener<PremiumFontModel, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<PremiumFontModel, ViewBindingHolder> listener = boundListener;
    // Copied to a local first, so the null test and the call refer to the same listener.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }

    // Placed after the listener call, so edits made during binding surface as a hashCode mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public  PremiumFontModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public  PremiumFontModel stringId(@Nullable CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  @Override
  public  PremiumFontModel textAttribute(@NonNull SubtitleTextStyle textAttribute) {
    // Lets Epoxy flag a style change on a model that a controller already holds.
    onMutation();
    super.setTextAttribute(textAttribute);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Needs super.addTo to have run first, since it snapshots the state that the bind hooks
    // verify.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PremiumFontModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PremiumFontModel that = (PremiumFontModel) o;
    // Only null versus non-null matters here, in step with the 1-or-0 hashCode term.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getTextAttribute() != null ? !getTextAttribute().equals(that.getTextAttribute()) : that.getTextAttribute() != null) {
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
    // The style's own hashCode is added last, and a null style adds 0.
    result = 31 * result + (getTextAttribute() != null ? getTextAttribute().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PremiumFontModel_{"    
        + "textAttribute=" + getTextAttribute()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
