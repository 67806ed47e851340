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
 * Search input content row. Keyword, icon and clear callback are stored in SearchHistoryItem; this
 * class adds chaining, binding hooks, equality and hashing.
 */
public class SearchInputContentModel
        extends SearchHistoryItem
        implements z_2<ViewBindingHolder>, SearchInputContentModelBuilder {

    private o0_2<SearchInputContentModel, ViewBindingHolder> modelBoundListener;

    /**
     * Every setter returns this, so a whole row can be configured in one expression.
     */
    @Override
    public SearchInputContentModel setKeyword(@NonNull String keyword) {
        e5();
        super.setText(keyword);
        return this;
    }

    @Override
    public SearchInputContentModel setOnClearListener(@NonNull UnitCallback<u_2> onClickListener) {
        e5();
        super.setClickListener(onClickListener);
        return this;
    }

    @Override
    public SearchInputContentModel setIcon(int iconResId) {
        e5();
        super.setIconResId(iconResId);
        return this;
    }

    @Override
    public SearchInputContentModel Y4(long id) {
        super.Y4(id);
        return this;
    }

    @Override
    public SearchInputContentModel setIdText(@Nullable CharSequence idText) {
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
        o0_2<SearchInputContentModel, ViewBindingHolder> listener = this.modelBoundListener;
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
        if (!(o instanceof SearchInputContentModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchInputContentModel that = (SearchInputContentModel) o;
        // Only whether a bound listener is present counts, never which instance it is.
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        // A callback without its own equals compares by identity, so passing a new instance makes
        // otherwise equal rows unequal.
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) {
            return false;
        }
        if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null)) {
            return false;
        }
        return getIconResId() == that.getIconResId();
    }

    /**
     * Mixes the same fields equals compares; a null text or callback contributes 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        // three constant zero terms
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + ((getClickListener() != null ? getClickListener().hashCode() : 0));
        result = 31 * result + ((getText() != null ? getText().hashCode() : 0));
        result = 31 * result + getIconResId();
        return result;
    }

    /**
     * Lists keyword and icon only; the clear callback is left out.
     */
    @Override
    public String toString() {
        return "SearchInputContentModel_{" +
                "keyword=" + getText() +
                ", icon=" + getIconResId() +
                "}" + super.toString();
    }
}
