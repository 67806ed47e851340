package app.carousel;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.u_2;

import app.callback.UnitCallback;

/**
 * Model around ColorSelectorItem; each setter updates the inherited state and returns this for
 * chaining.
 */
public class ColorSwatchModel extends ColorSelectorItem
        implements z_2<ViewBindingHolder> {

    private o0_2<ColorSwatchModel, ViewBindingHolder> onBindListener;

    @Override
    public void L4(n_2 controller) {
        super.L4(controller);
        M4(controller);
    }

    @Override
    public void A1(ViewBindingHolder object, int position) {
        if (onBindListener != null) {
            onBindListener.a(this, object, position);
        }
        m5("The model was changed during the bind call.", position);
    }

    @Override
    public void y4(y_2 diffInfo, ViewBindingHolder object, int position) {
        m5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override public ColorSwatchModel Y4(long id) {
        super.Y4(id);
        return this;
    }

    public ColorSwatchModel setId(@Nullable CharSequence id) {
        super.Z4(id);
        return this;
    }

    /**
     * The click listener takes part in equals and hashCode, so a new listener instance makes the
     * model differ.
     */
    public ColorSwatchModel setOnClick(@NonNull UnitCallback<u_2> onClick) {
        e5();
        super.setClickListener(onClick);
        return this;
    }

    public ColorSwatchModel setSelected4(boolean selected) {
        e5();
        super.setSelected(selected);
        return this;
    }

    public ColorSwatchModel setHighlighted(boolean lastIndex) {
        e5();
        super.setLastIndex(lastIndex);
        return this;
    }

    public ColorSwatchModel setColor2(@ColorInt int color) {
        e5();
        super.setColor(color);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ColorSwatchModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ColorSwatchModel that = (ColorSwatchModel) o;
        // The bind listener is compared only by presence; see hashCode.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }

        // Compared with equals, unlike the bind listener, so a listener recreated on each build
        // makes otherwise equal models unequal.
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener())
                : that.getClickListener() != null) {
            return false;
        }
        // Color is compared as a packed ARGB int.
        if (getColor() != that.getColor()) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        if (isLocked() != that.isLocked()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence only, matching equals.
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        // Must stay in step with the listener comparison in equals.
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + getColor();
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (isLocked() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RalneTixColorModel_{"
                + "color=" + getColor()
                + ", selected=" + isSelected()
                + ", lastIndex=" + isLocked()
                + "}"
                + super.toString();
    }

    @Override
    public void l5(ViewBindingHolder object) {
        super.l5(object);
    }
}
