/*
 * Epoxy model for the search-history row, holding a list of history strings and two callbacks: one
 * for clearing and one that receives a chosen entry. Setters run onMutation and then write through
 * SearchHistoryModel's setters, so the values live in the base class. equals and hashCode cover
 * bound-listener presence, both callbacks and the list. Epoxy's diff uses them to decide whether
 * the row must rebind, and the bind-time checks compare hashCode against the value recorded in
 * addTo.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public class SearchHistoryModel_ extends SearchHistoryModel implements GeneratedModel<ViewBindingHolder>, SearchHistoryModelBuilder {
    /**
     * Only its presence matters to equals and hashCode. When set, it is called after each bind.
     */
    private OnModelBoundListener<SearchHistoryModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SearchHistoryModel_)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            SearchHistoryModel_ that = (SearchHistoryModel_)other;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else {
                // Labeled block: either break leaves it when the clear listeners match, meaning
                // both are null or equals is true. Falling through to the return means they
                // differ.
                clearClickEqual: {
                    if (this.getClearClickListener() != null) {
                        if (this.getClearClickListener().equals(that.getClearClickListener())) {
                            break clearClickEqual;
                        }
                    } else if (that.getClearClickListener() == null) {
                        break clearClickEqual;
                    }

                    return false;
                }

                // Same null-safe check for the per-entry listener. Listener types without their
                // own equals compare by identity.
                if (this.getHistoryClickListener() != null) {
                    if (!this.getHistoryClickListener().equals(that.getHistoryClickListener())) {
                        return false;
                    }
                } else if (that.getHistoryClickListener() != null) {
                    return false;
                }

                // Uses List.equals, so two separate lists holding the same strings in the same
                // order are equal. Reordering the history makes the row rebind.
                if (this.getHistory() != null) {
                    if (!this.getHistory().equals(that.getHistory())) {
                        return false;
                    }
                } else if (that.getHistory() != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public SearchHistoryModel_ onClearClick(@Nullable NoArgFunction<Unit> listener) {
        // onMutation comes before the write so a change to a model already on a controller is
        // reported rather than hidden.
        this.onMutation();
        super.setClearClickListener(listener);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        // 923521 is 31^4. Example: super 0 and no bound listener give 0, and with no clear
        // listener this step stays 0. Each later field is then folded in with 31.
        result = result * 923521 + (this.getClearClickListener() != null ? this.getClearClickListener().hashCode() : 0);
        result = 31 * result + (this.getHistoryClickListener() != null ? this.getHistoryClickListener().hashCode() : 0);
        // List.hashCode depends on every element in order, so the history contents, not just the
        // list instance, are part of the validated state.
        result = 31 * result + (this.getHistory() != null ? this.getHistory().hashCode() : 0);
        return result;
    }

    @Override
    public SearchHistoryModel_ onHistoryClick(@Nullable OneArgFunction<? super String, Unit> listener) {
        this.onMutation();
        super.setHistoryClickListener(listener);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }

        // Checked after the bound listener so any mutation made during the callback is caught as
        // well.
        this.validateStateHasNotChanged("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        this.validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchHistoryModel_ histories(@NonNull List<String> histories) {
        this.onMutation();
        // Marked @NonNull. equals, hashCode and toString still handle a null history without
        // throwing.
        super.setHistory(histories);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchHistoryModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        // Prints the history list but neither callback, then the base description.
        return "SearchHistoryModel_{histories=" + this.getHistory() + "}" + super.toString();
    }
}
