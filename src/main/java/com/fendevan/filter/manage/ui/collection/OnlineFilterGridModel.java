/*
 * Epoxy list model for one online filter grid cell. It implements the collection builder by
 * mapping each builder setter onto an OnlineFilterModel property; for example, coverUrl maps to
 * the image URL and customBitmapMD5 maps to the cover path. Property setters call onMutation
 * before writing, so Epoxy can reject edits to a model that was already added to a controller.
 * equals and hashCode cover every property plus whether a bound listener is set. Epoxy uses them
 * to spot changed models and, in the pre- and post-bind checks, to catch state that changed after
 * the model was added.
 */
package com.fendevan.filter.manage.ui.collection;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.OnlineFilter;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public class OnlineFilterGridModel extends OnlineFilterModel implements GeneratedModel<View>,
        OnlineFilterCollectionModelBuilder {
    /**
     * Optional callback that runs after each bind. equals and hashCode only check whether it is
     * set, so two models with different non-null listeners still compare equal.
     */
    private OnModelBoundListener<OnlineFilterGridModel, View> boundListener;

    @Override
    public OnlineFilterGridModel isSelected(boolean selected) {
        // The mutation check runs before the write, so if Epoxy throws, the selected flag keeps
        // its old value.
        onMutation();
        super.setSelected(selected);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OnlineFilterGridModel)) return false;
        // Lets the superclass compare its own state before the grid properties are checked.
        if (!super.equals(o)) return false;
        OnlineFilterGridModel that = (OnlineFilterGridModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // Each reference property uses the same null-safe test: two nulls match, but a null
        // against a non-null does not.
        if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null)
            return false;
        if (getCover() != null ? !getCover().equals(that.getCover()) : that.getCover() != null)
            return false;
        if (getCoverPath() != null
                ? !getCoverPath().equals(that.getCoverPath())
                : that.getCoverPath() != null) return false;
        if (getImageUrl() != null
                ? !getImageUrl().equals(that.getImageUrl())
                : that.getImageUrl() != null) return false;
        if (getPro() != that.getPro()) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (getOnItemClickListener() != null
                ? !getOnItemClickListener().equals(that.getOnItemClickListener())
                : that.getOnItemClickListener() != null) return false;
        return getSelected() == that.getSelected();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same properties that equals checks, so
        // models that compare equal also hash equal.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // 923521 is 31^4
        result = 923521 * result + (getFilter() != null ? getFilter().hashCode() : 0);
        result = 31 * result + (getCover() != null ? getCover().hashCode() : 0);
        result = 31 * result + (getCoverPath() != null ? getCoverPath().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getPro() ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getOnItemClickListener() != null
                ? getOnItemClickListener().hashCode()
                : 0);
        // Selected is folded in last with weight 1, so two models that differ only in selection
        // have hashes exactly 1 apart, for example h versus h + 1.
        result = 31 * result + (getSelected() ? 1 : 0);
        return result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Epoxy's debug validation records the model's hashCode here, and the bind checks below
        // compare against that recorded value.
        addWithDebugValidation(controller);
    }

    @Override
    public OnlineFilterGridModel setCustomBitmapCallback(@Nullable Function0<Unit> customBitmapCallback) {
        onMutation();
        // The callback becomes the model's item click listener, which is the name equals and
        // hashCode compare it under.
        super.setOnItemClickListener(customBitmapCallback);
        return this;
    }

    @Override
    public OnlineFilterGridModel coverUrl(@NonNull String coverUrl) {
        onMutation();
        super.setImageUrl(coverUrl);
        return this;
    }

    @Override
    public OnlineFilterGridModel customBitmap(@Nullable Bitmap customBitmap) {
        onMutation();
        super.setCover(customBitmap);
        return this;
    }

    @Override
    public OnlineFilterGridModel customBitmapMD5(@Nullable String customBitmapMD5) {
        onMutation();
        // The string is stored unchanged as the cover path.
        super.setCoverPath(customBitmapMD5);
        return this;
    }

    @Override
    public OnlineFilterGridModel filterName(@NonNull String filterName) {
        onMutation();
        super.setTitle(filterName);
        return this;
    }

    @Override
    public String toString() {
        // Labels follow the builder names rather than the getters. Both listeners are left out,
        // and the superclass's text is appended at the end.
        return "OnlineFilterGridModel_{" +
                "onlineFilter=" + getFilter() +
                ", customBitmap=" + getCover() +
                ", customBitmapMD5=" + getCoverPath() +
                ", coverUrl=" + getImageUrl() +
                ", pro=" + getPro() +
                ", filterName=" + getTitle() +
                ", selected=" + getSelected() +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(View object, int position) {
        // The listener runs before the validation, so a listener that changes the model during
        // binding is caught by the check that follows, which reports the position.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            View object, int position) {
        // Catches changes made after addTo but before binding, which would make the recorded hash
        // stale.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OnlineFilterGridModel id(long id) {
        // Overridden only to return the grid model type, so chained calls keep access to the
        // builder setters.
        super.id(id);
        return this;
    }

    @Override
    public OnlineFilterGridModel key(@Nullable CharSequence key) {
        // The key is turned into the Epoxy id. It does not pass through onMutation like the property
        // setters do.
        super.id(key);
        return this;
    }

    @Override
    public OnlineFilterGridModel onlineFilter(@Nullable OnlineFilter onlineFilter) {
        onMutation();
        super.setFilter(onlineFilter);
        return this;
    }

    @Override
    public OnlineFilterGridModel isPro(boolean pro) {
        onMutation();
        super.setPro(pro);
        return this;
    }

}
