/*
 * Epoxy model that extends AggregationEmptyModel with chained setters, bind-time state checks and
 * listener-aware equality. Each setter returns this, so calls made through EmptyModelBuilder can
 * chain. The handler setter calls onMutation before it writes the inherited clickAddListener.
 * Epoxy calls handlePreBind and handlePostBind around each bind, and both verify that the model
 * has not changed since addTo added it. equals and hashCode cover the same listener fields, so the
 * controller's diffing notices when the handler changes.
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

public class AggregationImportedEmptyModel extends AggregationEmptyModel
    implements GeneratedModel<ViewBindingHolder>, EmptyModelBuilder {
  /**
   * Runs from handlePostBind when non-null; equality and hashing look only at whether it is set,
   * not at which listener it is.
   */
  private OnModelBoundListener<AggregationImportedEmptyModel, ViewBindingHolder> boundListener;

  @Override
  public AggregationImportedEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AggregationImportedEmptyModel setKey(@Nullable CharSequence key) {
    // The key becomes the Epoxy id through id(CharSequence), so two models given the same key
    // share an id.
    super.id(key);
    return this;
  }

  @Override
  public AggregationImportedEmptyModel setOnEventHandler(@NonNull NoArgFunction<Unit> eventHandler) {
    // onMutation runs before the handler field changes; new setters should keep this order.
    onMutation();
    this.clickAddListener = eventHandler;
    return this;
  }

  @Override
  public AggregationImportedEmptyModel setOnBindListener(@Nullable EpoxyModel.SpanSizeOverrideCallback listener) {
    // The callback is handed to spanSizeOverride, so it decides the model's grid span size rather
    // than reacting to a bind.
    super.spanSizeOverride(listener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    OnModelBoundListener<AggregationImportedEmptyModel, ViewBindingHolder> listener = this.boundListener;
    if (listener != null) {
      // Gets this model, the holder and the adapter position before the post-bind validation runs.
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
    // addWithDebugValidation runs after the parent's addTo; the bind checks compare against the
    // state recorded when the model was added.
    addWithDebugValidation(c);
  }

  @Override
  public String toString() {
    return "AggregationImportedEmptyModel_{}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof AggregationImportedEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    AggregationImportedEmptyModel that = (AggregationImportedEmptyModel) o;
    // Only whether a bound listener is set counts, so two models holding different bound listeners
    // still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (clickAddListener != null ? !clickAddListener.equals(that.clickAddListener) : that.clickAddListener != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals. With a super hash h and a bound listener set, the result is (31h + 1) *
    // 923521 plus the click handler's hash, or plus 0 when there is no handler.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = (result * 923521 + (clickAddListener != null ? clickAddListener.hashCode() : 0));
    return result;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }
}
