/*
 * Epoxy list model for a category header holding a title and a top-divider flag, built by chained
 * setters that return this. Epoxy calls handlePreBind and handlePostBind around binding, and both
 * verify hashCode is unchanged since the model was added to a controller. equals and hashCode
 * include the title, the divider flag and listener presence, so changing any of them after adding
 * causes the check to throw.
 */
package com.fendevan.common.ui.feedback.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy 生成的 TypeCategoryModel_ 模型代码
 */
public class TypeCategoryModel extends com.fendevan.common.ui.feedback.type.FeedbackCategoryModel implements GeneratedModel<ViewBindingHolder>, TypeCategoryModelBuilder {
    /**
     * Optional post-bind hook; only whether it is set affects equals and hashCode.
     */
    private OnModelBoundListener<TypeCategoryModel, ViewBindingHolder> modelBindListener;

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.modelBindListener != null) {
            // The listener runs before validation, so a listener that changes the model is caught
            // by the next line.
            this.modelBindListener.onModelBound(this, holder, position);
        }
        // Throws with this message if the current hashCode differs from the one recorded when the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TypeCategoryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TypeCategoryModel description(@Nullable CharSequence description) {
        // The description text goes to the CharSequence id overload, so it becomes part of the
        // model id.
        super.id(description);
        return this;
    }

    @Override
    public TypeCategoryModel showTopDivider(boolean showTopDivider) {
        e5();
        // The builder's showTopDivider value is stored as showDivider, which equals, hashCode and
        // toString read back.
        super.setShowDivider(showTopDivider);
        return this;
    }

    @Override
    public TypeCategoryModel typeCategory(@NonNull String typeCategory) {
        e5();
        // typeCategory is stored as the title.
        super.setTitle(typeCategory);
        return this;
    }

    @Override
    public void L4(EpoxyController controller) {
        super.L4(controller);
        // The superclass L4 runs first, then M4, with the same controller.
        M4(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TypeCategoryModel)) return false;
        if (!super.equals(o)) return false;
        TypeCategoryModel that = (TypeCategoryModel) o;
        if ((modelBindListener == null) != (that.modelBindListener == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        // Booleans compare by value; a header with a divider never equals one without.
        if (getShowDivider() != that.getShowDivider()) {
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
        // This is the last step, so with every other input the same, turning the divider on raises
        // the hash by exactly 1.
        result = 31 * result + (getShowDivider() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TypeCategoryModel_{" +
                "typeCategory=" + getTitle() +
                ", showTopDivider=" + getShowDivider() +
                "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }
}
