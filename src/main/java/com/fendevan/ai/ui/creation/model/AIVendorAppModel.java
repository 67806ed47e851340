/*
 * Builds one Epoxy list item for a vendor app entry, keeping a placeholder resource, a title, an
 * image URL and an optional click callback in superclass fields. Each chained setter calls
 * onMutation before storing its value, so Epoxy can flag edits made after the model was added to a
 * controller. addTo snapshots the model's state, and the pre- and post-bind hooks recheck it
 * through hashCode, so equals and hashCode cover every data field.
 */
package com.fendevan.ai.ui.creation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Generated builder model
 */
public class AIVendorAppModel
    extends AIVendorAppItemModel implements GeneratedModel<View>
{

    /**
     * Called from handlePostBind with this model, the bound view and its position; equals and
     * hashCode count only whether it is set, not which listener it is.
     */
    private OnModelBoundListener<AIVendorAppModel, View> bindListener;

    @Override
    public void unbind(View holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AIVendorAppModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AIVendorAppModel that = ((AIVendorAppModel) o);
        // Listeners and callbacks are compared by presence alone, so two models holding different
        // non-null listeners still count as equal and do not force a rebind.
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
        // As with the bind listener, swapping one non-null click callback for another leaves the
        // model equal, so a changed handler alone does not trigger a rebind.
        if ((getClickCallback() == null)!=(that.getClickCallback() == null)) {
            return false;
        }
        return true;
    }

    /**
     * Null is accepted and clears the handler; onMutation runs first so a change after addTo is
     * caught.
     */
    public AIVendorAppModel clickCallback(@Nullable Function0<Unit> clickCallback) {
        onMutation();
        super.setClickCallback(clickCallback);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence flags add 1 or 0, so a set listener turns h into 31 * h + 1 before the
        // placeholder step multiplies by 923521; int overflow simply wraps.
        result = ((31 * result)+(bindListener!= null? 1 : 0));
        // 923521 == 31 * 31 * 31 * 31
        result = ((923521 * result)+ getPlaceholderRes());
        result = ((31 * result)+(getTitle()!= null? getTitle().hashCode(): 0));
        result = ((31 * result)+(getImageUrl()!= null? getImageUrl().hashCode(): 0));
        result = ((31 * result)+(getClickCallback()!= null? 1 : 0));
        return result;
    }

    public AIVendorAppModel placeholderRes(int coverRes) {
        onMutation();
        super.setPlaceholderRes(coverRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the state right after registration, which is what the two
        // bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // The listener runs before the state check, so a listener that edits a field makes the
        // check below fail for that position.
        if (bindListener!= null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, View object, int position) {
        // Fails if any hashed field changed between addTo and this bind, naming the position in
        // the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The id overloads only delegate and return this, so chained calls keep this concrete type.
     */
    @Override
    public AIVendorAppModel id(long id) {
        super.id(id);
        return this;
    }

    public AIVendorAppModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Title and image URL are marked non-null here, yet equals and hashCode still handle null
     * values for them.
     */
    public AIVendorAppModel imageUrl(@NonNull String thumbnailUrl) {
        onMutation();
        super.setImageUrl(thumbnailUrl);
        return this;
    }

    public AIVendorAppModel title(@NonNull String coverUrl) {
        onMutation();
        super.setTitle(coverUrl);
        return this;
    }

    @Override
    public String toString() {
        // Prints the three data fields and then the superclass text; the click callback and
        // listener are left out.
        return ((((("AIVendorAppModel_{" +"coverRes=")+ getPlaceholderRes())+", title=")+ getTitle())+", thumbnailUrl=")+ getImageUrl()+"}"+ super.toString();
    }

}
