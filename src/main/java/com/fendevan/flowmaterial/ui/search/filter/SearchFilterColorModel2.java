/*
 * Epoxy model for a color filter entry that adds chainable setters, bind hooks and value equality
 * on top of SearchFilterColorModel. Each setter reports a mutation before it changes state. The
 * pre-bind and post-bind hooks check that the model's state has not changed since it was added to
 * a controller, so every setter call must finish before addTo.
 */
package com.fendevan.flowmaterial.ui.search.filter;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SearchFilterColorModel2 extends SearchFilterColorModel implements GeneratedModel<ViewBindingHolder>, SearchFilterColorModelBuilder {
    /**
     * Optional callback run after each bind. equals and hashCode look only at whether one is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<SearchFilterColorModel2, ViewBindingHolder> boundListener;

    @Override
    public SearchFilterColorModel2 color(int color) {
        // Runs before the change so the base model can reject edits to a model that is already
        // added to a controller.
        onMutation();

        super.setColor(color);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SearchFilterColorModel2, ViewBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model during bind is reported
        // with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int modelViewPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelViewPosition);
    }

    @Override
    public SearchFilterColorModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchFilterColorModel2 setKey(@Nullable CharSequence key) {
        // The key string becomes the model id through the base CharSequence overload, so two
        // models with the same key share an id.
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added so the later pre-bind and post-bind checks
        // have something to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchFilterColorModel2)) return false;
        if (!super.equals(o)) return false;
        SearchFilterColorModel2 that = (SearchFilterColorModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Color is the only value of this class in the hash, matching equals, so equal models also
        // hash equally.
        result = 31 * result + getColor();
        return result;
    }

    @Override
    public String toString() {
        return "SearchFilterColorModel_{" +
                "color=" + getColor() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
