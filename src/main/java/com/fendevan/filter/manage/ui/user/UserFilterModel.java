/*
 * Epoxy list model for one user filter row. Its chainable setters call onMutation, then write to
 * fields held in UserFilterItemModel. equals and hashCode compare those fields so Epoxy can tell
 * when a row must rebind. The pre-bind and post-bind hooks check that the model was not changed
 * after being added or while binding.
 */
package com.fendevan.filter.manage.ui.user;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.data.bean.filter.OnlineFilter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

public class UserFilterModel extends UserFilterItemModel implements GeneratedModel<ViewBindingHolder>, UserFilterModelBuilder {
  /**
   * equals and hashCode use only whether this is set, never which listener it is.
   */
  private OnModelBoundListener<UserFilterModel, ViewBindingHolder> onModelBoundListener;

  @Override
  public void unbind(ViewBindingHolder paramViewBindingHolder) {
    super.unbind(paramViewBindingHolder);
  }

  @Override
  public boolean equals(Object paramObject) {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof UserFilterModel)) {
      return false;
    }
    // The base-class state must match before any field here is compared.
    if (!super.equals(paramObject))
      return false;
    UserFilterModel other = (UserFilterModel) paramObject;
    if ((this.onModelBoundListener == null) != (other.onModelBoundListener == null))
      return false;
    if (getFilter() != null) {
      if (!getFilter().equals(other.getFilter()))
        return false;
    } else if (other.getFilter() != null) {
      return false;
    }
    if (getCoverBitmap() != null) {
      if (!getCoverBitmap().equals(other.getCoverBitmap()))
        return false;
    } else if (other.getCoverBitmap() != null) {
      return false;
    }
    if (getCacheKey() != null) {
      if (!getCacheKey().equals(other.getCacheKey()))
        return false;
    } else if (other.getCacheKey() != null) {
      return false;
    }
    if (getImageUrl() != null) {
      if (!getImageUrl().equals(other.getImageUrl()))
        return false;
    } else if (other.getImageUrl() != null) {
      return false;
    }
    if (isPro() != other.isPro())
      return false;
    if (getTitle() != null) {
      if (!getTitle().equals(other.getTitle()))
        return false;
    } else if (other.getTitle() != null) {
      return false;
    }
    // The click callback is compared with equals. A new callback object whose class keeps identity
    // equality makes otherwise identical models differ and rebind.
    if (getOnClick() != null) {
      if (!getOnClick().equals(other.getOnClick()))
        return false;
    } else if (other.getOnClick() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0);
    // 923521 is 31 to the fourth power. Example: with super hash h and a listener set, result is
    // (31h+1)·923521 plus the filter hash.
    result = result * 923521 + (getFilter() != null ? getFilter().hashCode() : 0);
    result = result * 31 + (getCoverBitmap() != null ? getCoverBitmap().hashCode() : 0);
    result = result * 31 + (getCacheKey() != null ? getCacheKey().hashCode() : 0);
    result = result * 31 + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    // pro adds 1 when true and 0 when false.
    result = result * 31 + (isPro() ? 1 : 0);
    result = result * 31 + (getTitle() != null ? getTitle().hashCode() : 0);
    return result * 31 + (getOnClick() != null ? getOnClick().hashCode() : 0);
  }

  /**
   * addWithDebugValidation receives the same argument after super.addTo has run.
   */
  @Override
  public void addTo(EpoxyController paramp) {
    super.addTo(paramp);
    addWithDebugValidation(paramp);
  }

  /**
   * Every property setter calls onMutation before storing the value, but setId does not.
   */
  @Override
  public UserFilterModel setListener(@Nullable NoArgFunction<Unit> paramNoArgFunction) {
    // onMutation runs before the write, so a change made after the model was added to a controller
    // is reported before the value changes.
    onMutation();
    super.setOnClick(paramNoArgFunction);
    return this;
  }

  @Override
  public UserFilterModel setCoverUrl(@NonNull String paramString) {
    onMutation();
    // The builder names differ from the stored ones: coverUrl becomes imageUrl, customBitmap
    // becomes coverBitmap, customBitmapMD5 becomes cacheKey, filterName becomes title, and
    // listener becomes onClick.
    super.setImageUrl(paramString);
    return this;
  }

  @Override
  public UserFilterModel setCustomBitmap(@Nullable Bitmap paramBitmap) {
    onMutation();
    super.setCoverBitmap(paramBitmap);
    return this;
  }

  @Override
  public UserFilterModel setCustomBitmapMD5(@Nullable String paramString) {
    onMutation();
    super.setCacheKey(paramString);
    return this;
  }

  @Override
  public UserFilterModel setFilterName(@NonNull String paramString) {
    onMutation();
    super.setTitle(paramString);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder paramViewBindingHolder, int paramInt) {
    // A local copy is read once, so the null check and the call see the same listener.
    OnModelBoundListener<UserFilterModel, ViewBindingHolder> listener = this.onModelBoundListener;
    if (listener != null)
      listener.onModelBound(this, paramViewBindingHolder, paramInt);
    // Runs after the listener, so a listener that changes the model is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder paramHolder, ViewBindingHolder paramViewBindingHolder, int paramInt) {
    // Catches changes made between addTo and the start of binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }

  @Override
  public String toString() {
    // The listener and the click callback are left out of this text.
    return "UserFilterModel_{onlineFilter=" + getFilter() + ", customBitmap=" + getCoverBitmap() + ", customBitmapMD5=" + getCacheKey() + ", coverUrl=" + getImageUrl() + ", pro=" + isPro() + ", filterName=" + getTitle() + "}" + super.toString();
  }

  @Override
  public UserFilterModel id(long paramLong) {
    // Returns this typed as UserFilterModel so chained calls keep the concrete type.
    super.id(paramLong);
    return this;
  }

  @Override
  public UserFilterModel setId(@Nullable CharSequence paramCharSequence) {
    // Passes the text id to the base class, which turns it into the model's numeric id.
    super.id(paramCharSequence);
    return this;
  }

  @Override
  public UserFilterModel setOnlineFilter(@Nullable OnlineFilter paramOnlineFilter) {
    onMutation();
    // The online filter is stored as filter, which equals compares first among this class's
    // fields.
    super.setFilter(paramOnlineFilter);
    return this;
  }

  @Override
  public UserFilterModel setPro(boolean paramBoolean) {
    onMutation();
    // pro is stored through updatePro rather than a plain setter.
    super.updatePro(paramBoolean);
    return this;
  }
}
