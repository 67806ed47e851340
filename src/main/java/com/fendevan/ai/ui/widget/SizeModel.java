package com.fendevan.ai.ui.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Epoxy model over SizeItemModel with chainable setters. Equality and hash cover the super state,
 * whether onBindListener is set, and seven getter values.
 */
public class SizeModel extends SizeItemModel implements GeneratedModel<ViewBindingHolder>, SizeModelBuilder {

  private OnModelBoundListener<SizeModel, ViewBindingHolder> onBindListener;

  @Override
  public void J6(ViewBindingHolder object) {
    super.J6(object);

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SizeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SizeModel that = (SizeModel) o;
    // The listener counts only by presence, so models with different non-null listeners still
    // compare equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (c7() != that.c7()) {
      return false;
    }
    // Object values compare with equals, and null matches only null. The primitive values compare
    // with !=.
    if (e7() != null ? !e7().equals(that.e7()) : that.e7() != null) {
      return false;
    }
    if (f7() != that.f7()) {
      return false;
    }
    if (a7() != that.a7()) {
      return false;
    }
    if (d7() != that.d7()) {
      return false;
    }
    if (Z6() != null ? !Z6().equals(that.Z6()) : that.Z6() != null) {
      return false;
    }
    if (b7() != null ? !b7().equals(that.b7()) : that.b7() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hash only what equals compares, or equal models could hash differently. Int overflow just
    // wraps and is harmless.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + c7();
    result = 31 * result + (e7() != null ? e7().hashCode() : 0);
    result = 31 * result + f7();
    result = 31 * result + a7();
    result = 31 * result + (d7() ? 1 : 0);
    result = 31 * result + (Z6() != null ? Z6().hashCode() : 0);
    result = 31 * result + (b7() != null ? b7().hashCode() : 0);
    return result;
  }

  @Override
  public void j6(EpoxyController controller) {
    super.j6(controller);
    k6(controller);
  }

  /**
   * Calls C6() before storing the value, then returns this for chaining.
   */
  @Override
  public SizeModel setClickListener(@Nullable NoArgFunction<Unit> clickListener) {
    this.C6();
    super.g7(clickListener);
    return this;
  }

  /**
   * The listener runs first, then K6 gets the bind-time message and the same index.
   */
  @Override
  public void V1(ViewBindingHolder object, int index) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, index);
    }
    K6("The model was changed during the bind call.", index);
  }

  @Override
  public void K3(EpoxyViewHolder view, ViewBindingHolder object, int index) {
    K6("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public SizeModel setWidth(int width) {
    this.C6();
    super.h7(width);
    return this;
  }

  @Override
  public SizeModel setTitleRes(@Nullable Integer titleRes) {
    this.C6();
    super.i7(titleRes);
    return this;
  }

  @Override
  public SizeModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public SizeModel setValueTitle(@Nullable CharSequence valueTitle) {
    super.x6(valueTitle);
    return this;
  }

  @Override
  public String toString() {
    return "FrvSizeModel_{" 
        + "index=" + c7() + ", valueTitle=" + e7() + 
        ", width=" + f7() + ", height=" + a7() + ", selected=" + d7() + ", icon=" + b7() + 
            "}" + super.toString();
  }

  @Override
  public SizeModel setIndex(int index) {
    this.C6();
    super.j7(index);
    return this;
  }

  @Override
  public SizeModel setSelected(boolean selected) {
    this.C6();
    super.k7(selected);
    return this;
  }

  @Override
  public SizeModel setIcon(@NonNull String icon) {
    this.C6();
    super.l7(icon);
    return this;
  }

  @Override
  public SizeModel setHeight(int height) {
    this.C6();
    super.m7(height);
    return this;
  }
}
