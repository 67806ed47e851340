/*
 * Adds Epoxy change tracking, bind-time checks, equality and fluent setters to SearchHistoryModel,
 * one row of the search history list. Setters call onMutation and then store the value through the
 * superclass. addTo registers the model with debug validation, so handlePreBind and handlePostBind
 * can confirm its hash has not changed. equals and hashCode cover the history text and the click
 * callback.
 */
package com.fendevan.filter.manage.ui.discover.search.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.OneArgFunction;

import kotlin.Unit;

public class SearchHistoryModel_ extends SearchHistoryModel
        implements GeneratedModel<ViewBindingHolder>, SearchHistoryModelBuilder {
    /**
     * Optional listener called after each bind; equals and hashCode look only at whether it is
     * set.
     */
    private OnModelBoundListener<SearchHistoryModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public SearchHistoryModel_ onHistoryClick(@Nullable OneArgFunction<? super String, Unit> onHistoryClick) {
        onMutation();
        super.setOnHistoryClick(onHistoryClick);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SearchHistoryModel_, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a change the listener makes during binding is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchHistoryModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchHistoryModel_ that = (SearchHistoryModel_) o;
        // Bound listeners count only by presence, not by identity.
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        // The callback is compared with equals, which means identity for a callback that does not
        // define its own equals. Passing a new callback object on each build therefore marks the
        // row as changed.
        if (getOnHistoryClick() != null ? !getOnHistoryClick().equals(that.getOnHistoryClick())
                : that.getOnHistoryClick() != null) {
            return false;
        }
        if (getHistory() != null ? !getHistory().equals(that.getHistory()) : that.getHistory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchHistoryModel_ history(@NonNull String history) {
        onMutation();
        super.setHistory(history);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 0, no listener, a null callback and history "ab" (hash
        // 3105), the result is ((0*31+0)*923521+0)*31+3105 = 3105.
        return ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 923521
                + (getOnHistoryClick() != null ? getOnHistoryClick().hashCode() : 0)) * 31
                + (getHistory() != null ? getHistory().hashCode() : 0);
    }

    @Override
    public SearchHistoryModel_ id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints only the history text; the click callback and the bound listener are left out.
        return "SearchHistoryModel_{history=" + getHistory() + "}" + super.toString();
    }
}
