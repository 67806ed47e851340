/*
 * Epoxy list model for one mosaic mask option whose builder methods set a click callback,
 * selection flag, icon and select color on inherited fields. Before binding and after binding, it
 * checks that its state still matches the state it had when added to a controller. The optional
 * bound listener runs between bind and the post-bind check.
 */
package com.fendevan.editorwidget.mosaic;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import callback.UnitCallback;

import kotlin.Unit;

public class MosaicMaskModel extends MosaicMaskItemModel implements GeneratedModel<ViewBindingHolder>, MosaicMaskModelBuilder {
    /**
     * Optional callback run in handlePostBind. equals and hashCode look only at whether it is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<MosaicMaskModel, ViewBindingHolder> modelListener;

    @Override
    public MosaicMaskModel onClick(@NonNull UnitCallback<Unit> noArgFunction) {
        // Runs before the field changes so that Epoxy can check whether the model may still be
        // mutated.
        onMutation();
        super.setClickListener(noArgFunction);
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (modelListener != null) {
            modelListener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes this model during bind is caught
        // here, along with the position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MosaicMaskModel)) return false;
        if (!super.equals(o)) return false;
        MosaicMaskModel that = (MosaicMaskModel) o;
        if ((modelListener == null) != (that.modelListener == null)) {
            return false;
        }
        // A null click listener on both sides counts as equal; otherwise the listeners' own equals
        // decides.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
        if (isSelected() != that.isSelected()) return false;
        if (getIconRes() != that.getIconRes()) return false;
        return getTintColor() == that.getTintColor();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result;
        // Scaling by 31^4 adds four more 31-steps that contribute zero. With a null listener, a
        // parent hash h becomes 31h and then 28629151h, with int wrap-around, before the click
        // listener's hash is added.
        result += (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + getIconRes();
        return 31 * result + getTintColor();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder view, ViewBindingHolder object,
                        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // The parent's addTo runs first. addWithDebugValidation then adds the model to the
        // controller, so the bind-time checks compare against the state the model had when added.
        addWithDebugValidation(holder);
    }

    @Override
    public MosaicMaskModel id(long id) {
        // Both id overloads return this rather than the parent type, so builder chains stay typed
        // as MosaicMaskModel.
        super.id(id);
        return this;
    }

    @Override
    public MosaicMaskModel id(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public MosaicMaskModel selected(boolean select) {
        onMutation();
        super.setSelected(select);
        return this;
    }

    @Override
    public MosaicMaskModel selectedColor(int selectColor) {
        onMutation();
        // The select color is kept in tintColor; equals, hashCode and toString read it back from
        // there.
        super.setTintColor(selectColor);
        return this;
    }

    @Override
    public MosaicMaskModel iconRes(@DrawableRes int typeIconRes) {
        onMutation();
        super.setIconRes(typeIconRes);
        return this;
    }

    @Override
    public String toString() {
        // The labels use the builder parameter names rather than the getter names, and the
        // parent's text is appended after the closing brace.
        return "MosaicMaskModel_{"
                + "select=" + isSelected()
                + ", typeIconRes=" + getIconRes()
                + ", selectColor=" + getTintColor()
                + "}"
                + ""
                + super.toString();
    }
}
