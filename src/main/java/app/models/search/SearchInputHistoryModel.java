package app.models.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.E_2;
import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.p;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.A;

import app.callback.NoArgFunction;

public class SearchInputHistoryModel extends SearchInputHistoryItem
        implements F_2<ViewBindingHolder>, SearchInputHistoryModelBuilder {

    private V_2<SearchInputHistoryModel, ViewBindingHolder> boundListener;

    @Override
    public void J6(ViewBindingHolder object) {
        super.J6(object);
    }

    @Override
    public SearchInputHistoryModel setAction(@NonNull NoArgFunction<A> action) {
        // Called before the listener field is assigned directly, bypassing any superclass setter.
        C6();
        this.clickListener = action;
        return this;
    }

    @Override
    public void V1(ViewBindingHolder viewBindingHolder, int position) {
        if (boundListener != null) {
            boundListener.a(this, viewBindingHolder, position);
        }
        K6("The model was changed during the bind call.", position);
    }
    @Override
    public void K3(
            E_2 modelCache,
            ViewBindingHolder viewBindingHolder,
            int position) {
        K6(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchInputHistoryModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchInputHistoryModel that = (SearchInputHistoryModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Unless the function type overrides equals, this is reference equality, so a fresh lambda
        // on each build makes otherwise equal models unequal.
        if (clickListener != null
                ? !this.clickListener.equals(that.clickListener)
                : that.clickListener != null) {
            return false;
        }
        // Two null texts are equal; null and non-null are not.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31^4. All three fields are also compared in equals, keeping hashCode
        // consistent with it.
        result = 923521 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    @Override
    public SearchInputHistoryModel w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public SearchInputHistoryModel setTitle(@Nullable CharSequence title) {
        super.x6(title);
        return this;
    }

    @Override
    public SearchInputHistoryModel setKeyword(@NonNull String keyword) {
        // The keyword is stored as the item's text, which equals, hashCode and toString then read
        // through getText().
        C6();
        super.setText(keyword);
        return this;
    }

    @Override
    public void j6(p holder) {
        super.j6(holder);
        k6(holder);
    }

    @Override
    public String toString() {
        // Labelled "keyword", but the value printed is getText().
        return "SearchInputHistoryModel_{"
                + "keyword=" + getText() + "}"
                + super.toString();
    }
}
