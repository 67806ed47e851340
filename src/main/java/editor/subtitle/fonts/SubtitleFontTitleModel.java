/*
 * An Epoxy model for a section title row in the subtitle font list, extending
 * SubtitleFontsTitleModel with the SubtitleFontTitleModelBuilder setters. Each setter calls
 * onMutation before it writes the inherited property and returns this for chaining. Once addTo has
 * registered the model, the pre- and post-bind hooks verify that its state has not changed. equals
 * and hashCode cover the same properties in the same order.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class SubtitleFontTitleModel extends SubtitleFontsTitleModel implements GeneratedModel<ViewBindingHolder>, SubtitleFontTitleModelBuilder {

    /**
     * Optional post-bind listener. Only its presence counts in equals and hashCode.
     */
    private OnModelBoundListener<SubtitleFontTitleModel, ViewBindingHolder> boundCallback;

    @Override
    public SubtitleFontTitleModel clickAction(@Nullable NoArgFunction<Unit> noArgFunction) {
        // Each setter calls onMutation first so the base model can detect edits made after the
        // model was added to a controller.
        super.onMutation();
        super.setClickAction(noArgFunction);
        return this;
    }

    @Override
    public SubtitleFontTitleModel editAction(@Nullable NoArgFunction<Unit> noArgFunction) {
        super.onMutation();
        super.setEditAction(noArgFunction);
        return this;
    }

    @Override
    public SubtitleFontTitleModel editRes(@Nullable Integer num) {
        // editRes writes the edit text resource id. It is a nullable Integer, so null means no
        // resource was given.
        super.onMutation();
        super.setEditTextRes(num);
        return this;
    }

    @Override
    public SubtitleFontTitleModel iconRes(@Nullable Integer num) {
        // The icon resource id is also nullable and is compared by value in equals.
        super.onMutation();
        super.setIconRes(num);
        return this;
    }

    @Override
    public SubtitleFontTitleModel showArrow(boolean z) {
        super.onMutation();
        // showArrow writes the arrow-visible flag.
        super.setArrowVisible(z);
        return this;
    }

    @Override
    public SubtitleFontTitleModel title(@Nullable String str) {
        super.onMutation();
        super.setTitle(str);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // The listener runs before the check, so any change it makes is caught by
        // validateStateHasNotChangedSinceAdded.
        OnModelBoundListener<SubtitleFontTitleModel, ViewBindingHolder> obj = boundCallback;
        if (obj != null) {
            obj.onModelBound(this, object, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder boundViewHolder, int index) {
        // Catches changes made between adding the model to the controller and binding it.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public SubtitleFontTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFontTitleModel key(@Nullable CharSequence charSequence) {
        super.id(charSequence);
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
        if (!(o instanceof SubtitleFontTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubtitleFontTitleModel that = (SubtitleFontTitleModel) o;
        if ((boundCallback == null) != (that.boundCallback == null)) {
            return false;
        }
        if (getTitle() == null ? that.getTitle() != null : !getTitle().equals(that.getTitle())) {
            return false;
        }
        if (getIconRes() == null ? that.getIconRes() != null : !getIconRes().equals(that.getIconRes())) {
            return false;
        }
        if (getClickAction() == null ? that.getClickAction() != null : !getClickAction().equals(that.getClickAction())) {
            return false;
        }
        if (isArrowVisible() != that.isArrowVisible()) {
            return false;
        }
        if (getEditAction() == null ? that.getEditAction() != null : !getEditAction().equals(that.getEditAction())) {
            return false;
        }
        if (getEditTextRes() == null ? that.getEditTextRes() != null : !getEditTextRes().equals(that.getEditTextRes())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the bound listener's presence, which matches equals.
        result = 31 * result + (boundCallback != null ? 1 : 0);
        // 923521 is 31^4, so the title's hash is shifted by four powers of 31 rather than one.
        result = 923521 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getIconRes() != null ? getIconRes().hashCode() : 0);
        result = 31 * result + (getClickAction() != null ? getClickAction().hashCode() : 0);
        result = 31 * result + (isArrowVisible() ? 1 : 0);
        result = 31 * result + (getEditAction() != null ? getEditAction().hashCode() : 0);
        result = 31 * result + (getEditTextRes() != null ? getEditTextRes().hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model for the bind-time state checks.
        addWithDebugValidation(controller);
    }

    /**
     * Leaves out the click and edit actions and prints only the title, icon, arrow and edit
     * resource.
     */
    public String toString() {
        return "SubtitleFontTitleModel_{" +
                "title=" + getTitle() +
                ", iconRes=" + getIconRes() +
                ", showArrow=" + isArrowVisible() +
                ", editRes=" + getEditTextRes() +
                "}" + super.toString();
    }
}
