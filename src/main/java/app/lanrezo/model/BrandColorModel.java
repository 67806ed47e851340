/*
 * Turns LanreZoColorItem into an Epoxy generated model for a color row, with setters that return
 * this for chaining. Each data setter (colors, text, primary and secondary click listeners,
 * selected and show-more flags) calls onMutation before writing the inherited property. The id
 * setters pass straight to Epoxy. The bind hooks check that the model was not edited after addTo
 * or during the bind callback. equals and hashCode cover all these data fields plus whether a bind
 * callback is set.
 */
package app.lanrezo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;

/**
 * A model to store the data for a {@link app.lanrezo.model.LanreZoColorItem}.
 *
 */
public class BrandColorModel extends app.lanrezo.model.LanreZoColorItem
    implements GeneratedModel<ViewBindingHolder>, BrandColorModelBuilder {

  /**
   * Optional post-bind listener. Only whether it is set counts in equals and hashCode, not which
   * listener it is.
   */
  private OnModelBoundListener<app.lanrezo.model.BrandColorModel, ViewBindingHolder> bindCallback;

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    // Registration comes first, then addWithDebugValidation records the state that handlePreBind
    // and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Stored as the item's click listener and compared with equals, so a different listener object
   * can make the model count as changed.
   */
  @Override
  public BrandColorModel setOnPrimaryClick(@NonNull callback.UnitCallback<Unit> onPrimaryClick) {
    onMutation();
    super.setClickListener(onPrimaryClick);
    return this;
  }

  @Override
  public void handlePostBind(@NonNull ViewBindingHolder holder, int position) {
    // The callback runs before validateStateHasNotChangedSinceAdded, so that check sees whatever state the callback leaves.
    if (bindCallback != null) {
      bindCallback.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The colors are compared with List.equals, so the same colors in a different order make two
   * models differ.
   */
  @Override
  public BrandColorModel setHexColors(@NonNull List<String> value) {
    onMutation();
    super.setColors(value);
    return this;
  }

  @Override
  public BrandColorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BrandColorModel setId(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Stored as the option click listener, which is kept separate from the primary click listener
   * and compared on its own in equals.
   */
  @Override
  public BrandColorModel setOnSecondaryClick(@NonNull callback.UnitCallback<Unit> onSecondaryClick) {
    onMutation();
    super.setOptionClickListener(onSecondaryClick);
    return this;
  }

  @Override
  public BrandColorModel setShowMoreOption(boolean value) {
    onMutation();
    super.setShowMore(value);
    return this;
  }

  @Override
  public BrandColorModel selected(boolean value) {
    onMutation();
    super.setSelected(value);
    return this;
  }

  @Override
  public BrandColorModel setContentFontName(@NonNull String value) {
    onMutation();
    super.setText(value);
    return this;
  }

  /**
   * Text, colors and both listeners are compared null-safely, so two nulls match. The two flags
   * are compared directly.
   */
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

  /**
   * Fields are folded in the same order equals checks them. Each flag adds 1 or 0. For example,
   * with running value r, selected true and showMore false give 31*(31*r+1)+0 = 961r+31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getColors() != null ? getColors().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getOptionClickListener() != null ? getOptionClickListener().hashCode()
        : 0);
    result = 31 * result + (isSelected() ? 1 : 0);
    result = 31 * result + (isShowMore() ? 1 : 0);
    return result;
  }

  /**
   * Lists the text, the colors and both flags, but not the listeners, then appends the superclass
   * string.
   */
  @Override
  public String toString() {
    return "LanreZoColorModel_{"
        + "styleName=" + getText()
        + ", hexColors=" + getColors()
        + ", selected=" + isSelected()
        + ", showMoreOption=" + isShowMore()
        + "}" + super.toString();
  }

  /**
   * Delegates to the superclass without extra cleanup.
   */
  @Override
  public void unbind(@NonNull ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
