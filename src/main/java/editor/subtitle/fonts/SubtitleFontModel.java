/*
 * An Epoxy model for one subtitle font row, layered on SubtitleFontItemModel, that implements the
 * SubtitleFontListManageModelBuilder setters. Each setter calls onMutation and then writes an
 * inherited property, often under another name. For example, selected sets the locked flag and
 * defaultSubtitleFontsItem sets the pending item. addTo registers the model for debug validation.
 * The pre- and post-bind hooks then verify that the state covered by equals and hashCode has not
 * changed since the model was added.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public class SubtitleFontModel extends SubtitleFontItemModel
        implements
        GeneratedModel<ViewBindingHolder>,
        SubtitleFontListManageModelBuilder {

    /**
     * Optional post-bind listener. Only whether it is set counts toward equals and hashCode.
     */
    private OnModelBoundListener<SubtitleFontModel, ViewBindingHolder> boundCallback;

    @Override
    public SubtitleFontModel defaultSubtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
        super.onMutation();
        super.setPendingItem(subtitleFontsItem);
        return this;
    }

    @Override
    public SubtitleFontModel downloadProgress(int progress) {
        super.onMutation();
        super.setProgress(progress);
        return this;
    }

    @Override
    public SubtitleFontModel downloadState(int downloadState) {
        super.onMutation();
        super.setDownloadState(downloadState);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // The listener runs before the check, so any change it makes to the model is reported by
        // validateStateHasNotChangedSinceAdded.
        OnModelBoundListener<SubtitleFontModel, ViewBindingHolder> obj = boundCallback;
        if (obj != null) {
            obj.onModelBound(this, object, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder boundViewHolder, int index) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public SubtitleFontModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubtitleFontModel key(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public SubtitleFontModel ids(@Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public SubtitleFontModel longClickListener(@NonNull NoArgFunction<Unit> noArgFunction) {
        super.onMutation();
        this.longClickListener = noArgFunction;
        return this;
    }

    @Override
    public SubtitleFontModel moreClickListener(@Nullable NoArgFunction<Unit> noArgFunction) {
        super.onMutation();
        super.setMoreClickListener(noArgFunction);
        return this;
    }

    @Override
    public SubtitleFontModel selected(boolean z) {
        super.onMutation();
        super.setLocked(z);
        return this;
    }

    @Override
    public SubtitleFontModel showFamilyArrow(boolean z) {
        super.onMutation();
        super.setFamilyMode(z);
        return this;
    }

    @Override
    public SubtitleFontModel arrowClickListener(@Nullable NoArgFunction<Unit> noArgFunction) {
        super.onMutation();
        super.setArrowClickListener(noArgFunction);
        return this;
    }

    @Override
    public SubtitleFontModel showMoreOption(boolean isMoreVisible) {
        super.onMutation();
        super.setMoreVisible(isMoreVisible);
        return this;
    }

    @Override
    public SubtitleFontModel subtitleFontsItem(@Nullable SubtitleFontsItem subtitleFontsItem) {
        // subtitleFontsItem writes the current font item, as distinct from the pending default set
        // above.
        super.onMutation();
        super.setFontItem(subtitleFontsItem);
        return this;
    }

    @Override
    public SubtitleFontModel clickListener(@NonNull OneArgFunction<? super Boolean, Unit> oneArgFunction) {
        super.onMutation();
        this.clickListener = oneArgFunction;
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Runs the same checks as hashCode, in the same order, as an else-if chain. Listeners are
     * compared with their own equals, so a new instance on each build makes the models unequal
     * unless that type defines value equality.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubtitleFontModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SubtitleFontModel that = (SubtitleFontModel) obj;
        if ((this.boundCallback == null) != (that.boundCallback == null)) {
            return false;
        } else if (isLocked() != that.isLocked()) {
            return false;
        } else {
            if (getFontItem() == null ? that.getFontItem() != null : !getFontItem().equals(that.getFontItem())) {
                return false;
            } else if (getPendingItem() == null ? that.getPendingItem() != null : !getPendingItem().equals(that.getPendingItem())) {
                return false;
            } else {
                OneArgFunction<? super Boolean, Unit> click = this.clickListener;
                if (click == null ? that.clickListener != null : !click.equals(that.clickListener)) {
                    return false;
                }
                NoArgFunction<Unit> longClick = this.longClickListener;
                if (longClick == null ? that.longClickListener != null : !longClick.equals(that.longClickListener)) {
                    return false;
                }
                if (getDownloadState() != that.getDownloadState()) {
                    return false;
                } else if (getProgress() != that.getProgress()) {
                    return false;
                } else if (isMoreVisible() != that.isMoreVisible()) {
                    return false;
                } else {
                    if (getMoreClickListener() == null ? that.getMoreClickListener() != null : !getMoreClickListener().equals(that.getMoreClickListener())) {
                        return false;
                    } else if (isFamilyMode() != that.isFamilyMode()) {
                        return false;
                    } else {
                        if (getArrowClickListener() == null ? that.getArrowClickListener() != null : !getArrowClickListener().equals(that.getArrowClickListener())) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
    }

    public int hashCode() {
        // One expression equivalent to the stepwise form. Each field is added after the running
        // total is multiplied by 31, except the step after the bound-listener bit, which
        // multiplies by 923521 (31^4). Example with base hash h, no listener and locked true:
        // ((h*31+0)*923521+1)*31, and then the font item's hash is added.
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundCallback != null ? 1 : 0)) * 923521) + (isLocked() ? 1 : 0)) * 31) + (getFontItem() != null ? getFontItem().hashCode() : 0)) * 31) + (getPendingItem() != null ? getPendingItem().hashCode() : 0)) * 31;
        OneArgFunction<? super Boolean, Unit> click = this.clickListener;
        // i holds the long-click listener's hash and stays 0 when the listener is null.
        int i = 0;
        int hashCode2 = (hashCode + (click != null ? click.hashCode() : 0)) * 31;
        NoArgFunction<Unit> longClick = this.longClickListener;
        if (longClick != null) {
            i = longClick.hashCode();
        }
        return ((((((((((((hashCode2 + i) * 31) + getDownloadState()) * 31) + getProgress()) * 31) + (isMoreVisible() ? 1 : 0)) * 31) + (getMoreClickListener() != null ? getMoreClickListener().hashCode() : 0)) * 31) + (isFamilyMode() ? 1 : 0)) * 31) + (getArrowClickListener() == null ? 0 : getArrowClickListener().hashCode());
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Prints the builder-facing names and leaves out all listeners.
     */
    public String toString() {
        return "SubtitleFontModel_{selected=" + isLocked() + ", subtitleFontsItem=" + getFontItem() + ", defaultSubtitleFontsItem=" + getPendingItem() + ", downloadState=" + getDownloadState() + ", downloadProgress=" + getProgress() + ", showMoreOption=" + isMoreVisible() + ", showFamilyArrow=" + isFamilyMode() + "}" + super.toString();
    }
}
