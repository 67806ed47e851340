/*
 * Describes one full-width empty-state row in an Epoxy list and copies its settings onto an
 * EmptyStatusView built in code. The builder setters call onMutation and then store the image,
 * text color and listeners. The base model then drives handlePreBind, one of the two bind methods
 * and handlePostBind, and calls unbind when the view is recycled. equals and hashCode compare the
 * same fields, so models with equal settings count as unchanged in the controller's diff. When a
 * previous model is known, the two-argument bind touches only the props that differ from it.
 */
package app.epoxy.status;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.status.EmptyStatusView;

import java.util.BitSet;

/**
 * Settings live in plain fields and the view is touched only in bind and unbind, so a model can be
 * built and compared without any view.
 */
public class EmptyStatusViewModel extends EpoxyModel<EmptyStatusView> implements EmptyStatusBuilder, GeneratedModel<EmptyStatusView> {
    // Bit 0: empty text given as a string resource, bit 1: empty text given as a string
    private final BitSet assignedFlags = new BitSet(6);
    /**
     * Text used when bit 0 is clear; it is handed to setEmptyText even when null.
     */
    @Nullable
    private String _empty_String = null;
    /**
     * String resource id for the empty text; 0 is the unset value and is still compared in equals.
     */
    @StringRes
    private int _emptyStringResource = 0;
    /**
     * Drawable resource for the image; a full bind passes it on every time, 0 included.
     */
    @DrawableRes
    private int emptyImageResource = 0;
    /**
     * Packed ARGB text color; the default 0 is sent to the view like any other value.
     */
    @ColorInt
    private int emptyTextColor = 0;
    /**
     * Set on the view in bind and removed from it again in unbind.
     */
    @Nullable
    private View.OnClickListener _clickListener = null;
    /**
     * Has no setter in the builder, so it stays at its initial value unless assigned in this
     * class.
     */
    @Nullable
    private View.OnClickListener _extraListener = null;
    /**
     * Called from handlePostBind; only whether it is set counts in equals and hashCode.
     */
    private OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> onModelBoundListener;

    @Override
    public EmptyStatusViewModel clickListener(@Nullable View.OnClickListener clickListener) {
        // onMutation runs before the write so the base model can report a change made after the
        // model was added to a controller.
        onMutation();
        this._clickListener = clickListener;
        return this;
    }

    @Override
    public EmptyStatusViewModel emptyImageRes(@DrawableRes int emptyImageRes) {
        onMutation();
        this.emptyImageResource = emptyImageRes;
        return this;
    }

    @Override
    public EmptyStatusViewModel emptyTextColor(@ColorInt int emptyTextColor) {
        onMutation();
        this.emptyTextColor = emptyTextColor;
        return this;
    }

    @Override
    public void handlePostBind(EmptyStatusView object, int position) {
        // Read once into a local, so the null check and the call see the same listener.
        OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model during bind is reported
        // with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Last step, so the view reacts only after every prop from bind and the listener has been
        // applied.
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EmptyStatusView object, int position) {
        // Catches changes made between addTo and binding; the position only goes into the error
        // message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EmptyStatusViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyStatusViewModel ids(@Nullable Number... ids) {
        // For example, ids(3, 7) yields a single long id for that pair of numbers.
        super.id(ids);
        return this;
    }

    @Override
    public EmptyStatusViewModel boundListener(OnModelBoundListener<EmptyStatusViewModel, EmptyStatusView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    @Override
    public EmptyStatusViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(EmptyStatusView object) {
        super.unbind(object);
        // Clearing both listeners stops a recycled view from calling handlers that belong to this
        // model.
        object.setClickListener(null);
        object.setExtraListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyStatusViewModel)) {
            return false;
        }
        // The base comparison covers id and other base-model state before the fields here are
        // checked.
        if (!super.equals(o)) {
            return false;
        }

        EmptyStatusViewModel that = (EmptyStatusViewModel) o;

