/*
 * Wraps a page list item as an Epoxy model, and every chainable setter calls onMutation before
 * delegating to the superclass. addTo registers the model with debug validation. The pre-bind and
 * post-bind hooks then check that the model's state has not changed since it was added. equals and
 * hashCode cover every settable property and so carry that check, which means a new property must
 * go into both.
 */
package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class MultiPageNormalModel2 extends MultiPageNormalModel implements GeneratedModel<ViewBindingHolder>, MultiPageNormalModelBuilder {

    /**
     * Invoked after each bind when it is set. Only whether it is null takes part in equals and
     * hashCode, never which listener it is.
     */
    private OnModelBoundListener<MultiPageNormalModel2, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController target) {
        super.addTo(target);
        // Runs after super.addTo and lets Epoxy keep the state that handlePreBind and
        // handlePostBind later compare against.
        addWithDebugValidation(target);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        OnModelBoundListener<MultiPageNormalModel2, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, i);
        }
        // Runs after the listener, so a change made inside onModelBound is also reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int i) {
        // Catches setter calls made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * The id overloads only delegate and return this, so id can appear anywhere in a builder
     * chain.
     */
    @Override
    public MultiPageNormalModel2 id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public MultiPageNormalModel2 id(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public MultiPageNormalModel2 maxHeightThumbnail(int i) {
        // onMutation comes before the write, so Epoxy can reject a change to a model that is
        // already staged in a controller.
        onMutation();
        super.setThumbnailHeight(i);
        return this;
    }

    @Override
    public MultiPageNormalModel2 mediaUri(@Nullable Uri uri) {
        onMutation();
        super.setImageUri(uri);
        return this;
    }

    @Override
    public MultiPageNormalModel2 pageTitle(@NonNull String str) {
        onMutation();
        super.setTitle(str);
        return this;
    }

    @Override
    public MultiPageNormalModel2 thumbnailUri(@Nullable Uri uri) {
        onMutation();
        super.setFallbackUri(uri);
        return this;
    }

    @Override
    public MultiPageNormalModel2 widthHeightRatio(float f) {
        onMutation();
        super.setRatio(f);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MultiPageNormalModel2)) return false;
        if (!super.equals(obj)) return false;
        MultiPageNormalModel2 multiPageNormalModel2 = (MultiPageNormalModel2) obj;
        // Listener identity is ignored, so two models with different non-null listeners still
        // compare equal here.
        if ((this.boundListener == null) != (multiPageNormalModel2.boundListener == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(multiPageNormalModel2.getTitle()) : multiPageNormalModel2.getTitle() != null) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(multiPageNormalModel2.getRatio(), getRatio()) != 0) return false;
        if (getThumbnailHeight() != multiPageNormalModel2.getThumbnailHeight()) return false;
        if (getImageUri() != null ? !getImageUri().equals(multiPageNormalModel2.getImageUri()) : multiPageNormalModel2.getImageUri() != null) {
            return false;
        }
        if (getFallbackUri() != null ? !getFallbackUri().equals(multiPageNormalModel2.getFallbackUri()) : multiPageNormalModel2.getFallbackUri() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int super_hash_code = super.hashCode();
        // Each term is added after the running value is multiplied by 31. The three constant 0
        // terms still shift the value, so removing one changes every hash. A ratio of 1.0f
        // contributes 1065353216, while 0.0f and -0.0f both contribute 0.
        return ((((((((((((((super_hash_code * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31) + (getRatio() != 0.0f ? Float.floatToIntBits(getRatio()) : 0)) * 31 + getThumbnailHeight()) * 31 + (getImageUri() != null ? getImageUri().hashCode() : 0)) * 31 + (getFallbackUri() != null ? getFallbackUri().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels use the builder setter names, and the superclass text follows the closing brace.
        return "MultiPageNormalModel_{" +
                "pageTitle=" + getTitle() +
                ", widthHeightRatio=" + getRatio() +
                ", maxHeightThumbnail=" + getThumbnailHeight() +
                ", mediaUri=" + getImageUri() +
                ", thumbnailUri=" + getFallbackUri() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

}
