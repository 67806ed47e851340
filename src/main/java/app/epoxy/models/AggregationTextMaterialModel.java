/*
 * Epoxy model for a subtitle material tile that carries a subtitle type, a width and height, a
 * fixed-size flag, a download state and progress, plus click and long-click callbacks. Each setter
 * calls onMutation, writes one SubtitleMaterialItem field and returns this. addTo records the
 * state so handlePreBind and handlePostBind can detect later changes. equals and hashCode read the
 * same fields for Epoxy's diffing.
 */
package app.epoxy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.subtitle.SubtitleType;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Model / View for {@link SubtitleMaterialItem} - {@link ViewBindingHolder}
 */
public class AggregationTextMaterialModel extends SubtitleMaterialItem implements GeneratedModel<ViewBindingHolder>, AggregationTextMaterialModelBuilder {
    /**
     * Only its presence counts in equals and hashCode; when set, it is called after each bind.
     */
    private OnModelBoundListener<AggregationTextMaterialModel, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController diff) {
        super.addTo(diff);
        // Records the state after adding, for the comparisons done in the bind hooks.
        addWithDebugValidation(diff);
    }

    @Override
    public AggregationTextMaterialModel setEnabled(boolean enabled) {
        onMutation();
        // The enabled flag is stored as the fixed-size flag, which toString prints as
        // changeRootWH.
        super.setFixedSize(enabled);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setOnEditClick(@NonNull UnitCallback<Unit> onEditClick) {
        onMutation();
        // The edit callback is the plain click listener.
        super.setClickListener(onEditClick);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setDownloadProgress(int progress) {
        onMutation();
        // Progress and state are plain ints with no range check here; any value is stored,
        // compared and hashed as given.
        super.setProgress(progress);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setDownloadState(int state) {
        onMutation();
        super.setState(state);
        return this;
    }

    @Override
    public void handlePostBind(final ViewBindingHolder holder, int position) {
        if (boundListener != null) {
            // Called before the check below, so a mutation made by the listener is reported.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        // Fails when a setter ran between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AggregationTextMaterialModel setHeight(int height) {
        onMutation();
        super.setHeightValue(height);
        return this;
    }

    @Override
    public AggregationTextMaterialModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setIdentifier(@Nullable CharSequence identifier) {
        super.id(identifier);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setOnRetryClick(@NonNull UnitCallback<Unit> onRetryClick) {
        onMutation();
        // Retry is wired to the long-click listener, not the click listener.
        super.setLongClickListener(onRetryClick);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AggregationTextMaterialModel)) return false;
        if (!super.equals(o)) return false;

        AggregationTextMaterialModel that = (AggregationTextMaterialModel) o;

        // Listener presence is compared first, then each callback null-safely with equals.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
        //noinspection SimplifiableIfStatement
        if (getLongClickListener() != null ? !getLongClickListener().equals(that.getLongClickListener()) : that.getLongClickListener() != null) return false;
        if (getSubtitleType() != null ? !getSubtitleType().equals(that.getSubtitleType()) : that.getSubtitleType() != null) return false;
        // Size, flag, state and progress are primitives compared directly, so a new progress value
        // alone makes the model unequal and the row is rebound.
        if (getWidth() != that.getWidth()) return false;
        if (getHeight() != that.getHeight()) return false;
        if (isFixedSize() != that.isFixedSize()) return false;
        if (getState() != that.getState()) return false;
        return getProgress() == that.getProgress();
    }

    @Override
    public AggregationTextMaterialModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setSubtitleType(@NonNull SubtitleType SubtitleType) {
        onMutation();
        // The type is stored through setSubtitleTypeValue and read back by getSubtitleType in
        // equals, hashCode and toString.
        super.setSubtitleTypeValue(SubtitleType);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setWidth(int width) {
        onMutation();
        super.setWidthValue(width);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getLongClickListener() != null ? getLongClickListener().hashCode() : 0);
        result = 31 * result + (getSubtitleType() != null ? getSubtitleType().hashCode() : 0);
        // Ints are added raw: for width 100, height 50 and a prior value r, these two lines give
        // 31·(31r + 100) + 50 = 961r + 3150.
        result = 31 * result + getWidth();
        result = 31 * result + getHeight();
        result = 31 * result + (isFixedSize() ? 1 : 0);
        result = 31 * result + getState();
        result = 31 * result + getProgress();
        return result;
    }

    @Override
    public String toString() {
        // Only data fields are printed, not the callbacks, followed by the superclass text.
        return "AggregationTextMaterialModel_{"
                + "subtitleType=" + getSubtitleType()
                + ", width=" + getWidth()
                + ", height=" + getHeight()
                + ", changeRootWH=" + isFixedSize()
                + ", downloadState=" + getState()
                + ", downloadProgress=" + getProgress() + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }
}
