/*
 * Epoxy model for a text top item built on TextTopModel, adding a replace flag and three
 * callbacks. Builder setters call onMutation and then store into base fields under other names:
 * onClick into headClickListener, onDismiss into subHeadClickListener, onLongClick into
 * bodyClickListener, and replace into the base change mode. equals and hashCode cover these four
 * values plus bound-listener presence. The pre- and post-bind checks rely on that to notice a
 * change after addTo.
 */
package app.aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Generated model for {@link TextTopModel}; every setter marks the model as mutated.
 */
public class AggregationTextTopModel extends TextTopModel implements GeneratedModel<ViewBindingHolder>, AggregationTextTopModelBuilder {
    /**
     * Post-bind callback. Only whether it is null affects equals and hashCode.
     */
    private OnModelBoundListener<AggregationTextTopModel, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        // Only delegates to the base unbind.
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AggregationTextTopModel) {
            // Base fields are compared first, and a mismatch there ends the check.
            if (!super.equals(o)) {
                return false;
            }
            AggregationTextTopModel textTopModel = (AggregationTextTopModel) o;
            // Bound-listener presence and change mode are checked before the three callbacks.
            if ((this.boundListener == null) != (textTopModel.boundListener == null)) {
                return false;
            } else if (this.isChangeMode() != textTopModel.isChangeMode()) {
                return false;
            } else {
                NoArgFunction<Unit> headClickListener1 = this.headClickListener;
                if (headClickListener1 != null ? !headClickListener1.equals(textTopModel.headClickListener) : textTopModel.headClickListener != null) {
                    return false;
                } else {
                    NoArgFunction<Unit> subHeadClickListener1 = this.subHeadClickListener;
                    if (subHeadClickListener1 != null ? !subHeadClickListener1.equals(textTopModel.subHeadClickListener) : textTopModel.subHeadClickListener != null) {
                        return false;
                    } else {
                        NoArgFunction<Unit> bodyClickListener1 = this.bodyClickListener;
                        // Both sides are copied into locals before the null-safe check, so a null
                        // on both sides counts as equal.
                        NoArgFunction<Unit> otherBodyClickListener1 = textTopModel.bodyClickListener;
                        if (bodyClickListener1 != null ? !bodyClickListener1.equals(otherBodyClickListener1) : otherBodyClickListener1 != null) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Same field order as equals. Example: a base hash of 2, no bound listener, replace off
        // and all callbacks null give 62 here and 923521*62 = 57258302 next. Three more
        // multiplications by 31 follow, and the second of these already exceeds the int range and
        // wraps.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.isChangeMode() ? 1 : 0);
        NoArgFunction<Unit> clickListener1 = this.headClickListener;
        result = 31 * result + (clickListener1 != null ? clickListener1.hashCode() : 0);
        NoArgFunction<Unit> subHeadClickListener1 = this.subHeadClickListener;
        result = 31 * result + (subHeadClickListener1 != null ? subHeadClickListener1.hashCode() : 0);
        NoArgFunction<Unit> bodyClickListener1 = this.bodyClickListener;
        result = 31 * result + (bodyClickListener1 != null ? bodyClickListener1.hashCode() : 0);
        return result;
    }

    @Override
    public AggregationTextTopModel setOnLongClick(@NonNull NoArgFunction<Unit> onLongClick) {
        this.onMutation();
        // Long click is kept in bodyClickListener, the last field that equals and hashCode check.
        this.bodyClickListener = onLongClick;
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base addTo and records the state that the pre- and post-bind checks
        // compare against.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public AggregationTextTopModel setOnClick(@NonNull NoArgFunction<Unit> onClick) {
        this.onMutation();
        // Click is stored in headClickListener.
        this.headClickListener = onClick;
        return this;
    }

    @Override
    public AggregationTextTopModel setOnDismiss(@NonNull NoArgFunction<Unit> onDismiss) {
        this.onMutation();
        // Dismiss is stored in subHeadClickListener.
        this.subHeadClickListener = onDismiss;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int model) {
        OnModelBoundListener<AggregationTextTopModel, ViewBindingHolder> boundListener;
        // The listener runs before validation, so a change it makes is caught by the check below.
        if ((boundListener = this.boundListener) != null) {
            boundListener.onModelBound(this, object, model);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", model);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int model) {
        // Flags any setter called between addTo and this bind. The holder arguments are not used.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", model);
    }

    @Override
    public AggregationTextTopModel id(long _id) {
        // Delegates to Epoxy's id without calling onMutation here.
        super.id(_id);
        return this;
    }

    @Override
    public AggregationTextTopModel setStringId(@Nullable CharSequence stringId) {
        super.id(stringId);
        return this;
    }

    @Override
    public AggregationTextTopModel setReplace(boolean replace) {
        this.onMutation();
        // Replace maps to the base change mode, which equals checks right after listener presence.
        super.setChangeMode(replace);
        return this;
    }

    @Override
    public AggregationTextTopModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // No onMutation call, and the span size is not part of equals or hashCode.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // Only the replace flag is printed. The callbacks are left out, and the base string
        // follows.
        return "AggregationTextTopModel_{replace=" + this.isChangeMode() + '}' + super.toString();
    }
}
