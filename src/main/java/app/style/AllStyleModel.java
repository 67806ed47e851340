/*
 * Holds the data for one list row that shows a head font and a subhead font, a price for each, a
 * list of hex color strings, a selected flag and a click callback, and hands that data to Epoxy.
 * Callers chain the builder setters, which store each value in the base item and return this same
 * model, and then add the model to an EpoxyController. Before and after each bind,
 * validateStateHasNotChangedSinceAdded checks that the fields covered by equals and hashCode have
 * not changed since the model was added.
 */
package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model for an item showing a whole style: head and subhead fonts, their prices and colors.
 */
public class AllStyleModel extends StyleAllItem
    implements GeneratedModel<ViewBindingHolder>, AllStyleModelBuilder {
  /**
   * Called by handlePostBind after the view is bound. equals and hashCode only look at whether a
   * listener is set, not at which one it is.
   */
  private OnModelBoundListener<AllStyleModel, ViewBindingHolder> onBindListener;

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after the base add, so it records the state that the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onBindListener != null)
      onBindListener.onModelBound(this, holder, position);
    // Validation runs after the listener, so a listener that changes the model during bind is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Catches a setter called on a model that the controller already holds but has not yet bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public AllStyleModel subheadFontName(@NonNull String subheadFontName) {
    // onMutation runs before the write so Epoxy can check the change before it lands. The other
    // value setters below keep the same order.
    onMutation();
    super.setSubLabel(subheadFontName);
    return this;
  }

  @Override
  public AllStyleModel subheadFontPrice(double subheadFontPrice) {
    onMutation();
    // The subhead price is stored through setProRatioB and the head price through setProRatioA.
    // equals, hashCode and toString read both back under those names.
    super.setProRatioB(subheadFontPrice);
    return this;
  }

  @Override
  public AllStyleModel hexColors(@NonNull List<String> hexColors) {
    onMutation();
    super.setColors(hexColors);
    return this;
  }

  @Override
  public AllStyleModel headFontName(@NonNull String headFontName) {
    onMutation();
    super.setLabel(headFontName);
    return this;
  }

  @Override
  public AllStyleModel headFontPrice(double headFontPrice) {
    onMutation();
    super.setProRatioA(headFontPrice);
    return this;
  }

  @Override
  public AllStyleModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public AllStyleModel id(@Nullable CharSequence id) {
    // This setter makes no onMutation call and leaves id handling to the base id method. Returning
    // this keeps the chain typed as AllStyleModel.
    super.id(id);
    return this;
  }

  @Override
  public AllStyleModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public AllStyleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AllStyleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AllStyleModel that = (AllStyleModel) o;
    // Listeners are compared only by presence, which matches the 1 or 0 that hashCode mixes in.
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
    // List.equals compares element by element in order, so the same colors in a different order
    // count as a change.
    if (getColors() != null ? !getColors().equals(that.getColors()) :
        that.getColors() != null)
      return false;
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) :
        that.getClickListener() != null)
      return false;
    //noinspection SimplifiableIfStatement
    if (Double.compare(that.getProRatioA(), getProRatioA()) != 0) return false;
    // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which agrees with the
    // doubleToLongBits hashing below.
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
    result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    // The 64-bit pattern is folded to an int by XOR of its two halves. For 1.0 the bits are
    // 0x3FF0000000000000, the shift gives 0x3FF00000, and the int after the XOR is 0x3FF00000.
    long doubleA = Double.doubleToLongBits(getProRatioA());
    result = 31 * result + (int)(doubleA ^ (doubleA >>> 32));
    long doubleB = Double.doubleToLongBits(getProRatioB());
    result = 31 * result + (int) (doubleB ^ (doubleB >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Prints the builder names for the values stored as label, subLabel, colors and the two ratio
    // fields, followed by the base description.
    return "AllStyleModel_{" +
        "selected=" + getSelected() +
        ", headFontName=" + getLabel() +
        ", subheadFontName=" + getSubLabel() +
        ", hexColors=" + getColors() +
        ", headFontPrice=" + getProRatioA() +
        ", subheadFontPrice=" + getProRatioB() +
        "}" + super.toString();
  }
}
