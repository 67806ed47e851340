/*
 * Holds one color style row for Epoxy: a name, a list of hex color strings, a selected flag and a
 * click callback. Chained setters store each value in the base item, with the name going to
 * setLabel, and return this model for further chaining. The same fields drive equals and hashCode.
 * Before and after binding, validateStateHasNotChangedSinceAdded uses them to check that nothing
 * changed after addTo.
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
 * Epoxy model for a color style item.
 */
public class ColorStyleModel extends StyleColorItem
    implements GeneratedModel<ViewBindingHolder>, ColorStyleModelBuilder {
  /**
   * Invoked after each bind when set. Only its presence counts toward equals and hashCode.
   */
  private OnModelBoundListener<ColorStyleModel, ViewBindingHolder> onBindListener;

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the state that handlePreBind and handlePostBind later check against.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onBindListener != null)
      onBindListener.onModelBound(this, holder, position);
    // Running the check after the listener means a listener that changes the model during bind is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ColorStyleModel colorStyleName(@NonNull String colorStyleName) {
    onMutation();
    // Calling onMutation before storing the value lets Epoxy check a change to a model that was
    // already added. Each value setter here follows that order.
    super.setLabel(colorStyleName);
    return this;
  }

  @Override
  public ColorStyleModel hexColors(@NonNull List<String> hexColors) {
    onMutation();
    super.setColors(hexColors);
    return this;
  }

  @Override
  public ColorStyleModel clickListener(@NonNull UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public ColorStyleModel id(@Nullable CharSequence id) {
    // This setter has no onMutation call of its own. It delegates to the base id and returns this
    // so chaining keeps the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ColorStyleModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public ColorStyleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ColorStyleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ColorStyleModel that = (ColorStyleModel) o;
    // Compared by null-ness only, the same way hashCode adds 1 or 0.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // The list comparison is ordered and element-wise. A reordered palette is therefore unequal.
    if (getColors() != null ? !getColors().equals(that.getColors()) :
        that.getColors() != null)
      return false;
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    //noinspection SimplifiableIfStatement
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) :
        that.getClickListener() != null)
      return false;
    // Reached only when the selected flag, colors, label and click listener all match, after the
    // base check and the listener-presence check.
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getSelected() ? 1 : 0);
    // Each field is mixed in as result = 31 * result + h, with 0 for null, so the same values in a
    // different field would give a different hash.
    result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The output omits the click listener and labels the label value as colorStyleName.
    return "ColorStyleModel_{" +
        "selected=" + getSelected() +
        ", hexColors=" + getColors() +
        ", colorStyleName=" + getLabel() +
        "}" + super.toString();
  }
}
