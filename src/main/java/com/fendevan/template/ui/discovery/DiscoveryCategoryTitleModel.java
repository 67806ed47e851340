/*
 * Epoxy model for a category title row, layered over CategoryTitleModel. Each builder setter calls
 * onMutation and then stores the value through the parent's setter, and equals, hashCode and
 * toString read the values back through the parent's getters. The bind hooks notify an optional
 * listener and check that the model was not changed after it was added to a controller.
 */
package com.fendevan.template.ui.discovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import callback.UnitCallback;

public class DiscoveryCategoryTitleModel extends CategoryTitleModel implements GeneratedModel<ViewBindingHolder>, DiscoveryCategoryTitleModelBuilder {

    private OnModelBoundListener<DiscoveryCategoryTitleModel, ViewBindingHolder> onBoundListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public DiscoveryCategoryTitleModel setOnClickListener(@NonNull final UnitCallback<Unit> clickListener) {
        // onMutation comes before the write, so changing a model that is already added is caught
        // before any field changes.
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public DiscoveryCategoryTitleModel setCount(int count) {
        onMutation();
        super.setCount2(count);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<DiscoveryCategoryTitleModel, ViewBindingHolder> listener = onBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that changes the model trips this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DiscoveryCategoryTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DiscoveryCategoryTitleModel setKey(@Nullable CharSequence key) {
        // The key becomes the model's id, so two title rows in one controller need different keys.
        super.id(key);
        return this;
    }

    @Override
    public DiscoveryCategoryTitleModel setShowSeeAll(boolean showSeeAll) {
        onMutation();
        super.setShowSeeAll2(showSeeAll);
        return this;
    }

    @Override
    public DiscoveryCategoryTitleModel setTitle(@Nullable String title) {
        onMutation();
        super.setTitle2(title);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DiscoveryCategoryTitleModel)) return false;
        // The base comparison covers id, view type and visibility; each displayed value is
        // compared after it.
        if (!super.equals(o)) return false;
        DiscoveryCategoryTitleModel that = (DiscoveryCategoryTitleModel) o;
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null))
            return false;
        if (getCount() != that.getCount()) return false;
        if (getShowSeeAll() != that.getShowSeeAll()) return false;
        // The click callback is compared with equals. A callback created anew on each build
        // compares unequal unless its type overrides equals, and the row is then rebound.
        if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, so equal models produce equal hashes.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + getCount();
        result = 31 * result + (getShowSeeAll() ? 1 : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the click callback and the bound listener.
        return "DiscoveryCategoryTitleModel_{"
                + "title=" + getTitle()
                + ", count=" + getCount()
                + ", showSeeAll=" + getShowSeeAll()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        // Adds nothing to the parent's unbind.
        super.unbind(holder);
    }

}
