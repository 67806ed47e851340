/*
 * Wraps ReplaceColorTitleModel as an Epoxy list item that shows a title string. title calls
 * onMutation before writing through to the base class. addTo adds the model and records its hash,
 * and the pre- and post-bind hooks compare the current hash against that record. The title and
 * whether a bound listener is set are the fields this class adds to equals and hashCode.
 */
package com.fendevan.editorwidget.replacecolor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class ReplaceColorDefaultTitleModel extends ReplaceColorTitleModel
        implements GeneratedModel<ViewBindingHolder>, ReplaceColorDefaultTitleModelBuilder {
    private OnModelBoundListener<ReplaceColorDefaultTitleModel, ViewBindingHolder> boundListener;

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<ReplaceColorDefaultTitleModel, ViewBindingHolder> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Checked after the bound listener runs, so a change made inside the listener is still
        // reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyModel, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ReplaceColorDefaultTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReplaceColorDefaultTitleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReplaceColorDefaultTitleModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ReplaceColorDefaultTitleModel title(@NonNull String title) {
        // Guards against changing the title after the model was added to a controller. The value
        // must be non-null, per the annotation.
        onMutation();
        super.setTitle(title);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReplaceColorDefaultTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReplaceColorDefaultTitleModel that = (ReplaceColorDefaultTitleModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // The comparison is null-safe, so a null title on both sides counts as equal.
        if ((getTitle() != null) ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        // String.hashCode depends only on the characters, so two models with equal titles hash the
        // same and Epoxy sees no change.
        _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints the title between the class tag and the base model's text.
        return "ReplaceColorDefaultTitleModel_{"
                + "title="
                + getTitle()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(@NonNull ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
