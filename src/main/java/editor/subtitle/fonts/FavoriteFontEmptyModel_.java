/*
 * Epoxy model for the empty state of the favorite-fonts list. It holds a favorite-mode flag and an
 * import click listener, both stored in FavoriteEmptyModel. Builder setters call onMutation and
 * then write through the superclass setters, so Epoxy can report a change made after the model
 * joined a controller. addTo records the model on a controller, and handlePreBind and
 * handlePostBind then check that hashCode has not moved since. equals and hashCode decide whether
 * Epoxy's diff rebinds the row.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class FavoriteFontEmptyModel_ extends FavoriteEmptyModel implements GeneratedModel<ViewBindingHolder>, FavoriteFontEmptyModelBuilder {
    /**
     * When non-null, called after each bind with this model, holder and position. Only its
     * presence, not its identity, counts toward equality.
     */
    private OnModelBoundListener<FavoriteFontEmptyModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public FavoriteFontEmptyModel_ favoritePage(boolean value) {
        // Runs before the value is written, so Epoxy can flag a setter called on a model already
        // added to a controller.
        this.onMutation();
        super.setFavoriteMode(value);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }

        // Runs after the bound listener, so a listener that changes the model is caught too. The
        // current hashCode must still equal the one recorded when the model was added.
        this.validateStateHasNotChanged("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FavoriteFontEmptyModel_)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            FavoriteFontEmptyModel_ that = (FavoriteFontEmptyModel_)other;
            // Bound listeners are compared by presence only, so two models with different non-null
            // listeners still pass this step.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.isFavoriteMode() != that.isFavoriteMode()) {
                return false;
            } else {
                // Null-safe comparison: the models match when both listeners are null or the
                // listener's own equals returns true. A listener type that does not override
                // equals makes a fresh instance on every build count as a change.
                if (this.getImportClickListener() != null) {
                    if (!this.getImportClickListener().equals(that.getImportClickListener())) {
                        return false;
                    }
                } else if (that.getImportClickListener() != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        this.validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FavoriteFontEmptyModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FavoriteFontEmptyModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        // 923521 is 31^4. Example: super 0 and no bound listener give 0, then favorite true gives
        // 0*923521+1 = 1, and the import listener's hash is folded in with 31.
        result = result * 923521 + (this.isFavoriteMode() ? 1 : 0);
        result = 31 * result + (this.getImportClickListener() != null ? this.getImportClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public FavoriteFontEmptyModel_ onClick(@Nullable NoArgFunction<Unit> listener) {
        this.onMutation();
        super.setImportClickListener(listener);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After super.addTo adds the model, this records the controller and the current hashCode.
        // The two validateStateHasNotChanged checks later compare against that record.
        this.addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        // Prints only the favorite flag under the FontEmptyModel_ label, then appends the base
        // model's description.
        return "FontEmptyModel_{favoritePage=" + this.isFavoriteMode() + "}" + super.toString();
    }
}
