/*
 * Wraps HistoryHeaderItem as an Epoxy model with a chainable setter and Epoxy's debug checks. The
 * setter calls onMutation, addTo records the model's state through addWithDebugValidation, and the
 * pre-bind and post-bind hooks compare that state again. Any change made after the model was added
 * to a controller, or during binding, is therefore reported. equals and hashCode add the header
 * text to the base model's state, and that combined state is what the checks and Epoxy's diffing
 * see.
 */
package epoxymodels;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import app.ai.tabs.HistoryHeaderItem;

/**
 * Epoxy model for app.ai.tabs.HistoryHeaderItem (the date header of the AI history tab), under the
 * builder names that AITabHistoryController uses: dateText sets text.
 */
public class AIHistoryHeaderEpoxyModel extends HistoryHeaderItem implements GeneratedModel<View> {

    public AIHistoryHeaderEpoxyModel dateText(String dateText) {
        // Epoxy's guard against changing a model that has already been added to a controller. It
        // runs before the new value is stored.
        onMutation();
        super.setText(dateText);
        return this;
    }

    /**
     * Overridden only so the return type is this class and the builder chain can continue.
     */
    @Override
    public AIHistoryHeaderEpoxyModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AIHistoryHeaderEpoxyModel) || !super.equals(o)) return false;
        // super.equals covers the base model's state, such as its id. The text is compared on top
        // of that, so the same id with a different date counts as a change.
        return Objects.equals(getText(), ((AIHistoryHeaderEpoxyModel) o).getText());
    }

    @Override
    public int hashCode() {
        // Mixes the text into the base hash. Two headers with the same id and the same text, for
        // example the same date string, hash the same.
        return 31 * super.hashCode() + Objects.hashCode(getText());
    }
}
