/*
 * Epoxy list model for a selectable type option holding a title, a selected flag and a click
 * callback, set through chained builder methods that return this. Epoxy calls handlePreBind before
 * binding and handlePostBind after, and both check hashCode against the value recorded when the
 * model was added. equals and hashCode include title, selected state, callback and listener
 * presence, so toggling selection on an already added model makes the check throw; a new model
 * must be built instead.
 */
package com.fendevan.common.ui.feedback.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;

import kotlin.Unit;

/**
 * Epoxy 生成的 TypeModel_ 模型代码
 */
public class TypeModel extends com.fendevan.common.ui.feedback.type.FeedbackTypeModel implements GeneratedModel<ViewBindingHolder>, TypeModelBuilder {
    /**
     * Optional post-bind hook; equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<TypeModel, ViewBindingHolder> modelBindListener;

    @Override
    public TypeModel clickListener(@Nullable UnitCallback<Unit> clickListener) {
        e5();
        // e5 is called before the callback is stored, as in every value setter here.
        super.setOnClick(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.modelBindListener != null) {
            // The listener runs before validation, so a listener that modifies the model is
            // caught.
            this.modelBindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void L4(EpoxyController controller) {
        super.L4(controller);
        // Forwards the controller to the superclass L4 and then to M4, in that order.
        M4(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TypeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TypeModel ids(@Nullable Number... ids) {
        // The varargs array goes to the Number overload of id, so the id comes from all the given
        // numbers together.
        super.id(ids);
        return this;
    }

    @Override
    public TypeModel selected(boolean selected) {
        e5();
        super.setSelected(selected);
        return this;
    }

    @Override
    public TypeModel type(@NonNull String type) {
        e5();
        super.setTitle(type);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TypeModel)) return false;
        if (!super.equals(o)) return false;
        TypeModel that = (TypeModel) o;
        if ((modelBindListener == null) != (that.modelBindListener == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        // A selected and an unselected option are never equal, even with the same title and
        // callback.
        if (getSelected() != that.getSelected()) {
            return false;
        }
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        // Selection is multiplied once more by the callback step, so with everything else the
        // same, a selected model's hash is 31 higher than an unselected one's.
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The type value is printed from getTitle, the field type() writes.
        return "TypeModel_{" +
                "type=" + getTitle() +
                ", selected=" + getSelected() +
                "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }
}
