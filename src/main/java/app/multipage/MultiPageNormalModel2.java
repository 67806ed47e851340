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
 * Model whose equality and hash cover whether a bound listener is set, plus title, ratio, max
 * thumbnail height and both URIs.
 */
public class MultiPageNormalModel2 extends MultiPageNormalModel implements z_2<ViewBindingHolder>, MultiPageNormalModelBuilder {

    private o0_2<MultiPageNormalModel2, ViewBindingHolder> boundListener;

    @Override
    public void L4(n_2 target) {
        super.L4(target);
        M4(target);
    }

    @Override
    public void A1(ViewBindingHolder viewBindingHolder, int i) {
        o0_2<MultiPageNormalModel2, ViewBindingHolder> listener = this.boundListener;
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
    public MultiPageNormalModel2 Y4(long j) {
        super.Y4(j);
        return this;
    }

    @Override
    public MultiPageNormalModel2 setIds(@Nullable Number... numberArr) {
        super.a5(numberArr);
        return this;
    }

    @Override
    public MultiPageNormalModel2 setMaxHeightThumbnail(int i) {
        e5();
        super.updateMaxHeightThumbnail(i);
        return this;
    }

    @Override
    public MultiPageNormalModel2 setMediaUri(@Nullable Uri uri) {
        e5();
        super.updateMediaUri(uri);
        return this;
    }

    @Override
    public MultiPageNormalModel2 setPageTitle(@NonNull String str) {
        e5();
        super.updatePageTitle(str);
        return this;
    }

    @Override
    public MultiPageNormalModel2 setThumbnailUri(@Nullable Uri uri) {
        e5();
        super.updateThumbnailUri(uri);
        return this;
    }

    @Override
    public MultiPageNormalModel2 setWidthHeightRatio(float f) {
        e5();
        super.updateWidthHeightRatio(f);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MultiPageNormalModel2)) return false;
        if (!super.equals(obj)) return false;
        MultiPageNormalModel2 multiPageNormalModel2 = (MultiPageNormalModel2) obj;
        // Listeners are compared only by whether one is set, not by identity, so models with
        // different listeners can still be equal.
        if ((this.boundListener == null) != (multiPageNormalModel2.boundListener == null)) {
            return false;
        }
        if (getPageTitle() != null ? !getPageTitle().equals(multiPageNormalModel2.getPageTitle()) : multiPageNormalModel2.getPageTitle() != null) {
            return false;
        }
        // Float.compare treats NaN as equal to itself, and 0.0f and -0.0f as different.
        if (Float.compare(multiPageNormalModel2.getWidthHeightRatio(), getWidthHeightRatio()) != 0) return false;
        if (getMaxHeightThumbnail() != multiPageNormalModel2.getMaxHeightThumbnail()) return false;
        if (getMediaUri() != null ? !getMediaUri().equals(multiPageNormalModel2.getMediaUri()) : multiPageNormalModel2.getMediaUri() != null) {
            return false;
        }
        if (getThumbnailUri() != null ? !getThumbnailUri().equals(multiPageNormalModel2.getThumbnailUri()) : multiPageNormalModel2.getThumbnailUri() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int super_hash_code = super.hashCode();
        // Fields are folded in the same order equals checks them, multiplying by 31 at each step.
        // The three fixed zeros still take part in the multiply chain, so removing them changes
        // every hash. A ratio of exactly zero contributes 0.
        return ((((((((((((((super_hash_code * 31) + (this.boundListener != null ? 1 : 0)) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (getPageTitle() != null ? getPageTitle().hashCode() : 0)) * 31) + (getWidthHeightRatio() != 0.0f ? Float.floatToIntBits(getWidthHeightRatio()) : 0)) * 31 + getMaxHeightThumbnail()) * 31 + (getMediaUri() != null ? getMediaUri().hashCode() : 0)) * 31 + (getThumbnailUri() != null ? getThumbnailUri().hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed label is MultiPageNormalModel_, followed by the superclass's own string.
        return "MultiPageNormalModel_{" +
                "pageTitle=" + getPageTitle() +
                ", widthHeightRatio=" + getWidthHeightRatio() +
                ", maxHeightThumbnail=" + getMaxHeightThumbnail() +
                ", mediaUri=" + getMediaUri() +
                ", thumbnailUri=" + getThumbnailUri() +
                "}" + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder viewBindingHolder) {
        super.l5(viewBindingHolder);
    }

}
