/*
 * Adapts ManageItemModel to Epoxy's GeneratedModel contract for a row with an edit callback, a
 * second callback set through setOnDeleteClick, a height and an editable flag. The
 * SubtitleFontManageModelBuilder setters that change data call onMutation and then a superclass
 * setter, while keyword only sets the id. addTo lets the superclass keep the hash, and
 * handlePreBind and handlePostBind compare against it, so all values must be set before the model
 * is added. equals and hashCode cover both callbacks, the height, the editable flag and whether a
 * bound listener is set.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SubtitleFontManageModel extends ManageItemModel
        implements GeneratedModel<ViewBindingHolder>, SubtitleFontManageModelBuilder {
  private OnModelBoundListener<SubtitleFontManageModel, ViewBindingHolder> boundListener;

  @Override
  public void addTo(EpoxyController collector) {
    super.addTo(collector);
    // Follows super.addTo so the kept hash reflects the model as added.
    addWithDebugValidation(collector);
  }

  @Override
  public SubtitleFontManageModel setOnDeleteClick(@NonNull UnitCallback<Unit> onDeleteClick) {
    onMutation();
    // Stored through setAddClickListener; equals and hashCode read it through getAddClickListener.
    super.setAddClickListener(onDeleteClick);
    return this;
  }

  @Override
  public SubtitleFontManageModel setEditAble(boolean editAble) {
    onMutation();
    // The flag is read back through isEditable, the last field equals checks.
    super.setEditable(editAble);
    return this;
  }

  @Override
  public SubtitleFontManageModel setOnEditClick(@NonNull UnitCallback<Unit> onEditClick) {
    onMutation();
    super.setEditClickListener(onEditClick);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, ViewBindingHolder holder,
                            int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleFontManageModel setHeight(int height) {
    onMutation();
    // The height goes through updateHeight; getHeight is what equals and hashCode read.
    super.updateHeight(height);
    return this;
  }

  @Override
  public SubtitleFontManageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleFontManageModel keyword(@Nullable CharSequence keyword) {
    // Only sets the id and skips onMutation.
    super.id(keyword);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubtitleFontManageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubtitleFontManageModel that = (SubtitleFontManageModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((getAddClickListener() != null) ? !getAddClickListener().equals(that.getAddClickListener()) : that.getAddClickListener() != null) {
      return false;
    }
    if ((getEditClickListener() != null) ? !getEditClickListener().equals(that.getEditClickListener()) : that.getEditClickListener() != null) {
      return false;
    }
    // Height is compared as a plain int, so any pixel difference counts as a changed row.
    if (getHeight() != that.getHeight()) {
      return false;
    }
    if (isEditable() != that.isEditable()) {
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
    result = 31 * result + (getAddClickListener() != null ? getAddClickListener().hashCode() : 0);
    result = 31 * result + (getEditClickListener() != null ? getEditClickListener().hashCode() : 0);
    // Height is added as its raw value; a height of 48 versus 49 changes the final hash by 31,
    // because only the editable step follows.
    result = 31 * result + getHeight();
    result = 31 * result + (isEditable() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubtitleFontManageModel_{"
            + "height=" + getHeight()
            + ", editAble=" + isEditable()
            + "}"
            + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
