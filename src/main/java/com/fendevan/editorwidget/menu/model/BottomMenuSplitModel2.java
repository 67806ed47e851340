/*
 * Epoxy model for a divider in the bottom menu that adds no properties of its own. title only
 * derives the model id, and equality and hashing come from the BottomMenuSplitModel base plus
 * whether a bound listener is set. addTo records the hashCode, and the bind hooks check that it
 * has not changed.
 */
package com.fendevan.editorwidget.menu.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class BottomMenuSplitModel2 extends BottomMenuSplitModel implements GeneratedModel<ViewBindingHolder>, BottomMenuTitleBuilder {
    private OnModelBoundListener<BottomMenuSplitModel2, ViewBindingHolder> boundListener;

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<BottomMenuSplitModel2, ViewBindingHolder> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BottomMenuSplitModel2 id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public BottomMenuSplitModel2 title(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BottomMenuSplitModel2)) return false;
        if (!super.equals(o)) return false;
        BottomMenuSplitModel2 that = (BottomMenuSplitModel2) o;
        return (boundListener == null) == (that.boundListener == null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    public String toString() {
        return "BottomMenuSplitModel_{" +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
