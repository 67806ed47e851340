/*
 * Adds Epoxy change tracking, bind-time checks, equality and fluent setters to SearchTitleModel,
 * the heading of a search section with a clear action. Setters call onMutation before writing.
 * addTo registers the model with debug validation, so handlePreBind and handlePostBind can confirm
 * its hash has not changed. equals and hashCode cover the title resource id and the clear
 * callback.
 */
package com.fendevan.filter.manage.ui.discover.search.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

public class SearchTitleModel_ extends SearchTitleModel
        implements GeneratedModel<ViewBindingHolder>, SearchTitleModelBuilder {
    private OnModelBoundListener<SearchTitleModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public SearchTitleModel_ onClearListener(@NonNull NoArgFunction<Unit> onClearListener) {
        onMutation();
        // Unlike titleRes, the clear callback is assigned straight to the field rather than
        // through a superclass setter.
        this.onClearListener = onClearListener;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SearchTitleModel_, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a change the listener makes during binding is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Fails if the model changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchTitleModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchTitleModel_ that = (SearchTitleModel_) o;
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        // The title is an int resource id, so it is compared with != rather than equals.
        if (getTitleRes() != that.getTitleRes()) {
            return false;
        }
        NoArgFunction<Unit> onClearListener = this.onClearListener;
        NoArgFunction<Unit> otherClearListener = that.onClearListener;
        // The callback is compared by equals, so without its own equals only the same callback
        // object counts as equal.
        if (onClearListener != null ? !onClearListener.equals(otherClearListener) : otherClearListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public SearchTitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTitleModel_ id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTitleModel_ titleRes(@StringRes int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 1, no listener and titleRes 5, result is
        // ((31+0)*923521+5)*31 = 887503836 before the callback hash is added.
        int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 923521 + getTitleRes()) * 31;
        NoArgFunction<Unit> onClearListener = this.onClearListener;
        return result + (onClearListener != null ? onClearListener.hashCode() : 0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints only the title resource id, not the clear callback.
        return "SearchTitleModel_{titleRes=" + getTitleRes() + "}" + super.toString();
    }
}
