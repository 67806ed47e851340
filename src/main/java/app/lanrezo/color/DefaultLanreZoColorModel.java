package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * A model to store the data for a {@link app.lanrezo.color.ReplaceColorModel}.
 *
 */
public class DefaultLanreZoColorModel extends app.lanrezo.color.ReplaceColorModel
    implements z_2<ViewBindingHolder>, DefaultColorModelBuilder {

  /**
   * Only whether this is null takes part in equals and hashCode, never the callback itself.
   */
  private o0_2<app.lanrezo.color.DefaultLanreZoColorModel, ViewBindingHolder> bindCallback;

  @Override
  public void A1(@NonNull ViewBindingHolder holder, int position) {
    // The callback runs before m5, so m5 sees whatever state the callback leaves behind.
    if (bindCallback != null) {
      bindCallback.a(this, holder, position);
    }
    m5("The model was changed during the bind call.", position);
  }

  @Override
  public void y4(y_2 controller,
      ViewBindingHolder holder, int position) {
    m5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DefaultLanreZoColorModel Y4(long id) {
    super.Y4(id);
    return this;
  }

  @Override
  public DefaultLanreZoColorModel setId(@Nullable CharSequence key) {
    super.Z4(key);
    return this;
  }

  @Override
  public void L4(@NonNull n_2 controller) {
    super.L4(controller);
    M4(controller);
  }

  @Override
  public DefaultLanreZoColorModel setName(@NonNull String name) {
    // setName and setOnClick run e5 before writing; setId and setStyle do not.
    e5();
    super.setText(name);
    return this;
  }

  @Override
  public DefaultLanreZoColorModel setOnClick(@Nullable UnitCallback<u_2> onClick) {
    e5();
    super.setClickListener(onClick);
    return this;
  }

  @Override
  public DefaultLanreZoColorModel setStyle(@Nullable s_2.b_2 style) {
    super.k5(style);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof app.lanrezo.color.DefaultLanreZoColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    app.lanrezo.color.DefaultLanreZoColorModel that = (app.lanrezo.color.DefaultLanreZoColorModel) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener())
        : that.getClickListener() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    // Each zero term still multiplies by 31, so removing one changes every hash value without
    // changing equality.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);

    return result;
  }

  @Override
  public String toString() {
    // Only the name is printed here; everything else comes from super.toString appended after the
    // brace.
    return "DefaultLanreZoColorModel_{"
        + "name=" + getText()
        + "}"
        + super.toString();
  }

  @Override
  public void l5(@NonNull ViewBindingHolder holder) {
    super.l5(holder);
  }
}
