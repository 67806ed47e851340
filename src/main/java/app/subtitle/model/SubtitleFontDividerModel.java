/*
 * Adapts DividerModel to Epoxy's GeneratedModel contract for a divider that carries one title
 * string, set through the TextModelBuilder methods setText and setIdentifier. setText calls
 * onMutation before storing the title, and the hash kept in addTo is checked again before and
 * after binding, so the title must not change once the model is added. equals and hashCode use the
 * title and whether a bound listener is set.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SubtitleFontDividerModel extends DividerModel
        implements GeneratedModel<ViewBindingHolder>, TextModelBuilder {
  private OnModelBoundListener<SubtitleFontDividerModel, ViewBindingHolder> boundListener;

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // After the listener call, so a title changed inside the listener still fails the check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleFontDividerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleFontDividerModel setIdentifier(@Nullable CharSequence identifier) {
    // Only sets the id, derived by the superclass from the character sequence, and skips
    // onMutation.
    super.id(identifier);
    return this;
  }

  @Override
  public SubtitleFontDividerModel setText(@Nullable String text) {
    onMutation();
    // The text is stored as the title, the only data field equals and hashCode compare.
    super.setTitle(text);
    return this;
  }

  @Override
  public void addTo(EpoxyController collector) {
    super.addTo(collector);
    // Follows super.addTo so the hash the bind hooks compare against matches the model as added.
    addWithDebugValidation(collector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubtitleFontDividerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubtitleFontDividerModel that = (SubtitleFontDividerModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((getTitle() != null) ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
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
    // Example: with no listener and a null title all five steps add 0, so the result is the
    // superclass hash times 31 to the fifth power.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubtitleFontDividerModel_{"
            + "title=" + getTitle()
            + "}"
            + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
