/*
 * Epoxy list model for one filter group row in the add dialog, built on AddToGroupItemModel. Each
 * chained setter calls onMutation before writing a field of the parent, then returns this so calls
 * can be chained in a controller's build step. addTo registers the model with the controller, and
 * the pre- and post-bind hooks then check that its state has not changed since. equals and
 * hashCode cover the image resource, the group and the click listener, which Epoxy's diffing uses
 * to decide whether a row must be bound again.
 */
package com.fendevan.filter.manage.ui.dialog;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.data.bean.filter.FilterGroup;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Model for a filter group entry in the filter add dialog.
 */
public class FilterAddModel extends AddToGroupItemModel implements GeneratedModel<ViewBindingHolder>, FilterAddModelBuilder {
  /**
   * Optional callback run after each bind. Equality and hashing look only at whether it is set,
   * never at which listener it is.
   */
  private OnModelBoundListener<FilterAddModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after the parent has put the model into the controller, so Epoxy records the model's
    // hash for the state that was actually added; the validate calls in the bind hooks compare
    // against this hash.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Compares the current hash with the one recorded at add time, so a setter called after addTo
    // is reported before binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs first. The check that follows therefore also catches any change made by
      // the listener, not only by the bind itself.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FilterAddModel albumRes(int imageResId) {
    onMutation();
    // onMutation runs before the write so that Epoxy can reject a change to a model that is
    // already added. The value lands in the parent's image resource field.
    super.setImageResId(imageResId);
    return this;
  }

  @Override
  public FilterAddModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterAddModel filterGroup(@Nullable FilterGroup filterGroupData) {
    onMutation();
    super.setFilterGroup(filterGroupData);
    return this;
  }

  @Override
  public FilterAddModel clickListener(
      @Nullable View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public FilterAddModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterAddModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "FilterAddModel_{"
        + "albumRes=" + getImageResId()
        + ", album=" + getFilterGroup()
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterAddModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterAddModel that = (FilterAddModel) o;
    // Only the presence of the bound listener is compared, so two models holding different
    // non-null listeners still match here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getImageResId() != that.getImageResId()) {
      return false;
    }
    if (getFilterGroup() != null ? !getFilterGroup().equals(that.getFilterGroup()) : that.getFilterGroup() != null) {
      return false;
    }
    // A listener without its own equals compares by identity. Creating a fresh listener on every
    // build therefore makes the models unequal and forces the row to bind again.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field is folded in by multiplying by 31 and adding. For example, with a super hash of
    // 1, no listener and imageResId 5, the lines through 217 give 31, 961, 29791, 923521 and then
    // 28629156. Larger values wrap, as int arithmetic does.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + getImageResId();
    result = 31 * result + (getFilterGroup() != null ? getFilterGroup().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }
}
