/*
 * Describes one full-width network-error row in an Epoxy list and copies its settings onto a
 * NetErrorStatusView built in code. The click listener is set through the builder after
 * onMutation. The text fields, the image field and assignedFlags decide what both bind methods
 * send to the view. Epoxy calls handlePreBind, a bind method and handlePostBind, and calls unbind
 * on recycling. equals and hashCode compare the same fields, and the two-argument bind sends only
 * the props that differ from the previous model.
 */
package app.epoxy.status;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.NetErrorStatusView;

import java.util.BitSet;

public class NetErrorStatusViewModel extends EpoxyModel<NetErrorStatusView> implements NetErrorStatusBuilder, GeneratedModel<NetErrorStatusView> {
    // Bit 0: error text given as a string resource, bit 1: error text given as a string
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * Message text, used when bit 0 is clear and passed on even when null.
     */
    @Nullable
    private String _errorString_String = null;
    /**
     * String resource id for the message; 0 is its unset value.
     */
    @StringRes
    private int errorStringResource = 0;
    /**
     * Drawable resource for the image; a full bind always sends it, 0 included.
     */
    @DrawableRes
    private int errorImageResource = 0;
    @Nullable
    private View.OnClickListener _clickListener = null;
    /**
     * Called in handlePostBind; equals and hashCode see only whether it is set.
     */
    private OnModelBoundListener<NetErrorStatusViewModel, NetErrorStatusView> onModelBoundListener;

    @Override
    public NetErrorStatusViewModel clickListener(@Nullable View.OnClickListener clickListener) {
        // onMutation precedes the write so a change to an added model is reported.
        onMutation();
        this._clickListener = clickListener;
        return this;
    }

    @Override
    public void handlePostBind(NetErrorStatusView object, int position) {
        OnModelBoundListener<NetErrorStatusViewModel, NetErrorStatusView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // After the listener, so a listener that alters the model mid-bind is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Last, so the view acts only once all props are in place.
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NetErrorStatusView object, int position) {
        // Reports a model changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NetErrorStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NetErrorStatusViewModel ids(@Nullable Number... ids) {
        // The base class merges the numbers into a single id.
        super.id(ids);
        return this;
    }

    @Override
    public NetErrorStatusViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(NetErrorStatusView object) {
        super.unbind(object);
        // Clearing the listener keeps a recycled view from calling into this model.
        object.setClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetErrorStatusViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        NetErrorStatusViewModel that = (NetErrorStatusViewModel) o;

        // Listener presence must match; which listener it is does not matter.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (errorStringResource != that.errorStringResource) {
            return false;
        }
        // Strings are compared by value, with two nulls counting as equal.
        if (_errorString_String != null ? !_errorString_String.equals(that._errorString_String) : that._errorString_String != null) {
            return false;
        }
        if (errorImageResource != that.errorImageResource) {
            return false;
        }
        return (_clickListener == null) == (that._clickListener == null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Hashes the fields equals compares, listeners as 1 or 0, so equal models share a hash.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 923521 * result + errorStringResource;
        result = 31 * result + (_errorString_String != null ? _errorString_String.hashCode() : 0);
        result = 31 * result + errorImageResource;
        result = 31 * result + (_clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, the controller can validate this model's state.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // No layout exists for a view built in code, so any call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A constant type, so the throwing layout method is never needed for it.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the full grid width, whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public NetErrorStatusView buildView(ViewGroup parent) {
        // Fills the list both ways, using the parent's context.
        NetErrorStatusView v = new NetErrorStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void bind(NetErrorStatusView object) {
        super.bind(object);
        // A full bind writes every prop, since a recycled view may show another model's state.
        object.setClickListener(_clickListener);
        // Bit 0 selects the resource text; otherwise the string is used, even if null.
        if (assignedFlags.get(0)) {
            object.setErrorRes(errorStringResource);
        } else if (assignedFlags.get(1)) {
            object.setErrorText(_errorString_String);
        } else {
            object.setErrorText(_errorString_String);
        }
        // The image goes after the text on every full bind.
        object.setErrorImage(errorImageResource);
    }

    // Only rebinds the props that differ from the previously bound model
    @Override
    public void bind(NetErrorStatusView object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff, so everything is bound.
        if (!(previousModel instanceof NetErrorStatusViewModel)) {
            bind(object);
            return;
        }
        NetErrorStatusViewModel that = (NetErrorStatusViewModel) previousModel;
        super.bind(object);
        // Reset only when one model has a listener and the other has none.
        if ((_clickListener == null) != (that._clickListener == null)) {
            object.setClickListener(_clickListener);
        }
        if (assignedFlags.get(0)) {
            // Resource text: rebound only if the id changed.
            if (errorStringResource != that.errorStringResource) {
                object.setErrorRes(errorStringResource);
            }
        } else if (assignedFlags.get(1)) {
            // String text: rebound if the previous model used another form or the strings differ;
            // "No network" after null, for example, triggers setErrorText.
            if (!that.assignedFlags.get(1)
                    || (_errorString_String != null ? !_errorString_String.equals(that._errorString_String) : that._errorString_String != null)) {
                object.setErrorText(_errorString_String);
            }
        } else if (that.assignedFlags.get(0) || that.assignedFlags.get(1)) {
            // No text form here but the previous model had one, so this string, possibly null,
            // replaces the old text.
            object.setErrorText(_errorString_String);
        }
        // The image is compared on its own, whatever the text branch did.
        if (errorImageResource != that.errorImageResource) {
            object.setErrorImage(errorImageResource);
        }
    }

    @Override
    public String toString() {
        // Lists both text forms, the image and the listener, then the base model's text.
        return "NetErrorStatusViewModel_{"
                + "error_Int=" + errorStringResource
                + ", error_String=" + _errorString_String
                + ", errorImage_Int=" + errorImageResource
                + ", clickListener_OnClickListener=" + _clickListener
                + "}"
                + super.toString();
    }
}
