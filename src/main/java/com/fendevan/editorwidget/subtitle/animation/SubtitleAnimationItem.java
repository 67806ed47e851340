/*
 * Epoxy list-item model for one subtitle animation choice, holding an animation parameter, a
 * value-change listener and a selected flag. Each fluent setter calls onMutation before writing
 * its field and returns the same model, so calls can be chained. Equality and hashing cover those
 * fields plus whether a bound listener is present, which is what Epoxy's diffing uses to decide
 * when to rebind. Around adding and binding, the model checks that its state has not changed since
 * it was added to a controller.
 */
package com.fendevan.editorwidget.subtitle.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.OneArgFunction;

public class SubtitleAnimationItem extends SubtitleAnimationItemModel implements GeneratedModel<ViewBindingHolder>, SubtitleAnimationItemBuilder {

    /**
     * Only whether this is null takes part in equals and hashCode; when set, it is called after
     * each bind.
     */
    private OnModelBoundListener<SubtitleAnimationItem, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public SubtitleAnimationItem setAnimationParam(@NonNull SubtitleAnimationMenuParam data) {
        // Calling onMutation before the write lets Epoxy flag changes made after the model was
        // added to a controller.
        onMutation();
        this.animationParam = data;
        return this;
    }

    @Override
    public SubtitleAnimationItem setValueChangeListener(@NonNull OneArgFunction<? super Integer, Unit> listener) {
        onMutation();
        this.valueChangeListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubtitleAnimationItem)) return false;
        if (!super.equals(o)) return false;
        SubtitleAnimationItem that = (SubtitleAnimationItem) o;

        // Only presence is compared, so two models with different bound listeners still count as
        // equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Lambdas are usually equal only to themselves, so passing a new lambda on each build
        // makes models unequal and triggers a rebind.
        if (valueChangeListener != null ? !valueChangeListener.equals(that.valueChangeListener) : that.valueChangeListener != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        return animationParam != null ? animationParam.equals(that.animationParam) : that.animationParam == null;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int p1) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, p1);
        }
        // Runs after the listener so that a listener which mutates the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int p1) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p1);
    }

    @Override
    public SubtitleAnimationItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (valueChangeListener != null ? valueChangeListener.hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (animationParam != null ? animationParam.hashCode() : 0);
        return result;
    }

    @Override
    public SubtitleAnimationItem setIds(@Nullable Number... p1) {
        super.id(p1);
        return this;
    }

    @Override
    public String toString() {
        return "SubtitleAnimationItem_{"
                + "selected="
                + isSelected()
                + ", animationParam="
                + animationParam
                + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController p1) {
        super.addTo(p1);
        // Called after super.addTo so the controller has the state that the pre-bind and post-bind
        // checks compare against.
        addWithDebugValidation(p1);
    }

    @Override
    public SubtitleAnimationItem setSelected(boolean selected) {
        onMutation();
        super.applySelected(selected);
        return this;
    }
}
