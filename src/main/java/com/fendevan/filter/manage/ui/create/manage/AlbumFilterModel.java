/*
 * Epoxy model for one filter tile in the album management list. Its chainable setters record each
 * change and forward it to the ManageFilterModel base fields. A controller builds an instance
 * through the AlbumFilterModelBuilder methods, and addTo then registers it. handlePreBind and
 * handlePostBind afterwards check that nothing changed since it was added. equals and hashCode
 * cover the base fields plus the callback, so Epoxy can tell when a row needs rebinding.
 */
package com.fendevan.filter.manage.ui.create.manage;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class AlbumFilterModel extends ManageFilterModel implements GeneratedModel<ViewBindingHolder>, AlbumFilterModelBuilder {
  /**
   * Compared in equals and hashCode only by whether it is set, never by which listener it is.
   */
  private OnModelBoundListener<AlbumFilterModel, ViewBindingHolder> boundListener;

  @Override
  public AlbumFilterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AlbumFilterModel ids(@Nullable Number... ids) {
    // Forwards to the base varargs id overload, which folds all the numbers into one model id.
    super.id(ids);
    return this;
  }

  @Override
  public AlbumFilterModel context(@Nullable Context context) {
    // onMutation runs before the base field is written, so Epoxy's mutation checks see each
    // change; every setter below keeps this same order.
    onMutation();
    super.setContext(context);
    return this;
  }

  @Override
  public AlbumFilterModel hasFavorite(boolean hasFavorite) {
    onMutation();
    super.setFavorited(hasFavorite);
    return this;
  }

  @Override
  public AlbumFilterModel filterInfo(@Nullable Filter filterInfo) {
    onMutation();
    super.setFilter(filterInfo);
    return this;
  }

  @Override
  public AlbumFilterModel selectedMode(boolean selectedMode) {
    onMutation();
    super.setSelectionMode(selectedMode);
    return this;
  }

  @Override
  public AlbumFilterModel customBitmap(@Nullable Bitmap customBitmap) {
    onMutation();
    super.setPreview(customBitmap);
    return this;
  }

  @Override
  public AlbumFilterModel customBitmapMD5(@Nullable String customBitmapMD5) {
    onMutation();
    // The value given as customBitmapMD5 is stored through setCoverPath, and name below goes
    // through setTitle. equals, hashCode and toString read them back through those getters.
    super.setCoverPath(customBitmapMD5);
    return this;
  }

  @Override
  public AlbumFilterModel name(@Nullable String name) {
    onMutation();
    super.setTitle(name);
    return this;
  }

  @Override
  public AlbumFilterModel hasSelected(boolean hasSelected) {
    onMutation();
    super.setSelected(hasSelected);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The listener runs before validation, so any change it makes to the model is caught by the
    // check that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder,
      int position) {
    // Compares the current state with the one recorded when the model was added, and throws if a
    // setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Set this value on the model before adding it to the builder.
   */
  @Override
  public AlbumFilterModel callback(@NonNull ManageAlbumController.Callback callback) {
    onMutation();
    // Unlike the other properties, callback is a base field written directly rather than through a
    // setter.
    this.callback = callback;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AlbumFilterModel)) return false;
    if (!super.equals(o)) return false;
    AlbumFilterModel that = (AlbumFilterModel) o;
    // Two models with different non-null listeners still compare equal here, which matches the 1/0
    // presence term in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null)) {
      return false;
    }
    if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)) {
      return false;
    }
    if ((getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null)) {
      return false;
    }
    if (isFavorited() != that.isFavorited()) {
      return false;
    }
    if (isSelectionMode() != that.isSelectionMode()) {
      return false;
    }
    if ((getPreview() != null ? !getPreview().equals(that.getPreview()) : that.getPreview() != null)) {
      return false;
    }
    if ((getCoverPath() != null ? !getCoverPath().equals(that.getCoverPath()) : that.getCoverPath() != null)) {
      return false;
    }
    if (isSelected() != that.isSelected()) {
      return false;
    }
    if ((callback != null ? !callback.equals(that.callback) : that.callback != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the base hash with each field in the same order as equals, so equal models always
    // hash alike.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    // 923521 == 31^4
    _result = 923521 * _result + (getContext() != null ? getContext().hashCode() : 0);
    _result = 31 * _result + (getTitle() != null ? getTitle().hashCode() : 0);
    _result = 31 * _result + (getFilter() != null ? getFilter().hashCode() : 0);
    _result = 31 * _result + (isFavorited() ? 1 : 0);
    _result = 31 * _result + (isSelectionMode() ? 1 : 0);
    _result = 31 * _result + (getPreview() != null ? getPreview().hashCode() : 0);
    _result = 31 * _result + (getCoverPath() != null ? getCoverPath().hashCode() : 0);
    _result = 31 * _result + (isSelected() ? 1 : 0);
    _result = 31 * _result + (callback != null ? callback.hashCode() : 0);
    return _result;
  }

  @Override
  public void addTo(EpoxyController args) {
    super.addTo(args);
    // Runs after super.addTo, so the debug validation records the state the model has once it is
    // added, which the bind hooks later compare against.
    addWithDebugValidation(args);
  }

  @Override
  public String toString() {
    return "AlbumFilterModel_{"
        + "mContext=" + getContext()
        + ", name=" + getTitle()
        + ", filterInfo=" + getFilter()
        + ", hasSelected=" + isFavorited()
        + ", selectedMode=" + isSelectionMode()
        + ", customBitmap=" + getPreview()
        + ", customBitmapMD5=" + getCoverPath()
        + ", hasFavorite=" + isSelected()
        + ", callback=" + callback
        + "}"
        + super.toString();
  }
}
