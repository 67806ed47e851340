/*
 * Holds the data for one selectable album entry in an Epoxy list. Each setter records a mutation
 * through onMutation, stores the value through a base-class method, and returns this for chaining.
 * addTo records state at add time, and both bind hooks check that equals and hashCode still match
 * that record.
 */
package com.fendevan.filter.manage.ui.create;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Epoxy model for an album choice item; every setter records a mutation before changing state.
 */
public class CreateAlbumModel extends AlbumCreateItem implements GeneratedModel<ViewBindingHolder>, CreateAlbumModelBuilder {
    /**
     * Optional Epoxy bound listener. Only its presence counts in equality, not its identity.
     */
    private OnModelBoundListener<CreateAlbumModel, ViewBindingHolder> callback;

    @Override
    public CreateAlbumModel setAlbum(@Nullable Album album) {
        // onMutation runs before the album is stored, so Epoxy can refuse the change once the
        // model belongs to a controller.
        onMutation();
        super.assignAlbum(album);
        return this;
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        if (callback != null) {
            callback.onModelBound(this, viewBindingHolder, position);
        }
        // The listener runs first, so a change it makes to a compared field makes this post-bind
        // check fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelView) {
        super.addTo(modelView);
        // Starts Epoxy's debug tracking of this model's state, which the pre-bind and post-bind
        // hooks rely on.
        addWithDebugValidation(modelView);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder baseModel, ViewBindingHolder viewBindingHolder, int position) {
        // A setter call made after addTo but before binding changes hashCode and makes this check
        // fail.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CreateAlbumModel setHasSelected(boolean hasSelected) {
        onMutation();
        // The flag is stored as the base class's selected value, and getSelected reads it back in
        // equals, hashCode and toString.
        super.setSelected(hasSelected);
        return this;
    }

    @Override
    public CreateAlbumModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CreateAlbumModel setSpanSizes(@Nullable Number... spanSizes) {
        super.id(spanSizes);
        return this;
    }

    @Override
    public CreateAlbumModel setClickListener(@NonNull kotlin.jvm.functions.Function1<? super Album, Unit> clickListener) {
        onMutation();
        // The Kotlin function is kept as the select listener and called with an Album.
        super.setSelectListener(clickListener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateAlbumModel)) return false;
        if (!super.equals(o)) return false;

        CreateAlbumModel that = (CreateAlbumModel) o;

        if ((callback == null) != (that.callback == null)) return false;
        // Albums are compared with their own equals, so two null albums match.
        if (getAlbum() != null ? !getAlbum().equals(that.getAlbum()) : that.getAlbum() != null) {
            return false;
        }
        if (getSelected() != that.getSelected()) {
            return false;
        }
        // The select listener is compared with equals, so a new function object on each build
        // makes models differ unless it defines equals.
        if (getSelectListener() != null ? !getSelectListener().equals(that.getSelectListener()) : that.getSelectListener() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Multiply-by-31 accumulation over the same fields that equals checks. For example, a base
        // hash of 0 with every field null or false gives 0.
        result = 31 * result + (callback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getAlbum() != null ? getAlbum().hashCode() : 0);
        result = 31 * result + (getSelected() ? 1 : 0);
        result = 31 * result + (getSelectListener() != null ? getSelectListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the album and the selected flag, followed by the base description.
        return "AlbumModel_{" +
                "album=" + getAlbum() +
                ", hasSelected=" + getSelected() +
                "}" + super.toString();
    }
}
