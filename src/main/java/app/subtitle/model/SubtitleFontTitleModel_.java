/*
 * Epoxy model that adds fluent setters, equality and bind-time validation to
 * SubtitleFontTitleModel. Each setter other than id and setKey calls onMutation, then writes the
 * superclass property. addTo records a baseline hash that handlePreBind and handlePostBind check
 * against, so equals and hashCode must cover every property the setters write.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SubtitleFontTitleModel_ extends SubtitleFontTitleModel implements GeneratedModel<ViewBindingHolder>, SubtitleFontTitleModelBuilder {
  private OnModelBoundListener<SubtitleFontTitleModel_, ViewBindingHolder> boundCallback;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Accepts null; equals treats a null click listener as equal only to another null one.
   */
  @Override
  public SubtitleFontTitleModel_ setOnClick(@Nullable UnitCallback<Unit> clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundCallback != null) {
      boundCallback.onModelBound(this, holder, position);
    }
    // Validation follows the callback, so edits made inside it are caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubtitleFontTitleModel_ iconRes(@Nullable Integer iconRes) {
    onMutation();
    super.setIconRes(iconRes);
    return this;
  }

  @Override
  public SubtitleFontTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleFontTitleModel_ setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubtitleFontTitleModel_ showArrow(boolean showArrow) {
    onMutation();
    super.setShowArrow(showArrow);
    return this;
  }

  @Override
  public SubtitleFontTitleModel_ title(@Nullable String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubtitleFontTitleModel_)) return false;
    if (!super.equals(o)) return false;
    SubtitleFontTitleModel_ that = (SubtitleFontTitleModel_) o;
    // The bound callback counts only by presence; title, icon, listener and arrow compare by
    // value, with two nulls counting as equal.
    if ((boundCallback == null) != (that.boundCallback == null)) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getIconRes() != null ? !getIconRes().equals(that.getIconRes()) : that.getIconRes() != null) return false;
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
    if (isShowArrow() != that.isShowArrow()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows the field order of equals. Starting from super.hashCode() = h with no bound
    // callback, the value reaches 923521h after the three zero terms. Then title, iconRes,
    // clickListener and showArrow each fold in, with null and false adding 0.
    int _result = super.hashCode();
    _result = 31 * _result + (boundCallback != null ? 1 : 0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getIconRes() != null ? getIconRes().hashCode() : 0);
    _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    _result = 31 * _result + (isShowArrow() ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "SubtitleFontTitleModel_{"
        + "title=" + getTitle()
        + ", iconRes=" + getIconRes()
        + ", showArrow=" + isShowArrow()
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
