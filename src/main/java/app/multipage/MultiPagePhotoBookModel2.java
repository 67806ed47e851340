package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Model whose equality and hash cover whether a listener is set, the single-thumbnail flag, both
 * titles, ratio, max height, both media URIs and both thumbnail URIs.
 */
public class MultiPagePhotoBookModel2 extends MultiPagePhotoBookModel implements z_2<ViewBindingHolder>, MultiPagePhotoBookModelBuilder {

    private o0_2<MultiPagePhotoBookModel2, ViewBindingHolder> boundListener;

    @Override
    public void L4(n_2 target) {
        super.L4(target);
        M4(target);
    }

    @Override
    public MultiPagePhotoBookModel2 setFirstMediaUri(@Nullable Uri uri) {
        e5();
        super.updateFirstMediaUri(uri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setSecondMediaUri(@Nullable Uri uri) {
        e5();
        super.updateSecondMediaUri(uri);
        return this;
    }

    @Override
    public void A1(ViewBindingHolder viewBindingHolder, int i) {
        o0_2<MultiPagePhotoBookModel2, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.a(this, viewBindingHolder, i);
        }
        m5("The model was changed during the bind call.", i);

    }

    @Override
    public void y4(y_2 viewHolder, ViewBindingHolder viewBindingHolder, int i) {
        m5("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public MultiPagePhotoBookModel2 Y4(long j) {
        super.Y4(j);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setPageTitle(@Nullable CharSequence charSequence) {
        // Unlike the other setters, this calls Z4 directly without e5, so the title is left to the
        // superclass's equals and hash.
        super.Z4(charSequence);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setMaxHeightThumbnail(int i) {
        e5();
        super.updateMaxHeightThumbnail(i);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setPageFirstTitle(@NonNull String str) {
        e5();
        super.updatePageFirstTitle(str);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setPageSecondTitle(@NonNull String str) {
        e5();
        super.updatePageSecondTitle(str);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setFirstThumbnailUri(@Nullable Uri uri) {
        e5();
        super.updateFirstThumbnailUri(uri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setSecondThumbnailUri(@Nullable Uri uri) {
        e5();
        super.updateSecondThumbnailUri(uri);
        return this;
    }

    @Override
    public MultiPagePhotoBookModel2 setSingleThumbnail(boolean z) {
        e5();
        super.updateSingleThumbnail(z);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MultiPagePhotoBookModel2)) return false;
        if (!super.equals(obj)) return false;
        MultiPagePhotoBookModel2 multiPagePhotoBookModel2 = (MultiPagePhotoBookModel2) obj;
        // Listeners are compared only by whether one is set, so two models with different
        // listeners can still be equal.
        if ((this.boundListener == null) != (multiPagePhotoBookModel2.boundListener == null)) {
            return false;
        }
        if (isSingleThumbnail() != multiPagePhotoBookModel2.isSingleThumbnail()) return false;
        if (getPageFirstTitle() != null ? !getPageFirstTitle().equals(multiPagePhotoBookModel2.getPageFirstTitle()) : multiPagePhotoBookModel2.getPageFirstTitle() != null) {
            return false;
        }
        if (getPageSecondTitle() != null ? !getPageSecondTitle().equals(multiPagePhotoBookModel2.getPageSecondTitle()) : multiPagePhotoBookModel2.getPageSecondTitle() != null) {
            return false;
        }
        // Float.compare treats NaN as equal to itself, and 0.0f and -0.0f as different.
        if (Float.compare(multiPagePhotoBookModel2.getWidthHeightRatio(), getWidthHeightRatio()) != 0) return false;
        if (getMaxHeightThumbnail() != multiPagePhotoBookModel2.getMaxHeightThumbnail()) return false;
        if (getFirstMediaUri() != null ? !getFirstMediaUri().equals(multiPagePhotoBookModel2.getFirstMediaUri()) : multiPagePhotoBookModel2.getFirstMediaUri() != null) {
            return false;
        }
        if (getSecondMediaUri() != null ? !getSecondMediaUri().equals(multiPagePhotoBookModel2.getSecondMediaUri()) : multiPagePhotoBookModel2.getSecondMediaUri() != null) {
            return false;
        }
        if (getFirstThumbnailUri() != null ? !getFirstThumbnailUri().equals(multiPagePhotoBookModel2.getFirstThumbnailUri()) : multiPagePhotoBookModel2.getFirstThumbnailUri() != null) {
            return false;
        }
        if (getSecondThumbnailUri() != null ? !getSecondThumbnailUri().equals(multiPagePhotoBookModel2.getSecondThumbnailUri()) : multiPagePhotoBookModel2.getSecondThumbnailUri() != null) {
            return false;
        }
        return true;
    }

    @Override
    public MultiPagePhotoBookModel2 setWidthHeightRatio(float f) {
        e5();
        super.updateWidthHeightRatio(f);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Terms follow the same field order as equals, each multiplied through by 31. The
        // single-thumbnail flag adds 1 or 0, and a zero ratio adds 0. The three fixed zeros stay
        // in the chain, so dropping them would change every hash value.
        return (((((((((((((((((((((((((result * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (isSingleThumbnail() ? 1 : 0)) * 31) + (getPageFirstTitle() != null ? getPageFirstTitle().hashCode() : 0)) * 31) + (getPageSecondTitle() != null ? getPageSecondTitle().hashCode() : 0)) * 31) + (getWidthHeightRatio() != 0.0f ? Float.floatToIntBits(getWidthHeightRatio()) : 0)) * 31) + getMaxHeightThumbnail()) * 31) + (getFirstMediaUri() != null ? getFirstMediaUri().hashCode() : 0)) * 31) + (getSecondMediaUri() != null ? getSecondMediaUri().hashCode() : 0)) * 31) + (getFirstThumbnailUri() != null ? getFirstThumbnailUri().hashCode() : 0)) * 31) + (getSecondThumbnailUri() != null ? getSecondThumbnailUri().hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed label is MultiPagePhotoBookModel_, followed by the superclass's own string.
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

    @Override
    public void l5(ViewBindingHolder viewBindingHolder) {
        super.l5(viewBindingHolder);
    }

}
