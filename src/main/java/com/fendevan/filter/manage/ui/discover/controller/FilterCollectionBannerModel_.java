/*
 * Adds Epoxy change tracking, bind-time checks, equality and fluent setters to FilterBannerModel,
 * the banner item that shows a list of filter collections. Each setter here calls onMutation
 * before it writes, so Epoxy can refuse a change once the model is in a controller. addTo records
 * the model's state, and handlePreBind and handlePostBind check that its hash still matches. For
 * that reason equals and hashCode must cover every field a setter writes.
 */
package com.fendevan.filter.manage.ui.discover.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.filter.manage.api.model.FilterCollection;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

public class FilterCollectionBannerModel_ extends FilterBannerModel
        implements GeneratedModel<ViewBindingHolder>, FilterCollectionBannerModelBuilder {
    /**
     * Optional listener called after each bind; equals and hashCode look only at whether it is
     * set.
     */
    private OnModelBoundListener<FilterCollectionBannerModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public FilterCollectionBannerModel_ context(@NonNull Context context) {
        // onMutation comes before the write, so a change that Epoxy refuses leaves the field
        // untouched.
        onMutation();
        this.context = context;
        return this;
    }

    @Override
    public FilterCollectionBannerModel_ filterCollectionList(@NonNull List<FilterCollection> filterCollectionList) {
        onMutation();
        this.filterCollectionList = filterCollectionList;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<FilterCollectionBannerModel_, ViewBindingHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model during binding is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FilterCollectionBannerModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FilterCollectionBannerModel_ that = (FilterCollectionBannerModel_) o;
        // Listeners count only by presence, so two models with different non-null listeners still
        // match on this point.
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        List<FilterCollection> filterCollectionList = this.filterCollectionList;
        if (filterCollectionList != null ? !filterCollectionList.equals(that.filterCollectionList)
                : that.filterCollectionList != null) {
            return false;
        }
        Context context = this.context;
        // Context is compared with equals, so models built with different Context objects count as
        // changed for Epoxy's diffing.
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (getLifecycle() != null ? !getLifecycle().equals(that.getLifecycle()) : that.getLifecycle() != null) {
            return false;
        }
        if (getPageChangeCallBack() != null ? !getPageChangeCallBack().equals(that.getPageChangeCallBack())
                : that.getPageChangeCallBack() != null) {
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
    public FilterCollectionBannerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterCollectionBannerModel_ id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // 923521 is 31 to the fourth power. Example: with super.hashCode() 2 and a listener set,
        // result is (2*31+1)*923521 = 58181823. The list, context, lifecycle and callback hashes
        // are then folded in with further *31 steps, which may overflow and wrap as int arithmetic
        // does.
        int result = (super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 923521;
        List<FilterCollection> filterCollectionList = this.filterCollectionList;
        int result1 = (result + (filterCollectionList != null ? filterCollectionList.hashCode() : 0)) * 31;
        Context context = this.context;
        return ((result1 + (context != null ? context.hashCode() : 0)) * 31
                + (getLifecycle() != null ? getLifecycle().hashCode() : 0)) * 31
                + (getPageChangeCallBack() != null ? getPageChangeCallBack().hashCode() : 0);
    }

    @Override
    public FilterCollectionBannerModel_ lifecycle(@Nullable Lifecycle lifecycle) {
        onMutation();
        // Lifecycle and the page-change callback are written through superclass setters, while the
        // list and context are assigned directly.
        super.setLifecycle(lifecycle);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo adds the model, and addWithDebugValidation then records the state that the
        // bind-time checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public FilterCollectionBannerModel_ pageChangeCallBack(
            @Nullable FilterBannerModel.OnCollectionSelectedListener pageChangeCallBack) {
        onMutation();
        super.setPageChangeCallBack(pageChangeCallBack);
        return this;
    }

    @Override
    public String toString() {
        // Prints the banner's own fields, then appends the superclass string; the bound listener
        // is left out.
        return "FilterCollectionBannerModel_{filterCollectionList=" + filterCollectionList + ", context=" + context
                + ", lifecycle=" + getLifecycle() + ", pageChangeCallBack=" + getPageChangeCallBack() + "}"
                + super.toString();
    }
}
