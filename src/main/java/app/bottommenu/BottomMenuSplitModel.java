/*
 * Epoxy model for a divider-style bottom-menu row built on SplitMenuItemModel, which adds no
 * settable fields of its own. It follows the same flow as the other menu models: addTo records the
 * state, the pre-bind and post-bind hooks check that it is unchanged, and equals and hashCode add
 * only whether a bind listener is present. It also implements BottomMenuTextModelBuilder, so code
 * holding that interface can set its id from a title.
 */
package app.bottommenu;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Because it implements BottomMenuTextModelBuilder, setTitle must keep that signature, and its
 * return type narrows to this class.
 */
public class BottomMenuSplitModel extends SplitMenuItemModel implements GeneratedModel<ViewBindingHolder>, BottomMenuTextModelBuilder {
  private OnModelBoundListener<BottomMenuSplitModel, ViewBindingHolder> bindCallback;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (this.bindCallback != null) {
      this.bindCallback.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BottomMenuSplitModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BottomMenuSplitModel setTitle(@Nullable CharSequence title) {
    // Only the id is derived from the title; nothing is displayed or stored as text.
    super.id(title);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof BottomMenuSplitModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      BottomMenuSplitModel that = (BottomMenuSplitModel) o;
      if ((this.bindCallback == null) != (that.bindCallback == null)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (this.bindCallback != null ? 1 : 0);
    // 29791 is 31 cubed, so with no bind listener and parent hash h the result is 31·h·29791.
    _result = _result * 29791;
    return _result;
  }

  @Override
  public void addTo(EpoxyController element) {
    super.addTo(element);
    this.addWithDebugValidation(element);
  }

  @Override
  public String toString() {
    return "BottomMenuSplitModel_{}" + super.toString();
  }
}
