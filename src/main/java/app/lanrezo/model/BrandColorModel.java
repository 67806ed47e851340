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
 * A model to store the data for a {@link app.lanrezo.model.LanreZoColorItem}.
 *
 */
public class BrandColorModel extends app.lanrezo.model.LanreZoColorItem
    implements z_2<ViewBindingHolder>, BrandColorModelBuilder {

  /**
   * Only its nullness feeds equals and hashCode, so two models with different non-null callbacks
   * still match.
   */
  private o0_2<app.lanrezo.model.BrandColorModel, ViewBindingHolder> bindCallback;

  @Override
  public void L4(@NonNull n_2 controller) {
    super.L4(controller);
    M4(controller);
  }

  @Override
  public BrandColorModel setOnPrimaryClick(@NonNull tq.a_2<u_2> onPrimaryClick) {
    e5();
    super.setClickListener(onPrimaryClick);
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
  public BrandColorModel setHexColors(@NonNull List<String> value) {
    // Equality uses List.equals, so the same strings in the same order match even in different
    // list objects.
    e5();
    super.setColors(value);
    return this;
  }

  @Override
  public BrandColorModel Y4(long id) {
    // Narrows the return type so chaining works after setting a numeric id.
    super.Y4(id);
    return this;
  }

  @Override
  public BrandColorModel setId(@Nullable CharSequence key) {
    super.Z4(key);
    return this;
  }

  @Override
  public BrandColorModel setOnSecondaryClick(@NonNull tq.a_2<u_2> onSecondaryClick) {
    e5();
    super.setOptionClickListener(onSecondaryClick);
    return this;
  }

  @Override
  public BrandColorModel setShowMoreOption(boolean value) {
    e5();
    super.setSelectedState(value);
    return this;
  }

  @Override
  public BrandColorModel setSelected(boolean value) {
    e5();
    super.setShowMore(value);
    return this;
  }

  @Override
  public BrandColorModel setContentFontName(@NonNull String value) {
    e5();
    super.setText(value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof app.lanrezo.model.BrandColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    app.lanrezo.model.BrandColorModel that = (app.lanrezo.model.BrandColorModel) o;
    // Every field checked here also feeds hashCode; keep the two in step when adding a field.
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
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

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    // Three zero terms each multiply by 31; removing one changes every hash but not equality.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getOptionClickListener() != null ? getOptionClickListener().hashCode()
        : 0);
    // Booleans add 1 or 0; with both flags true, these two steps add 31 + 1 = 32 to 961 times the
    // prior result.
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isShowMore() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Click listeners and the callback take part in equals but are not printed.
    return "LanreZoColorModel_{"
        + "styleName=" + getText()
        + ", hexColors=" + getColors()
        + ", selected=" + isSelected()
        + ", showMoreOption=" + isShowMore()
        + "}" + super.toString();
  }

  @Override
  public void l5(@NonNull ViewBindingHolder holder) {
    super.l5(holder);
  }
}
