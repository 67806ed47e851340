/*
 * Epoxy model for an add tile, wrapping ProLogoItemModel with a click callback, a logo flag and a
 * title. The click and logo setters run onMutation and store into the parent. setTitle only turns
 * the text into the model id. addTo records the hash, and both bind hooks check that the callback
 * and logo flag are unchanged since then.
 */
package app.filter5;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Builder method names differ from the parent's: setOnClick stores via setClickListener and
 * setShowProLogo via setShowLogo.
 */
public class ThumbnailAddModel extends ProLogoItemModel
    implements GeneratedModel<ViewBindingHolder>, ThumbnailAddModelBuilder {
  /**
   * Its presence, not its identity, enters equals and hashCode.
   */
  private OnModelBoundListener<ThumbnailAddModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public ThumbnailAddModel setOnClick(@Nullable UnitCallback<Unit> onClick) {
    onMutation();
    // A null callback is stored and compared null-safely in equals.
    super.setClickListener(onClick);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<ThumbnailAddModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Any hashed change made by the listener during binding makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Detects setter calls made after addTo and before binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThumbnailAddModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Runs after the parent's addTo so the recorded hash reflects the completed model.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public ThumbnailAddModel setShowProLogo(boolean showProLogo) {
    onMutation();
    // The flag is stored under the parent's showLogo name and compared in equals.
    super.setShowLogo(showProLogo);
    return this;
  }

  /**
   * Unlike the other setters, this one has no onMutation() call and stores no field, so the title never
   * enters equals or hashCode.
   */
  @Override
  public ThumbnailAddModel setTitle(@Nullable CharSequence title) {
    // The text serves as the model id.
    super.id(title);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ThumbnailAddModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThumbnailAddModel that = (ThumbnailAddModel) o;
    // Two non-null listeners always pass this check, whatever they are.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    // With only two own values, two tiles differ only in callback, logo flag or listener presence
    // beyond what the parent compares.
    return getShowLogo() == that.getShowLogo();
  }

  @Override
  public int hashCode() {
    // Six terms multiplied by 31 with wraparound; the logo flag is last, so turning it on raises
    // the hash by exactly 1.
    return (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
        + (getClickListener() != null ? getClickListener().hashCode() : 0)) * 31 + (getShowLogo() ? 1 : 0);
  }

  @Override
  public String toString() {
    // Reports only the logo flag, under its builder name, followed by the parent's text.
    return "ThumbnailAddModel_{showProLogo=" + getShowLogo() + "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
