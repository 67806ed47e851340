/*
 * Epoxy list model for a search section title row built on SearchDeleteItem, carrying title text,
 * a hide-delete flag and a nullable delete callback. Content setters call onMutation before
 * writing the inherited field and return this for chaining through SearchInputTitleModelBuilder.
 * addTo records the model for debug validation. The pre-bind and post-bind hooks check that
 * nothing changed after adding or during bind. equals and hashCode cover the callback, title, flag
 * and whether a bound listener is present, so diffing treats a change in any of them as a changed
 * row.
 */
package com.fendevan.editorwidget.subtitle.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class SearchInputTitleModel
        extends SearchDeleteItem
        implements GeneratedModel<ViewBindingHolder>, SearchInputTitleModelBuilder {

    /**
     * Invoked after each bind when set; equality looks only at whether it is null.
     */
    private OnModelBoundListener<SearchInputTitleModel, ViewBindingHolder> modelBoundListener;

    /**
     * The parameter takes the title string itself, not a resource id, and stores it as the
     * inherited text.
     */
    @Override
    public SearchInputTitleModel setTitle(@NonNull String titleRes) {
        onMutation();
        super.setText(titleRes);
        return this;
    }

    /**
     * The flag takes part in equals and hashCode, so toggling it alone makes the row count as
     * changed.
     */
    @Override
    public SearchInputTitleModel hideDelete(boolean hideDelete) {
        onMutation();
        super.setHideDelete(hideDelete);
        return this;
    }

    /**
     * Accepts null, unlike the content model's clear setter; two null callbacks compare equal in
     * equals.
     */
    @Override
    public SearchInputTitleModel setOnClearListener(@Nullable UnitCallback<Unit> onClickListener) {
        onMutation();
        super.setDeleteCallback(onClickListener);
        return this;
    }

    /**
     * The id setters skip onMutation and only forward to the base id methods.
     */
    @Override
    public SearchInputTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchInputTitleModel setIdText(@Nullable CharSequence idText) {
        super.id(idText);
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fails with this message if the state differs from the state captured when addTo ran.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound." ,position);
    }

    /**
     * The check runs after the listener, so changes made by the listener or by bind are reported.
     */
    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        OnModelBoundListener<SearchInputTitleModel, ViewBindingHolder> listener = this.modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchInputTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchInputTitleModel that = (SearchInputTitleModel) o;
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        if ((getDeleteCallback() != null ? !getDeleteCallback().equals(that.getDeleteCallback()) : that.getDeleteCallback() != null)) {
            return false;
        }
        if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null)) {
            return false;
        }
        return getHideDelete() == that.getHideDelete();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        // three constant zero terms
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + ((getDeleteCallback() != null ? getDeleteCallback().hashCode() : 0));
        result = 31 * result + ((getText() != null ? getText().hashCode() : 0));
        result = 31 * result + ((getHideDelete() ? 1 : 0));
        return result;
    }

    /**
     * Prints the inherited text under the label title, followed by the base model's own string.
     */
    @Override
    public String toString() {
        return "SearchInputTitleModel_{" +
                "title=" + getText() +
                ", hideDelete=" + getHideDelete() +
                "}" + super.toString();
    }
}
