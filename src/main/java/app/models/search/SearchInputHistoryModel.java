/*
 * Adapts SearchInputHistoryItem to Epoxy builder calls. setKeyword stores the keyword as the
 * item's text, setAction writes the click callback into clickListener, and setTitle sets the model
 * id. setKeyword and setAction call onMutation before storing, but setTitle does not. The bind
 * hooks check through validateStateHasNotChangedSinceAdded that the model was not altered after
 * being added. equals and hashCode cover superclass state, whether a bound listener is set, the
 * click callback and the text.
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

public class SearchInputHistoryModel extends SearchInputHistoryItem
        implements GeneratedModel<ViewBindingHolder>, SearchInputHistoryModelBuilder {

    /**
     * Counted only by presence in equals and hashCode.
     */
    private OnModelBoundListener<SearchInputHistoryModel, ViewBindingHolder> boundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public SearchInputHistoryModel setAction(@NonNull NoArgFunction<Unit> action) {
        onMutation();
        // Written to the inherited field directly rather than through a setter.
        this.clickListener = action;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, viewBindingHolder, position);
        }
        // Runs after the bound listener, so the listener's own changes are checked as well.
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
        // The callback is compared with its own equals, so two separately created callbacks can
        // make otherwise identical models unequal.
        if (clickListener != null
                ? !this.clickListener.equals(that.clickListener)
                : that.clickListener != null) {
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
        // Terms mirror equals one by one so that equal models always hash equally.
        result = 923521 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    @Override
    public SearchInputHistoryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchInputHistoryModel setTitle(@Nullable CharSequence title) {
        // The title sets only the id; the keyword remains the text that equals and toString read.
        super.id(title);
        return this;
    }

    @Override
    public SearchInputHistoryModel setKeyword(@NonNull String keyword) {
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
        return "SearchInputHistoryModel_{"
                + "keyword=" + getText() + "}"
                + super.toString();
    }
}
