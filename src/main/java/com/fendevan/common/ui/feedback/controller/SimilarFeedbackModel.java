/*
 * Holds keyword, text and click-listener values in an Epoxy model built on SimilarFeedbackItem,
 * and adds chainable setters and change checks around binding. Each setter calls onMutation before
 * it writes, so a change made after the model was added can be flagged. handlePreBind and
 * handlePostBind then call validateStateHasNotChangedSinceAdded to catch changes between adding
 * and binding, and changes during binding. equals and hashCode cover the keyword, text and click
 * listener, plus whether a bound listener is set, so Epoxy can compare models by value.
 */
package com.fendevan.common.ui.feedback.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

public class SimilarFeedbackModel extends SimilarFeedbackItem implements GeneratedModel<ViewBindingHolder>, SimilarFeedbackModelBuilder {

    /**
     * When non-null, handlePostBind calls it with this model, the holder and the position. equals
     * and hashCode look only at whether it is null.
     */
    private OnModelBoundListener<SimilarFeedbackModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
        // Runs before binding, so a change made after addTo but before bind is reported with the
        // position being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the " + "controller and being bound.",
                position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimilarFeedbackModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SimilarFeedbackModel that = (SimilarFeedbackModel) o;
        // Two models with different non-null bound listeners still compare equal here, because
        // only nullness is checked.
        if ((onModelBoundListener_epoxyGeneratedModel == null) !=
                (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getKeyword() != null ? !getKeyword().equals(that.getKeyword())
                : that.getKeyword() != null) {
            return false;
        }
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the bound listener, which matches equals, where only nullness is
        // checked.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 923521 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The bound listener, if any, runs before validateStateHasNotChangedSinceAdded is called with this position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // The click listener is left out of this text, although equals compares it.
        return "SimilarFeedbackModel_{"
                + "keyword="
                + getKeyword()
                + ", content="
                + getText()
                + "}"
                + super.toString();
    }

    @Override
    public SimilarFeedbackModel id(long id) {
        // Returns this as a SimilarFeedbackModel, so a builder chain keeps access to this class's
        // setters.
        super.id(id);
        return this;
    }

    @Override
    public SimilarFeedbackModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SimilarFeedbackModel onClickListener(@Nullable NoArgFunction<Unit> onClickListener) {
        // Each setter calls onMutation() before writing the field and returns this for chaining.
        onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    @Override
    public SimilarFeedbackModel keyword(@NonNull String keyword) {
        onMutation();
        super.setKeyword(keyword);
        return this;
    }

    @Override
    public SimilarFeedbackModel content(@NonNull String content) {
        onMutation();
        super.setText(content);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo runs first, then addWithDebugValidation with the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
