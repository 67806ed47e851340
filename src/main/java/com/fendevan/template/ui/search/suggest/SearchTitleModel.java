/*
 * An Epoxy model for a suggestion section title, layered over SearchSuggestTitleModel, which holds
 * a string resource id and a delete click listener. The setters call onMutation() before writing.
 * addTo() records the model's state so that handlePreBind and handlePostBind can throw if the
 * model changes after it is added. equals() and hashCode() cover the title resource, the delete
 * listener and whether a bound listener is present.
 */
package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SearchTitleModel extends SearchSuggestTitleModel implements GeneratedModel<ViewBindingHolder>, SearchTitleModelBuilder {

    /**
     * Only whether this is null or set takes part in equals() and hashCode(); its identity is
     * never compared.
     */
    private OnModelBoundListener<SearchTitleModel, ViewBindingHolder> boundListener;

    /**
     * Calls onMutation() before storing the callback as the delete click listener, as the other data
     * setters here do.
     */
    @Override
    public SearchTitleModel onClick(@NonNull UnitCallback<Unit> callback) {
        onMutation();
        super.setDeleteClickListener(callback);
        return this;
    }

    /**
     * Runs after binding. It notifies the bound listener, if there is one, and then throws if the
     * bind changed the model's hash from the value recorded in addTo().
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<SearchTitleModel, ViewBindingHolder> listener = boundListener;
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
     * Overridden only to return this model's type, so id calls can be chained with the row
     * setters.
     */
    @Override
    public SearchTitleModel id(long id) {
        super.id(id);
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
     * Epoxy's id(CharSequence) turns the key into the model's long id. Equal keys therefore give
     * equal ids.
     */
    @Override
    public SearchTitleModel key(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The resource id is stored as a plain int, so a different id makes a different model under
     * equals and hashCode.
     */
    @Override
    public SearchTitleModel titleRes(@StringRes int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    /**
     * Checks in this order: identity, type, the base model's fields, whether a bound listener is
     * present, the title resource id compared as an int, and the delete listener. A null listener
     * is equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchTitleModel that = (SearchTitleModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getTitleRes() != that.getTitleRes()) {
            return false;
        }
        if ((getDeleteClickListener() != null ? !getDeleteClickListener()
                .equals(that.getDeleteClickListener()) : that.getDeleteClickListener() != null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals. The title resource id is added as its raw int value, and each of the three
     * zero terms only multiplies the running value by 31.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (0);
        _result = 31 * _result + (0);
        _result = 31 * _result + (0);
        _result = 31 * _result + (getTitleRes());
        _result = 31 * _result + (getDeleteClickListener() != null ? getDeleteClickListener()
                .hashCode() : 0);
        return _result;
    }

    /**
     * Prints only the title resource id, as a number, followed by the base model's own string. The
     * delete listener is left out.
     */
    @Override
    public String toString() {
        return "SearchTitleModel_{"
                + "titleRes=" + getTitleRes()
                + "}"
                + super.toString();
    }

    /**
     * Delegates entirely to SearchSuggestTitleModel and adds no cleanup of its own.
     */
    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

}
