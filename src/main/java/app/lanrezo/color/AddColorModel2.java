/*
 * Epoxy-generated subclass of AddColorModel that adds chained setters, equality and debug checks.
 * Each setter calls onMutation and then stores its value under the parent's property:
 * setColorRgbHex to colorHex, setCallback to listener and setAddButtonBgRes to backgroundRes.
 * addTo records the model with debug validation. The pre- and post-bind hooks then verify that its
 * state has not changed since it was added.
 */
package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import android.view.View;

public class AddColorModel2 extends AddColorModel implements GeneratedModel<View>, AddColorModelBuilder {
  private OnModelBoundListener<AddColorModel2, View> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddColorModel2)) return false;
    if (!super.equals(o)) return false;
    AddColorModel2 that = (AddColorModel2) o;
    // The bound listener, like the callback, is compared only by whether it is set.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getColorHex() != null ? !getColorHex().equals(that.getColorHex()) : that.getColorHex() != null) {
      return false;
    }
    // The listener is not hashed, so it counts only by presence and a fresh listener instance does
    // not make two otherwise equal models differ.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (getBackgroundRes() != that.getBackgroundRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: colorHex by content, backgroundRes by value, and both listeners only as 1 or
    // 0. For example, two models with hex "#FF0000", res 5 and different callback instances get
    // the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 923521 * result + (getColorHex() != null ? getColorHex().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + getBackgroundRes();
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the model's state right after adding, so the bind hooks can detect later changes.
    addWithDebugValidation(holder);
  }

  @Override
  public AddColorModel2 setAddButtonBgRes(int value) {
    onMutation();
    super.setBackgroundRes(value);
    return this;
  }

  @Override
  public AddColorModel2 setCallback(@Nullable
      AddColorModel.ColorItemListener value) {
    onMutation();
    super.setListener(value);
    return this;
  }

  @Override
  public AddColorModel2 setColorRgbHex(@NonNull String value) {
    onMutation();
    super.setColorHex(value);
    return this;
  }

  @Override
  public void handlePostBind(View object, int index) {
    // Notifies the bound listener when one is set, then fails if the bind call itself changed the
    // model.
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
  public AddColorModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddColorModel2 setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public AddColorModel2 setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    // The labels use the builder setter names, while the values come from the parent's getters.
    return "AddColorModel_{"
        + "colorRgbHex=" + getColorHex()
        + ", callback=" + getListener()
        + ", addButtonBGRes=" + getBackgroundRes()
        + "}"
        + super.toString();
  }
}
