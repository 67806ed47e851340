/*
 * Epoxy model that adds fluent setters, debug validation and value equality on top of
 * SubtitleFamilyFontEditModel. Each setter except id and setKey calls onMutation before writing
 * the superclass property, then returns this for chaining. addTo records a baseline hash, and
 * handlePreBind and handlePostBind use it to detect changes made after the model was added. equals
 * and hashCode, which Epoxy's diffing relies on, must therefore cover the same state.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

public class SubtitleFamilyFontEditModel_ extends SubtitleFamilyFontEditModel implements GeneratedModel<ViewBindingHolder>, SubtitleFamilyFontEditModelBuilder {
  /**
   * Optional hook run after each bind; equality and hashing see only whether it is set, not which
   * listener it is.
   */
  private OnModelBoundListener<SubtitleFamilyFontEditModel_, ViewBindingHolder> boundCallback;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model, then addWithDebugValidation records its hashCode at add
    // time. That is the baseline validateStateHasNotChangedSinceAdded compares against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubtitleFamilyFontEditModel_)) return false;
    if (!super.equals(o)) return false;
    SubtitleFamilyFontEditModel_ that = (SubtitleFamilyFontEditModel_) o;
    // Only presence is compared, so two models with different non-null bound callbacks are still
    // equal.
    if ((boundCallback == null) != (that.boundCallback == null)) return false;
    if (isFavorite() != that.isFavorite()) return false;
    if (isSelected() != that.isSelected()) return false;
    if (getFontItem() != null ? !getFontItem().equals(that.getFontItem()) : that.getFontItem() != null) return false;
    // Listeners compare by their own equals, so a listener object not equal to the previous one
    // makes the model differ and be rebound on diff.
    if (getCheckListener() != null ? !getCheckListener().equals(that.getCheckListener()) : that.getCheckListener() != null) return false;
    if (getFavoriteClickListener() != null ? !getFavoriteClickListener().equals(that.getFavoriteClickListener()) : that.getFavoriteClickListener() != null) return false;
    if (getLongClickListener() != null ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) return false;
    // The touch listener has no builder setter here but still takes part in equality and in
    // hashCode.
    if (getTouchListener() != null ? !getTouchListener().equals(that.getTouchListener()) : that.getTouchListener() != null) return false;
    if (isEnabled() != that.isEnabled()) return false;
    if (isTop() != that.isTop()) return false;
    if (isBottom() != that.isBottom()) return false;
    return true;
  }

  @Override
  public SubtitleFamilyFontEditModel_ bottom(boolean bottom) {
    onMutation();
    super.setBottom(bottom);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ canShow(boolean show) {
    onMutation();
    // canShow is stored as the enabled property, just as checked below is stored as selected;
    // toString reports them under the builder names.
    super.setEnabled(show);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ setOnCheckedChange(@NonNull BooleanCallback<? super Boolean, Unit> checkListener) {
    onMutation();
    super.setCheckListener(checkListener);
    return this;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier hash, in the same field order as equals. With boundCallback
    // null and super.hashCode() = h, the value becomes 31h, and the three zero terms raise it to
    // 923521h before the field terms; int overflow wraps silently. Any field added to equals must
    // be added here too, or validation would miss changes to it.
    int _result = super.hashCode();
    _result = 31 * _result + (boundCallback != null ? 1 : 0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (isFavorite() ? 1 : 0);
    _result = 31 * _result + (isSelected() ? 1 : 0);
    _result = 31 * _result + (getFontItem() != null ? getFontItem().hashCode() : 0);
    _result = 31 * _result + (getCheckListener() != null ? getCheckListener().hashCode() : 0);
    _result = 31 * _result + (getFavoriteClickListener() != null ? getFavoriteClickListener().hashCode() : 0);
    _result = 31 * _result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
    _result = 31 * _result + (getTouchListener() != null ? getTouchListener().hashCode() : 0);
    _result = 31 * _result + (isEnabled() ? 1 : 0);
    _result = 31 * _result + (isTop() ? 1 : 0);
    _result = 31 * _result + (isBottom() ? 1 : 0);
    return _result;
  }

  @Override
  public SubtitleFamilyFontEditModel_ checked(boolean checked) {
    onMutation();
    super.setSelected(checked);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ favorite(boolean favorite) {
    onMutation();
    super.setFavorite(favorite);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> favoriteClickListener) {
    onMutation();
    super.setFavoriteClickListener(favoriteClickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundCallback != null) {
      boundCallback.onModelBound(this, holder, position);
    }
    // Runs after boundCallback, so a change made from inside that callback is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder,
      int position) {
    // When validation is active, this fails if hashCode now differs from the value recorded in
    // addTo, that is, if a setter ran after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleFamilyFontEditModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ setKey(@Nullable CharSequence key) {
    // Passes the key to the base id(CharSequence) method, which derives the model's long id from
    // it; no onMutation call is made here.
    super.id(key);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ setOnLongClick(@NonNull UnitCallback<Unit> longClickListener) {
    onMutation();
    super.setLongClickListener(longClickListener);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ setSubtitleFontsItem(@Nullable SubtitleFontsItem item) {
    onMutation();
    super.setFontItem(item);
    return this;
  }

  @Override
  public SubtitleFamilyFontEditModel_ top(boolean top) {
    onMutation();
    super.setTop(top);
    return this;
  }

  @Override
  public String toString() {
    // Reports the flags and the font item under their builder names but leaves out the listeners;
    // the superclass output is appended after the closing brace.
    return "SubtitleFamilyFontEditModel_{"
        + "favorite=" + isFavorite()
        + ", checked=" + isSelected()
        + ", subtitleFontsItem=" + getFontItem()
        + ", canShow=" + isEnabled()
        + ", top=" + isTop()
        + ", bottom=" + isBottom()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
