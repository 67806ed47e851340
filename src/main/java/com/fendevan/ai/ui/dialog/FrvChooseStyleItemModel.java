/*
 * Describes one selectable style tile in an Epoxy list: its position, title, image URL, selected
 * flag, type string and optional click handler, all kept in superclass fields. Each chained setter
 * calls onMutation before writing, so Epoxy can flag a change made after addTo. addTo snapshots
 * the state and the pre- and post-bind hooks compare against it through hashCode, so equals and
 * hashCode include every data field. Implementing FrvChooseStyleItemModelBuilder lets callers
 * configure the tile through that interface while each setter returns this concrete type.
 */
package com.fendevan.ai.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Generated builder model
 */
public class FrvChooseStyleItemModel
    extends StyleItemModel implements GeneratedModel<View>, FrvChooseStyleItemModelBuilder
{

    /**
     * Run after each bind; only its presence, not its identity, takes part in equals and hashCode.
     */
    private OnModelBoundListener<FrvChooseStyleItemModel, View> bindListener;

    @Override
    public void unbind(View holder) {
        super. unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FrvChooseStyleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FrvChooseStyleItemModel that = ((FrvChooseStyleItemModel) o);
        if ((bindListener == null)!=(that.bindListener == null)) {
            return false;
        }
        if (getPosition()!= that.getPosition()) {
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
        // Flipping selection makes the model unequal to its earlier copy, which lets Epoxy rebind
        // a tile when its selected state changes.
        if (getSelected()!= that.getSelected()) {
            return false;
        }
        if (getType()!= null) {
            if (!getType().equals(that.getType())) {
                return false;
            }
        } else {
            if (that.getType()!= null) {
                return false;
            }
        }
        // Unlike the listener, the click handler is compared with equals, so a fresh Function0
        // that keeps identity equality makes two otherwise identical models differ and the tile is
        // rebound.
        if (getOnClick()!= null) {
            if (!getOnClick().equals(that.getOnClick())) {
                return false;
            }
        } else {
            if (that.getOnClick()!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = ((31 * result)+(bindListener!= null? 1 : 0));
        // 923521 == 31 * 31 * 31 * 31
        result = ((923521 * result)+ getPosition());
        result = ((31 * result)+(getTitle()!= null? getTitle().hashCode(): 0));
        result = ((31 * result)+(getImageUrl()!= null? getImageUrl().hashCode(): 0));
        // Selected adds 1 or 0, so toggling it shifts the final hash by 31^2 = 961 after the two
        // remaining steps.
        result = ((31 * result)+(getSelected()? 1 : 0));
        result = ((31 * result)+(getType()!= null? getType().hashCode(): 0));
        result = ((31 * result)+(getOnClick()!= null? getOnClick().hashCode(): 0));
        return result;
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super. addTo(controller);
        // Records the state right after registration so later edits are detected at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public FrvChooseStyleItemModel onClick(@Nullable Function0<Unit> onClick) {
        onMutation();
        super.setOnClick(onClick);
        return this;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // The listener receives the model, bound view and position; any field it changes fails the
        // check that follows.
        if (bindListener!= null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, View object, int position) {
        // Catches edits made between addTo and this bind, reporting the position involved.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FrvChooseStyleItemModel id(long id) {
        super. id(id);
        return this;
    }

    @Override
    public FrvChooseStyleItemModel id(@Nullable Number... values) {
        // Epoxy combines all given numbers into one id, so the same values in the same order yield
        // the same id.
        super. id(values);
        return this;
    }

    @Override
    public FrvChooseStyleItemModel position(int index) {
        onMutation();
        super.setPosition(index);
        return this;
    }

    /**
     * type, selected, imageUrl and title follow one pattern: flag the mutation, store through the
     * superclass setter, return this for chaining.
     */
    @Override
    public FrvChooseStyleItemModel type(@NonNull String valueTitle) {
        onMutation();
        super.setType(valueTitle);
        return this;
    }

    @Override
    public FrvChooseStyleItemModel selected(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public FrvChooseStyleItemModel imageUrl(@NonNull String outputFileFormat) {
        onMutation();
        super.setImageUrl(outputFileFormat);
        return this;
    }

    @Override
    public String toString() {
        // Prints five data fields then the superclass text; the click handler and bind listener
        // are not included.
        return ((((((((("FrvChooseStyleItemModel_{" +"index=")+ getPosition())+", valueTitle=")+ getTitle())+", url=")+ getImageUrl())+", selected=")+ getSelected())+", outputFileFormat=")+ getType()+"}"+ super.toString();
    }

    @Override
    public FrvChooseStyleItemModel title(@NonNull String url) {
        onMutation();
        super.setTitle(url);
        return this;
    }

}
