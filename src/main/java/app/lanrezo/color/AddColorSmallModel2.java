/*
 * Epoxy-generated subclass of AddColorSmallModel whose only settable property is the click
 * callback, stored through setClickListener after onMutation. Equality and hashing use the
 * parent's state plus whether the bound listener and the click callback are set, never which
 * callback instance is held. addTo records the model for debug validation. The bind hooks use that
 * record to reject changes made after adding or during binding.
 */
package app.lanrezo.color;

import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import android.view.View;

import kotlin.Unit;

public class AddColorSmallModel2 extends AddColorSmallModel implements GeneratedModel<View>, AddColorSmallModelBuilder {
  private OnModelBoundListener<AddColorSmallModel2, View> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(View holder) {
    super.unbind(holder);
  }

  @Override
  public AddColorSmallModel2 setCallback(@Nullable NoArgFunction<Unit> value) {
    onMutation();
    super.setClickListener(value);
    return this;
  }

  @Override
  public void handlePostBind(View object, int index) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
    }
    // Throws if the bound listener or the bind itself altered the model's state.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, View object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public AddColorSmallModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddColorSmallModel2)) return false;
    if (!super.equals(o)) return false;
    AddColorSmallModel2 that = (AddColorSmallModel2) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // A fresh lambda on each build therefore does not make the model look changed.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public AddColorSmallModel2 setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // The hash uses presence flags only, matching equals.
    result = 923521 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public String toString() {
    // No properties are listed, so only the parent's string follows the empty braces.
    return "AddColorSmallModel_{}"
        + super.toString();
  }
}
