/*
 * Epoxy model that renders a TemplateSpecification and holds its click callback, adding chainable
 * setters, bind hooks and value equality on top of TemplateSpecModel. The specification and
 * click-callback setters call onMutation before writing, while the id and key setters only forward
 * to the base id. Around each bind, the model's state is checked against its state when addTo
 * placed it in a controller, and any change is reported with the message for that stage.
 */
package com.fendevan.flow.ui.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.fendevan.template.component.repository.model.TemplateSpecification;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import app.callback.OneArgFunction;

import kotlin.Unit;

class SpecificationModel_ extends TemplateSpecModel implements GeneratedModel<ViewBindingHolder>, SpecificationModelBuilder {
  private OnModelBoundListener<SpecificationModel_, ViewBindingHolder> boundListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bound listener runs before the post-bind check, so a listener that changes the model
    // makes that check fail.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SpecificationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpecificationModel_ key(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpecificationModel_ specification(@NonNull TemplateSpecification specification) {
    // Property setters call onMutation first; key and id(long) do not.
    onMutation();
    this.specification = specification;
    return this;
  }

  @Override
  public SpecificationModel_ onSpecificationClick(
      @NonNull OneArgFunction<? super TemplateSpecification, Unit> onSpecificationClick) {
    onMutation();
    this.clickListener = onSpecificationClick;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SpecificationModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpecificationModel_ that = (SpecificationModel_) o;
    // Bound listeners are compared only by presence, so two models with different non-null
    // listeners can still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (specification != null ? !specification.equals(that.specification) : that.specification != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 to match the presence-only comparison in equals, so equal models still get equal
    // hashes.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 31^4
    result = 923521 * result + (specification != null ? specification.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation is set up after the base add, and the bind hooks later check against that
    // point.
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    // Only the specification is printed; the click callback and bound listener are left out.
    return "SpecificationModel_{"
        + "specification=" + specification
        + "}"
        + super.toString();
  }

}
