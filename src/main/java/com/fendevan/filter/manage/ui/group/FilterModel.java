/*
 * Epoxy list model for one filter tile in a filter group list, built on FilterGroupItemModel.
 * Several builder names map onto parent fields with other names: hasFavorite sets selected,
 * callback sets listener, customBitmap sets bitmap, customBitmapMd5 sets previewPath, hasSelected
 * sets showSelected and selectedMode sets editable. Each setter calls onMutation first and returns
 * this for chaining. The bind hooks use the hash recorded in addTo to check that the tile did not
 * change after adding or during binding. equals and hashCode cover all nine values, so any change
 * to them makes Epoxy bind the tile again.
 */
package com.fendevan.filter.manage.ui.group;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.Filter;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Model for filters
 */
public class FilterModel extends FilterGroupItemModel implements GeneratedModel<ViewBindingHolder>, FilterModelBuilder {
  /**
   * Optional post-bind callback. Equality and hashing see only whether it is set.
   */
  private OnModelBoundListener<FilterModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the baseline hash once the parent has added the model; both validate calls compare
    // against it.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a change the listener makes is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FilterModel context(@Nullable Context context) {
    onMutation();
    // The Context takes part in equals and hashCode, so passing a different Context object marks
    // the tile as changed.
    super.setContext(context);
    return this;
  }

  @Override
  public FilterModel name(@Nullable String name) {
    onMutation();
    super.setName(name);
    return this;
  }

  @Override
  public FilterModel filterInfo(@Nullable Filter filterInfo) {
    onMutation();
    super.setFilter(filterInfo);
    return this;
  }

  @Override
  public FilterModel hasFavorite(boolean hasFavorite) {
    onMutation();
    // The builder name hasFavorite writes the parent's selected flag, which is separate from
    // showSelected set by hasSelected.
    super.setSelected(hasFavorite);
    return this;
  }

  @Override
  public FilterModel callback(@Nullable FilterGroupController.Callback callback) {
    onMutation();
    // The callback is stored as the listener and compared with its own equals. A new callback
    // object on every build therefore counts as a change.
    super.setListener(callback);
    return this;
  }

  @Override
  public FilterModel customBitmap(@Nullable Bitmap customBitmap) {
    onMutation();
    // The bitmap is compared with equals, so a new Bitmap object holding the same pixels may still
    // count as a change.
    super.setBitmap(customBitmap);
    return this;
  }

  @Override
  public FilterModel customBitmapMd5(@Nullable String customBitmapMD5) {
    onMutation();
    // The string passed as customBitmapMd5 is stored in the parent's preview path field.
    super.setPreviewPath(customBitmapMD5);
    return this;
  }

  @Override
  public FilterModel hasSelected(boolean hasSelected) {
    onMutation();
    // hasSelected writes the parent's showSelected flag.
    super.setShowSelected(hasSelected);
    return this;
  }

  @Override
  public FilterModel selectedMode(boolean selectedMode) {
    onMutation();
    // selectedMode writes the parent's editable flag.
    super.setEditable(selectedMode);
    return this;
  }

  @Override
  public FilterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "FilterModel_{"
        + "mContext=" + getContext()
        + ", name=" + getName()
        + ", filterInfo=" + getFilter()
        + ", hasFavorite=" + getSelected()
        + ", callback=" + getListener()
        + ", customBitmap=" + getBitmap()
        + ", customBitmapMD5=" + getPreviewPath()
        + ", hasSelected=" + getShowSelected()
        + ", selectedMode=" + getEditable()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterModel)) return false;
    if (!super.equals(o)) return false;
    FilterModel that = (FilterModel) o;
    // Only the presence of the bound listener is compared, never which listener it is.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    // Checks run in a fixed order and stop at the first field that differs.
    if (getBitmap() != null ? !getBitmap().equals(that.getBitmap()) : that.getBitmap() != null) {
      return false;
    }
    if (getPreviewPath() != null ? !getPreviewPath().equals(that.getPreviewPath()) : that.getPreviewPath() != null) {
      return false;
    }
    if (getShowSelected() != that.getShowSelected()) {
      return false;
    }
    if (getEditable() != that.getEditable()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each null reference and each false flag adds 0 but still multiplies the running value by 31,
    // so the order of fields affects the result. Any value past the int range wraps.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    result = 31 * result + (getBitmap() != null ? getBitmap().hashCode() : 0);
    result = 31 * result + (getPreviewPath() != null ? getPreviewPath().hashCode() : 0);
    result = 31 * result + (getShowSelected() ? 1 : 0);
    result = 31 * result + (getEditable() ? 1 : 0);
    return result;
  }
}
