/*
 * Epoxy model for a category title row. Each state setter stores its value through a superclass
 * setter that the getters read back. addTo registers the model with a controller, and Epoxy's
 * pre-bind and post-bind hooks then call validateStateHasNotChangedSinceAdded, so state changes
 * after adding are reported. Set all state before addTo. equals and hashCode walk the same fields
 * in the same order, and Epoxy's diffing relies on that.
 */
package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import android.view.View;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Builder over CategoryTitleModel. Setters that change row state call onMutation before writing. The id
 * and setClickListener methods do not.
 */
public class LanreZoCategoryTitleModel extends CategoryTitleModel
        implements GeneratedModel<View>, LanreZoCategoryTitleModelBuilder {
    /**
     * Optional hook run in handlePostBind. equals and hashCode only check whether it is set, so
     * two models holding different listeners still compare equal.
     */
    private OnModelBoundListener<LanreZoCategoryTitleModel, View> boundListener;

    @Override
    public void unbind(View holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LanreZoCategoryTitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LanreZoCategoryTitleModel that = (LanreZoCategoryTitleModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getTopSpacing() != that.getTopSpacing()) {
            return false;
        }
        if (getShowCreate() != that.getShowCreate()) {
            return false;
        }
        if (getClickAction() != null ? !getClickAction().equals(that.getClickAction()) : that.getClickAction() != null) {
            return false;
        }
        return true;
    }

    @Override
    public LanreZoCategoryTitleModel setOnClick(@Nullable NoArgFunction<Unit> clickAction) {
        // onMutation runs before the write so Epoxy can flag a change made after the model was
        // added to a controller.
        onMutation();
        // A null argument clears the action. Any other value is wrapped in a new lambda that calls
        // invoke, so the stored object is not the one passed in.
        super.setClickAction(clickAction == null ? null : () -> clickAction.invoke());
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31 to the fourth power, so the title term is scaled as four successive
        // 31-multiplications would scale it.
        result = 923521 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getTopSpacing() ? 1 : 0);
        // Each boolean adds 1 or 0, and only the clickAction step multiplies after showCreate. Two
        // models that differ only in showCreate therefore hash exactly 31 apart, modulo int
        // overflow.
        result = 31 * result + (getShowCreate() ? 1 : 0);
        result = 31 * result + (getClickAction() != null ? getClickAction().hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // boundListener is optional. When it is set, it runs before the validateStateHasNotChangedSinceAdded call for the same
        // position.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass addTo runs first, then addWithDebugValidation gets the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, View viewHolder, int position) {
        // Runs before the view is bound, so a change made between addTo and binding is reported
        // before any binding code runs.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LanreZoCategoryTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LanreZoCategoryTitleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LanreZoCategoryTitleModel setNeedMarginTop(boolean needMarginTop) {
        onMutation();
        // needMarginTop is stored through setTopSpacing and read back by getTopSpacing in equals,
        // hashCode and toString.
        super.setTopSpacing(needMarginTop);
        return this;
    }

    @Override
    public LanreZoCategoryTitleModel setShowCreate2(boolean showCreate) {
        onMutation();
        // Writes through setShowCreate, which getShowCreate reads back.
        super.setShowCreate(showCreate);
        return this;
    }

    @Override
    public LanreZoCategoryTitleModel setClickListener(@Nullable EpoxyModel.SpanSizeOverrideCallback onVisibilityStateChangedListener) {
        // Unlike the state setters, this one does not call onMutation and passes the listener straight to
        // spanSizeOverride.
        super.spanSizeOverride(onVisibilityStateChangedListener);
        return this;
    }

    @Override
    public LanreZoCategoryTitleModel setTitleKey(@NonNull String titleKey) {
        onMutation();
        // titleKey is stored as the title exactly as given. The @NonNull annotation is not checked
        // here.
        super.setTitle(titleKey);
        return this;
    }

    @Override
    public String toString() {
        // Prints title, needMarginTop and showCreate, then the superclass string. The click action
        // and bound listener are not printed.
        return "LanreZoCategoryTitleModel_{"
                + "title=" + getTitle()
                + ", needMarginTop=" + getTopSpacing()
                + ", showCreate=" + getShowCreate()
                + "}" + super.toString();
    }
}
