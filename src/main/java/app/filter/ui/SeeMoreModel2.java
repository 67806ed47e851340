/*
 * Epoxy model extending SeeMoreModel with a fluent click setter and fluent ids. The click listener
 * is the only value this subclass adds to equality. handlePreBind and handlePostBind verify that
 * the model was not changed after being added to a controller.
 */
package app.filter.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.Unit;

public class SeeMoreModel2 extends SeeMoreModel implements GeneratedModel<ViewBindingHolder> {
    private OnModelBoundListener<SeeMoreModel2, ViewBindingHolder> bindListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Writes the inherited field directly after onMutation; beyond the base class, this listener
     * is the only value that equals checks.
     */
    public SeeMoreModel2 onClick(@NonNull NoArgFunction<Unit> clickListener) {
        this.onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController, ViewBindingHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SeeMoreModel2 id(long id) {
        super.id(id);
        return this;
    }

    public SeeMoreModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Equal when the base models are equal, both or neither have a bindListener, and the click
     * listeners are equal. A new listener object per build makes the models unequal unless its
     * type defines equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SeeMoreModel2)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            SeeMoreModel2 that = (SeeMoreModel2)o;
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else {
                if (this.clickListener != null) {
                    if (!this.clickListener.equals(that.clickListener)) {
                        return false;
                    }
                } else if (that.clickListener != null) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Mirrors equals: the base hash, then 1 or 0 for bindListener, then the click listener's hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.clickListener != null ? this.clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    /**
     * Prints no fields of its own, not even the click listener; the base text follows.
     */
    @Override
    public String toString() {
        return "SeeMoreModel_{}" + super.toString();
    }
}
