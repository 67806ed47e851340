/*
 * Builds and checks the data for one filter album row in an Epoxy list. Each setter calls
 * onMutation before it stores its value through the base class's set…Value method, then returns
 * this so calls chain with the concrete type. addTo records the model's state when the model joins
 * a controller. The pre-bind and post-bind hooks then compare the current state against that
 * record, so equals and hashCode decide what counts as a change.
 */
package com.fendevan.filter.manage.ui.album;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.FilterGroup;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model for a filter album item; every setter records a mutation before changing state.
 */
public class FilterAlbumModel extends FilterAlbumModelBase implements GeneratedModel<ViewBindingHolder>, AlbumModelBuilder {
    /**
     * Optional Epoxy listener run after each bind. Only whether it is set counts in equals and
     * hashCode, not which listener it is.
     */
    private OnModelBoundListener<FilterAlbumModel, ViewBindingHolder> callback;

    @Override
    public FilterAlbumModel setFilterGroup(@Nullable FilterGroup filterGroup) {
        // onMutation comes first so Epoxy can reject an edit to a model that has already been
        // added to a controller, before any field changes.
        onMutation();
        super.setFilterGroupValue(filterGroup);
        return this;
    }

    @Override
    public FilterAlbumModel setFilterCount(int filterCount) {
        onMutation();
        super.setFilterCountValue(filterCount);
        return this;
    }

    @Override
    public void addTo(EpoxyController modelView) {
        super.addTo(modelView);
        // Hands the model to Epoxy's debug validation, which remembers the state at add time so
        // the bind hooks below have something to compare against.
        addWithDebugValidation(modelView);
    }

    @Override
    public FilterAlbumModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        super.setClickListenerValue(clickListener);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // The listener sees the model and holder after the bind and may read the bound views.
        if (callback != null) {
            callback.onModelBound(this, viewBindingHolder, position);
        }
        // Runs after the listener, so a listener that changes a compared field makes this check
        // fail for that position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder baseModel, ViewBindingHolder viewBindingHolder, int position) {
        // Catches a setter called between addTo and bind; such a call changes hashCode away from
        // the value recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FilterAlbumModel setAlbumRes(int albumRes) {
        onMutation();
        super.setAlbumResValue(albumRes);
        return this;
    }

    /**
     * Overridden only to return FilterAlbumModel, so id can sit in a setter chain.
     */
    @Override
    public FilterAlbumModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterAlbumModel setAlbum(@Nullable CharSequence title) {
        onMutation();
        super.setAlbumValue(title);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FilterAlbumModel)) return false;
        // Base equality, which covers the Epoxy id and layout, must pass before the row fields are
        // compared.
        if (!super.equals(o)) return false;

        FilterAlbumModel that = (FilterAlbumModel) o;

        // Two models are unequal when one has a bound listener and the other has none, even if
        // every row field matches.
        if ((callback == null) != (that.callback == null)) return false;
        if (getAlbumResValue() != that.getAlbumResValue()) {
            return false;
        }
        // The title is a CharSequence compared with equals. Two nulls match, and null against a
        // value does not.
        if (getAlbumValue() != null ? !getAlbumValue().equals(that.getAlbumValue()) : that.getAlbumValue() != null) {
            return false;
        }
        if (getFilterCountValue() != that.getFilterCountValue()) {
            return false;
        }
        // The click listener is compared with its own equals, so a listener object made anew for
        // each build makes otherwise identical models differ unless that listener defines equals.
        if (getClickListenerValue() != null ? !getClickListenerValue().equals(that.getClickListenerValue()) : that.getClickListenerValue() != null) {
            return false;
        }


        // The filter group is not compared, so two models that differ only in filter group count
        // as equal here and in hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds one term, and int overflow simply wraps. For
        // example, with a base hash of 1, no listener and albumRes 2: 1 becomes 31, the three zero
        // terms take it to 923521, and adding albumRes gives 31*923521+2 = 28629153.
        result = 31 * result + (callback != null ? 1 : 0);
        // These three zero terms add fixed steps that scale the result but carry no field value.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + getAlbumResValue();
        result = 31 * result + (getAlbumValue() != null ? getAlbumValue().hashCode() : 0);
        result = 31 * result + getFilterCountValue();
        result = 31 * result + (getClickListenerValue() != null ? getClickListenerValue().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the row values and then the base description, but not the filter group.
        return "FilterAlbumModel_{" +
                "albumRes=" + getAlbumResValue()+
                ", album=" + getAlbumValue() +
                ", filterCount=" + getFilterCountValue() +
                ", clickListener=" + getClickListenerValue() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        // Nothing is added to the base unbind; the override only fixes the holder type.
        super.unbind(holder);
    }
}
