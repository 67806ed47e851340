/*
 * Turns LanreZoStyleItem into an Epoxy generated model for a style row, with setters that return
 * this. Each data setter calls onMutation and then writes one inherited field: the text, three
 * fonts, three prices, colors, two click listeners or four flags. The three id overloads pass to
 * Epoxy without calling it. handlePreBind and handlePostBind check that the model was not edited
 * after addTo or during the bind callback. equals and hashCode cover all of these fields and
 * whether a bind callback is set.
 */
package app.lanrezo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import callback.UnitCallback;

import kotlin.Unit;

/**
 * A model to store the data for a {@link LanreZoStyleItem}.
 *
 */
public class BrandStyleModel extends app.lanrezo.model.LanreZoStyleItem
    implements GeneratedModel<ViewBindingHolder>, BrandStyleModelBuilder {

  /**
   * Optional post-bind listener. Only whether it is set counts in equals and hashCode.
   */
  private OnModelBoundListener<BrandStyleModel, ViewBindingHolder> bindCallback;

  @Override
  public BrandStyleModel titleFontName(@NonNull String value) {
    onMutation();
    super.setSubtitleFont(value);
    return this;
  }

  @Override
  public BrandStyleModel subtitleFontName(@NonNull String value) {
    onMutation();
    super.setTitleFont(value);
    return this;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // The base addTo registers the model. addWithDebugValidation then records the state used by
    // the bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Checks identity and type, then the superclass. After that come bind-callback presence, then
   * the strings, colors and listeners null-safely, then the flags and prices.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BrandStyleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BrandStyleModel that = (BrandStyleModel) o;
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
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This
    // agrees with the bit-based hashing of the prices in hashCode.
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
    // The last flag's comparison is returned directly.
    return isShowDefault() == that.isShowDefault();
  }

  /**
   * Folds in the same fields equals compares, in a 31-multiplier chain, so equal models hash
   * alike. Null references add 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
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

    // temp holds each price's IEEE 754 bits, and XOR with its upper half folds 64 bits into an
    // int. For example, 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000.
    long temp;

    temp = Double.doubleToLongBits(getPriceA());
    result = 31 * result + (int) (temp ^ (temp >>> 32));

    temp = Double.doubleToLongBits(getPriceB());
    result = 31 * result + (int) (temp ^ (temp >>> 32));

    temp = Double.doubleToLongBits(getPriceC());
    result = 31 * result + (int) (temp ^ (temp >>> 32));

    result = 31 * result + (isHighlighted() ? 1 : 0);

    result = 31 * result + (isShowDefault() ? 1 : 0);

    return result;
  }

  /**
   * Stored as the item's click listener and compared with equals when deciding whether two models
   * match.
   */
  @Override
  public BrandStyleModel onPrimaryClick(@NonNull UnitCallback<Unit> onPrimaryClick) {
    onMutation();
    super.setClickListener(onPrimaryClick);
    return this;
  }

  @Override
  public BrandStyleModel styleName(@NonNull String value) {
    onMutation();
    super.setText(value);
    return this;
  }

  @Override
  public BrandStyleModel subtitleFontPrice(double value) {
    onMutation();
    super.setPriceC(value);
    return this;
  }

  @Override
  public BrandStyleModel defaultStyle(boolean value) {
    onMutation();
    super.setShowDefault(value);
    return this;
  }

  /**
   * The bind callback runs before validation, so any edit it makes is caught by the check that
   * follows.
   */
  @Override
  public void handlePostBind(@NonNull ViewBindingHolder holder, int position) {
    if (bindCallback != null) {
      bindCallback.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * A mismatch here means the model was edited after being added to a controller and before
   * binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BrandStyleModel titleFontPrice(double value) {
    onMutation();
    super.setPriceA(value);
    return this;
  }

  /**
   * The colors are compared with List.equals, so element order affects equality and the hash.
   */
  @Override
  public BrandStyleModel hexColors(@NonNull List<String> value) {
    onMutation();
    super.setColors(value);
    return this;
  }

  /**
   * Forwards to Epoxy's id and returns this, so a chain keeps the BrandStyleModel type.
   */
  @Override
  public BrandStyleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BrandStyleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Unlike the other data setters, the id setters do not call onMutation; a null array reaches
   * Epoxy's id(Number...) as passed.
   */
  @Override
  public BrandStyleModel id(@Nullable Number... value) {
    super.id(value);
    return this;
  }

  /**
   * Prints every data field except the two listeners, then appends the superclass string.
   */
  @Override
  public String toString() {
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

  /**
   * Stored in the item's highlighted flag, which both equals and hashCode include.
   */
  @Override
  public BrandStyleModel inStyleListPage(boolean value) {
    onMutation();
    super.setHighlighted(value);
    return this;
  }

  /**
   * Stored as the option click listener, kept separate from the primary click listener in equals
   * and hashCode.
   */
  @Override
  public BrandStyleModel onSecondaryClick(@NonNull UnitCallback<Unit> onSecondaryClick) {
    onMutation();
    super.setOptionClickListener(onSecondaryClick);
    return this;
  }

  @Override
  public BrandStyleModel showMoreOption(boolean value) {
    onMutation();
    super.setSelected(value);
    return this;
  }

  @Override
  public BrandStyleModel selected(boolean value) {
    onMutation();
    super.setShowMore(value);
    return this;
  }

  /**
   * Stored as the item's content font, compared null-safely in equals.
   */
  @Override
  public BrandStyleModel contentFontName(@NonNull String value) {
    onMutation();
    super.setContentFont(value);
    return this;
  }

  /**
   * Delegates to the superclass and adds no cleanup of its own.
   */
  @Override
  public void unbind(@NonNull ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public BrandStyleModel contentFontPrice(double value) {
    onMutation();
    super.setPriceB(value);
    return this;
  }
}
