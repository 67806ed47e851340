/*
 * Wraps a two-image photo-book page as an Epoxy model. It holds a media URI and a thumbnail URI
 * for each image, two titles, a ratio, a maximum thumbnail height and a compact flag. Every
 * chainable setter calls onMutation before writing to the superclass, and addTo enables debug
 * validation. The bind hooks then verify that the model is unchanged since it was added. That
 * verification depends on equals and hashCode covering each of these properties, so a new property
 * must be added to both.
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

public class MultiPagePhotoBookModel2 extends MultiPagePhotoBookModel implements GeneratedModel<ViewBindingHolder>, MultiPagePhotoBookModelBuilder {

    /**
     * Called after each bind when set. equals and hashCode look only at whether it is null.
     */
    private OnModelBoundListener<MultiPagePhotoBookModel2, ViewBindingHolder> boundListener;

    @Override
    public void addTo(EpoxyController target) {
        super.addTo(target);
        // Comes after super.addTo so Epoxy can keep the model state that the bind hooks compare
        // against.
        addWithDebugValidation(target);
    }

    @Override
    public MultiPagePhotoBookModel2 firstMediaUri(@Nullable Uri uri) {
        onMutation();
        // onMutation precedes the write, so Epoxy can refuse a change to a model that is already
        // staged in a controller.
        super.setFirstUri(uri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 secondMediaUri(@Nullable Uri uri) {
        onMutation();
        super.setSecondUri(uri);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int i) {
        // The field is read once into a local, so the null check and the call use the same value.
        OnModelBoundListener<MultiPagePhotoBookModel2, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, viewBindingHolder, i);
        }
        // Checked after the listener runs, so a change made during onModelBound is reported too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder viewBindingHolder, int i) {
        // Catches setter calls made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public MultiPagePhotoBookModel2 id(long j) {
        super.id(j);
        return this;
    }

    /**
     * This model takes a CharSequence id where the normal model takes Number varargs. Both only
     * delegate and return this.
     */
    @Override
    public MultiPagePhotoBookModel2 id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 maxHeightThumbnail(int i) {
        onMutation();
        super.setThumbnailHeight(i);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 pageFirstTitle(@NonNull String str) {
        onMutation();
        super.setTitle(str);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 pageSecondTitle(@NonNull String str) {
        onMutation();
        super.setSubtitle(str);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 firstThumbnailUri(@Nullable Uri uri) {
        onMutation();
        super.setFirstFallbackUri(uri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 secondThumbnailUri(@Nullable Uri uri) {
        onMutation();
        super.setSecondFallbackUri(uri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 isSingleThumbnail(boolean singleThumbnail) {
        onMutation();
        // The single-thumbnail setting is stored as the compact flag, which toString reports as
        // singleThumbnail.
        super.setCompact(singleThumbnail);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MultiPagePhotoBookModel2)) return false;
        if (!super.equals(obj)) return false;
        MultiPagePhotoBookModel2 multiPagePhotoBookModel2 = (MultiPagePhotoBookModel2) obj;
        // Listener identity is ignored: two models with different non-null listeners still compare
        // equal.
        if ((this.boundListener == null) != (multiPagePhotoBookModel2.boundListener == null)) {
            return false;
        }
        if (getCompact() != multiPagePhotoBookModel2.getCompact()) return false;
        if (getTitle() != null ? !getTitle().equals(multiPagePhotoBookModel2.getTitle()) : multiPagePhotoBookModel2.getTitle() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(multiPagePhotoBookModel2.getSubtitle()) : multiPagePhotoBookModel2.getSubtitle() != null) {
            return false;
        }
        // Float.compare counts NaN equal to NaN but 0.0f unequal to -0.0f.
        if (Float.compare(multiPagePhotoBookModel2.getRatio(), getRatio()) != 0) return false;
        if (getThumbnailHeight() != multiPagePhotoBookModel2.getThumbnailHeight()) return false;
        if (getFirstUri() != null ? !getFirstUri().equals(multiPagePhotoBookModel2.getFirstUri()) : multiPagePhotoBookModel2.getFirstUri() != null) {
            return false;
        }
        if (getSecondUri() != null ? !getSecondUri().equals(multiPagePhotoBookModel2.getSecondUri()) : multiPagePhotoBookModel2.getSecondUri() != null) {
            return false;
        }
        if (getFirstFallbackUri() != null ? !getFirstFallbackUri().equals(multiPagePhotoBookModel2.getFirstFallbackUri()) : multiPagePhotoBookModel2.getFirstFallbackUri() != null) {
            return false;
        }
        if (getSecondFallbackUri() != null ? !getSecondFallbackUri().equals(multiPagePhotoBookModel2.getSecondFallbackUri()) : multiPagePhotoBookModel2.getSecondFallbackUri() != null) {
            return false;
        }
        return true;
    }

    @Override
    public MultiPagePhotoBookModel2 widthHeightRatio(float f) {
        onMutation();
        super.setRatio(f);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Terms follow the same order as the checks in equals, each added after multiplying by 31.
        // compact adds 1 or 0, a null title, subtitle or URI adds 0, and both 0.0f and -0.0f
        // ratios add 0. The three constant 0 terms still shift the value.
        return (((((((((((((((((((((((((result * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getCompact() ? 1 : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31) + (getSubtitle() != null ? getSubtitle().hashCode() : 0)) * 31) + (getRatio() != 0.0f ? Float.floatToIntBits(getRatio()) : 0)) * 31) + getThumbnailHeight()) * 31) + (getFirstUri() != null ? getFirstUri().hashCode() : 0)) * 31) + (getSecondUri() != null ? getSecondUri().hashCode() : 0)) * 31) + (getFirstFallbackUri() != null ? getFirstFallbackUri().hashCode() : 0)) * 31) + (getSecondFallbackUri() != null ? getSecondFallbackUri().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels use the builder setter names, and the superclass text is appended after the
        // closing brace.
        return "MultiPagePhotoBookModel_{" +
                "singleThumbnail=" + getCompact() +
                ", pageFirstTitle=" + getTitle() +
                ", pageSecondTitle=" + getSubtitle() +
                ", widthHeightRatio=" + getRatio() +
                ", maxHeightThumbnail=" + getThumbnailHeight() +
                ", firstMediaUri=" + getFirstUri() +
                ", secondMediaUri=" + getSecondUri() +
                ", firstThumbnailUri=" + getFirstFallbackUri() +
                ", secondThumbnailUri=" + getSecondFallbackUri() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

}
