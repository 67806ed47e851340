/*
 * Epoxy model for a normal multi-page item that extends MultiPageNormalBaseModel with chained
 * setters, value equality and bind-time state checks. Each attribute setter calls onMutation, then
 * stores the value through the base model's update method. equals and hashCode cover the same five
 * attributes plus whether a bound listener exists. addTo records the model's hash, and
 * handlePreBind and handlePostBind compare against it to report a change made after adding or
 * during binding.
 */
package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Implementing GeneratedModel over ViewBindingHolder lets Epoxy call the bind hooks below.
 * MultiPageNormalBuilder fixes the setter set, and each setter here returns this concrete type.
 */
public class MultiPageNormalModel
        extends MultiPageNormalBaseModel
        implements GeneratedModel<ViewBindingHolder>, MultiPageNormalBuilder {

    /**
     * Only whether this is null enters equals and hashCode; the listener objects themselves are
     * never compared.
     */
    private OnModelBoundListener<MultiPageNormalModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Two models are equal when the base equals agrees and all five attributes match. Strings and
     * URIs use equals, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MultiPageNormalModel)) {
            return false;
        }
        if (super.equals(o)) {
            MultiPageNormalModel that = (MultiPageNormalModel) o;
            if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            }
            if (getPageTitle() != null ? !getPageTitle().equals(that.getPageTitle()) : that.getPageTitle() != null) {
                return false;
            }
            // Float.compare rather than == makes NaN equal NaN, while 0.0f and -0.0f count as
            // different.
            if (Float.compare(that.getWidthHeightRatio(), getWidthHeightRatio()) != 0) {
                return false;
            }
            if (getMaxHeightThumbnail() != that.getMaxHeightThumbnail()) {
                return false;
            }
            if (getMediaUri() != null ? !getMediaUri().equals(that.getMediaUri()) : that.getMediaUri() != null) {
                return false;
            }
            if (getThumbnailUri() != null ? !getThumbnailUri().equals(that.getThumbnailUri()) : that.getThumbnailUri() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the same attributes that equals checks, so equal models get equal hashes, which
        // the bind-time state check relies on.
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31 * 31 * 31 * 31
        _result = 923521 * _result + (getPageTitle() != null ? getPageTitle().hashCode() : 0);
        // Both +0.0f and -0.0f hash to 0 because -0.0f != +0.0f is false. Any other ratio uses its
        // bit pattern, e.g. 1.5f gives 0x3FC00000.
        _result = 31 * _result + (getWidthHeightRatio() != +0.0f ? Float.floatToIntBits(getWidthHeightRatio()) : 0);
        _result = 31 * _result + getMaxHeightThumbnail();
        _result = 31 * _result + (getMediaUri() != null ? getMediaUri().hashCode() : 0);
        _result = 31 * _result + (getThumbnailUri() != null ? getThumbnailUri().hashCode() : 0);
        return _result;
    }

    /**
     * Runs after binding. The listener, if present, gets the model, holder and adapter position
     * first, then the state check catches a change made inside bind or the listener.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before binding and fails with the given message if a setter changed the model between
     * addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Comes after super.addTo and records the hash that the checks in handlePreBind and
        // handlePostBind compare against.
        addWithDebugValidation(controller);
    }

    /**
     * Same as super.id but returns this type, so a chain of setters keeps going.
     */
    public MultiPageNormalModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MultiPageNormalModel setIds(@Nullable Number... ids) {
        // Hands the numbers straight to super.id, which combines them into the single model id. No
        // attribute is stored and onMutation is not called here.
        super.id(ids);
        return this;
    }

    @Override
    public MultiPageNormalModel setMaxHeightThumbnail(int maxHeightThumbnail) {
        // onMutation runs before the write so that, with Epoxy's debug validation on, a change to
        // a model already added to a controller is rejected before it happens.
        onMutation();
        super.updateMaxHeightThumbnail(maxHeightThumbnail);
        return this;
    }

    @Override
    public MultiPageNormalModel setMediaUri(@Nullable Uri mediaUri) {
        onMutation();
        super.updateMediaUri(mediaUri);
        return this;
    }

    public MultiPageNormalModel setPageTitle(@NonNull String pageTitle) {
        onMutation();
        super.updatePageTitle(pageTitle);
        return this;
    }

    @Override
    public MultiPageNormalModel setThumbnailUri(@Nullable Uri thumbnailUri) {
        onMutation();
        super.updateThumbnailUri(thumbnailUri);
        return this;
    }

    public MultiPageNormalModel setWidthHeightRatio(float widthHeightRatio) {
        onMutation();
        super.updateWidthHeightRatio(widthHeightRatio);
        return this;
    }

    /**
     * Lists the five attributes, then appends the superclass string.
     */
    @Override
    public String toString() {
        return "MultiPageNormalModel_{" +
                "pageTitle=" + getPageTitle() +
                ", widthHeightRatio=" + getWidthHeightRatio() +
                ", maxHeightThumbnail=" + getMaxHeightThumbnail() +
                ", mediaUri=" + getMediaUri() +
                ", thumbnailUri=" + getThumbnailUri() +
                "}" + super.toString();
    }
}
