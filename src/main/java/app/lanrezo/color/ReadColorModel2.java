/*
 * Epoxy-generated subclass of ReadColorModel with chained setters, equality and debug checks. Each
 * setter calls onMutation and then stores into a parent property: setColorRgbHex to colorHex,
 * setColorSelect to checked, setCallback to listener, setUnEnable to selectable and
 * setExceedCountLimit to locked. addTo records the model for debug validation, and the bind hooks
 * reject state changed after adding or during binding.
 */
package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import android.view.View;

public class ReadColorModel2 extends ReadColorModel implements GeneratedModel<View>, ReadColorModelBuilder {
  private OnModelBoundListener<ReadColorModel2, View> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReadColorModel2)) return false;
    if (!super.equals(o)) return false;
    ReadColorModel2 that = (ReadColorModel2) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getColorHex() != null ? !getColorHex().equals(that.getColorHex()) : that.getColorHex() != null) {
      return false;
    }
    // The boolean flags compare by value, so toggling checked, selectable or locked makes the
    // model count as changed.
    if (isChecked() != that.isChecked()) {
      return false;
    }
    // The listener is not hashed, so it counts only by presence and a fresh listener instance does
    // not make two otherwise equal models differ.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (isSelectable() != that.isSelectable()) {
      return false;
    }
    if (isLocked() != that.isLocked()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals. Two models that differ only in checked differ in hash by
    // 31^3 = 29791, because checked is followed by three more multiply-by-31 steps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 923521 * result + (getColorHex() != null ? getColorHex().hashCode() : 0);
    result = 31 * result + (isChecked() ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (isSelectable() ? 1 : 0);
    result = 31 * result + (isLocked() ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Saves the hash that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(holder);
  }

  @Override
  public ReadColorModel2 setCallback(@Nullable
      ReadColorModel.SelectionListener value) {
    onMutation();
    super.setListener(value);
    return this;
  }

  @Override
  public ReadColorModel2 setColorRgbHex(@NonNull String value) {
    onMutation();
    super.setColorHex(value);
    return this;
  }

  @Override
  public ReadColorModel2 setColorSelect(boolean value) {
    onMutation();
    super.setChecked(value);
    return this;
  }

  /**
   * setUnEnable writes the selectable flag, passing the value through as is.
   */
  @Override
  public ReadColorModel2 setUnEnable(boolean value) {
    onMutation();
    super.setSelectable(value);
    return this;
  }

  @Override
  public void handlePostBind(View object, int index) {
    // Runs the bound listener if present, then checks that the bind did not change the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, View object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public ReadColorModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReadColorModel2 setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReadColorModel2 setExceedCountLimit(boolean value) {
    // setExceedCountLimit writes the locked flag.
    onMutation();
    super.setLocked(value);
    return this;
  }

  @Override
  public String toString() {
    return "ReadColorModel_{"
        + "colorRgbHex=" + getColorHex()
        + ", colorSelect=" + isChecked()
        + ", callback=" + getListener()
        + ", exceedCountLimit=" + isSelectable()
        + ", unEnable=" + isLocked()
        + "}"
        + super.toString();
  }
}
