package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Generated builder model
 */
public class AIVendorAppModel
    extends AIVendorAppItemModel implements GeneratedModel<ViewBindingHolder>
{

    /**
     * Compared only by whether it is null, never by identity, so models with different bind
     * listeners can still be equal.
     */
    private OnModelBoundListener<AIVendorAppModel, ViewBindingHolder> bindListener;

    @Override
    public void J6(ViewBindingHolder holder) {
        super.J6(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AIVendorAppModel)) {
            return false;
        }
        // Superclass state is checked first; only the fields added by this class are compared
        // below.
        if (!super.equals(o)) {
            return false;
        }
        AIVendorAppModel that = ((AIVendorAppModel) o);
        // Only presence of a listener counts, matching the 1-or-0 term in hashCode.
        if ((bindListener == null)!=(that.bindListener == null)) {
            return false;
        }
        if (getPlaceholderRes()!= that.getPlaceholderRes()) {
            return false;
        }
        if (getTitle()!= null) {
            if (!getTitle().equals(that.getTitle())) {
                return false;
            }
        } else {
            if (that.getTitle()!= null) {
                return false;
            }
        }
        if (getImageUrl()!= null) {
            if (!getImageUrl().equals(that.getImageUrl())) {
                return false;
            }
        } else {
            if (that.getImageUrl()!= null) {
                return false;
            }
        }
        if (getClickListener()!= null) {
            if (!getClickListener().equals(that.getClickListener())) {
                return false;
            }
        } else {
            if (that.getClickListener()!= null) {
                return false;
            }
        }
        return true;
    }

    public AIVendorAppModel clickListener(@Nullable NoArgFunction<Unit> clickListener) {
        C6();
        super.setClickListener(clickListener);
        return this;
    }

    @Override
    public int hashCode() {
        // Must fold in exactly the fields equals compares, or equal models could hash differently.
        // Int overflow wraps silently, which is fine for hashing.
        int result = super.hashCode();
        result = ((31 * result)+(bindListener!= null? 1 : 0));
        // 923521 == 31 * 31 * 31 * 31
        result = ((923521 * result)+ getPlaceholderRes());
        result = ((31 * result)+(getTitle()!= null? getTitle().hashCode(): 0));
        result = ((31 * result)+(getImageUrl()!= null? getImageUrl().hashCode(): 0));
        result = ((31 * result)+(getClickListener()!= null? getClickListener().hashCode(): 0));
        return result;
    }

    public AIVendorAppModel setCoverRes(int coverRes) {
        C6();
        super.setPlaceholderRes(coverRes);
        return this;
    }

    @Override
    public void j6(EpoxyController controller) {
        super.j6(controller);
        k6(controller);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // The listener runs before validation, so a change it makes to the model is still caught.
        if (bindListener!= null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, ViewBindingHolder object, int position) {
        // Fails if a setter changed the model after it was added to the controller but before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AIVendorAppModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Forwards to Epoxy's CharSequence id, which derives the numeric id from the key.
     */
    public AIVendorAppModel setId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public AIVendorAppModel setThumbnailUrl(@NonNull String thumbnailUrl) {
        C6();
        super.setImageUrl(thumbnailUrl);
        return this;
    }

    public AIVendorAppModel setCoverUrl(@NonNull String coverUrl) {
        C6();
        super.setTitle(coverUrl);
        return this;
    }

    @Override
    public String toString() {
        return ((((("AIVendorAppModel_{" +"coverRes=")+ getPlaceholderRes())+", title=")+ getTitle())+", thumbnailUrl=")+ getImageUrl()+"}"+ super.toString();
    }

}
