/*
 * Binds a subtitle animation menu entry into an Epoxy list. Each fluent setter records a change
 * through onMutation, stores the value in the superclass and returns this so calls can chain.
 * addTo registers the model with debug validation, and the pre- and post-bind hooks then recheck
 * that hashCode still matches the value captured at that moment. This is why equals and hashCode
 * must cover every field that affects the bound view. equals also drives Epoxy's diffing, deciding
 * whether an item with the same id is rebound.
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

import kotlin.jvm.functions.Function1;

public class SubtitleAnimationItem2 extends SubtitleAnimationItem
        implements GeneratedModel<ViewBindingHolder>, SubtitleAnimationItemBuilder {
    /**
     * Callback given this model, the holder and the position after each bind. Only whether it is
     * set counts in equals and hashCode.
     */
    private OnModelBoundListener<SubtitleAnimationItem2, ViewBindingHolder> boundListener;

    @Override
    public SubtitleAnimationItem2 animationParam(
            @NonNull SubtitleAnimationMenuParam param) {
        onMutation();
        super.setAnimationParam(param);
        return this;
    }

    @Override
    public SubtitleAnimationItem2 clickListener(
            @NonNull Function1<Integer, Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Adding with debug validation lets a later setter call fail through onMutation and lets
        // the bind hooks detect changes made after this point.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, i);
        }
        // Runs after the optional listener, so a listener that changes the model during binding is
        // reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder viewBindingHolder,
            int i) {
        // Catches setter calls made between addTo and binding, which would leave the diff built
        // from stale state.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public SubtitleAnimationItem2 id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public SubtitleAnimationItem2 id(@Nullable Number... numberArray) {
        super.id(numberArray);
        return this;
    }

    @Override
    public SubtitleAnimationItem2 selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubtitleAnimationItem2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleAnimationItem2 subtitleAnimationItem2 = (SubtitleAnimationItem2) o;
        if ((boundListener == null) != (subtitleAnimationItem2.boundListener == null)) {
            return false;
        }
        // The click function is compared with equals. Unless the function object overrides it,
        // passing a new lambda on each build makes the models unequal, so the row is rebound.
        if (getClickListener() != null ? !getClickListener()
                .equals(subtitleAnimationItem2.getClickListener())
                : subtitleAnimationItem2.getClickListener() != null) {
            return false;
        }
        if (getSelected() != subtitleAnimationItem2.getSelected()) {
            return false;
        }
        return getAnimationParam() != null ? getAnimationParam()
                .equals(subtitleAnimationItem2.getAnimationParam())
                : subtitleAnimationItem2.getAnimationParam() == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying by 31 at each
        // step. For example, flipping selected alone changes the result by 31, because one more
        // step, the animation param, follows it.
        int n11 = super.hashCode();
        n11 = 31 * n11 + (boundListener != null ? 1 : 0);
        n11 = 31 * n11 + 0;
        n11 = 31 * n11 + 0;
        n11 = 31 * n11 + 0;
        n11 = 31 * n11 + (getClickListener() != null ? getClickListener().hashCode() : 0);
        n11 = 31 * n11 + (getSelected() ? 1 : 0);
        n11 = 31 * n11 + (getAnimationParam() != null ? getAnimationParam().hashCode() : 0);
        return n11;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("SubtitleAnimationItem_{");
        sb2.append("selected=");
        sb2.append(getSelected());
        sb2.append(", animationParam=");
        sb2.append(getAnimationParam());
        sb2.append("}");
        sb2.append(super.toString());
        return sb2.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

}
