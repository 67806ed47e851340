/*
 * Adapts SearchInputTitleItem to Epoxy builder calls. setKeyword stores the text, setAction stores
 * the click callback through the superclass, and setTitle sets the model id. setKeyword and
 * setAction call onMutation first. The bind hooks check through
 * validateStateHasNotChangedSinceAdded that nothing changed after the model was added, and equals
 * and hashCode cover superclass state, bound listener presence, the click callback and the text.
 */
package app.models.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class SearchInputTitleModel extends SearchInputTitleItem
        implements GeneratedModel<ViewBindingHolder>, SearchInputTitleModelBuilder {

    /**
     * Counted only by presence in equals and hashCode.
     */
    private OnModelBoundListener<SearchInputTitleModel, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public SearchInputTitleModel setAction(@Nullable NoArgFunction<Unit> action) {
        onMutation();
        // Stored through the superclass setter after onMutation(), and read back through
        // getClickListener() in equals and hashCode.
        super.setClickListener(action);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, position);
        }
        // Runs after the bound listener, so that listener's changes are checked too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder modelCache,
            ViewBindingHolder viewBindingHolder,
            int position) {
        validateStateHasNotChangedSinceAdded(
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

        // Compared with the callback's own equals, so separately created callbacks make the models
        // unequal.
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
        // Mirrors equals term by term so that equal models hash equally.
        result = 923521 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    @Override
    public SearchInputTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchInputTitleModel setTitle(@Nullable CharSequence title) {
        // Goes to id, not to the text that equals, hashCode and toString read.
        super.id(title);
        return this;
    }

    @Override
    public SearchInputTitleModel setKeyword(@NonNull String keyword) {
        // onMutation comes first so the change is registered before the text is replaced.
        onMutation();
        super.setText(keyword);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Called after super.addTo so the added state is available to the bind-time checks.
        addWithDebugValidation(holder);
    }

    @Override
    public String toString() {
        // The text printed here is the one setKeyword stores.
        return "SearchInputTitleModel_{"
                + "title=" + getText() + "}"
                + super.toString();
    }
}
