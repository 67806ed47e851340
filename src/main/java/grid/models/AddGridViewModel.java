/*
 * Epoxy model built on ProRatioModel that adds the generated-model hooks. Its chainable setters
 * call onMutation before writing parent state. Equality and hashing cover the parent's state, the
 * click callback, the ratio, the pro flag and whether a bound listener is set. A controller adds
 * the model through addTo; Epoxy then calls handlePreBind before binding and handlePostBind after,
 * and both check the model against its state when added.
 */
package grid.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

public class AddGridViewModel extends ProRatioModel
    implements GeneratedModel<ViewBindingHolder>, AddGridViewModelBuilder {
  /**
   * When non-null, handlePostBind hands it this model, the holder and the position after each
   * bind.
   */
  private OnModelBoundListener<AddGridViewModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddGridViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddGridViewModel that = (AddGridViewModel) o;
    // Only whether a listener is set counts here, so two models with different listeners can still
    // be equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getOnProClick() != null ? !getOnProClick().equals(that.getOnProClick()) : that.getOnProClick() != null) {
      return false;
    }
    if (getRatio() != null ? !getRatio().equals(that.getRatio()) : that.getRatio() != null) {
      return false;
    }
    if (isPro() != that.isPro()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from the parent hash keeps hashCode in line with equals, which also checks super
    // first.
    int result = super.hashCode();
    // With a parent hash of 2 and a listener set, this step gives 31*2+1 = 63; without a listener
    // it gives 62.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (getOnProClick() != null ? getOnProClick().hashCode() : 0);
    result = 31 * result + (getRatio() != null ? getRatio().hashCode() : 0);
    result = 31 * result + (isPro() ? 1 : 0);
    return result;
  }

  /**
   * The text goes to the parent's CharSequence id overload, so it sets the model id; no text field
   * is written.
   */
  @Override
  public AddGridViewModel setText(@Nullable CharSequence text) {
    // Unlike the other setters, calls no onMutation() before storing.
    super.id(text);
    return this;
  }

  @Override
  public AddGridViewModel setShowProLogo(boolean showProLogo) {
    // onMutation() runs before each field write in these setters.
    onMutation();
    super.setPro(showProLogo);
    return this;
  }

  @Override
  public AddGridViewModel setClickListener(@Nullable NoArgFunction<Unit> clickListener) {
    onMutation();
    super.setOnProClick(clickListener);
    return this;
  }

  @Override
  public AddGridViewModel setDimensionRatio(@NonNull String dimensionRatio) {
    onMutation();
    super.setRatio(dimensionRatio);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // validateStateHasNotChangedSinceAdded runs after the optional bound listener, with this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Checks, before binding, that the state still matches what it was when the model was added;
   * boundModelWrapper is not used.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder boundModelWrapper,
      ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo runs before addWithDebugValidation with the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public AddGridViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Leaves out the click callback and the listener, then appends the parent's own string.
   */
  @Override
  public String toString() {
    return "AddGridViewModel_{"
        + "dimensionRatio=" + getRatio()
        + ", showProLogo=" + isPro()
        + "}"
        + super.toString();
  }
}
