/*
 * Epoxy model for the empty favorites list that adds bind-time checks, a bound listener and
 * chainable setters on top of FavoriteListEmptyModel. When added to an EpoxyController it runs the
 * parent's addTo and then debug validation. Epoxy later calls handlePreBind and handlePostBind
 * around binding, and each of them checks that the model was not mutated after it was added.
 * equals and hashCode extend the parent's versions with only one extra fact: whether a listener is
 * set.
 */
package com.fendevan.flowmaterial.ui.favorite;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

public class MaterialFavoriteListEmptyModel extends FavoriteListEmptyModel implements GeneratedModel<ViewBindingHolder>, MaterialFavoriteListEmptyModelBuilder {
  /**
   * Optional callback run after each bind. Null means there is none, and only whether it is set
   * affects equals and hashCode.
   */
  private OnModelBoundListener<MaterialFavoriteListEmptyModel, ViewBindingHolder> listener;

  @Override
  @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<MaterialFavoriteListEmptyModel, ViewBindingHolder> listener = this.listener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so any change the listener makes to this model is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previousModel, ViewBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MaterialFavoriteListEmptyModel id(long id)  {
    // Returns this rather than the parent type so that calls can be chained on the concrete model.
    super.id(id);
    return this;
  }

  @Override
  public MaterialFavoriteListEmptyModel text(@Nullable CharSequence text) {
    super.id(text);
    return this;
  }

  @Override
  public void addTo(EpoxyController models) {
    super.addTo(models);
    addWithDebugValidation(models);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MaterialFavoriteListEmptyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MaterialFavoriteListEmptyModel that = (MaterialFavoriteListEmptyModel) o;
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    return "MaterialFavoriteListEmptyModel_{}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
