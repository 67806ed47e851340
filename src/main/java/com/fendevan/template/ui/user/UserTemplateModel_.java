/*
 * Epoxy model that shows one user template and adds a chainable builder on top of
 * UserTemplateModel. Each property setter calls onMutation and then writes through a differently
 * named base setter: title goes to setLabel, thumbnail to setCoverUri, width to setLayoutMode,
 * height to setDisplayMode and creation type to setMediaType. equals, hashCode and toString read
 * the same base getters plus clickListener, on top of the base class's own equals and hashCode.
 * The pre-bind and post-bind hooks both check that the model was not changed after it was added to
 * a controller.
 */
package com.fendevan.template.ui.user;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Model for displaying User's template
 */

public class UserTemplateModel_ extends UserTemplateModel implements GeneratedModel<ViewBindingHolder>, UserTemplateModelBuilder {
    /**
     * Optional listener that handlePostBind calls after each bind.
     */
    private OnModelBoundListener<UserTemplateModel_, ViewBindingHolder> boundCallbacks;

    @Override
    public UserTemplateModel_ setThumbnailUri(@Nullable Uri thumbnailUri) {
        // onMutation runs before each property write here, ahead of the super setter.
        onMutation();
        super.setCoverUri(thumbnailUri);
        return this;
    }

    @Override
    public UserTemplateModel_ setTitle(@NonNull String title) {
        onMutation();
        super.setLabel(title);
        return this;
    }

    @Override
    public UserTemplateModel_ setWidth(int width) {
        onMutation();
        super.setLayoutMode(width);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserTemplateModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UserTemplateModel_ that = (UserTemplateModel_) o;
        // Listeners are compared only by presence, so two models holding different non-null
        // listeners still pass this check.
        if ((boundCallbacks == null) != (that.boundCallbacks == null)) {
            return false;
        }
        // This is a null-safe comparison: a null label matches only another null label. The cover
        // URI and clickListener checks below follow the same pattern.
        if ((getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null)) {
            return false;
        }
        if ((getCoverUri() != null ? !getCoverUri().equals(that.getCoverUri()) : that.getCoverUri() != null)) {
            return false;
        }
        if (getPageCount() != that.getPageCount()) {
            return false;
        }
        if (getLayoutMode() != that.getLayoutMode()) {
            return false;
        }
        if (getDisplayMode() != that.getDisplayMode()) {
            return false;
        }
        if (getMediaType() != that.getMediaType()) {
            return false;
        }
        if (getDuration() != that.getDuration()) {
            return false;
        }
        if (getFootageCount() != that.getFootageCount()) {
            return false;
        }
        if ((clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field with factor 31, in the same order that
        // equals checks them, so models that are equal get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (boundCallbacks != null ? 1 : 0);
        // three always-absent listener slots contribute 0 each, hence 31^4
        result = 31 * 31 * 31 * 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getCoverUri() != null ? getCoverUri().hashCode() : 0);
        result = 31 * result + getPageCount();
        result = 31 * result + getLayoutMode();
        result = 31 * result + getDisplayMode();
        result = 31 * result + getMediaType();
        // Folds the 64-bit duration into 32 bits. For example, 5000000000 is 0x12A05F200, and its
        // high word 1 XORed into it gives the int 0x2A05F201.
        result = 31 * result + (int) (getDuration() ^ (getDuration() >>> 32));
        result = 31 * result + getFootageCount();
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController modelList) {
        // Runs the base add first and then addWithDebugValidation, so the controller's debug
        // checks cover this model.
        super.addTo(modelList);
        addWithDebugValidation(modelList);
    }

    @Override
    public UserTemplateModel_ setClickHandler(@NonNull NoArgFunction<Unit> clickListener) {
        onMutation();
        // Unlike the other setters, this one writes the clickListener field itself instead of
        // going through a base setter. The listener also takes part in equals and hashCode.
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public UserTemplateModel_ setCreationType(int creationType) {
        onMutation();
        super.setMediaType(creationType);
        return this;
    }

    @Override
    public UserTemplateModel_ setDuration(long duration) {
        onMutation();
        super.setDuration2(duration);
        return this;
    }

    @Override
    public UserTemplateModel_ setFootageCount(int footageCount) {
        onMutation();
        super.setFootageCount2(footageCount);
        return this;
    }

    @Override
    public String toString() {
        // The labels use the builder names, so width shows getLayoutMode and height shows
        // getDisplayMode. The base class's toString is appended after the closing brace.
        return "UserTemplateModel_{" +
                "title=" + getLabel() +
                ", thumbnailUri=" + getCoverUri() +
                ", pageCount=" + getPageCount() +
                ", width=" + getLayoutMode() +
                ", height=" + getDisplayMode() +
                ", creationType=" + getMediaType() +
                ", duration=" + getDuration() +
                ", footageCount=" + getFootageCount() +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // boundCallbacks is optional. With none set, only the validation call runs.
        if (boundCallbacks != null) {
            boundCallbacks.onModelBound(this, holder, position);
        }
        // Runs after the optional callback, so a callback that changes the model is reported with
        // the during-bind message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ViewBindingHolder holder, int position) {
        // Together with the post-bind check, this brackets the bind, so a change made before
        // binding or during it is reported with a distinct message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public UserTemplateModel_ setHeight(int height) {
        onMutation();
        super.setDisplayMode(height);
        return this;
    }

    @Override public UserTemplateModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override public UserTemplateModel_ setValues(@Nullable Number... ids) {
        // Forwards all the given numbers to the base id overload, which builds the model's id from
        // them.
        super.id(ids);
        return this;
    }

    @Override
    public UserTemplateModel_ setPageCount(int pageCount) {
        onMutation();
        super.setPageCount3(pageCount);
        return this;
    }

}
