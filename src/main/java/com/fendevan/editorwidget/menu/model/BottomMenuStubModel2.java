/*
 * Epoxy model for a spacer in the bottom menu whose only property is a width, stored in the
 * BottomMenuStubModel base. width2 calls onMutation before storing, while description only sets
 * the model id. equals and hashCode combine the width with the base state and listener presence,
 * and addTo records the hashCode that the bind hooks later compare against.
 */
package com.fendevan.editorwidget.menu.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class BottomMenuStubModel2 extends BottomMenuStubModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<BottomMenuStubModel2, ViewBindingHolder> boundListener;

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<BottomMenuStubModel2, ViewBindingHolder> l = this.boundListener;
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
    public BottomMenuStubModel2 id(long key) {
        super.id(key);
        return this;
    }

    public BottomMenuStubModel2 description(@Nullable CharSequence description) {
        // Derives the model id from the char sequence and stores no description.
        super.id(description);
        return this;
    }

    public BottomMenuStubModel2 width2(int width) {
        // The width feeds equals and hashCode, so it has to be set before the model is added to a
        // controller.
        onMutation();
        super.setWidth(width);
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
        if (!(o instanceof BottomMenuStubModel2)) return false;
        if (!super.equals(o)) return false;
        BottomMenuStubModel2 that = (BottomMenuStubModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        return getWidth() == that.getWidth();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + getWidth();
        return result;
    }

    @Override
    public String toString() {
        return "BottomMenuStubModel_{" +
                "width=" + getWidth() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
