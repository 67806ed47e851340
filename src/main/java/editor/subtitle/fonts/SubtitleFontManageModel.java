/*
 * Describes a font management row as an Epoxy model. An item height, an editable flag and two
 * callbacks are stored in inherited state and compared in equals and hashCode, so Epoxy sees the
 * row as changed when any of them differs. The model must be complete before addTo, and the bind
 * hooks check that nothing changed from then until binding ends.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Epoxy model over FontManageItem. Setters other than id and setText call onMutation() before writing and
 * return this.
 */
public  class SubtitleFontManageModel extends FontManageItem
    implements GeneratedModel<ViewBindingHolder>,
    SubtitleFontManageModelBuilder {

  @Override
  public  SubtitleFontManageModel id(long id) {
    // Takes the long as the id directly, while setText derives the id from a key.
    super.id(id);
    return this;
  }

  /**
   * Told after each bind when set. Only whether it is null affects equals and hashCode.
   */
  private com.airbnb.epoxy.OnModelBoundListener<SubtitleFontManageModel, ViewBindingHolder> boundListener;

  @Override
  public SubtitleFontManageModel setText(@Nullable CharSequence key) {
    // The key becomes the model id; no onMutation() call here.
    super.id(key);
    return this;
  }

   @Override
  public SubtitleFontManageModel setHeight(int height) {
    onMutation();
    // Any int is stored, and it enters hashCode unchanged, so a height of 48 adds 48 at its step.
    super.setItemHeight(height);
    return this;
  }

   @Override
  public SubtitleFontManageModel setOnDeleteAction(@NonNull NoArgFunction<Unit> action) {
    onMutation();
    // The delete action is stored in the onEditClick field, while setOnEditAction below stores
    // into onAddClick.
    this.onEditClick = action;
    return this;
  }

   @Override
  public SubtitleFontManageModel setOnEditAction(@NonNull NoArgFunction<Unit> action) {
    onMutation();
    this.onAddClick = action;
    return this;
  }

   @Override
  public SubtitleFontManageModel setEditable(boolean editable) {
    onMutation();
    // The editable flag is written through setAddEnabled, and toString prints it as editAble.
    super.setAddEnabled(editable);
    return this;
  }



  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubtitleFontManageModel)) {
      return false;
    }
    if (!super.equals(o)) return false;

    SubtitleFontManageModel that = (SubtitleFontManageModel) o;

    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (onAddClick != null ? !onAddClick.equals(that.onAddClick) : that.onAddClick != null) {
      return false;
    }
    if (onEditClick != null ? !onEditClick.equals(that.onEditClick) : that.onEditClick != null) {
      return false;
    }
    // Height is compared as an int, and the flag comparison is returned directly as the last step.
    if (getItemHeight() != that.getItemHeight()) {
      return false;
    }
    return isAddEnabled() == that.isAddEnabled();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (onAddClick != null ? onAddClick.hashCode() : 0);
    result = 31 * result + (onEditClick != null ? onEditClick.hashCode() : 0);
    // With a null listener and both callbacks null, height 48 and the flag false, the steps give
    // super hash * 31 * 923521, then times 31, then times 31 plus 48, then times 31 plus 0, with
    // int wraparound.
    result = 31 * result + getItemHeight();
    result = 31 * result + (isAddEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);

    // Runs after super.addTo, and from here on the bind hooks expect the compared state to stay
    // fixed.
    addWithDebugValidation(modelCollector);

  }



  @Override
  public void handlePostBind(ViewBindingHolder viewHolder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<SubtitleFontManageModel, ViewBindingHolder> listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, viewHolder, position);
    }
    // Runs after the listener, so a change to the compared state made during binding is reported
    // with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewHolder,
                                         int position) {
    // Reports a change to the compared state made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // Prints only the height and the editable flag. Both callbacks are left out.
    return "SubtitleFontManageModel_{"
        + "height=" + getItemHeight()
        + ", editAble=" + isAddEnabled()
        + "}"
        + super.toString();
  }
}
