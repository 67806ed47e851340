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
public class BackgroundColorAddModel extends AddColorModelBase implements z_2<ViewBindingHolder> {
  private com.airbnb.epoxy.o0_2<BackgroundColorAddModel, ViewBindingHolder> boundListener;

  public BackgroundColorAddModel clickListener(@NonNull UnitCallback<u_2> clickListener) {
    e5();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void A1(ViewBindingHolder object, int position) {
    // The listener runs before m5, so a change it makes to the model is caught by the during-bind
    // check.
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    m5("The model was changed during the bind call.", position);
  }

  @Override
  public void y4(y_2 holder, ViewBindingHolder object, int position) {
    m5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundColorAddModel Y4(long id) {
    super.Y4(id);
    return this;
  }

  public BackgroundColorAddModel setTitle(@Nullable CharSequence Title) {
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
    if (!(o instanceof BackgroundColorAddModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundColorAddModel that = (BackgroundColorAddModel) o;
    // Only the presence of a bound listener is compared, not which listener it is. hashCode
    // mirrors this by adding 1 or 0.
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
    // Every field that equals compares must also feed the hash, or equal models could hash
    // differently. With super hash h and no listeners, the result is h * 31^5 = h * 28629151,
    // wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundColorAddModel_{}" + super.toString();
  }

  @Override
  public void l5(ViewBindingHolder holder) {
    super.l5(holder);
  }
}
