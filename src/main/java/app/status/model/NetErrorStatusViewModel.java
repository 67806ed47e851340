/*
 * Describes a network-error row for an Epoxy list with a click listener, error text from a string
 * or resource, and an image resource. Fields feed equals and hashCode for diffing. The two binds
 * write all of them, or only changed ones, to a NetErrorStatusView built in code. addTo records
 * the state, and handlePreBind and handlePostBind confirm it is unchanged. unbind clears the click
 * listener.
 */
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

public class NetErrorStatusViewModel extends EpoxyModel<NetErrorStatusView>
        implements GeneratedModel<NetErrorStatusView>, NetErrorStatusModelBuilder {

    /**
     * Bit 0 marks errorTextRes as chosen and bit 1 marks errorText. Both binds read these to
     * decide which text setter runs.
     */
    private final BitSet assignedFields = new BitSet(4);
    private OnModelBoundListener<NetErrorStatusViewModel, NetErrorStatusView> boundListener;
    /**
     * Resource for setErrorRes, used only while bit 0 is set. 0 means none.
     */
    @StringRes
    private int errorTextRes = 0;
    /**
     * Text for setErrorText. Sent also when no bit is set, so null can reach the view.
     */
    private String errorText = null;
    /**
     * Image resource, 0 by default. The full bind always passes it to setErrorImage.
     */
    @DrawableRes
    private int errorImageRes = 0;
    /**
     * Compared by presence only in equals and hashCode. Removed from the view in unbind.
     */
    private android.view.View.OnClickListener clickListener = null;

    /**
     * Adds the model, then records its state for the bind checks.
     */
    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws because buildView makes the view in code.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always takes the full row: spanCount 2 gives 2.
     */
    @Override
    public int getSpanSize(int spanCount, int currentPosition, int totalSpanCount) {
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Base model first, then each field. Listeners count only by whether they are set.
     */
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

    /**
     * Tracks equals field by field, so equal models hash alike. Listener terms add 1 when set and
     * 0 when null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        int _hash = result;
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

    /**
     * Full bind: listener, text and image all sent whatever the view showed before.
     */
    @Override
    public void bind(NetErrorStatusView object) {
        super.bind(object);
        object.setClickListener(clickListener);
        // The resource wins over the string. With neither assigned, errorText still goes to setErrorText.
        if (assignedFields.get(0)) {
            object.setErrorRes(errorTextRes);
        } else if (assignedFields.get(1)) {
            object.setErrorText(errorText);
        } else {
            object.setErrorText(errorText);
        }
        object.setErrorImage(errorImageRes);
    }

    /**
     * Partial bind: setters run only for fields that differ from the last model. If only
     * errorTextRes changed, setErrorRes is the single call.
     */
    @Override
    public void bind(NetErrorStatusView object, EpoxyModel lastModel) {
        // A previous model of another type gives no baseline, so the full bind is used.
        if (!(lastModel instanceof NetErrorStatusViewModel)) {
            bind(object);
            return;
        }
        NetErrorStatusViewModel that = (NetErrorStatusViewModel) lastModel;
        super.bind(object);
            // Presence comparison: replacing one non-null listener with another skips the setter.
            if ((clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(clickListener);
            }
        // Resource chosen, so the text is resent only when the id differs.
        if (assignedFields.get(0)) {
            if (errorTextRes != that.errorTextRes) {
                object.setErrorRes(errorTextRes);
            }
        } else if (assignedFields.get(1)) {
            // String chosen: resend if the last model used no string or another one. "No network"
            // twice sends nothing.
            if (!that.assignedFields.get(1) || (errorText != null ? !errorText.equals(that.errorText) : that.errorText != null)) {
                object.setErrorText(errorText);
            }
        } else if (that.assignedFields.get(0) || that.assignedFields.get(1)) {
            // No text chosen now but one was chosen before, so errorText replaces the old text.
            object.setErrorText(errorText);
        }
        if (errorImageRes != that.errorImageRes) {
            object.setErrorImage(errorImageRes);
        }
    }

    /**
     * Builds the view in code, MATCH_PARENT in both directions so it fills the parent.
     */
    @Override
    public NetErrorStatusView buildView(ViewGroup parent) {
        NetErrorStatusView v = new NetErrorStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * onMutation before storing, so a rejected change keeps the old listener.
     */
    @Override
    public NetErrorStatusViewModel setClickListener(android.view.View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Calls the bind listener, then checks the state so a change the listener makes is reported,
     * then calls afterPropsSet after all setters.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePostBind(NetErrorStatusView object, int position) {
        OnModelBoundListener<NetErrorStatusViewModel, NetErrorStatusView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.afterPropsSet();
    }

    /**
     * Fails if the model changed between addTo and this bind.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, NetErrorStatusView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this type so id fits in a chain of this model's setters.
     */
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

    /**
     * Combines the numbers into a single id through EpoxyModel.id.
     */
    @Override
    public NetErrorStatusViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * When set, the callback is asked for the span size in place of getSpanSize.
     */
    @Override
    public NetErrorStatusViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Clears the click listener so a reused view does not fire this model's callback.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void unbind(NetErrorStatusView object) {
        super.unbind(object);
        object.setClickListener(null);
    }
}
