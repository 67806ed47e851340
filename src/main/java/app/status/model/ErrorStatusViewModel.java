/*
 * Describes an error-state row for an Epoxy list with a click listener, a text given as a string
 * or a resource, and an image resource. Setters record values after onMutation, equals and
 * hashCode expose them for diffing, and the two bind methods push all or only the changed values
 * onto an ErrorStatusView built in code. addTo records the state, and handlePreBind and
 * handlePostBind check it is unchanged. unbind removes the click listener.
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
import com.fendevan.vlog.base.epoxy.status.ErrorStatusView;

import java.util.BitSet;

public class ErrorStatusViewModel extends EpoxyModel<ErrorStatusView>
        implements GeneratedModel<ErrorStatusView>, ErrorStatusModelBuilder {

    /**
     * Bit 0 marks errorTextRes as chosen and bit 1 marks errorText. setErrorText sets bit 1 and
     * clears bit 0, and both binds read the bits to choose the text setter.
     */
    private final BitSet assignedFields = new BitSet(4);
    private OnModelBoundListener<ErrorStatusViewModel, ErrorStatusView> boundListener;
    /**
     * String resource for setErrorRes, used only while bit 0 is set. 0 means no resource.
     */
    @StringRes
    private int errorTextRes = 0;
    /**
     * Text for setErrorText. It is also sent when no bit is set, so null can reach the view.
     */
    private String errorText = null;
    /**
     * Image resource, 0 by default. The full bind always passes it to setErrorImage.
     */
    @DrawableRes
    private int errorImageRes = 0;
    /**
     * Presence alone counts in equals and hashCode. unbind clears it from the view.
     */
    private android.view.View.OnClickListener clickListener = null;

    /**
     * Adds the model, then records its state for the later bind checks.
     */
    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws because the view comes from buildView, not from a layout resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always fills the row: spanCount 4 gives a span of 4 unless setSpanSizeOverride supplies a
     * callback.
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
     * Base model first, then each field. Listeners compare by presence only.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ErrorStatusViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ErrorStatusViewModel that = (ErrorStatusViewModel) o;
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
     * Follows equals field by field. The listener terms add 1 when set, so equal models give equal
     * hashes. This value is what the bind checks compare.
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
     * Full bind: sets listener, text and image whatever the view showed before.
     */
    @Override
    public void bind(ErrorStatusView object) {
        super.bind(object);
        object.setClickListener(clickListener);
        // The resource wins over the string. With neither assigned, errorText (null unless set)
        // goes to setErrorText.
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
     * Partial bind: touches the view only for fields that differ from the last model. Swapping
     * errorImageRes from 0 to a drawable with all else equal calls setErrorImage alone.
     */
    @Override
    public void bind(ErrorStatusView object, EpoxyModel lastModel) {
        // Without a previous ErrorStatusViewModel there is nothing to diff, so do a full bind.
        if (!(lastModel instanceof ErrorStatusViewModel)) {
            bind(object);
            return;
        }
        ErrorStatusViewModel that = (ErrorStatusViewModel) lastModel;
        super.bind(object);
            // Presence comparison: a different non-null listener does not trigger
            // setClickListener.
            if ((clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(clickListener);
            }
        // Resource chosen, so the text is resent only when the id differs.
        if (assignedFields.get(0)) {
            if (errorTextRes != that.errorTextRes) {
                object.setErrorRes(errorTextRes);
            }
        } else if (assignedFields.get(1)) {
            // String chosen: resend if the last model used no string or another one. "Offline"
            // after "Offline" sends nothing.
            if (!that.assignedFields.get(1) || (errorText != null ? !errorText.equals(that.errorText) : that.errorText != null)) {
                object.setErrorText(errorText);
            }
        } else if (that.assignedFields.get(0) || that.assignedFields.get(1)) {
            // No text chosen now but one was before, so errorText overwrites the old text.
            object.setErrorText(errorText);
        }
        if (errorImageRes != that.errorImageRes) {
            object.setErrorImage(errorImageRes);
        }
    }

    /**
     * Builds the view in code, sized MATCH_PARENT in both directions so it fills the parent.
     */
    @Override
    public ErrorStatusView buildView(ViewGroup parent) {
        ErrorStatusView v = new ErrorStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * onMutation before storing, so a rejected change leaves the old listener in place.
     */
    @Override
    public ErrorStatusViewModel setClickListener(android.view.View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public ErrorStatusViewModel setErrorText(String errorText) {
        // Text string and resource are exclusive. Choosing the string clears bit 0 and resets
        // errorTextRes, so binds send this string to setErrorText.
        assignedFields.set(1);
        assignedFields.clear(0);
        errorTextRes = 0;
        onMutation();
        this.errorText = errorText;
        return this;
    }

    /**
     * Calls the bind listener, then checks the state so a change the listener makes is reported,
     * then lets the view finish with afterPropsSet.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePostBind(ErrorStatusView object, int position) {
        OnModelBoundListener<ErrorStatusViewModel, ErrorStatusView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.afterPropsSet();
    }

    /**
     * Fails if anything changed between addTo and this bind.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ErrorStatusView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this type so id fits in a chain of this model's setters.
     */
    @Override
    public ErrorStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Combines the numbers into one id through EpoxyModel.id.
     */
    @Override
    public ErrorStatusViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "ErrorStatusViewModel_{"
            + "error_Int=" + errorTextRes
            + ", error_String=" + errorText
            + ", errorImage_Int=" + errorImageRes
            + ", clickListener_OnClickListener=" + clickListener
            + "}"
             + super.toString();
    }

    /**
     * The callback, when set, is asked for the span size in place of getSpanSize.
     */
    @Override
    public ErrorStatusViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Drops the click listener so a reused view does not keep this model's callback.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void unbind(ErrorStatusView object) {
        super.unbind(object);
        object.setClickListener(null);
    }
}
