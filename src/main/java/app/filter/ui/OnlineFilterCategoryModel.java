/*
 * Epoxy model for a filter category header. Its fluent setters call onMutation and then store the
 * title, count, see-all flag or click listener on the inherited FilterCategoryHeaderModel state.
 * equals and hashCode compare those values, so Epoxy can tell changed headers apart. handlePreBind
 * and handlePostBind check that no value changed after the model was added to a controller.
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

public class OnlineFilterCategoryModel extends FilterCategoryHeaderModel implements GeneratedModel<ViewBindingHolder> , OnlineFilterCategoryModelBuilder {
    /**
     * Only its nullness counts in equals and hashCode; when set, handlePostBind calls it before
     * the state check.
     */
    private OnModelBoundListener<OnlineFilterCategoryModel, ViewBindingHolder> bindListener;

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    /**
     * Beyond the base equality, it compares the title null-safely, the count, showSeeAll and
     * clickListener. The listener is compared with equals, so unless its type defines equals, a
     * new listener instance each time models are built makes otherwise identical headers unequal
     * and causes a rebind.
     */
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

    /**
     * Writes the inherited clickListener field directly, whereas the other setters go through
     * superclass setters.
     */
    @Override
    public OnlineFilterCategoryModel onClick(@NonNull NoArgFunction<Unit> clickListener) {
        this.onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public OnlineFilterCategoryModel count(int count) {
        this.onMutation();
        super.setCount(count);
        return this;
    }

    /**
     * Uses the same fields as equals, so models that compare equal also hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + this.getCount();
        result = 31 * result + (this.getShowSeeAll() ? 1 : 0);
        result = 31 * result + (this.clickListener != null ? this.clickListener.hashCode() : 0);
        return result;
    }

    /**
     * bindListener sees the bound holder before the check, so a mutation it makes is caught.
     */
    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController, ViewBindingHolder object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OnlineFilterCategoryModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OnlineFilterCategoryModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OnlineFilterCategoryModel showSeeAll(boolean showSeeAll) {
        this.onMutation();
        super.setShowSeeAll(showSeeAll);
        return this;
    }

    /**
     * A null title is allowed; equals and hashCode treat two null titles as equal.
     */
    @Override
    public OnlineFilterCategoryModel title(@Nullable String title) {
        this.onMutation();
        super.setTitle(title);
        return this;
    }

    /**
     * The click listener is left out of the text.
     */
    @Override
    public String toString() {
        return "OnlineFilterCategoryModel_{title=" + this.getTitle() + ", count=" + this.getCount() + ", showSeeAll=" + this.getShowSeeAll() + "}" + super.toString();
    }
}
