/*
 * Epoxy model for an empty-folder item bound through a ViewBindingHolder. The setters record
 * changes and return this for chaining. addTo stores the model's state in the controller. The bind
 * hooks then check that this state has not changed between adding and binding, or during binding.
 * equals and hashCode use the same fields so that Epoxy can detect such changes and diff models.
 */
package com.fendevan.brasanor.ui.folder.detail;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class FolderEmptyModel_ extends FolderEmptyModel implements GeneratedModel<ViewBindingHolder>, FolderEmptyModelBuilder {
    /**
     * Epoxy fires this listener after bind. Only whether it is null takes part in equals and
     * hashCode.
     */
    private OnModelBoundListener<FolderEmptyModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        OnModelBoundListener<FolderEmptyModel_, ViewBindingHolder> boundListener = onModelBoundListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FolderEmptyModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FolderEmptyModel_ setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public FolderEmptyModel_ setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FolderEmptyModel_ setThisIsImportFolder(boolean importFolder) {
        // onMutation() runs before the flag changes.
        onMutation();
        super.setImportFolder(importFolder);
        return this;
    }

    @Override
    public void addTo(EpoxyController targetGroup) {
        super.addTo(targetGroup);
        addWithDebugValidation(targetGroup);
    }

    @Override
    public boolean equals(Object o) {
        if (o==this) return true;
        if (!(o instanceof FolderEmptyModel_)) return false;
        if (!super.equals(o)) return false;
        FolderEmptyModel_ that = (FolderEmptyModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getImportFolder() != that.getImportFolder()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // three further slots, each hashed as 0
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (getImportFolder() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FolderEmptyModel_{" +
                "thisIsImportFolder=" + getImportFolder() +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }
}
