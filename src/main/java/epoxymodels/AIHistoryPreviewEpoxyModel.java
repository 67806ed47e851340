/*
 * Wraps HistoryItem2 as an Epoxy model whose setters chain and each call onMutation before storing
 * a value. addTo snapshots the model's state for debug validation, and the bind hooks check that
 * snapshot before and after binding. equals and hashCode cover the ratio, cover, type and whether
 * each callback is set, which is exactly the state those checks and Epoxy's diffing compare.
 */
package epoxymodels;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import app.ai.tabs.HistoryItem2;
import app.callback.NoArgFunction;
import kotlin.Unit;

/**
 * Epoxy model for app.ai.tabs.HistoryItem2 (a finished entry of the AI history tab), under the
 * builder names that AITabHistoryController uses: imagePath sets the cover, width/height the
 * ratio, outputType the type, onMoreClick the more icon's tap and onClickListener the card's tap.
 */
public class AIHistoryPreviewEpoxyModel extends HistoryItem2 implements GeneratedModel<View> {

    public AIHistoryPreviewEpoxyModel imagePath(String imagePath) {
        // onMutation runs before the value is stored, so a change that Epoxy rejects never reaches
        // the item.
        onMutation();
        super.setCoverUrl(imagePath);
        return this;
    }

    /**
     * Width and height are stored separately. A 16 by 9 cover needs both width(16) and height(9).
     */
    public AIHistoryPreviewEpoxyModel width(int width) {
        onMutation();
        super.setRatioWidth(width);
        return this;
    }

    public AIHistoryPreviewEpoxyModel height(int height) {
        onMutation();
        super.setRatioHeight(height);
        return this;
    }

    public AIHistoryPreviewEpoxyModel outputType(String outputType) {
        onMutation();
        super.setType(outputType);
        return this;
    }

    public AIHistoryPreviewEpoxyModel onMoreClick(@Nullable NoArgFunction<Unit> onMoreClick) {
        onMutation();
        super.setOnVideoClick(onMoreClick);
        return this;
    }

    public AIHistoryPreviewEpoxyModel onClickListener(@Nullable NoArgFunction<Unit> onClickListener) {
        onMutation();
        super.setOnCoverClick(onClickListener);
        return this;
    }

    /**
     * Epoxy folds the given numbers into the model's single long id.
     */
    @Override
    public AIHistoryPreviewEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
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
        // super.addTo adds the model to the controller. addWithDebugValidation then records the
        // state that handlePreBind and handlePostBind compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /** Callbacks count only by whether they are set, as in Epoxy's generated models. */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AIHistoryPreviewEpoxyModel) || !super.equals(o)) return false;
        AIHistoryPreviewEpoxyModel that = (AIHistoryPreviewEpoxyModel) o;
        // Two models with the same id, cover, type and ratio, each with both callbacks set but as
        // different lambdas, are equal. Epoxy's diff then reports no change for that row.
        return getRatioWidth() == that.getRatioWidth() && getRatioHeight() == that.getRatioHeight()
                && Objects.equals(getCoverUrl(), that.getCoverUrl()) && Objects.equals(getType(), that.getType())
                && (getOnVideoClick() == null) == (that.getOnVideoClick() == null)
                && (getOnCoverClick() == null) == (that.getOnCoverClick() == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, using callback presence rather than identity, so
        // equal models always hash alike.
        return Objects.hash(super.hashCode(), getRatioWidth(), getRatioHeight(), getCoverUrl(), getType(),
                getOnVideoClick() != null, getOnCoverClick() != null);
    }
}
