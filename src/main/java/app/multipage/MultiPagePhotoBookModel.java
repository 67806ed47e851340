/*
 * Epoxy model for a two-page photo-book item, extending MultiPagePhotoBookBaseModel with chained
 * setters, value equality and bind-time state checks. Attribute setters call onMutation, then
 * store through the base model's update methods; setTitle and id set the Epoxy id instead. equals
 * and hashCode cover the single-thumbnail flag, both titles, the ratio, the height value and four
 * URIs, plus whether a bound listener is present. addTo records the resulting hash, and
 * handlePreBind and handlePostBind compare against it to report changes made after adding or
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
 * MultiPagePhotoBookBuilder fixes the setter set, and each setter here returns this concrete type.
 */
public class MultiPagePhotoBookModel
        extends MultiPagePhotoBookBaseModel
        implements GeneratedModel<ViewBindingHolder>, MultiPagePhotoBookBuilder {

    /**
     * Only whether this is null enters equals and hashCode.
     */
    private OnModelBoundListener<MultiPagePhotoBookModel, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Checks fields in the same order as hashCode: the flag, both titles, the ratio, the height
     * value, then the first and second media and thumbnail URIs. Any mismatch returns false at
     * once, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MultiPagePhotoBookModel)) {
            return false;
        }
        if (super.equals(o)) {
            MultiPagePhotoBookModel that = (MultiPagePhotoBookModel) o;
            if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            }
            if (isSingleThumbnail() != that.isSingleThumbnail()) {
                return false;
            }
            if (getPageFirstTitle() != null ? !getPageFirstTitle().equals(that.getPageFirstTitle()) : that.getPageFirstTitle() != null) {
                return false;
            }
            if (getPageSecondTitle() != null ? !getPageSecondTitle().equals(that.getPageSecondTitle()) : that.getPageSecondTitle() != null) {
                return false;
            }
            // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f. That
            // makes equals stricter than hashCode's zero case, which stays consistent because
            // equal models still hash alike.
            if (Float.compare(that.getWidthHeightRatio(), getWidthHeightRatio()) != 0) {
                return false;
            }
            if (getMaxHeightThumbnail() != that.getMaxHeightThumbnail()) {
                return false;
            }
            if (getFirstMediaUri() != null ? !getFirstMediaUri().equals(that.getFirstMediaUri()) : that.getFirstMediaUri() != null) {
                return false;
            }
            if (getSecondMediaUri() != null ? !getSecondMediaUri().equals(that.getSecondMediaUri()) : that.getSecondMediaUri() != null) {
                return false;
            }
            if (getFirstThumbnailUri() != null ? !getFirstThumbnailUri().equals(that.getFirstThumbnailUri()) : that.getFirstThumbnailUri() != null) {
                return false;
            }
            if (getSecondThumbnailUri() != null ? !getSecondThumbnailUri().equals(that.getSecondThumbnailUri()) : that.getSecondThumbnailUri() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each attribute with a multiplier of 31. Strings
        // and URIs contribute 0 when null, and the flag contributes 0 when false.
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
        // 923521 == 31 * 31 * 31 * 31
        _result = 923521 * _result + (isSingleThumbnail() ? 1 : 0);
        _result = 31 * _result + (getPageFirstTitle() != null ? getPageFirstTitle().hashCode() : 0);
        _result = 31 * _result + (getPageSecondTitle() != null ? getPageSecondTitle().hashCode() : 0);
        // Both zeros hash to 0 because -0.0f != +0.0f is false. Other ratios use their IEEE bits,
        // e.g. 0.75f gives 0x3F400000.
        _result = 31 * _result + (getWidthHeightRatio() != +0.0f ? Float.floatToIntBits(getWidthHeightRatio()) : 0);
        _result = 31 * _result + getMaxHeightThumbnail();
        _result = 31 * _result + (getFirstMediaUri() != null ? getFirstMediaUri().hashCode() : 0);
        _result = 31 * _result + (getSecondMediaUri() != null ? getSecondMediaUri().hashCode() : 0);
        _result = 31 * _result + (getFirstThumbnailUri() != null ? getFirstThumbnailUri().hashCode() : 0);
        _result = 31 * _result + (getSecondThumbnailUri() != null ? getSecondThumbnailUri().hashCode() : 0);
        return _result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's hash after super.addTo attaches it; the pre- and post-bind checks
        // compare against that value.
        addWithDebugValidation(controller);
    }

    /**
     * Calls the listener, if any, with the model, holder and position. It then checks that neither
     * bind nor the listener changed a value that feeds hashCode.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails with the given message when a setter ran between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Same as super.id but returns this type, so chaining continues.
     */
    public MultiPagePhotoBookModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setTitle(@Nullable CharSequence title) {
        // Hashes the text into the Epoxy model id through super.id. No title is stored and
        // onMutation is not called here.
        super.id(title);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setFirstMediaUri(@Nullable Uri firstMediaUri) {
        // Each attribute setter calls onMutation before writing, so Epoxy's debug validation can
        // stop edits to a model already added to a controller.
        onMutation();
        super.updateFirstMediaUri(firstMediaUri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setFirstThumbnailUri(@Nullable Uri firstThumbnailUri) {
        onMutation();
        super.updateFirstThumbnailUri(firstThumbnailUri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setMaxHeightThumbnail(int maxHeightThumbnail) {
        onMutation();
        super.updateMaxHeightThumbnail(maxHeightThumbnail);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setPageFirstTitle(@NonNull String pageFirstTitle) {
        // No null check runs here; @NonNull only informs tools, so a null still reaches
        // updatePageFirstTitle.
        onMutation();
        super.updatePageFirstTitle(pageFirstTitle);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setPageSecondTitle(@NonNull String pageSecondTitle) {
        // As with the first title, a null passes through unchecked to updatePageSecondTitle.
        onMutation();
        super.updatePageSecondTitle(pageSecondTitle);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setSecondMediaUri(@Nullable Uri secondMediaUri) {
        onMutation();
        super.updateSecondMediaUri(secondMediaUri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setSecondThumbnailUri(@Nullable Uri secondThumbnailUri) {
        onMutation();
        super.updateSecondThumbnailUri(secondThumbnailUri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setSingleThumbnail(boolean singleThumbnail) {
        onMutation();
        super.updateSingleThumbnail(singleThumbnail);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel setWidthHeightRatio(float widthHeightRatio) {
        onMutation();
        super.updateWidthHeightRatio(widthHeightRatio);
        return this;
    }

    /**
     * Lists all nine attributes in equals order, then appends the superclass string.
     */
    @Override
    public String toString() {
        return "MultiPagePhotoBookModel_{" +
                "singleThumbnail=" + isSingleThumbnail() +
                ", pageFirstTitle=" + getPageFirstTitle() +
                ", pageSecondTitle=" + getPageSecondTitle() +
                ", widthHeightRatio=" + getWidthHeightRatio() +
                ", maxHeightThumbnail=" + getMaxHeightThumbnail() +
                ", firstMediaUri=" + getFirstMediaUri() +
                ", secondMediaUri=" + getSecondMediaUri() +
                ", firstThumbnailUri=" + getFirstThumbnailUri() +
                ", secondThumbnailUri=" + getSecondThumbnailUri() +
                "}" + super.toString();
    }
}
