/*
 * An Epoxy model for the empty-result row, layered over EmptyItemModel, which holds the keyword
 * and the resource type. The data setters call onMutation() before writing. addTo() records the
 * model's state so that handlePreBind and handlePostBind can throw if the model changes after it
 * is added. equals() and hashCode() cover the keyword, the resource type and whether a bound
 * listener is present, and Epoxy relies on them when diffing rows.
 */
package com.fendevan.template.ui.search.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.common.utils.LinkMapUtils;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class SearchResultEmptyModel extends com.fendevan.template.ui.search.suggest.EmptyItemModel implements GeneratedModel<ViewBindingHolder>, SearchResultEmptyModelBuilder {

    /**
     * Set through setOnModelBoundListener and called from handlePostBind. Only whether it is null
     * matters to equals() and hashCode().
     */
    private OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> boundListener;

    /**
     * Runs after binding. It notifies the bound listener, if there is one, and then throws if the
     * bind changed the model's hash from the value recorded in addTo().
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> listener = boundListener;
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
    public SearchResultEmptyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy's id(CharSequence) turns the key into the model's long id. Equal keys therefore give
     * equal ids.
     */
    @Override
    public SearchResultEmptyModel key(@Nullable CharSequence key) {
        super.id(key);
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
     * Setting a listener changes the hash whenever it moves between null and non-null, so it must
     * happen before addTo().
     */
    @Override
    public SearchResultEmptyModel setOnModelBoundListener(
            OnModelBoundListener<SearchResultEmptyModel, ViewBindingHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * The search key is stored as the base model's keyword. toString labels it searchKey.
     */
    @Override
    public SearchResultEmptyModel setSearchKey(@NonNull String searchKey) {
        onMutation();
        super.setKeyword(searchKey);
        return this;
    }

    /**
     * Passes the callback to Epoxy's spanSizeOverride and returns this model for chaining. No
     * onMutation() call comes before it.
     */
    @Override
    public SearchResultEmptyModel setLayoutConfig(@Nullable EpoxyModel.SpanSizeOverrideCallback layoutConfig) {
        super.spanSizeOverride(layoutConfig);
        return this;
    }

    /**
     * Calls onMutation() before storing, as setSearchKey and setOnModelBoundListener do.
     */
    @Override
    public SearchResultEmptyModel setType(@NonNull LinkMapUtils.ResourceType type) {
        onMutation();
        super.setResourceType(type);
        return this;
    }

    /**
     * Checks in this order: identity, type, the base model's fields, whether a bound listener is
     * present, the keyword, and the resource type. A null field is equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResultEmptyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchResultEmptyModel that = (SearchResultEmptyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((getKeyword() != null ? !getKeyword().equals(that.getKeyword())
                : that.getKeyword() != null)) {
            return false;
        }
        if ((getResourceType() != null ? !getResourceType().equals(that.getResourceType())
                : that.getResourceType() != null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals. The bound listener adds 1 when present and 0 when absent, each of the three
     * zero terms only multiplies the running value by 31, and then the keyword and type hashes are
     * folded in, using 0 for null.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (0);
        _result = 31 * _result + (0);
        _result = 31 * _result + (0);
        _result = 31 * _result + (getKeyword() != null ? getKeyword().hashCode() : 0);
        _result = 31 * _result + (getResourceType() != null ? getResourceType().hashCode() : 0);
        return _result;
    }

    /**
     * For keyword cat and a null type this gives SearchResultEmptyModel_{searchKey=cat, type=null}
     * followed by the base model's own string.
     */
    @Override
    public String toString() {
        return "SearchResultEmptyModel_{"
                + "searchKey=" + getKeyword()
                + ", type=" + getResourceType()
                + "}"
                + super.toString();
    }

    /**
     * Delegates entirely to EmptyItemModel and adds no cleanup of its own.
     */
    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

}
