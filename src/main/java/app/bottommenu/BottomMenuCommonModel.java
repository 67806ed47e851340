/*
 * Epoxy model for a standard bottom-menu row, built on CommonMenuItemModel. Each chained setter
 * calls onMutation and then forwards to a parent property. Several setters write to a parent
 * property whose name is not their own, so read the target before changing a call site. addTo
 * records the state, the bind hooks check that the hash is unchanged, and equals, hashCode and
 * toString read the parent getters rather than the setter names.
 */
package app.bottommenu;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class BottomMenuCommonModel extends CommonMenuItemModel implements GeneratedModel<ViewBindingHolder> {
    /**
     * When non-null, it is called after bind; only whether it is present affects equality and the
     * hash.
     */
    private OnModelBoundListener<BottomMenuCommonModel, ViewBindingHolder> bindCallback;

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public BottomMenuCommonModel setIconRes2(@DrawableRes int iconRes) {
        this.onMutation();
        super.setIconRes(iconRes);
        return this;
    }

    @Override
    public BottomMenuCommonModel id(long id) {
        super.id(id);
        return this;
    }

    public BottomMenuCommonModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * The action is stored as the parent's long-click action. The inherited clickListener field is
     * set only by setClickAction.
     */
    public BottomMenuCommonModel setOnClick(@NonNull NoArgFunction<Unit> onClick) {
        this.onMutation();
        super.setOnLongClickAction(onClick);
        return this;
    }

    /**
     * Writes the parent's title string; setNameRes writes the separate title resource, and equals
     * compares the two separately.
     */
    public BottomMenuCommonModel setName(@Nullable String name) {
        this.onMutation();
        super.setTitle(name);
        return this;
    }

    public BottomMenuCommonModel setNameRes(@StringRes int nameRes) {
        this.onMutation();
        super.setTitleRes(nameRes);
        return this;
    }

    /**
     * Writes the parent's show-new flag, not its enabled state.
     */
    public BottomMenuCommonModel setEnabled3(boolean enabled) {
        this.onMutation();
        super.setShowNewFlag(enabled);
        return this;
    }

    /**
     * Writes the parent's show-pro flag.
     */
    public BottomMenuCommonModel setClickableWhenDisabled(boolean clickableWhenDisabled) {
        this.onMutation();
        super.setShowProFlag(clickableWhenDisabled);
        return this;
    }

    /**
     * Stored as the parent's index, which equals, hashCode and toString print as "type".
     */
    public BottomMenuCommonModel setType(int type) {
        this.onMutation();
        super.setIndex(type);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Callbacks are compared only by whether they are null, and the icon, resources, flags and
     * index are compared by value. Two rows that differ only in their click lambdas are therefore
     * treated as the same row and are not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BottomMenuCommonModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            BottomMenuCommonModel that = (BottomMenuCommonModel) o;
            if ((this.bindCallback == null) != (that.bindCallback == null)) {
                return false;
            } else if ((this.clickListener == null) != (that.clickListener == null)) {
                return false;
            } else if ((this.getOnLongClickAction() == null) != (that.getOnLongClickAction() == null)) {
                return false;
            } else if (this.getIconRes() != that.getIconRes()) {
                return false;
            } else if (this.getTitleRes() != that.getTitleRes()) {
                return false;
            } else {
                // The title is compared with equals, and null matches only null, so one side being
                // null while the other holds "" makes the rows unequal.
                if (this.getTitle() != null) {
                    if (!this.getTitle().equals(that.getTitle())) {
                        return false;
                    }
                } else if (that.getTitle() != null) {
                    return false;
                }

                if (this.getEnabled() != that.getEnabled()) {
                    return false;
                } else if (this.getKeepEnabled() != that.getKeepEnabled()) {
                    return false;
                } else if (this.getIndex() != that.getIndex()) {
                    return false;
                } else if (this.getShowNewFlag() != that.getShowNewFlag()) {
                    return false;
                } else {
                    return this.getShowProFlag() == that.getShowProFlag();
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (this.bindCallback != null ? 1 : 0);
        // 923521 is 31 to the fourth power. The remaining fields each fold in as 31·result +
        // value, with booleans as 1 or 0 and a null title as 0, so every field that equals checks
        // also moves the hash.
        _result = _result * 923521 + (this.clickListener != null ? 1 : 0);
        _result = 31 * _result + (this.getOnLongClickAction() != null ? 1 : 0);
        _result = 31 * _result + this.getIconRes();
        _result = 31 * _result + this.getTitleRes();
        _result = 31 * _result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        _result = 31 * _result + (this.getEnabled() ? 1 : 0);
        _result = 31 * _result + (this.getKeepEnabled() ? 1 : 0);
        _result = 31 * _result + this.getIndex();
        _result = 31 * _result + (this.getShowNewFlag() ? 1 : 0);
        _result = 31 * _result + (this.getShowProFlag() ? 1 : 0);
        return _result;
    }

    @Override
    public void addTo(EpoxyController element) {
        super.addTo(element);
        this.addWithDebugValidation(element);
    }

    @Override
    public String toString() {
        // The labels follow the builder names over the parent getters: "enabled" prints
        // getEnabled, which setShowProFlag2 sets, and "clickableWhenDisEnable" prints
        // getKeepEnabled.
        return "BottomMenuCommonModel_{iconRes=" + this.getIconRes() + ", nameRes=" + this.getTitleRes() + ", name=" + this.getTitle() + ", enabled=" + this.getEnabled() + ", clickableWhenDisEnable=" + this.getKeepEnabled() + ", type=" + this.getIndex() + ", showNewFlag=" + this.getShowNewFlag() + ", showProFlag=" + this.getShowProFlag() + "}" + super.toString();
    }

    public BottomMenuCommonModel setClickAction(@NonNull NoArgFunction<Unit> clickAction) {
        this.onMutation();
        this.clickListener = clickAction;
        return this;
    }

    /**
     * Writes the parent's keep-enabled flag.
     */
    public BottomMenuCommonModel setShowNewFlag2(boolean keepEnabled) {
        this.onMutation();
        super.setKeepEnabled(keepEnabled);
        return this;
    }

    /**
     * Writes the parent's enabled state through setEnabled2.
     */
    public BottomMenuCommonModel setShowProFlag2(boolean enabled) {
        this.onMutation();
        super.setEnabled2(enabled);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        if (this.bindCallback != null) {
            this.bindCallback.onModelBound(this, holder, position);
        }

        // The post-bind check compares against the hash recorded in addTo, so any setter called
        // from the bind listener fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
