/*
 * Adds chainable setters, value equality and bind-time state checks to the colour-style parent
 * model so an Epoxy controller can diff it. Setters forward the selected flag, colour list and
 * style name to the parent's update methods, store the listener directly, and return this. addTo
 * records the state, and handlePreBind and handlePostBind compare the current state against that
 * record. State setters therefore belong before addTo, and equals and hashCode must keep covering
 * the same fields.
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

public class ColorStyleModel extends ColorStyleBaseModel
        implements GeneratedModel<ViewBindingHolder>, ColorStyleModelBuilder {
    /**
     * Only whether this hook is null affects equals and hashCode.
     */
    private OnModelBoundListener<ColorStyleModel, ViewBindingHolder> bindCallback;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public ColorStyleModel setSelected(boolean v) {
        // Every state setter calls onMutation first; id and setId skip it.
        onMutation();
        super.updateSelected(v);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ColorStyleModel)) return false;
        // Fields held by the parent are compared first. After that come the callback's presence,
        // the flag, the colours, the name and the listener.
        if (!super.equals(o)) return false;
        ColorStyleModel that = (ColorStyleModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) return false;
        if (getSelected() != that.getSelected()) return false;
        if (getHexColors() != null ? !getHexColors().equals(that.getHexColors()) : that.getHexColors() != null) return false;
        if (getColorStyleName() != null ? !getColorStyleName().equals(that.getColorStyleName()) : that.getColorStyleName() != null) return false;
        // The listener is compared with its own equals, so two listener objects that don't
        // override equals make otherwise identical models differ.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        return true;
    }

    @Override
    public ColorStyleModel setColorStyleName(@NonNull String v) {
        onMutation();
        super.updateColorStyleName(v);
        return this;
    }

    @Override
    public int hashCode() {
        int __result = super.hashCode();
        // The callback adds 1 or 0. With a parent hash of 1 and no callback this gives 31, and the
        // next line multiplies it by 29791.
        __result = 31 * __result + (bindCallback != null ? 1 : 0);
        // three more slots that each contribute 0
        __result = 31 * 31 * 31 * __result;
        __result = 31 * __result + (getSelected() ? 1 : 0);
        __result = 31 * __result + (getHexColors() != null ? getHexColors().hashCode() : 0);
        __result = 31 * __result + (getColorStyleName() != null ? getColorStyleName().hashCode() : 0);
        // Every field that equals compares also feeds this hash, so models that are equal always
        // hash alike.
        __result = 31 * __result + (listener != null ? listener.hashCode() : 0);
        return __result;
    }

    @Override
    public ColorStyleModel setListener(@NonNull NoArgFunction<Unit> v) {
        onMutation();
        this.listener = v;
        return this;    }

    @Override
    public String toString() {
        // The listener is left out, and the parent's text is appended after the closing brace.
        return "ColorStyleModel_{"
                + "selected=" + getSelected()
                + ", hexColors=" + getHexColors()
                + ", colorStyleName=" + getColorStyleName()  + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (bindCallback != null) {
            // The hook runs before validation, so a change it makes to the model is caught by the
            // check on the next line.
            bindCallback.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ColorStyleModel setHexColors(@NonNull List<String> v) {
        onMutation();
        super.updateHexColors(v);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // Fails if any setter ran after addTo recorded the state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ColorStyleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ColorStyleModel setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The model is recorded only after the parent has added it, so the later checks compare
        // against its state at that moment.
        addWithDebugValidation(controller);
    }


}
