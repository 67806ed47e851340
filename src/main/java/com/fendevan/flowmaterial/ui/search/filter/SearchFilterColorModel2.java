package com.fendevan.flowmaterial.ui.search.filter;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Color filter model whose equality and hash depend only on the base state, whether a bound
 * listener exists, and the color.
 */
public class SearchFilterColorModel2 extends SearchFilterColorModel implements z_2<ViewBindingHolder>, SearchFilterColorModelBuilder {
    private o0_2<SearchFilterColorModel2, ViewBindingHolder> boundListener;

    @Override
    public SearchFilterColorModel2 color(int color) {
        e5();

        super.setColor(color);
        return this;
    }

    @Override
    public void A1(ViewBindingHolder holder, int position) {
        o0_2<SearchFilterColorModel2, ViewBindingHolder> listener = boundListener;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model is seen here.
        m5("The model was changed during the bind call.", position);
    }

    @Override
    public void y4(y_2 viewHolder, ViewBindingHolder viewBindingHolder, int modelViewPosition) {
        m5("The model was changed between being added to the controller and being bound.", modelViewPosition);
    }

    @Override
    public SearchFilterColorModel2 Y4(long id) {
        super.Y4(id);
        return this;
    }

    @Override
    public SearchFilterColorModel2 setKey(@Nullable CharSequence key) {
        super.Z4(key);
        return this;
    }

    @Override
    public void L4(n_2 controller) {
        super.L4(controller);
        M4(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchFilterColorModel2)) return false;
        if (!super.equals(o)) return false;
        SearchFilterColorModel2 that = (SearchFilterColorModel2) o;
        // Only the presence of a listener is compared, not which listener, so two models with
        // different listeners are equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: listener presence counts as 1 or 0, and the zero terms keep the
        // multiplier chain fixed. With a base hash of 0, no listener and color 5, the result is 5;
        // with a listener it is 31^4 + 5 = 923526.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + getColor();
        return result;
    }

    @Override
    public String toString() {
        return "SearchFilterColorModel_{" +
                "color=" + getColor() +
                "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder holder) {
        super.l5(holder);
    }
}
