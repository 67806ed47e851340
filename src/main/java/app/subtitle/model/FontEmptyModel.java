/*
 * Epoxy model for an empty-fonts row. It adds chainable setters on top of FontsEmptyModel and
 * hooks into the Epoxy bind cycle. Each setter calls onMutation and then forwards its value to a
 * base property. addTo records the model's hash, and handlePreBind and handlePostBind check it
 * again, so a change made after the model was added is reported with the given message. equals and
 * hashCode cover the base state, the favorite flag and the import action, which drive both Epoxy's
 * diffing and that hash check.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model class
 */
public class FontEmptyModel extends FontsEmptyModel
        implements GeneratedModel<ViewBindingHolder>, FontEmptyModelBuilder {
    /**
     * Optional callback run after each bind. equals and hashCode only look at whether it is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<FontEmptyModel, ViewBindingHolder> boundListener;

    @Override
    public FontEmptyModel setFavoritePage(boolean favoritePage) {
        // Must run before the write so Epoxy can reject a change to a model that is already added
        // to a controller.
        onMutation();
        super.setFavoriteTab(favoritePage);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Copied to a local so the null check and the call use the same reference.
        OnModelBoundListener<FontEmptyModel, ViewBindingHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model triggers this error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder model, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FontEmptyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo. It stores the controller and the current hashCode that the
        // validate calls in the bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public FontEmptyModel setIdentifier(@Nullable CharSequence identifier) {
        // Sets the Epoxy id from the char sequence instead of storing a view property, so this
        // setter makes no onMutation call.
        super.id(identifier);
        return this;
    }

    @Override
    public FontEmptyModel setOnClickAction(@Nullable UnitCallback<Unit> onClickAction) {
        onMutation();
        super.setImportFontAction(onClickAction);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FontEmptyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FontEmptyModel that = (FontEmptyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getFavoriteTab() != that.getFavoriteTab()) {
            return false;
        }
        // Import actions are compared with equals. For a callback type that keeps Object.equals
        // this is identity, so passing a new callback instance on each build makes the models
        // unequal and causes a rebind.
        if ((getImportFontAction() != null) ? !getImportFontAction().equals(that.getImportFontAction()) : that.getImportFontAction() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Each of these three constant terms only multiplies the running value by 31. For example,
        // with 1 going in, the three lines give 31, 961 and 29791.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getFavoriteTab() ? 1 : 0);
        result = 31 * result + (getImportFontAction() != null ? getImportFontAction().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FontEmptyModel_{" +
                "favoritePage=" + getFavoriteTab() +
                "}" + super.toString();
    }
}
