/*
 * Epoxy model showing a TemplateSpecification with a selected flag and a click listener, built on
 * SpecificationModel. The chainable setters call onMutation() before changing a field so Epoxy can
 * catch edits to a model already added to a controller. addTo() records the model's state, and the
 * pre- and post-bind hooks check that hashCode() still matches it. equals() and hashCode()
 * therefore decide both whether Epoxy rebinds and whether these checks pass.
 */
package com.fendevan.flow.ui.editor.setting.resize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.template.component.repository.model.TemplateSpecification;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResizeSpecificationModel extends SpecificationModel
    implements GeneratedModel<ViewBindingHolder>, ResizeSpecificationModelBuilder {
  /**
   * Optional listener run after each bind; only whether it is set counts toward equals() and
   * hashCode().
   */
  private OnModelBoundListener<ResizeSpecificationModel, ViewBindingHolder> onBindCallback;

  @Override
  public ResizeSpecificationModel clickListener(
      @NonNull Function1<? super TemplateSpecification, Unit> clickListener) {
    // Must come before the setter: onMutation lets Epoxy flag a change to a model that has already
    // been added to a controller.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    if (this.onBindCallback != null) {
      this.onBindCallback.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers this model for the controller's debug checks, which keep its hashCode from this
    // moment; any field counted in hashCode must not change afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder,
                            int position) {
    // Compares the current state with the one recorded when the model was added, catching edits
    // made between add and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            position);
  }

  @Override
  public ResizeSpecificationModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ResizeSpecificationModel withKey(@Nullable CharSequence key) {
    // Epoxy turns the key into the model's numeric id, so two models with equal keys get the same
    // id.
    super.id(key);
    return this;
  }

  @Override
  public ResizeSpecificationModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public ResizeSpecificationModel specification(@NonNull TemplateSpecification specification) {
    onMutation();
    super.setSpecification(specification);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ResizeSpecificationModel)) return false;
    if (!super.equals(o)) return false;
    ResizeSpecificationModel that = (ResizeSpecificationModel) o;
    // The bind listener is compared only by presence, so two models with different non-null
    // listeners can still be equal.
    if ((onBindCallback == null) != (that.onBindCallback == null)) {
      return false;
    }
    if (getSpecification() != null ? !getSpecification().equals(that.getSpecification()) : that.getSpecification() != null) {
      return false;
    }
    // Listeners are compared with their own equals(), so two distinct listener objects differ
    // unless their class defines equality otherwise.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return getSelected() == that.getSelected();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals(): only the listener's presence counts, keeping equal models at equal hashes.
    result = 31 * result + (onBindCallback != null ? 1 : 0);
    // These constant zero terms add nothing but still multiply the running value by 31; if
    // super.hashCode() is 1 and no bind listener is set, the value goes 31, 961, 29791, 923521
    // across these four lines.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getSpecification() != null ? getSpecification().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only specification and selected; the listeners are left out, and the superclass text
    // is appended after the closing brace.
    return "ResizeSpecificationModel_{" +
            "specification=" + getSpecification() +
            ", selected=" + getSelected() +
            "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    // All cleanup is left to SpecificationModel.
    super.unbind(holder);
  }
}
