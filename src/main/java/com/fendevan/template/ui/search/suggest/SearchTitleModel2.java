/*
 * Epoxy list model for a search section title that adds change tracking, bind hooks and value
 * equality on top of SearchTitleModel. Setters mark a mutation first, then store the string
 * resource id or the delete-click callback, and return this for chaining. The pre-bind and
 * post-bind hooks confirm that the model still matches the state it had when added to a
 * controller. equals and hashCode compare the title resource, the callback and whether a bound
 * listener is present, so diffing spots changes.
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

import app.callback.NoArgFunction;

public class SearchTitleModel2 extends SearchTitleModel implements GeneratedModel<ViewBindingHolder>, SearchTitleModelBuilder {
    /**
     * Counted in equals and hashCode only by being null or not.
     */
    private OnModelBoundListener<SearchTitleModel2, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public SearchTitleModel2 setOnClick(@NonNull NoArgFunction<Unit> deleteClickListener) {
        onMutation();
        // Writes the inherited field directly rather than through a super setter, but still after
        // onMutation so the change check applies.
        this.deleteClickListener = deleteClickListener;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int index) {
        OnModelBoundListener<SearchTitleModel2, ViewBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, index);
        }
        // Checked after the listener, so edits made inside onModelBound are reported too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchTitleModel2)) {
            return false;
        }
        if (!super.equals(o)) return false;
        SearchTitleModel2 that = (SearchTitleModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Resource ids are plain ints, so they are compared by value.
        if (getTitleRes() != that.getTitleRes()) {
            return false;
        }
        return !(deleteClickListener != null ? !deleteClickListener.equals(that.deleteClickListener) : that.deleteClickListener != null);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder dataBindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchTitleModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTitleModel2 setId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTitleModel2 setTitleRes(@StringRes int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 equals 31 to the fourth power.
        result = 923521 * result + getTitleRes();
        result = 31 * result + (deleteClickListener != null ? deleteClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the state that the later bind-time validation compares against.
        addWithDebugValidation(holder);
    }

    @Override
    public String toString() {
        return "SearchTitleModel_{"
                +"titleRes=" + getTitleRes()
                +"}"
                + super.toString();
    }

}
