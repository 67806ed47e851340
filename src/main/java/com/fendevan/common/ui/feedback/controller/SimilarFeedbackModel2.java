/*
 * Epoxy list model for a feedback item holding a keyword, a content text and a click callback;
 * each builder method writes through a superclass setter and returns this. handlePreBind and
 * handlePostBind surround binding with Epoxy's check that hashCode has not changed since the model
 * was added to a controller. Because equals and hashCode cover keyword, text, callback and
 * listener presence, mutating any of them after adding makes that check throw.
 */
package com.fendevan.common.ui.feedback.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy 生成的 SimilarFeedbackModel_ 模型代码
 */
public class SimilarFeedbackModel2 extends SimilarFeedbackModel implements GeneratedModel<ViewBindingHolder>, SimilarFeedbackModelBuilder {
    /**
     * Optional post-bind hook; equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<SimilarFeedbackModel2, ViewBindingHolder> modelBindListener;

    @Override
    public SimilarFeedbackModel2 clickListener(
            @Nullable UnitCallback<Unit> clickListener) {
        // e5 is called before each stored value changes, as in the other setters.
        e5();
        super.setOnClick(clickListener);
        return this;
    }

    @Override
    public SimilarFeedbackModel2 keyword(@NonNull String keyword) {
        e5();
        super.setKeyword(keyword);
        return this;
    }

    @Override
    public void L4(EpoxyController controller) {
        super.L4(controller);
        // The superclass L4 runs before M4 with the same controller.
        M4(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.modelBindListener != null) {
            // Running the listener before the validation means any change it makes to the model is
            // caught by the check that follows.
            this.modelBindListener.onModelBound(this, holder, position);
        }
        // Throws with this message if hashCode now differs from the value Epoxy recorded when the
        // model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SimilarFeedbackModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SimilarFeedbackModel2 description(@Nullable CharSequence description) {
        // The description text goes to the CharSequence id overload and so feeds the model id.
        super.id(description);
        return this;
    }

    @Override
    public SimilarFeedbackModel2 content(@NonNull String content) {
        e5();
        // content is stored as the model's text, which is what equals, hashCode and toString read.
        super.setText(content);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimilarFeedbackModel2)) return false;
        if (!super.equals(o)) return false;
        SimilarFeedbackModel2 that = (SimilarFeedbackModel2) o;
        // Compares only listener presence, so two different non-null listeners are treated as
        // equal here.
        if ((modelBindListener == null) != (that.modelBindListener == null)) {
            return false;
        }
        if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
            return false;
        }
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With every field null and no listener, each step adds 0 and the result is
        // super.hashCode() times 31^7, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (modelBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        // The callback term comes last and is not multiplied again, so its hash adds to the result
        // directly.
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The content value is printed from getText, the field content() writes.
        return "SimilarFeedbackModel_{" +
                "keyword=" + getKeyword() +
                ", content=" + getText() +
                "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }
}
