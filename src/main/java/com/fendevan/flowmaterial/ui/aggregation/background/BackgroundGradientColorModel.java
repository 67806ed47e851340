package com.fendevan.flowmaterial.ui.aggregation.background;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.data.bean.BackgroundGradientColor;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * setChangeRootWidthMatchParent and setClickListener forward to differently named base setters,
 * setFillWidth and updateClickListener.
 */
public class BackgroundGradientColorModel extends GradientColorModelBase implements z_2<ViewBindingHolder>, BackgroundGradientColorModelBuilder {
  private com.airbnb.epoxy.o0_2<BackgroundGradientColorModel, ViewBindingHolder> boundListener;

  @Override
  public BackgroundGradientColorModel setChangeRootWidthMatchParent(boolean changeRootWidthMatchParent) {
    e5();
    super.setFillWidth(changeRootWidthMatchParent);
    return this;
  }

  @Override
  public BackgroundGradientColorModel setClickListener(@NonNull UnitCallback<u_2> clickListener) {
    e5();
    super.updateClickListener(clickListener);
    return this;
  }

  @Override
  public void L4(n_2 controller) {
    super.L4(controller);
    M4(controller);
  }

  @Override
  public BackgroundGradientColorModel setGradientColor(@NonNull BackgroundGradientColor gradientColor) {
    e5();
    super.updateGradientColor(gradientColor);
    return this;
  }

  @Override
  public void A1(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      // The listener runs before m5, so the during-bind check catches any change it makes to the
      // model.
      boundListener.a(this, object, position);
    }
    m5("The model was changed during the bind call.", position);
  }

  @Override
  public void y4(y_2 holder, ViewBindingHolder object, int position) {
    m5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BackgroundGradientColorModel Y4(long id) {
    super.Y4(id);
    return this;
  }

  @Override
  public BackgroundGradientColorModel setTitle(@Nullable CharSequence Title) {
    // This method and setSpanSizeOverride forward directly, without the e5 call the other setters
    // make first.
    super.Z4(Title);
    return this;
  }

  @Override
  public BackgroundGradientColorModel setSpanSizeOverride(@Nullable com.airbnb.epoxy.s_2.b_2 spanSizeOverride) {
    super.k5(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BackgroundGradientColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BackgroundGradientColorModel that = (BackgroundGradientColorModel) o;
    // Only the presence of a bound listener is compared, matching the 1-or-0 hash term.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Gradient colors are compared with equals, null-safely. Two null colors count as equal.
    if (getGradientColor() != null ? !getGradientColor().equals(that.getGradientColor()) : that.getGradientColor() != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    // The fill-width flag takes part in equality, so changing it alone makes the model unequal to
    // its previous state.
    if (isFillWidth() != that.isFillWidth()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // A null gradient color contributes 0, consistent with the null-safe check in equals.
    result = 31 * result + (getGradientColor() != null ? getGradientColor().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (isFillWidth() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The fill-width flag is labelled changeRootWidthMatchParent here, matching the builder setter
    // name rather than the base field.
    return "BackgroundGradientColorModel_{"
        + "gradientColor=" + getGradientColor()
        + ", changeRootWidthMatchParent=" + isFillWidth()
        + "}"
        + super.toString();
  }

  @Override
  public void l5(ViewBindingHolder holder) {
    super.l5(holder);
  }
}
