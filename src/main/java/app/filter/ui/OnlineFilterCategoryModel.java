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
 * Adds fluent setters to FilterCategoryHeaderModel, plus equality and hashing over title, count,
 * showSeeAll and clickListener.
 */
public class OnlineFilterCategoryModel extends FilterCategoryHeaderModel implements F_2<ViewBindingHolder> , OnlineFilterCategoryModelBuilder {
    private V_2<OnlineFilterCategoryModel, ViewBindingHolder> bindListener;

    @Override
    public void J6(ViewBindingHolder object) {
        super.J6(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OnlineFilterCategoryModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            OnlineFilterCategoryModel that = (OnlineFilterCategoryModel)o;
            // Bind listeners are compared by presence only, not by instance.
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else {
                if (this.getTitle() != null) {
                    if (!this.getTitle().equals(that.getTitle())) {
                        return false;
                    }
                } else if (that.getTitle() != null) {
                    return false;
                }

                if (this.getCount() != that.getCount()) {
                    return false;
                } else if (this.getShowSeeAll() != that.getShowSeeAll()) {
                    return false;
                } else {
                    // Listeners compare with equals. A lambda that does not override it matches
                    // only itself, so a new lambda per build makes the models unequal.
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
    }

    @Override
    public OnlineFilterCategoryModel onClick(@NonNull NoArgFunction<A> clickListener) {
        this.C6();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public OnlineFilterCategoryModel count(int count) {
        this.C6();
        super.setCount(count);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Hashes the same fields as equals, with the bind listener by presence, so equal models
        // share a hash.
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + this.getCount();
        result = 31 * result + (this.getShowSeeAll() ? 1 : 0);
        result = 31 * result + (this.clickListener != null ? this.clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public void V1(ViewBindingHolder object, int position) {
        if (this.bindListener != null) {
            this.bindListener.a(this, object, position);
        }

        // Called after the listener, so the check also covers whatever the listener did.
        this.K6("The model was changed during the bind call.", position);
    }

    @Override
    public void j6(com.airbnb.epoxy.p holder) {
        super.j6(holder);
        this.k6(holder);
    }

    @Override
    public void K3(E_2 epoxyController, ViewBindingHolder object, int position) {
        this.K6("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OnlineFilterCategoryModel w6(long id) {
        super.w6(id);
        return this;
    }

    @Override
    public OnlineFilterCategoryModel id(@Nullable CharSequence key) {
        super.x6(key);
        return this;
    }

    @Override
    public OnlineFilterCategoryModel showSeeAll(boolean showSeeAll) {
        this.C6();
        super.setShowSeeAll(showSeeAll);
        return this;
    }

    @Override
    public OnlineFilterCategoryModel title(@Nullable String title) {
        this.C6();
        super.setTitle(title);
        return this;
    }

    @Override
    public String toString() {
        return "OnlineFilterCategoryModel_{title=" + this.getTitle() + ", count=" + this.getCount() + ", showSeeAll=" + this.getShowSeeAll() + "}" + super.toString();
    }
}
