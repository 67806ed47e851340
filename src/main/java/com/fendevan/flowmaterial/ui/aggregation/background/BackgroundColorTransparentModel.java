package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * Equality covers only the super state, whether a bound listener is set, and the click listener.
 */
public class BackgroundColorTransparentModel extends TransparentColorModelBase implements z_2<ViewBindingHolder> {
  private com.airbnb.epoxy.o0_2<BackgroundColorTransparentModel, ViewBindingHolder> boundListener;

  public BackgroundColorTransparentModel clickListener(@NonNull UnitCallback<u_2> clickListener) {
    e5();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void A1(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      // Runs ahead of m5, so the during-bind check sees any change the listener makes.
      boundListener.a(this, object, position);
    }
    m5("The model was changed during the bind call.", position);
  }

  @Override
  public void y4(y_2 holder, ViewBindingHolder object, int position) {
    m5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundColorTransparentModel Y4(long id) {
    super.Y4(id);
    return this;
  }

  public BackgroundColorTransparentModel setTitle(@Nullable CharSequence Title) {
    super.Z4(Title);
    return this;
  }

  @Override
  public void L4(n_2 controller) {
    super.L4(controller);
    M4(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BackgroundColorTransparentModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundColorTransparentModel that = (BackgroundColorTransparentModel) o;
    // Two models with different bound listeners are still equal here, provided both have one.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Keep these terms in step with equals. When equals ignores a field, it must stay out of the
    // hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundColorTransparentModel_{}" + super.toString();
  }

  @Override
  public void l5(ViewBindingHolder holder) {
    super.l5(holder);
  }
}