        // Listeners count only by whether they are null, so two models with different non-null
        // listeners are still equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (_emptyStringResource != that._emptyStringResource) {
            return false;
        }
        if (_empty_String != null ? !_empty_String.equals(that._empty_String) : that._empty_String != null) {
            return false;
        }
        if (emptyImageResource != that.emptyImageResource) {
            return false;
        }
        if (emptyTextColor != that.emptyTextColor) {
            return false;
        }
        if ((_clickListener == null) != (that._clickListener == null)) {
            return false;
        }
        return (_extraListener == null) == (that._extraListener == null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // Folds in the same fields equals compares, with listeners as 1 or 0, so equal models
        // always get equal hashes.
        result = 923521 * result + _emptyStringResource;
        result = 31 * result + (_empty_String != null ? _empty_String.hashCode() : 0);
        result = 31 * result + emptyImageResource;
        result = 31 * result + emptyTextColor;
        result = 31 * result + (_clickListener != null ? 1 : 0);
        result = 31 * result + (_extraListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add so the controller can check this model's state in its debug
        // validation.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout exists and any call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A fixed type, so the view type never has to come from getDefaultLayout, which throws.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the whole span count: in a 3-span grid this row takes all 3 spans and sits alone.
        return totalSpanCount;
    }

    @Override
    public EmptyStatusView buildView(ViewGroup parent) {
        // Created from the parent's context, with MATCH_PARENT both ways so the status fills the
        // list.
        EmptyStatusView v = new EmptyStatusView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void bind(EmptyStatusView object) {
        // Sets every prop, since a fresh or recycled view may hold anything.
        super.bind(object);
        object.setEmptyImageResource(emptyImageResource);
        object.setClickListener(_clickListener);
        object.setExtraListener(_extraListener);
        object.setEmptyTextColor(emptyTextColor);
        // Resource text wins when bit 0 is set; otherwise the string is used.
        if (assignedFlags.get(0)) {
            object.setEmptyRes(_emptyStringResource);
        } else if (assignedFlags.get(1)) {
            object.setEmptyText(_empty_String);
        } else {
            // With neither bit set the string is still passed, so null text reaches the view when
            // none was given.
            object.setEmptyText(_empty_String);
        }
    }

    // Only rebinds the props that differ from the previously bound model
    @Override
    public void bind(EmptyStatusView object, EpoxyModel previousModel) {
        // A previous model of another type says nothing about the view's state, so every prop is
        // bound.
        if (!(previousModel instanceof EmptyStatusViewModel)) {
            bind(object);
            return;
        }
        EmptyStatusViewModel that = (EmptyStatusViewModel) previousModel;
        super.bind(object);
        // Each prop is set only if it differs from the previous model; image 0 then a real id sets
        // the image once.
        if (emptyImageResource != that.emptyImageResource) {
            object.setEmptyImageResource(emptyImageResource);
        }
        // Listeners are rebound only when one model has one and the other has none.
        if ((_clickListener == null) != (that._clickListener == null)) {
            object.setClickListener(_clickListener);
        }
        if ((_extraListener == null) != (that._extraListener == null)) {
            object.setExtraListener(_extraListener);
        }
        if (emptyTextColor != that.emptyTextColor) {
            object.setEmptyTextColor(emptyTextColor);
        }
        // Resource text: rebind only when the id differs from the previous one.
        if (assignedFlags.get(0)) {
            if (_emptyStringResource != that._emptyStringResource) {
                object.setEmptyRes(_emptyStringResource);
            }
        } else if (assignedFlags.get(1)) {
            // String text: rebind when the previous model did not use a string, or when the two
            // strings differ, with null compared as a value.
            if (!that.assignedFlags.get(1)
                    || (_empty_String != null ? !_empty_String.equals(that._empty_String) : that._empty_String != null)) {
                object.setEmptyText(_empty_String);
            }
        } else if (that.assignedFlags.get(0) || that.assignedFlags.get(1)) {
            // Neither form is set here but the previous model had text, so the string, possibly
            // null, overwrites it and the old text does not linger.
            object.setEmptyText(_empty_String);
        }
    }

    @Override
    public String toString() {
        // Lists both text forms, the image, the color and both listeners, then the base model's
        // own text.
        return "EmptyStatusViewModel_{"
                + "empty_Int=" + _emptyStringResource
                + ", empty_String=" + _empty_String
                + ", emptyImageResource_Int=" + emptyImageResource
                + ", emptyTextColor_Int=" + emptyTextColor
                + ", clickListener_OnClickListener=" + _clickListener
                + ", extraListener_OnClickListener=" + _extraListener
                + "}"
                + super.toString();
    }
}
