/*
 * Epoxy model that extends AggregationTopModel with two handler setters, a span-size setter and
 * bind-time state checks. Setters return this, so TopModelBuilder calls chain. Both handler
 * setters call onMutation before they write clickAddListener or clickManagerListener.
 * handlePreBind and handlePostBind check that nothing changed after addTo added the model. equals
 * and hashCode cover the bound listener's presence and both handlers, so replacing either handler
 * makes the model differ in Epoxy's diffing.
 */
package aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class AggregationImportedTopModel extends AggregationTopModel implements GeneratedModel<ViewBindingHolder>, TopModelBuilder {
  /**
   * Invoked in handlePostBind when non-null; only its presence, not its identity, affects equals
   * and hashCode.
   */
  private OnModelBoundListener<AggregationImportedTopModel, ViewBindingHolder> boundListener;

  @Override
  public AggregationImportedTopModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AggregationImportedTopModel setKey(@Nullable CharSequence key) {
    // Uses the key as the Epoxy id through id(CharSequence), so equal keys give equal ids.
    super.id(key);
    return this;
  }

  @Override
  public AggregationImportedTopModel setOnEventHandler(@NonNull NoArgFunction<Unit> addHandler) {
    // onMutation runs before either handler field changes; new setters should keep this order.
    onMutation();
    this.clickAddListener = addHandler;
    return this;
  }

  @Override
  public AggregationImportedTopModel setOnClickHandler(@NonNull NoArgFunction<Unit> clickHandler) {
    onMutation();
    // Same ordering as the add handler: onMutation first, then the manager handler field is
    // replaced.
    this.clickManagerListener = clickHandler;
    return this;
  }

  @Override
  public AggregationImportedTopModel setOnBindListener(@Nullable EpoxyModel.SpanSizeOverrideCallback listener) {
    // Routes the callback to spanSizeOverride, so it sets the grid span size and has no part in
    // binding.
    super.spanSizeOverride(listener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<AggregationImportedTopModel, ViewBindingHolder> listener = this.boundListener;
    if (listener != null) {
      // Gets this model, the holder and the position before the during-bind validation.
      listener.a(this, object, position);
    }
    // validateStateHasNotChangedSinceAdded receives the during-bind message only after the bound listener has run.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder passedView,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController c) {
    super.addTo(c);
    // The bind checks compare later state against what addWithDebugValidation recorded after the
    // parent's addTo.
    addWithDebugValidation(c);
  }

  @Override
  public String toString() {
    return "AggregationImportedTopModel_{}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof AggregationImportedTopModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    AggregationImportedTopModel that = (AggregationImportedTopModel) o;
    // Compares only whether each side has a bound listener, so different bound listeners still
    // count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (clickAddListener != null ? !clickAddListener.equals(that.clickAddListener) : that.clickAddListener != null) {
      return false;
    }
    if (clickManagerListener != null ? !clickManagerListener.equals(that.clickManagerListener) : that.clickManagerListener != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = (result * 923521 + (clickAddListener != null ? clickAddListener.hashCode() : 0));
    // Example: super hash h with a bound listener set gives (31h + 1) * 923521 + addHash, which is
    // then multiplied by 31 and added to managerHash; a null handler contributes 0.
    result = 31 * result + (clickManagerListener != null ? clickManagerListener.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }
}
