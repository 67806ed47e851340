package app.status.model;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.NetErrorStatusView;

import java.util.BitSet;

/**
 * Epoxy model for a NetErrorStatusView built in code. It carries the same text, image and click
 * fields as ErrorStatusViewModel.
 */
public class NetErrorStatusViewModel extends EpoxyModel<NetErrorStatusView>
        implements GeneratedModel<NetErrorStatusView>, NetErrorStatusModelBuilder {

    /**
     * Bit 0 marks errorTextRes as chosen and bit 1 marks errorText.
     */
    private final BitSet assignedFields = new BitSet(4);
    private OnModelBoundListener<NetErrorStatusViewModel, NetErrorStatusView> boundListener;
    @StringRes
    private int errorTextRes = 0;
    private String errorText = null;
    @DrawableRes
    private int errorImageRes = 0;
    private android.view.View.OnClickListener clickListener = null;

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void L4(EpoxyController controller) {
        super.L4(controller);
        M4(controller);
    }

    @Override
    @LayoutRes
    protected int R4() {
        // The view comes from buildView, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int U4(int spanCount, int currentPosition, int totalSpanCount) {
        return spanCount;
    }

    @Override
    protected int V4() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetErrorStatusViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NetErrorStatusViewModel that = (NetErrorStatusViewModel) o;
            // Listeners count only by presence, so one non-null listener replacing another keeps
            // the models equal.
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            }
        if (errorTextRes != that.errorTextRes) {
            return false;
        }
        if (errorText != null ? !errorText.equals(that.errorText) : that.errorText != null) {
            return false;
        }
        if (errorImageRes != that.errorImageRes) {
            return false;
        }
            if ((clickListener == null) != (that.clickListener == null)) {
                return false;
            }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int _hash = result;
        // Mirrors equals field for field, with the listener as 1 or 0, so equal models hash equal.
        _hash = 31 * _hash + (boundListener != null ? 1 : 0);
        _hash = 31 * _hash + 0;
            _hash = 31 * _hash + 0;
            _hash = 31 * _hash + 0;
            _hash = 31 * _hash + errorTextRes;
        _hash = 31 * _hash + (errorText != null ? errorText.hashCode() : 0);
        _hash = 31 * _hash + errorImageRes;
        _hash = 31 * _hash + (clickListener != null ? 1 : 0);
        return _hash;
    }

    @Override
    public void N4(NetErrorStatusView object) {
        super.N4(object);
        // Full bind pushes every field so a recycled view carries nothing over.
        object.setClickListener(clickListener);
        // The resource wins over the string. With neither assigned, errorText still goes to b.
        if (assignedFields.get(0)) {
            object.a(errorTextRes);
        } else if (assignedFields.get(1)) {
            object.b(errorText);
        } else {
            object.b(errorText);
        }
        object.c(errorImageRes);
    }

    @Override
    public void bind(NetErrorStatusView object, EpoxyModel lastModel) {
        // A previous model of another type gives no baseline, so the full N4 is used.
        if (!(lastModel instanceof NetErrorStatusViewModel)) {
            N4(object);
            return;
        }
        NetErrorStatusViewModel that = (NetErrorStatusViewModel) lastModel;
        super.N4(object);
            // The listener is re-applied only when it appears or disappears.
            if ((clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(clickListener);
            }
        if (assignedFields.get(0)) {
            if (errorTextRes != that.errorTextRes) {
                object.a(errorTextRes);
            }
        } else if (assignedFields.get(1)) {
            // Push the string when the previous model did not use one or the strings differ.
            if (!that.assignedFields.get(1) || (errorText != null ? !errorText.equals(that.errorText) : that.errorText != null)) {
                object.b(errorText);
            }
        } else if (that.assignedFields.get(0) || that.assignedFields.get(1)) {
            object.b(errorText);
        }
        if (errorImageRes != that.errorImageRes) {
            object.c(errorImageRes);
        }
    }

    @Override
    public NetErrorStatusView buildView(ViewGroup parent) {
        NetErrorStatusView v = new NetErrorStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public NetErrorStatusViewModel setClickListener(android.view.View.OnClickListener clickListener) {
        e5();
        this.clickListener = clickListener;
        return this;
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePostBind(NetErrorStatusView object, int position) {
        OnModelBoundListener<NetErrorStatusViewModel, NetErrorStatusView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener so changes made to this model during bind are detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.d();
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, NetErrorStatusView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NetErrorStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "NetErrorStatusViewModel_{"
            + "error_Int=" + errorTextRes
            + ", error_String=" + errorText
            + ", errorImage_Int=" + errorImageRes
            + ", clickListener_OnClickListener=" + clickListener
            + "}"
             + super.toString();
    }

    @Override
    public NetErrorStatusViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public NetErrorStatusViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void l5(NetErrorStatusView object) {
        super.l5(object);
        object.setClickListener(null);
    }
}
