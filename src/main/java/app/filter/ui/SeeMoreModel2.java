package app.filter.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.E_2;
import com.airbnb.epoxy.F_2;
import com.airbnb.epoxy.V_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.NoArgFunction;

import kotlin.A;

/**
 * Adds a fluent onClick to SeeMoreModel. Beyond super, equality depends only on the click listener
 * and on whether a bind listener is present.
 */
public class SeeMoreModel2 extends SeeMoreModel implements F_2<ViewBindingHolder> {
    private V_2<SeeMoreModel2, ViewBindingHolder> bindListener;

    @Override
    public void J6(ViewBindingHolder object) {
        super.J6(object);
    }

    public SeeMoreModel2 onClick(@NonNull NoArgFunction<A> clickListener) {
        this.C6();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void V1(ViewBindingHolder object, int position) {
        if (this.bindListener != null) {
            this.bindListener.a(this, object, position);
        }

        this.K6("The model was changed during the bind call.", position);
    }

    @Override
    public void K3(E_2 epoxyController, ViewBindingHolder object, int position) {
        this.K6("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SeeMoreModel2 w6(long id) {
        super.w6(id);
        return this;
    }

    public SeeMoreModel2 id(@Nullable CharSequence key) {
        super.x6(key);
        return this;
    }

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
            // Bind listeners are compared by presence only.
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else {
                // A lambda that does not override equals matches only itself, so a fresh listener
                // per build makes the models unequal.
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

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Same fields as equals, so equal models hash alike.
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.clickListener != null ? this.clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void j6(com.airbnb.epoxy.p holder) {
        super.j6(holder);
        this.k6(holder);
    }

    @Override
    public String toString() {
        // Lists no fields of its own; the super part follows.
        return "SeeMoreModel_{}" + super.toString();
    }
}
