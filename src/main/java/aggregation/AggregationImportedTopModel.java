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
 * Each setter returns this model so builder calls chain; equality covers both handlers and only
 * whether a bound listener exists.
 */
public class AggregationImportedTopModel extends AggregationTopModel implements F_2<ViewBindingHolder>, TopModelBuilder {
  private V_2<AggregationImportedTopModel, ViewBindingHolder> boundListener;

  @Override
  public AggregationImportedTopModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public AggregationImportedTopModel setKey(@Nullable CharSequence key) {
    super.x6(key);
    return this;
  }

  @Override
  public AggregationImportedTopModel setOnEventHandler(@NonNull NoArgFunction<Unit> addHandler) {
    // C6 runs before either handler field changes; new setters should keep this order.
    C6();
    this.clickAddListener = addHandler;
    return this;
  }

  @Override
  public AggregationImportedTopModel setOnClickHandler(@NonNull NoArgFunction<Unit> clickHandler) {
    C6();
    this.clickManagerListener = clickHandler;
    return this;
  }

  @Override
  public AggregationImportedTopModel setOnBindListener(@Nullable v_2.b_2 listener) {
    super.I6(listener);
    return this;
  }

  @Override
  public void V1(ViewBindingHolder object, int position) {
    V_2<AggregationImportedTopModel, ViewBindingHolder> listener = this.boundListener;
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
    // Listeners are compared only by presence, so models with different listeners still match.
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
    // Adds 1 or 0 for the listener, matching equals, which ignores listener identity.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = (result * 923521 + (clickAddListener != null ? clickAddListener.hashCode() : 0));
    // The click handler is folded in last with 31, after the add handler.
    result = 31 * result + (clickManagerListener != null ? clickManagerListener.hashCode() : 0);
    return result;
  }

  @Override
  public void J6(ViewBindingHolder object) {
    super.J6(object);
  }
}
