package aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.E_2;
import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.p;
import com.airbnb.epoxy.v_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Each setter returns this model so builder calls chain; equality covers the handler and only
 * whether a bound listener exists.
 */
public class AggregationImportedEmptyModel extends AggregationEmptyModel
    implements F_2<ViewBindingHolder>, EmptyModelBuilder {
  private V_2<AggregationImportedEmptyModel, ViewBindingHolder> boundListener;

  @Override
  public AggregationImportedEmptyModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public AggregationImportedEmptyModel setKey(@Nullable CharSequence key) {
    super.x6(key);
    return this;
  }

  @Override
  public AggregationImportedEmptyModel setOnEventHandler(@NonNull NoArgFunction<Unit> eventHandler) {
    // C6 runs before the handler field changes; new setters should keep this order.
    C6();
    this.clickAddListener = eventHandler;
    return this;
  }

  @Override
  public AggregationImportedEmptyModel setOnBindListener(@Nullable v_2.b_2 listener) {
    super.I6(listener);
    return this;
  }

  @Override
  public void V1(ViewBindingHolder object, int position) {
    V_2<AggregationImportedEmptyModel, ViewBindingHolder> listener = this.boundListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    // K6 receives the during-bind message only after the bound listener has run.
    K6("The model was changed during the bind call.", position);
  }

  @Override
  public void K3(E_2 model, ViewBindingHolder passedView,
      int position) {
    K6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void j6(p c) {
    super.j6(c);
    k6(c);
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
    // Listeners are compared only by presence, so two models with different listeners still match.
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
    // Adds 1 or 0 for the listener, matching equals, which ignores listener identity.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = (result * 923521 + (clickAddListener != null ? clickAddListener.hashCode() : 0));
    return result;
  }

  @Override
  public void J6(ViewBindingHolder object) {
    super.J6(object);
  }
}
