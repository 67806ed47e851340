/*
 * Epoxy list model for one search-history entry that adds change tracking, bind hooks and value
 * equality on top of SearchHistoryModel. Each setter calls onMutation before storing its value and
 * returns this for chaining. handlePreBind and handlePostBind then check that the model was not
 * altered after being added to a controller or during binding. equals and hashCode cover the
 * history text, the click listener and whether a bound listener is set, so Epoxy's diffing rebinds
 * a row whenever any of these differ.
 */
package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.OneArgFunction;

import kotlin.Unit;

/**
 * An item for listing the search histories.
 */
public class SearchHistoryModel2 extends SearchHistoryModel implements GeneratedModel<ViewBindingHolder>, SearchHistoryModelBuilder {
    /**
     * Only whether this is null, not which listener it is, counts in equals and hashCode.
     */
    private OnModelBoundListener<SearchHistoryModel2, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public SearchHistoryModel2 setClickListener(@Nullable OneArgFunction<? super String, Unit> clickListener) {
        // Called before the field changes so Epoxy can reject edits to a model that was already
        // added to a controller.
        onMutation();
        super.setClickListener8(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int index) {
        OnModelBoundListener<SearchHistoryModel2, ViewBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, index);
        }
        // Runs after the listener, so a change made inside onModelBound is also caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchHistoryModel2)) {
            return false;
        }
        if (!super.equals(o)) return false;
        SearchHistoryModel2 that = (SearchHistoryModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // A listener without its own equals compares by identity, so passing a fresh listener
        // instance makes the models unequal and the row counts as changed.
        if ((getClickListener8() != null ? !getClickListener8().equals(that.getClickListener8()) : that.getClickListener8() != null)) {
            return false;
        }
        return !(getHistory2() != null ? !getHistory2().equals(that.getHistory2()) : that.getHistory2() != null);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchHistoryModel2 setHistory(@NonNull String history) {
        onMutation();
        super.setHistory2(history);
        return this;
    }

    @Override
    public SearchHistoryModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31 to the fourth power.
        result = 923521 * result + (getClickListener8() != null ? getClickListener8().hashCode() : 0);
        result = 31 * result + (getHistory2() != null ? getHistory2().hashCode() : 0);
        return result;
    }

    @Override
    public SearchHistoryModel2 setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Lets Epoxy record the model's state at add time, which the pre-bind and post-bind checks
        // compare against.
        addWithDebugValidation(holder);
    }

    @Override
    public String toString() {
        return "SearchHistoryModel_{"
                +"history=" + getHistory2()
                +"}"
                + super.toString();
    }

}
