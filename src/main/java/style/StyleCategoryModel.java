/*
 * Gives the category parent model chainable setters, value equality and bind-time state checks for
 * use in an Epoxy controller. The category and the listener are stored in fields directly, while
 * showAdd goes through the parent's update method. addTo records the state, and handlePreBind and
 * handlePostBind check that it has not changed since then. The span-size callback and the ids pass
 * to the parent untouched. equals and hashCode cover the category, the listener, showAdd and the
 * callback's presence.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;
import kotlin.Unit;

public class StyleCategoryModel extends StyleCategoryBaseModel
        implements GeneratedModel<ViewBindingHolder>, StyleCategoryModelBuilder {
    /**
     * Only whether this hook is null affects equals and hashCode.
     */
    private OnModelBoundListener<StyleCategoryModel, ViewBindingHolder> bindCallback;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public StyleCategoryModel setCategory(@NonNull String v) {
        onMutation();
        // The category is assigned directly, while showAdd goes through updateShowAdd; both call
        // onMutation first.
        this.category = v;
        return this;
    }

    @Override
    public StyleCategoryModel setListener(@NonNull NoArgFunction<Unit> v) {
        onMutation();
        this.listener = v;
        return this;    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StyleCategoryModel)) return false;
        // Parent fields are compared first. After that, the category field is read directly, while
        // showAdd is read through its getter.
        if (!super.equals(o)) return false;
        StyleCategoryModel that = (StyleCategoryModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        // The listener is compared with its own equals, so two listener objects that don't
        // override equals make otherwise equal models differ.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        if (getShowAdd() != that.getShowAdd()) return false;
        return true;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (bindCallback != null) {
            // The hook runs first, so any change it makes is caught by the check that follows.
            bindCallback.onModelBound(this, viewBindingHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder, int position) {
        // Fails if a state setter ran after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public StyleCategoryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int __result = super.hashCode();
        // A parent hash of 1 with no callback becomes 31, and then 923521 after the multiply
        // below.
        __result = 31 * __result + (bindCallback != null ? 1 : 0);
        // three more slots that each contribute 0
        __result = 31 * 31 * 31 * __result;
        __result = 31 * __result + (category != null ? category.hashCode() : 0);
        __result = 31 * __result + (listener != null ? listener.hashCode() : 0);
        __result = 31 * __result + (getShowAdd() ? 1 : 0);
        return __result;
    }

    @Override
    public StyleCategoryModel setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The state is recorded after the parent adds the model, which gives the bind-time checks
        // their baseline.
        addWithDebugValidation(controller);
    }

    @Override
    public StyleCategoryModel setShowAdd(boolean v) {
        onMutation();
        super.updateShowAdd(v);
        return this;
    }

    @Override
    public StyleCategoryModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Like the id setters, this goes to the parent without calling onMutation.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // The listener and the span-size callback are left out, and the parent's text is appended
        // at the end.
        return "StyleCategoryModel_{"
                + "category=" + category
                + ", showAdd=" + getShowAdd()  + "}"
                + super.toString();
    }


}
