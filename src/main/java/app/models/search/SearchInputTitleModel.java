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

public class SearchInputTitleModel extends SearchInputTitleItem
        implements F_2<ViewBindingHolder>, SearchInputTitleModelBuilder {

    private V_2<SearchInputTitleModel, ViewBindingHolder> boundListener;

    @Override
    public void J6(ViewBindingHolder object) {
        super.J6(object);
    }

    @Override
    public SearchInputTitleModel setAction(@Nullable NoArgFunction<A> action) {
        C6();
        // Stored through the superclass setter after C6(), and read back through
        // getClickListener() in equals and hashCode.
        super.setClickListener(action);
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
        if (!(o instanceof SearchInputTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchInputTitleModel that = (SearchInputTitleModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }

        // Unless the function type overrides equals, this is reference equality; both null counts
        // as equal.
        if (getClickListener() != null
                ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }

        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31^4. Every field hashed here is also compared in equals, so equal models hash
        // equally.
        result = 923521 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    @Override
    public SearchInputTitleModel w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public SearchInputTitleModel setTitle(@Nullable CharSequence title) {
        // Goes to x6, not to the text that equals, hashCode and toString read.
        super.x6(title);
        return this;
    }

    @Override
    public SearchInputTitleModel setKeyword(@NonNull String keyword) {
        // Called before storing the keyword; setTitle does not call it.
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
        // "title=" prints getText(), which is the keyword set by setKeyword, not the value given
        // to setTitle.
        return "SearchInputTitleModel_{"
                + "title=" + getText() + "}"
                + super.toString();
    }
}
