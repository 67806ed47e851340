/*
 * Holds one font style row for Epoxy: a head font name and a subhead font name, a price for each,
 * a selected flag and a click callback. Builder setters store each value in the base item and
 * return this same model, so the calls can be chained before addTo. equals and hashCode cover
 * those fields. Epoxy's pre-bind and post-bind checks use them to report a model that was changed
 * after it was added to a controller.
 */
package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model for a font style item.
 */
public class FontStyleModel extends StyleFontItem
    implements GeneratedModel<ViewBindingHolder>, FontStyleModelBuilder {
  /**
   * When set, this is called from handlePostBind with the model, holder and adapter position.
   * equals and hashCode only record whether it is set.
   */
  private OnModelBoundListener<FontStyleModel, ViewBindingHolder> onBindListener;

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Follows the base add so that the state recorded for later validation is taken after the
    // model joins the controller.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onBindListener != null)
      onBindListener.onModelBound(this, holder, position);
    // The check follows the listener call, so a mutation made inside the listener is reported for
    // this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    // Runs before binding and flags changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public FontStyleModel subheadFontName(@NonNull String subheadFontName) {
    // onMutation comes before the store, and the other value setters below repeat this order.
    onMutation();
    super.setSubLabel(subheadFontName);
    return this;
  }

  @Override
  public FontStyleModel subheadFontPrice(double subheadFontPrice) {
    onMutation();
    // Subhead price maps to setProRatioB and head price to setProRatioA, and equals, hashCode and
    // toString use the same pairing.
    super.setProRatioB(subheadFontPrice);
    return this;
  }

  @Override
  public FontStyleModel headFontName(@NonNull String headFontName) {
    onMutation();
    super.setLabel(headFontName);
    return this;
  }

  @Override
  public FontStyleModel headFontPrice(double headFontPrice) {
    onMutation();
    super.setProRatioA(headFontPrice);
    return this;
  }

  @Override
  public FontStyleModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public FontStyleModel id(@Nullable CharSequence id) {
    // Only delegates to the base id; unlike the value setters, it calls no onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public FontStyleModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public FontStyleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FontStyleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FontStyleModel that = (FontStyleModel) o;
    // The listener is compared by presence, not identity, to match hashCode.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    if (getSubLabel() != null ? !getSubLabel().equals(that.getSubLabel()) : that.getSubLabel() != null) {
      return false;
    }
    // A null listener equals only a null listener. Otherwise the listener's own equals decides.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) :
        that.getClickListener() != null)
      return false;
    //noinspection SimplifiableIfStatement
    if (Double.compare(that.getProRatioA(), getProRatioA()) != 0) return false;
    // Double.compare treats NaN as equal to itself and -0.0 as different from 0.0, which stays
    // consistent with the doubleToLongBits values in hashCode.
    return Double.compare(that.getProRatioB(), getProRatioB()) == 0;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getSubLabel() != null ? getSubLabel().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    // XOR of the high and low 32 bits gives an int. For example 2.0 has bits 0x4000000000000000,
    // so the result is 0x40000000.
    long doubleA = Double.doubleToLongBits(getProRatioA());
    result = 31 * result + (int)(doubleA ^ (doubleA >>> 32));
    long doubleB = Double.doubleToLongBits(getProRatioB());
    result = 31 * result + (int) (doubleB ^ (doubleB >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Lists the values under their builder names, followed by the base toString. The click
    // listener is not printed.
    return "FontStyleModel_{" +
        "selected=" + getSelected() +
        ", headFontName=" + getLabel() +
        ", subheadFontName=" + getSubLabel() +
        ", headFontPrice=" + getProRatioA() +
        ", subheadFontPrice=" + getProRatioB() +
        "}" + super.toString();
  }
}
