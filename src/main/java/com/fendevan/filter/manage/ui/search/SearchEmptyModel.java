package com.fendevan.filter.manage.ui.search;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

/**
 * Epoxy model built on {@link FilterSearchBaseModel}.
 */
public class SearchEmptyModel extends FilterSearchBaseModel implements GeneratedModel<ViewBindingHolder>, SearchEmptyModelBuilder {
  /**
   * Compared and hashed only by whether it is set; V1 invokes it before the K6 check.
   */
  private OnModelBoundListener<SearchEmptyModel, ViewBindingHolder> boundListener;

  @Override
  public void J6(ViewBindingHolder $root) {
    super.J6($root);
  }

  @Override
  public void V1(ViewBindingHolder dataBindingHolder, int position) {
    if (boundListener != null) {
      boundListener.a(this, dataBindingHolder, position);
    }
    K6("The model was changed during the bind call.", position);
  }

  @Override
  public void K3(EpoxyViewHolder model, ViewBindingHolder dataBindingHolder, int position) {
    K6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchEmptyModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public SearchEmptyModel title(@Nullable CharSequence title) {
    super.x6(title);
    return this;
  }

  @Override
  public SearchEmptyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.I6(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchEmptyModel that = (SearchEmptyModel) o;
    // Beyond super.equals, only listener presence and getKeyword() are compared here.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super 0, a listener set and a null keyword: 31 * 0 + 1 = 1, then 923521 * 1 + 0 =
    // 923521.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 == 31 * 31 * 31 * 31
    result = 923521 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
    return result;
  }

  @Override
  public void j6(EpoxyController controller) {
    super.j6(controller);
    k6(controller);
  }

  @Override
  public String toString() {
    // The builder name labels the value: title prints getKeyword().
    return "SearchEmptyModel_{"
        + "title=" + getKeyword()
        + "}"
        + super.toString();
  }
}
