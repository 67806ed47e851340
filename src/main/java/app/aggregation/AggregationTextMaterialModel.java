/*
 * Epoxy model for a subtitle material item. On top of SubtitleMaterialModel it holds a subtitle
 * type, width, height, a fixed-size flag, a download state and progress, plus retry and cancel
 * callbacks. Builder setters call onMutation and then write a base field or setter under another
 * name: width goes to setWidth3, height to setHeight2, changeRootWH to setFixedSize, retry to
 * clickListener and cancel to longClickListener. equals and hashCode cover these values, and the
 * pre- and post-bind hooks use them to notice any change after the model was added to a
 * controller.
 */
package app.aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.subtitle.SubtitleType;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Generated model for {@link SubtitleMaterialModel}; every setter marks the model as mutated.
 */
public class AggregationTextMaterialModel extends SubtitleMaterialModel implements GeneratedModel<ViewBindingHolder>, AggregationTextMaterialModelBuilder {
    /**
     * Post-bind callback. Only whether it is null enters equals and hashCode.
     */
    private OnModelBoundListener<AggregationTextMaterialModel, ViewBindingHolder> boundListener;

    @Override
    public AggregationTextMaterialModel setWidth(int width) {
        // onMutation comes before the write, so Epoxy can object before the width changes.
        // setWidth3 is the base setter behind this builder name.
        this.onMutation();
        super.setWidth3(width);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        // Only delegates to the base unbind.
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AggregationTextMaterialModel) {
            // The base comparison comes first. Then come bound-listener presence, the two
            // callbacks and the subtitle type compared null-safely, and five primitive values
            // compared with !=.
            if (!super.equals(o)) {
                return false;
            }
            AggregationTextMaterialModel textMaterialModel = (AggregationTextMaterialModel) o;
            if ((this.boundListener == null) != (textMaterialModel.boundListener == null)) {
                return false;
            }
            NoArgFunction<Unit> clickListener1 = this.clickListener;
            if (clickListener1 != null ? !clickListener1.equals(textMaterialModel.clickListener) : textMaterialModel.clickListener != null) {
                return false;
            } else {
                NoArgFunction<Unit> longClickListener1 = this.longClickListener;
                if (longClickListener1 != null ? !longClickListener1.equals(textMaterialModel.longClickListener) : textMaterialModel.longClickListener != null) {
                    return false;
                } else {
                    SubtitleType subtitleType1 = this.subtitleType;
                    if (subtitleType1 != null ? !subtitleType1.equals(textMaterialModel.subtitleType) : textMaterialModel.subtitleType != null) {
                        return false;
                    } else if (this.getWidth() != textMaterialModel.getWidth()) {
                        return false;
                    } else if (this.getHeight() != textMaterialModel.getHeight()) {
                        return false;
                    } else if (this.isFixedSize() != textMaterialModel.isFixedSize()) {
                        return false;
                    } else if (this.getDownloadState() != textMaterialModel.getDownloadState()) {
                        return false;
                    } else {
                        // The last check returns its result directly: progress must match exactly,
                        // so each progress step makes a model unequal to the one before.
                        return this.getProgress() == textMaterialModel.getProgress();
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, in the same order. Here the 31^4 step falls on the
        // click listener.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        NoArgFunction<Unit> clickListener1 = this.clickListener;
        // 923521 == 31^4
        result = 923521 * result + (clickListener1 != null ? clickListener1.hashCode() : 0);
        NoArgFunction<Unit> longClickListener1 = this.longClickListener;
        result = 31 * result + (longClickListener1 != null ? longClickListener1.hashCode() : 0);
        SubtitleType subtitleType1 = this.subtitleType;
        result = 31 * result + (subtitleType1 != null ? subtitleType1.hashCode() : 0);
        // Ints enter unchanged. With r as the hash after subtitleType, width 100 and height 50
        // give 31*(31*r+100)+50 = 961*r+3150.
        result = 31 * result + this.getWidth();
        result = 31 * result + this.getHeight();
        // The fixed-size flag adds 1 or 0, like bound-listener presence.
        result = 31 * result + (this.isFixedSize() ? 1 : 0);
        result = 31 * result + this.getDownloadState();
        result = 31 * result + this.getProgress();
        return result;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base addTo and records the state that the two validate calls compare
        // against.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public AggregationTextMaterialModel setChangeRootWH(boolean changeRootWH) {
        this.onMutation();
        // changeRootWH is stored as the base fixed-size flag, which toString prints back under the
        // name changeRootWH.
        super.setFixedSize(changeRootWH);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setOnRetryClick(@NonNull NoArgFunction<Unit> onRetryClick) {
        this.onMutation();
        // The retry callback is kept in clickListener, while setOnCancelClick puts the cancel
        // callback in longClickListener.
        this.clickListener = onRetryClick;
        return this;
    }

    @Override
    public AggregationTextMaterialModel setDownloadState(int downloadState) {
        this.onMutation();
        // The state goes through setDownloadState2, and equals and hashCode treat getDownloadState
        // as an int.
        super.setDownloadState2(downloadState);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setDownloadProgress(int downloadProgress) {
        this.onMutation();
        // Stored through the base setProgress.
        super.setProgress(downloadProgress);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int model) {
        OnModelBoundListener<AggregationTextMaterialModel, ViewBindingHolder> boundListener;
        if ((boundListener = this.boundListener) != null) {
            // The listener runs before validation, so a change it makes is seen by the check that
            // follows.
            boundListener.onModelBound(this, object, model);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", model);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int model) {
        // Flags any setter called between addTo and this bind. The holder arguments are not used.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", model);
    }

    @Override
    public String toString() {
        // Prints the subtitle type and the five primitive values under builder names. Both
        // callbacks are left out.
        return "AggregationTextMaterialModel_{subtitleType=" + this.subtitleType + ", width=" + this.getWidth() + ", height=" + this.getHeight() + ", changeRootWH=" + this.isFixedSize() + ", downloadState=" + this.getDownloadState() + ", downloadProgress=" + this.getProgress() + '}' + super.toString();
    }

    @Override
    public AggregationTextMaterialModel setHeight(int height) {
        this.onMutation();
        super.setHeight2(height);
        return this;
    }

    @Override
    public AggregationTextMaterialModel id(long _id) {
        super.id(_id);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setStringId(@Nullable CharSequence stringId) {
        // The string id goes to Epoxy's CharSequence id overload, with no onMutation call here.
        super.id(stringId);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setOnCancelClick(@NonNull NoArgFunction<Unit> onCancelClick) {
        this.onMutation();
        this.longClickListener = onCancelClick;
        return this;
    }

    @Override
    public AggregationTextMaterialModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // No onMutation call, and the span size is not part of equals or hashCode.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AggregationTextMaterialModel setSubtitleType(@NonNull SubtitleType subtitleType) {
        this.onMutation();
        // Writes the base subtitleType field directly instead of through a setter. equals compares
        // it null-safely, and hashCode counts it as 0 when it is null.
        super.subtitleType = subtitleType;
        return this;
    }
}
