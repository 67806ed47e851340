/*
 * An Epoxy model for one search-history row, layered over HistoryItemModel, which holds the
 * history text and click listener. The setters call onMutation() before writing. addTo() records
 * the model's state so that handlePreBind and handlePostBind can detect later changes. equals()
 * and hashCode() cover the same fields, and Epoxy uses them when it diffs models to decide which
 * rows to rebind.
 */
package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.BooleanCallback;

public class SearchHistoryModel extends com.fendevan.template.ui.search.suggest.HistoryItemModel implements GeneratedModel<ViewBindingHolder>, SearchHistoryModelBuilder {

    /**
     * Only whether this is null or set takes part in equals() and hashCode(); its identity is
     * never compared.
     */
    private OnModelBoundListener<SearchHistoryModel, ViewBindingHolder> boundListener;

    /**
     * Calls onMutation() before storing, as the other data setters here do. Keep that order when adding
     * setters.
     */
    @Override
    public SearchHistoryModel onQueryChanged(
            @Nullable BooleanCallback<? super String, Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    /**
     * Runs after binding. It notifies the bound listener, if there is one, and then throws if the
     * bind changed the model's hash from the value recorded when the model was added.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<SearchHistoryModel, ViewBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before binding. The hash check throws if a setter changed the model after it was added
     * to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            ViewBindingHolder object, int position) {

        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Stores the non-null text through setHistoryText. That text then affects equals, hashCode and
     * toString.
     */
    @Override
    public SearchHistoryModel history(@NonNull String history) {
        onMutation();
        super.setHistoryText(history);
        return this;
    }

    /**
     * super.addTo places the model in the controller. addWithDebugValidation then records the hash
     * and controller that the bind checks and onMutation() compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Overridden only to return this model's type, so id calls can be chained with the row
     * setters.
     */
    @Override
    public SearchHistoryModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy's id(CharSequence) turns the key into the model's long id. Equal keys therefore give
     * equal ids.
     */
    @Override
    public SearchHistoryModel key(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Checks in this order: identity, type, the base model's fields, whether a bound listener is
     * present, the click listener, and the history text. A null field is equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchHistoryModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchHistoryModel that = (SearchHistoryModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null)) {
            return false;
        }
        if ((getHistoryText() != null ? !getHistoryText().equals(that.getHistoryText())
                : that.getHistoryText() != null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals. The bound listener adds 1 when present and 0 when absent, and each of the
     * three zero terms only multiplies the running value by 31. For example, a base hash of 1 with
     * no listener, no click listener and no text gives 31^6 = 887503681.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getHistoryText() != null ? getHistoryText().hashCode() : 0);
        return result;
    }

    /**
     * For history text abc this gives SearchHistoryModel_{history=abc} followed by the base
     * model's own string. The click listener is not printed.
     */
    @Override
    public String toString() {
        return "SearchHistoryModel_{"
                + "history=" + getHistoryText()
                + "}"
                + super.toString();
    }

    /**
     * Delegates entirely to HistoryItemModel and adds no cleanup of its own.
     */
    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

}
