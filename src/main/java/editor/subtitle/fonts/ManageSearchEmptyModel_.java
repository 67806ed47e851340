/*
 * Epoxy model for the empty state of the manage-search list. It adds no settable fields to
 * SearchEmptyModel beyond its id. Only the base state and bound-listener presence feed equals and
 * hashCode, so two instances built with the same id compare equal and Epoxy does not rebind
 * between them. The pre- and post-bind hooks confirm that hashCode still matches the value
 * recorded when addTo ran.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class ManageSearchEmptyModel_ extends SearchEmptyModel implements GeneratedModel<ViewBindingHolder>, ManageSearchEmptyModelBuilder {
    /**
     * Only whether this is set affects equals and hashCode. When set, it runs after every bind.
     */
    private OnModelBoundListener<ManageSearchEmptyModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChanged("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        this.validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ManageSearchEmptyModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ManageSearchEmptyModel_ ids(@Nullable Number... ids) {
        // Hands the varargs to Epoxy's id(Number...), which folds them in order into one long id,
        // so the same numbers give the same row identity on every build.
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ManageSearchEmptyModel_)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            ManageSearchEmptyModel_ that = (ManageSearchEmptyModel_)other;
            // With no fields of its own, equality reduces to the base model's equals plus matching
            // listener presence.
            return (this.onModelBoundListener == null) == (that.onModelBoundListener == null);
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31^3. With super.hashCode 5 and no listener: (31*5 + 0) * 29791 = 155 * 29791 =
        // 4617605.
        result = (31 * result + (this.onModelBoundListener != null ? 1 : 0)) * 29791;
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Has no fields of its own to print, so only the base description follows the label.
        return "ManageSearchEmptyModel_{}" + super.toString();
    }
}
