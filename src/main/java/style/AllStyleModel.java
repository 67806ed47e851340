/*
 * Wraps the style parent model with chainable setters, value equality and bind-time state checks,
 * so an Epoxy controller can diff it and detect late changes. Each setter passes its value to the
 * parent's update method, or assigns the listener field directly, and returns this. addTo records
 * the model's state, and handlePreBind and handlePostBind later compare the current state against
 * it. State setters belong before addTo, because later changes make onMutation or the bind checks
 * complain. equals and hashCode cover the same fields, and both the diff and those checks depend
 * on that.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import app.callback.NoArgFunction;
import kotlin.Unit;

public class AllStyleModel extends StyleBaseModel
        implements GeneratedModel<ViewBindingHolder>, AllStyleModelBuilder {
    /**
     * Optional hook run after binding. Only whether it is null takes part in equals and hashCode,
     * not which hook it is.
     */
    private OnModelBoundListener<AllStyleModel, ViewBindingHolder> bindCallback;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public AllStyleModel setHexColors(@NonNull List<String> v) {
        // Every state setter calls onMutation before it changes anything; the id setters go straight to
        // the parent without it.
        onMutation();
        super.updateHexColors(v);
        return this;
    }

    @Override
    public AllStyleModel setSubheadFontName(@NonNull String v) {
        onMutation();
        super.updateSubheadFontName(v);
        return this;
    }

    @Override
    public AllStyleModel id(long id) {
        // Both id(long) and setId hand the value to Epoxy's id handling in the parent, which the
        // controller uses to match models across rebuilds.
        super.id(id);
        return this;
    }

    @Override
    public AllStyleModel setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public AllStyleModel setListener(@NonNull NoArgFunction<Unit> v) {
        onMutation();
        // The listener is stored in this model's field instead of through an update method. It
        // counts in equals and hashCode but is left out of toString.
        this.listener = v;
        return this;    }

    @Override
    public AllStyleModel setSelected(boolean v) {
        onMutation();
        super.updateSelected(v);
        return this;
    }

    @Override
    public AllStyleModel setSubheadFontPrice(double v) {
        onMutation();
        super.updateSubheadFontPrice(v);
        return this;
    }

    @Override
    public AllStyleModel setHeadFontName(@NonNull String v) {
        onMutation();
        super.updateHeadFontName(v);
        return this;
    }

    @Override
    public AllStyleModel setHeadFontPrice(double v) {
        onMutation();
        super.updateHeadFontPrice(v);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AllStyleModel)) return false;
        // Parent equality runs after the identity and type checks, so fields held by the parent
        // are compared before the ones listed here.
        if (!super.equals(o)) return false;
        AllStyleModel that = (AllStyleModel) o;
        // Only the presence of the bind callback matters here, which matches its 1-or-0 term in
        // hashCode.
        if ((bindCallback == null) != (that.bindCallback == null)) return false;
        if (getSelected() != that.getSelected()) return false;
        if (getHeadFontName() != null ? !getHeadFontName().equals(that.getHeadFontName()) : that.getHeadFontName() != null) return false;
        if (getSubheadFontName() != null ? !getSubheadFontName().equals(that.getSubheadFontName()) : that.getSubheadFontName() != null) return false;
        if (getHexColors() != null ? !getHexColors().equals(that.getHexColors()) : that.getHexColors() != null) return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. That agrees
        // with the doubleToLongBits hashing, so equal models get equal hashes.
        if (Double.compare(that.getHeadFontPrice(), getHeadFontPrice()) != 0) return false;
        if (Double.compare(that.getSubheadFontPrice(), getSubheadFontPrice()) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: if the parent hash is 1 and the callback is null, the next step gives
        // 31, and the multiply below raises that to 923521 before the selected flag is added.
        int __result = super.hashCode();
        __result = 31 * __result + (bindCallback != null ? 1 : 0);
        // three more slots that each contribute 0
        __result = 31 * 31 * 31 * __result;
        __result = 31 * __result + (getSelected() ? 1 : 0);
        __result = 31 * __result + (getHeadFontName() != null ? getHeadFontName().hashCode() : 0);
        __result = 31 * __result + (getSubheadFontName() != null ? getSubheadFontName().hashCode() : 0);
        __result = 31 * __result + (getHexColors() != null ? getHexColors().hashCode() : 0);
        __result = 31 * __result + (listener != null ? listener.hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(getHeadFontPrice());
        // XOR-ing the high 32 bits onto the low ones folds the 64-bit pattern into an int. For a
        // price of 2.0 the bits are 0x4000000000000000, so the term added is 0x40000000, which is
        // 1073741824.
        __result = 31 * __result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getSubheadFontPrice());
        __result = 31 * __result + (int)(temp ^ (temp >>> 32));
        return __result;
    }

    @Override
    public String toString() {
        // Lists the six display fields but not the listener or the bind callback, then appends the
        // parent's own text.
        return "AllStyleModel_{"
                + "selected=" + getSelected()
                + ", headFontName=" + getHeadFontName()
                + ", subheadFontName=" + getSubheadFontName()
                + ", hexColors=" + getHexColors()
                + ", headFontPrice=" + getHeadFontPrice()
                + ", subheadFontPrice=" + getSubheadFontPrice()  + "}"
                + super.toString();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The parent adds the model first, and then its state is recorded so the later pre-bind
        // and post-bind checks have something to compare with.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (bindCallback != null) {
            // The callback runs before the check, so any change it makes to the model is caught by
            // the validation that follows.
            bindCallback.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // A setter called between addTo and binding makes this check fail with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
