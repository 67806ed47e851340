package com.fendevan.editorwidget.subtitle.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * Search input title row. Title text, the hide-delete flag and an optional delete callback are
 * stored in SearchDeleteItem.
 */
public class SearchInputTitleModel
        extends SearchDeleteItem
        implements z_2<ViewBindingHolder>, SearchInputTitleModelBuilder {

    private o0_2<SearchInputTitleModel, ViewBindingHolder> modelBoundListener;

    @Override
    public SearchInputTitleModel setTitle(@NonNull String titleRes) {
        e5();
        super.setText(titleRes);
        return this;
    }

    @Override
    public SearchInputTitleModel setHideDelete(boolean hideDelete) {
        e5();
        super.setHideDelete2(hideDelete);
        return this;
    }

    /**
     * A null callback is accepted here, unlike the clear listener of the content row.
     */
    @Override
    public SearchInputTitleModel setOnClearListener(@Nullable UnitCallback<u_2> onClickListener) {
        e5();
        super.setDeleteCallback(onClickListener);
        return this;
    }

    @Override
    public SearchInputTitleModel Y4(long id) {
        super.Y4(id);
        return this;
    }

    @Override
    public SearchInputTitleModel setIdText(@Nullable CharSequence idText) {
        super.Z4(idText);
        return this;
    }

    @Override
    public void L4(n_2 modelCollector) {
        super.L4(modelCollector);
        M4(modelCollector);
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }

    @Override
    public void y4(y_2 holder, ViewBindingHolder object, int position) {
        m5("The model was changed between being added to the controller and being bound." ,position);
    }

    @Override
    public void A1(ViewBindingHolder holder, int position) {
        // Read into a local so the null check and the call see the same listener.
        o0_2<SearchInputTitleModel, ViewBindingHolder> listener = this.modelBoundListener;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        m5("The model was changed during the bind call.", position);
    }

    /**
     * Any field added to the row must appear here and in hashCode, or equal models could hash
     * differently.
     */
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
        // Only whether a bound listener is present counts, not its identity.
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        // A callback without its own equals compares by identity, so a fresh instance makes the
        // rows differ.
        if ((getDeleteCallback() != null ? !getDeleteCallback().equals(that.getDeleteCallback()) : that.getDeleteCallback() != null)) {
            return false;
        }
        if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null)) {
            return false;
        }
        // hideDelete takes part, so toggling it alone makes two rows unequal.
        return getHideDelete() == that.getHideDelete();
    }

    /**
     * Mixes the same fields equals compares; hideDelete adds 1 or 0 and a null callback or text
     * adds 0.
     */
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

    @Override
    public String toString() {
        return "SearchInputTitleModel_{" +
                "title=" + getText() +
                ", hideDelete=" + getHideDelete() +
                "}" + super.toString();
    }
}
