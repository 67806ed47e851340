/*
 * Wraps GeneratingTabItem as an Epoxy model for entries that are generating or have failed.
 * Chainable setters each call onMutation before storing a value, and addTo snapshots the state.
 * The bind hooks report any change made after adding or during binding. equals and hashCode cover
 * progress, both flags, the ratio, the title and whether each callback is set.
 */
package epoxymodels;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import app.ai.tabs.GeneratingTabItem;
import app.callback.NoArgFunction;
import kotlin.Unit;

/**
 * Epoxy model for app.ai.tabs.GeneratingTabItem (a generating or failed entry of the AI history
 * tab), under the builder names that AITabHistoryController uses: width/height set the ratio,
 * prompt the title, isRetrying/isFailed the states, onBind the retry button's tap and onClick the
 * details button's tap.
 */
public class AIHistoryStatusEpoxyModel extends GeneratingTabItem implements GeneratedModel<View> {

    /**
     * Progress counts toward equality. Moving from 40 to 41 makes the model differ from the one
     * already shown, so Epoxy's diff marks the row as changed.
     */
    public AIHistoryStatusEpoxyModel progress(int progress) {
        onMutation();
        super.setProgress(progress);
        return this;
    }

    public AIHistoryStatusEpoxyModel width(int width) {
        onMutation();
        super.setRatioWidth(width);
        return this;
    }

    public AIHistoryStatusEpoxyModel height(int height) {
        onMutation();
        super.setRatioHeight(height);
        return this;
    }

    public AIHistoryStatusEpoxyModel prompt(String prompt) {
        onMutation();
        super.setTitle(prompt);
        return this;
    }

    /**
     * isRetrying and isFailed are independent booleans. Nothing here stops both from being true at
     * once.
     */
    public AIHistoryStatusEpoxyModel isRetrying(boolean isRetrying) {
        onMutation();
        super.setRetrying(isRetrying);
        return this;
    }

    public AIHistoryStatusEpoxyModel isFailed(boolean isFailed) {
        onMutation();
        super.setFailed(isFailed);
        return this;
    }

    /**
     * Despite its builder name, this sets the retry button's callback. It has nothing to do with
     * binding.
     */
    public AIHistoryStatusEpoxyModel onBind(@Nullable NoArgFunction<Unit> onBind) {
        onMutation();
        super.setOnRetryClick(onBind);
        return this;
    }

    public AIHistoryStatusEpoxyModel onClick(@Nullable NoArgFunction<Unit> onClick) {
        onMutation();
        super.setOnDetailsClick(onClick);
        return this;
    }

    /**
     * Returns this class so the chain can go on after id.
     */
    @Override
    public AIHistoryStatusEpoxyModel id(@Nullable CharSequence id) {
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
        // Adds the model to the controller first. Only then is the snapshot recorded for the
        // validation in the bind hooks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /** Callbacks count only by whether they are set, as in Epoxy's generated models. */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AIHistoryStatusEpoxyModel) || !super.equals(o)) return false;
        AIHistoryStatusEpoxyModel that = (AIHistoryStatusEpoxyModel) o;
        // Callbacks are compared only by whether they are set. Swapping one non-null retry lambda
        // for another leaves two models equal, while clearing it to null makes them differ.
        return getProgress() == that.getProgress() && getFailed() == that.getFailed()
                && getRetrying() == that.getRetrying() && getRatioWidth() == that.getRatioWidth()
                && getRatioHeight() == that.getRatioHeight() && Objects.equals(getTitle(), that.getTitle())
                && (getOnRetryClick() == null) == (that.getOnRetryClick() == null)
                && (getOnDetailsClick() == null) == (that.getOnDetailsClick() == null);
    }

    @Override
    public int hashCode() {
        // Mirrors the fields in equals, so models that are equal always produce the same hash.
        return Objects.hash(super.hashCode(), getProgress(), getFailed(), getRetrying(), getRatioWidth(),
                getRatioHeight(), getTitle(), getOnRetryClick() != null, getOnDetailsClick() != null);
    }
}
