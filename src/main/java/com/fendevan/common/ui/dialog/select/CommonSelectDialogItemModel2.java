/*
 * An Epoxy model for one row of a select dialog, with chainable setters. Each state-changing
 * setter calls onMutation before writing to the parent model, so Epoxy can reject a change made
 * after the model was added to a controller. The bind hooks check that the state did not change
 * between add and bind, or during bind, and call an optional bound listener. equals and hashCode
 * compare the row's state so that Epoxy's diffing can tell when a row must be rebound.
 */
package com.fendevan.common.ui.dialog.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class CommonSelectDialogItemModel2 extends CommonSelectDialogItemModel
        implements
        GeneratedModel<ViewBindingHolder>,
        CommonSelectDialogItemModelBuilder {
    /**
     * Only whether this listener is set is compared, in both equals and hashCode. Which listener
     * object it is does not matter.
     */
    private OnModelBoundListener<CommonSelectDialogItemModel2, ViewBindingHolder> onBindListener;

    @Override
    public void addTo(EpoxyController holder) {
        // After the parent adds the model, addWithDebugValidation records the model's state. This
        // gives the later validateStateHasNotChangedSinceAdded checks a baseline to compare
        // against.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public CommonSelectDialogItemModel2 clickListener(@NonNull Function0<Unit> clickListener) {
        // onMutation runs before any field is written, so a forbidden change is rejected before it
        // touches the model.
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public CommonSelectDialogItemModel2 selectListener(@NonNull CommonSelectDialogItem commonSelectDialogItem) {
        onMutation();
        super.setCommonSelectDialogItem(commonSelectDialogItem);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder dataBindingHolder, int position) {
        // Runs before binding. It fails with this message if the model's state differs from the
        // state recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder dataBindingHolder, int position) {
        // The bound listener runs before the post-bind check, so any change the listener makes to
        // the model is also caught.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, dataBindingHolder, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CommonSelectDialogItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommonSelectDialogItemModel2 title(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public CommonSelectDialogItemModel2 showDivider(boolean showDivider) {
        onMutation();
        super.setShowDivider(showDivider);
        return this;
    }

    @Override
    public CommonSelectDialogItemModel2 showPro(boolean showPro) {
        onMutation();
        super.setPro(showPro);
        return this;
    }

    @Override
    public CommonSelectDialogItemModel2 select(boolean select) {
        onMutation();
        super.setChecked(select);
        return this;
    }

    /**
     * Checks run in order: identity, type, the parent's equals, then each field. The listener is
     * compared only by presence, the item and click listener by equals, and the flags directly.
     * For example, two rows that differ only in select, true against false, are unequal, so Epoxy
     * rebinds the row.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonSelectDialogItemModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommonSelectDialogItemModel2 that = (CommonSelectDialogItemModel2) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if (isChecked() != that.isChecked()) {
            return false;
        }
        if (isShowDivider() != that.isShowDivider()) {
            return false;
        }
        if (getCommonSelectDialogItem() != null
                ? !getCommonSelectDialogItem().equals(that.getCommonSelectDialogItem())
                : that.getCommonSelectDialogItem() != null) {
            return false;
        }
        if (getClickListener() != null
                ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        return isPro() == that.isPro();
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, multiplying by 31 at each step, so equal
        // models get equal hashes. For example, a set bound listener adds 1 at its step, and a
        // missing one adds 0.
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (isChecked() ? 1 : 0);
        _result = 31 * _result + (isShowDivider() ? 1 : 0);
        _result = 31 * _result + (getCommonSelectDialogItem() != null ? getCommonSelectDialogItem().hashCode() : 0);
        _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        _result = 31 * _result + (isPro() ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints this model's flags and item, then appends the parent's string.
        return "CommonSelectDialogItemModel_{"
                + "select=" + isChecked()
                + ", showDivider=" + isShowDivider()
                + ", commonSelectDialogItem=" + getCommonSelectDialogItem()
                + ", showPro=" + isPro() +
                "}" +
                super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
