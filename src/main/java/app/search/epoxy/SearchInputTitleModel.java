/*
 * Search section title model that keeps a title string as its text plus an optional click
 * callback, both held by its base model. Setters return this for chaining; setTitle and
 * setClickListener call onMutation first so edits after the model joins a controller are refused.
 * The pre- and post-bind hooks compare the model's current hash with the one taken when it was
 * added, so equals and hashCode must include every field a setter changes.
 */
package app.search.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;

import kotlin.Unit;

public class SearchInputTitleModel extends SearchTitleItemModel implements GeneratedModel<ViewBindingHolder>, SearchInputTitleModelBuilder {
    /**
     * Optional bind callback; only its presence, not its identity, takes part in equals and
     * hashCode.
     */
    private OnModelBoundListener<SearchInputTitleModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public SearchInputTitleModel setClickListener(@Nullable UnitCallback<Unit> clickListener) {
        // Checked before the base setter so a model already in a controller throws before any
        // field changes.
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(@NonNull ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            // Called before the hash check, so any change the listener makes to this model is
            // reported as a bind-time mutation.
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchInputTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchInputTitleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Captures the state baseline that handlePreBind and handlePostBind later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public SearchInputTitleModel setHint(@Nullable CharSequence hint) {
        super.id(hint);

        return this;
    }

    @Override
    public SearchInputTitleModel setTitle(@NonNull String title) {
        onMutation();
        // Stored as the base text, so toString labels it title while equals and hashCode compare
        // getText.
        super.setText(title);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchInputTitleModel)) return false;
        if (!super.equals(o)) return false;
        SearchInputTitleModel that = (SearchInputTitleModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null))
            return false;
        if ((getText() != null ? !getText().equals(that.getText()) : that.getText() != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchInputTitleModel_{" +
                "title=" + getText() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
