/*
 * Epoxy model for an empty spacer entry of the bottom menu, built on StubMenuItemModel, whose only
 * property is a width. setWidth4 calls onMutation and then writes the parent width. addTo records
 * the state, and the pre-bind and post-bind hooks check that the hash is unchanged. equals and
 * hashCode combine the parent's result, whether a bind listener is set, and the width.
 */
package app.bottommenu;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class BottomMenuStubModel extends StubMenuItemModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<BottomMenuStubModel, ViewBindingHolder> bindCallback;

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
    public BottomMenuStubModel id(long id) {
        super.id(id);
        return this;
    }

    public BottomMenuStubModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * onMutation runs before the parent width changes, so a resize after the model was added to a
     * controller is reported instead of silently changing the hash.
     */
    public BottomMenuStubModel setWidth4(int width) {
        this.onMutation();
        super.setWidth(width);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BottomMenuStubModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BottomMenuStubModel that = (BottomMenuStubModel) o;
            if ((this.bindCallback == null) != (that.bindCallback == null)) {
                return false;
            } else {
                // Width is compared exactly, so two spacers of different widths are never merged
                // by the diff.
                return this.getWidth() == that.getWidth();
            }
        }
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (this.bindCallback != null ? 1 : 0);
        // 923521 is 31 to the fourth power. With parent hash 0 and no listener, a width of 120
        // gives a hash of exactly 120; otherwise the sum wraps on overflow.
        _result = _result * 923521 + this.getWidth();
        return _result;
    }

    @Override
    public void addTo(EpoxyController element) {
        super.addTo(element);
        this.addWithDebugValidation(element);
    }

    @Override
    public String toString() {
        return "BottomMenuStubModel_{width=" + this.getWidth() + "}" + super.toString();
    }

}
