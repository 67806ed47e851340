/*
 * Epoxy model for a page thumbnail that also implements PageThumbnailModelBuilder, so callers can
 * chain setThumbnailPath and id calls. The thumbnail path is stored through the parent's
 * setPagePath. equals, hashCode and toString read it back with getPagePath. The bind hooks check
 * that the model has not changed since it was added to a controller, and that check rests on
 * hashCode, so set the path before addTo.
 */
package com.fendevan.template.ui.export.preview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class PageThumbnailModel_ extends PageThumbnailModel implements GeneratedModel<ViewBindingHolder>, PageThumbnailModelBuilder {
    /**
     * Only whether it is null takes part in equals and hashCode; when it is set, it runs after
     * each bind.
     */
    private OnModelBoundListener<PageThumbnailModel_, ViewBindingHolder> onModelBoundListener;

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<PageThumbnailModel_, ViewBindingHolder> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a change made inside the listener is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public PageThumbnailModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PageThumbnailModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * @param thumbnailPath Model field setter for "thumbnailPath"
     */
    @Override
    public PageThumbnailModel_ setThumbnailPath(@NonNull String thumbnailPath) {
        // Runs before the path changes so Epoxy can flag edits to a model already added to a
        // controller.
        onMutation();
        super.setPagePath(thumbnailPath);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after the base add, which gives the bind checks a recorded state to compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PageThumbnailModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PageThumbnailModel_ that = (PageThumbnailModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Two null paths count as equal; a null path and a non-null path do not.
        if (getPagePath() != null ? !getPagePath().equals(that.getPagePath()) : that.getPagePath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example with parent hash h, no listener and a null path: this step gives 31h, the three
        // zero steps give 31^4 h, and the path step gives 31^5 h. A non-null path adds its own
        // hash at that last step.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getPagePath() != null ? getPagePath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label says thumbnailPath, but the value comes from getPagePath.
        return "PageThumbnailModel_{" +
                "thumbnailPath=" + getPagePath() +
                "}" + super.toString();
    }
}
