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
 * Epoxy model over ColorItemModel with chainable setters. Equality and hash cover the super state,
 * whether onBindListener is set, and four getter values.
 */
public class ColorModel extends ColorItemModel implements GeneratedModel<ViewBindingHolder>, ColorModelBuilder {
  private OnModelBoundListener<ColorModel, ViewBindingHolder> onBindListener;

  @Override
  public void J6(ViewBindingHolder object) {
    super.J6(object);

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ColorModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ColorModel that = (ColorModel) o;
    // The listener counts only by presence, so models with different non-null listeners still
    // compare equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (b7() != that.b7()) {
      return false;
    }
    if (a7() != null ? !a7().equals(that.a7()) : that.a7() != null) {
      return false;
    }
    if (c7() != that.c7()) {
      return false;
    }
    if (Z6() != null ? !Z6().equals(that.Z6()) : that.Z6() != null) {
      return false;
    }
    return true;
  }

  @Override
  public ColorModel setClickListener(@Nullable NoArgFunction<Unit> clickListener) {
    this.C6();
    super.d7(clickListener);
    return this;
  }

  @Override
  public int hashCode() {
    // Hash only what equals compares, or equal models could hash differently. Int overflow just
    // wraps and is harmless.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + b7();
    result = 31 * result + (a7() != null ? a7().hashCode() : 0);
    result = 31 * result + (c7() ? 1 : 0);
    result = 31 * result + (Z6() != null ? Z6().hashCode() : 0);
    return result;
  }

  /**
   * Calls C6() before storing the value, then returns this for chaining.
   */
  @Override
  public ColorModel setColorString(@NonNull String colorString) {
    this.C6();
    super.e7(colorString);
    return this;
  }

  @Override
  public void j6(EpoxyController controller) {
    super.j6(controller);
    k6(controller);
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
  public ColorModel w6(long id) {
    super.w6(id);
    return this;
  }

  @Override
  public ColorModel setValues(@Nullable Number... values) {
    super.y6(values);
    return this;
  }

  @Override
  public ColorModel setIndex(int index) {
    this.C6();
    super.f7(index);
    return this;
  }

  @Override
  public ColorModel setSelected(boolean selected) {
    this.C6();
    super.g7(selected);
    return this;
  }

  @Override
  public String toString() {
    return "FrvColorModel_{" 
        + "index=" + b7() + ", colorString=" + a7() + ", selected=" + c7() + 
            "}" + super.toString();
  }
}
