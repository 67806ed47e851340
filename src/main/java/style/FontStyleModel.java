/*
 * Gives the font-style parent model chainable setters, value equality and bind-time state checks
 * for use in an Epoxy controller. Setters forward the selected flag, head and subhead font names
 * and their prices to the parent's update methods, store the listener directly, and return this.
 * addTo records the state, and handlePreBind and handlePostBind check that nothing changed after
 * that. State setters belong before addTo, and equals and hashCode must cover the same fields so
 * those checks and the controller's diffing agree.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;
import kotlin.Unit;

public class FontStyleModel extends FontStyleBaseModel
        implements GeneratedModel<ViewBindingHolder>, FontStyleModelBuilder {
    /**
     * Only whether this hook is null affects equals and hashCode.
     */
    private OnModelBoundListener<FontStyleModel, ViewBindingHolder> bindCallback;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public FontStyleModel setId(@Nullable CharSequence id) {
        // Both id overloads pass straight to the parent's id handling, which the controller uses
        // to match models between rebuilds.
        super.id(id);
        return this;
    }

    @Override
    public FontStyleModel setSubheadFontName(@NonNull String v) {
        // Every state setter calls onMutation before it changes anything; id and setId go to the parent
        // without it.
        onMutation();
        super.updateSubheadFontName(v);
        return this;
    }

    @Override
    public FontStyleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FontStyleModel setSelected(boolean v) {
        onMutation();
        super.updateSelected(v);
        return this;
    }

    @Override
    public FontStyleModel setHeadFontName(@NonNull String v) {
        onMutation();
        super.updateHeadFontName(v);
        return this;
    }

    @Override
    public FontStyleModel setHeadFontPrice(double v) {
        onMutation();
        super.updateHeadFontPrice(v);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FontStyleModel)) return false;
        // Parent fields are compared before the ones listed here.
        if (!super.equals(o)) return false;
        FontStyleModel that = (FontStyleModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) return false;
        if (getSelected() != that.getSelected()) return false;
        if (getHeadFontName() != null ? !getHeadFontName().equals(that.getHeadFontName()) : that.getHeadFontName() != null) return false;
        if (getSubheadFontName() != null ? !getSubheadFontName().equals(that.getSubheadFontName()) : that.getSubheadFontName() != null) return false;
        // The listener is compared with its own equals, so two listener objects that don't
        // override equals make otherwise equal models differ.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching the
        // bit-based hashing below.
        if (Double.compare(that.getHeadFontPrice(), getHeadFontPrice()) != 0) return false;
        if (Double.compare(that.getSubheadFontPrice(), getSubheadFontPrice()) != 0) return false;
        return true;
    }

    @Override
    public FontStyleModel setListener(@NonNull NoArgFunction<Unit> v) {
        onMutation();
        // The listener goes into this model's field and counts in equals and hashCode, but not in
        // toString.
        this.listener = v;
        return this;    }

    @Override
    public FontStyleModel setSubheadFontPrice(double v) {
        onMutation();
        super.updateSubheadFontPrice(v);
        return this;
    }

    @Override
    public int hashCode() {
        // Worked example: a parent hash of 1 with no callback becomes 31, and then 923521 after
        // the multiply below.
        int __result = super.hashCode();
        __result = 31 * __result + (bindCallback != null ? 1 : 0);
        // three more slots that each contribute 0
        __result = 31 * 31 * 31 * __result;
        __result = 31 * __result + (getSelected() ? 1 : 0);
        __result = 31 * __result + (getHeadFontName() != null ? getHeadFontName().hashCode() : 0);
        __result = 31 * __result + (getSubheadFontName() != null ? getSubheadFontName().hashCode() : 0);
        __result = 31 * __result + (listener != null ? listener.hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(getHeadFontPrice());
        // For a head price of 2.0 the bits are 0x4000000000000000. Folding the high half onto the
        // low half adds 0x40000000, which is 1073741824.
        __result = 31 * __result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getSubheadFontPrice());
        __result = 31 * __result + (int)(temp ^ (temp >>> 32));
        return __result;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The state is recorded after the parent adds the model, and the pre-bind and post-bind
        // checks compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (bindCallback != null) {
            // The hook runs before validation, so a change it makes to the model is caught right
            // after.
            bindCallback.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // Fails if any state setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // The listener is left out, and the parent's text follows the closing brace.
        return "FontStyleModel_{"
                + "selected=" + getSelected()
                + ", headFontName=" + getHeadFontName()
                + ", subheadFontName=" + getSubheadFontName()
                + ", headFontPrice=" + getHeadFontPrice()
                + ", subheadFontPrice=" + getSubheadFontPrice()  + "}"
                + super.toString();
    }


}
