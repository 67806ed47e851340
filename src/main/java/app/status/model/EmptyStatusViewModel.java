/*
 * Describes an empty-state row for an Epoxy list. Setters store values in fields, and equals and
 * hashCode turn those fields into the identity Epoxy diffs on. bind then copies the fields onto an
 * EmptyStatusView that buildView creates in code. Setters call onMutation first so Epoxy can
 * refuse changes to a model already added to a controller. addTo records the model's state, and
 * handlePreBind and handlePostBind recheck it around each bind. unbind drops the view's listeners
 * before the view is reused.
 */
package app.status.model;

import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.EmptyStatusView;

import java.util.BitSet;

public class EmptyStatusViewModel extends EpoxyModel<EmptyStatusView>
        implements GeneratedModel<EmptyStatusView>, EmptyStatusModelBuilder {

    /**
     * Bit 0 marks emptyTextRes as chosen and bit 1 marks emptyText. bind and bind read these bits to
     * decide which text reaches the view.
     */
    private final BitSet assignedFields = new BitSet(6);
    /**
     * Invoked from handlePostBind with this model, the view and its position. equals and hashCode
     * count only whether it is set.
     */
    private OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> boundListener;
    /**
     * String resource sent with setEmptyRes, but only while bit 0 of assignedFields is set. 0
     * means no resource.
     */
    @StringRes
    private int emptyTextRes = 0;
    /**
     * Text for setEmptyText. It is also sent when neither text bit is set, so a null here reaches
     * the view.
     */
    private String emptyText = null;
    @DrawableRes
    private int emptyImageRes = 0;
    /**
     * Packed ARGB colour. The default 0, fully transparent as a colour int, is still passed to
     * setEmptyTextColor by a full bind.
     */
    private @ColorInt int emptyTextColor = 0;
    private android.view.View.OnClickListener clickListener = null;
    /**
     * Handed to setExtraListener in bind and reset to null in unbind.
     */
    private android.view.View.OnClickListener extraListener = null;

    /**
     * Adds the model, then addWithDebugValidation records its state so the pre- and post-bind
     * checks can detect later changes.
     */
    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws because buildView makes the view in code, so there is no layout resource to inflate.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always claims the whole row: with spanCount 3 the model takes 3 spans.
     */
    @Override
    public int getSpanSize(int spanCount, int currentPosition, int totalSpanCount) {
        return spanCount;
    }

    /**
     * Uses 0 in place of a layout id, since this view has no layout resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Compares the base model first, then each view field. Listeners count only by presence, so
     * two models holding different non-null click listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyStatusViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmptyStatusViewModel that = (EmptyStatusViewModel) o;
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            }
        if (emptyTextRes != that.emptyTextRes) {
            return false;
        }
        if (emptyText != null ? !emptyText.equals(that.emptyText) : that.emptyText != null) {
            return false;
        }
        if (emptyImageRes != that.emptyImageRes) {
            return false;
        }
            if (emptyTextColor != that.emptyTextColor) {
                return false;
            }
            if ((clickListener == null) != (that.clickListener == null)) {
                return false;
            }
            if ((extraListener == null) != (that.extraListener == null)) {
                return false;
            }
        return true;
    }

    /**
     * Mirrors equals field by field so equal models hash alike. A listener adds 1 when set and 0
     * when null. For example, setting only clickListener raises the hash by 31, because the
     * extraListener step multiplies it once more.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        int _hash = result;
        _hash = 31 * _hash + (boundListener != null ? 1 : 0);
        _hash = 31 * _hash + 0;
            _hash = 31 * _hash + 0;
            _hash = 31 * _hash + 0;
            _hash = 31 * _hash + emptyTextRes;
        _hash = 31 * _hash + (emptyText != null ? emptyText.hashCode() : 0);
        _hash = 31 * _hash + emptyImageRes;
        _hash = 31 * _hash + emptyTextColor;
        _hash = 31 * _hash + (clickListener != null ? 1 : 0);
        _hash = 31 * _hash + (extraListener != null ? 1 : 0);
        return _hash;
    }

    /**
     * Full bind: sets every view property whatever the view showed before. It serves a fresh view,
     * or a previous model of another type.
     */
    @Override
    public void bind(EmptyStatusView object) {
        super.bind(object);
        object.setEmptyImageResource(emptyImageRes);
        object.setClickListener(clickListener);
        object.setExtraListener(extraListener);
        object.setEmptyTextColor(emptyTextColor);
        // The text resource wins over the text string. With neither assigned, emptyText is still
        // passed to setEmptyText.
        if (assignedFields.get(0)) {
            object.setEmptyRes(emptyTextRes);
        } else if (assignedFields.get(1)) {
            object.setEmptyText(emptyText);
        } else {
            object.setEmptyText(emptyText);
        }
    }

    /**
     * Partial bind: calls a view setter only where this model differs from the previous one. If
     * only emptyTextColor changed, setEmptyTextColor is the single setter called.
     */
    @Override
    public void bind(EmptyStatusView object, EpoxyModel lastModel) {
        // A previous model of another type gives no baseline to diff against, so fall back to the
        // full bind.
        if (!(lastModel instanceof EmptyStatusViewModel)) {
            bind(object);
            return;
        }
        EmptyStatusViewModel that = (EmptyStatusViewModel) lastModel;
        super.bind(object);
        if (emptyImageRes != that.emptyImageRes) {
            object.setEmptyImageResource(emptyImageRes);
        }
            // Listeners are compared by presence, so replacing one non-null listener with another
            // skips the setter.
            if ((clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(clickListener);
            }
            if ((extraListener == null) != (that.extraListener == null)) {
                object.setExtraListener(extraListener);
            }
        if (emptyTextColor != that.emptyTextColor) {
            object.setEmptyTextColor(emptyTextColor);
        }
        // With the resource chosen, the text is resent only if the resource id changed.
        if (assignedFields.get(0)) {
            if (emptyTextRes != that.emptyTextRes) {
                object.setEmptyRes(emptyTextRes);
            }
        } else if (assignedFields.get(1)) {
            // Resends when the last model did not use a string or the strings differ. Last "Retry"
            // and now "Retry" sends nothing.
            if (!that.assignedFields.get(1) || (emptyText != null ? !emptyText.equals(that.emptyText) : that.emptyText != null)) {
                object.setEmptyText(emptyText);
            }
        } else if (that.assignedFields.get(0) || that.assignedFields.get(1)) {
            // Neither bit is set now but one was set last time, so emptyText replaces the old text
            // on the view.
            object.setEmptyText(emptyText);
        }
    }

    /**
     * Creates the view in code with MATCH_PARENT width and height, so the status view fills its
     * parent.
     */
    @Override
    public EmptyStatusView buildView(ViewGroup parent) {
        EmptyStatusView v = new EmptyStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * onMutation runs before the assignment, so a rejected change leaves the field as it was.
     */
    @Override
    public EmptyStatusViewModel setClickListener(android.view.View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public EmptyStatusViewModel setEmptyImageRes(@DrawableRes int emptyImageRes) {
        // Stored for setEmptyImageResource, which the full bind always calls and the partial bind
        // calls only when the id changed.
        onMutation();
        this.emptyImageRes = emptyImageRes;
        return this;
    }

    @Override
    public EmptyStatusViewModel setEmptyTextColor(@ColorInt int emptyTextColor) {
        onMutation();
        this.emptyTextColor = emptyTextColor;
        return this;
    }

    /**
     * Runs the bind listener before the state check, so a listener that changes the model is
     * reported. afterPropsSet then runs once every setter of this bind has run.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePostBind(EmptyStatusView object, int position) {
        OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.afterPropsSet();
    }

    /**
     * Fails if the model's hash changed between addTo and this bind.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, EmptyStatusView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this type so id can sit in a chain of this model's setters.
     */
    @Override
    public EmptyStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Folds the numbers into one model id through EpoxyModel.id. Nullable per the annotation.
     */
    @Override
    public EmptyStatusViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "EmptyStatusViewModel_{"
            + "empty_Int=" + emptyTextRes
            + ", empty_String=" + emptyText
            + ", emptyImageResource_Int=" + emptyImageRes
            + ", emptyTextColor_Int=" + emptyTextColor
            + ", clickListener_OnClickListener=" + clickListener
            + ", extraListener_OnClickListener=" + extraListener
            + "}"
             + super.toString();
    }

    /**
     * Goes through onMutation like the view setters, since the listener's presence is part of
     * equals and hashCode.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public EmptyStatusViewModel setOnBindListener(OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * When set, Epoxy asks this callback for the span size in place of getSpanSize.
     */
    @Override
    public EmptyStatusViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Clears both listeners so a reused view does not keep or fire this model's callbacks. Image,
     * colour and text stay until the next bind.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public void unbind(EmptyStatusView object) {
        super.unbind(object);
        object.setClickListener(null);
        object.setExtraListener(null);
    }
}
