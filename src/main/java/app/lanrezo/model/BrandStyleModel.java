package app.lanrezo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.u_2;

/**
 * A model to store the data for a {@link LanreZoStyleItem}.
 *
 */
public class BrandStyleModel extends app.lanrezo.model.LanreZoStyleItem
    implements z_2<ViewBindingHolder>, BrandStyleModelBuilder {

  /**
   * Only its nullness takes part in equals and hashCode.
   */
  private o0_2<BrandStyleModel, ViewBindingHolder> bindCallback;

  @Override
  public BrandStyleModel setTitleFontName(@NonNull String value) {
    e5();
    super.setSubtitleFont(value);
    return this;
  }

  @Override
  public BrandStyleModel setSubtitleFontName(@NonNull String value) {
    e5();
    super.setTitleFont(value);
    return this;
  }

  @Override
  public void L4(@NonNull n_2 controller) {
    super.L4(controller);
    M4(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof, not getClass, so a subclass instance passes this check.
    if (!(o instanceof BrandStyleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BrandStyleModel that = (BrandStyleModel) o;
    // Equality covers super.equals plus every field the setters write; hashCode mixes the same
    // fields in the same order.
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getTitleFont() != null ? !getTitleFont().equals(that.getTitleFont())
        : that.getTitleFont() != null) {
      return false;
    }
    if (getSubtitleFont() != null ? !getSubtitleFont().equals(that.getSubtitleFont())
        : that.getSubtitleFont() != null) {
      return false;
    }
    if (getContentFont() != null ? !getContentFont().equals(that.getContentFont())
        : that.getContentFont() != null) {
      return false;
    }
    if (getColors() != null ? !getColors().equals(that.getColors()) : that.getColors() != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener())
        : that.getClickListener() != null) {
      return false;
    }
    if (getOptionClickListener() != null ? !getOptionClickListener()
        .equals(that.getOptionClickListener()) : that.getOptionClickListener() != null) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if (isShowMore() != that.isShowMore()) {
      return false;
    }
    // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the
    // doubleToLongBits hash below.
    if (Double.compare(that.getPriceA(), getPriceA()) != 0) {
      return false;
    }
    if (Double.compare(that.getPriceB(), getPriceB()) != 0) {
      return false;
    }
    if (Double.compare(that.getPriceC(), getPriceC()) != 0) {
      return false;
    }
    if (isHighlighted() != that.isHighlighted()) {
      return false;
    }
    return isShowDefault() == that.isShowDefault();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    // Zero terms only multiply by 31; removing one changes every hash but not equality.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getTitleFont() != null ? getTitleFont().hashCode() : 0);
    result = 31 * result + (getSubtitleFont() != null ? getSubtitleFont().hashCode() : 0);
    result = 31 * result + (getContentFont() != null ? getContentFont().hashCode() : 0);
    result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getOptionClickListener() != null ? getOptionClickListener().hashCode()
        : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isShowMore() ? 1 : 0);

    long temp;

    // Folds the 64-bit pattern into an int: 1.0 is 0x3FF0000000000000, and high XOR low gives
    // 0x3FF00000, which is 1072693248.
    temp = Double.doubleToLongBits(getPriceA());
    result = 31 * result + (int) (temp ^ (temp >>> 32));

    temp = Double.doubleToLongBits(getPriceB());
    result = 31 * result + (int) (temp ^ (temp >>> 32));

    temp = Double.doubleToLongBits(getPriceC());
    result = 31 * result + (int) (temp ^ (temp >>> 32));

    // Booleans add 1 or 0; with both flags true, these two steps add 31 + 1 = 32 to 961 times the
    // prior result.
    result = 31 * result + (isHighlighted() ? 1 : 0);

    result = 31 * result + (isShowDefault() ? 1 : 0);

    return result;
  }

  @Override
  public BrandStyleModel setOnPrimaryClick(@NonNull tq.a_2<u_2> onPrimaryClick) {
    e5();
    super.setClickListener(onPrimaryClick);
    return this;
  }

  @Override
  public BrandStyleModel setStyleName(@NonNull String value) {
    e5();
    super.setContentFont(value);
    return this;
  }

  @Override
  public BrandStyleModel setHeadFontPrice(double value) {
    e5();
    super.setPriceC(value);
    return this;
  }

  @Override
  public BrandStyleModel setDefaultStyle(boolean value) {
    e5();
    super.setShowDefault(value);
    return this;
  }

  @Override
  public void A1(@NonNull ViewBindingHolder holder, int position) {
    // The callback runs before m5, so m5 sees whatever state the callback leaves.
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
  public BrandStyleModel setSubheadFontPrice(double value) {
    e5();
    super.setPriceA(value);
    return this;
  }

  @Override
  public BrandStyleModel setHexColors(@NonNull List<String> value) {
    e5();
    super.setColors(value);
    return this;
  }

  @Override
  public BrandStyleModel Y4(long id) {
    super.Y4(id);
    return this;
  }

  @Override
  public BrandStyleModel setId(@Nullable CharSequence key) {
    super.Z4(key);
    return this;
  }

  /**
   * Unlike the other data setters, setValues and setId do not call e5; a null array reaches a5 as
   * passed.
   */
  @Override
  public BrandStyleModel setValues(@Nullable Number... value) {
    super.a5(value);
    return this;
  }

  @Override
  public String toString() {
    // Every field in equals is printed except the two click listeners and the callback.
    return "LanreZoStyleModel_{"
        + "styleName=" + getText()
        + ", titleFontName=" + getTitleFont()
        + ", subtitleFontName=" + getSubtitleFont()
        + ", contentFontName=" + getContentFont()
        + ", hexColors=" + getColors()
        + ", selected=" + isSelected()
        + ", showMoreOption=" + isShowMore()
        + ", headFontPrice=" + getPriceA()
        + ", subheadFontPrice=" + getPriceB()
        + ", contentFontPrice=" + getPriceC()
        + ", inStyleListPage=" + isHighlighted()
        + ", defaultStyle=" + isShowDefault()
        + "}" + super.toString();
  }

  @Override
  public BrandStyleModel setInStyleListPage(boolean value) {
    e5();
    super.setHighlighted(value);
    return this;
  }

  @Override
  public BrandStyleModel setOnSecondaryClick(@NonNull tq.a_2<u_2> onSecondaryClick) {
    e5();
    super.setOptionClickListener(onSecondaryClick);
    return this;
  }

  @Override
  public BrandStyleModel setShowMoreOption(boolean value) {
    e5();
    super.setSelectedState(value);
    return this;
  }

  @Override
  public BrandStyleModel setSelected(boolean value) {
    e5();
    super.setShowMore(value);
    return this;
  }

  @Override
  public BrandStyleModel setContentFontName(@NonNull String value) {
    e5();
    super.setText(value);
    return this;
  }

  @Override
  public void l5(@NonNull ViewBindingHolder holder) {
    super.l5(holder);
  }

  @Override
  public BrandStyleModel setContentFontPrice(double value) {
    e5();
    super.setPriceB(value);
    return this;
  }
}
