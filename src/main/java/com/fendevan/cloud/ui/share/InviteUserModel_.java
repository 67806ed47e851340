/*
 * Epoxy model for one invited-user row, adding builder setters and bind-time checks on top of
 * ShareInviteUserModel. Each setter calls onMutation, stores its value in a base-class property
 * and returns this for chaining. Epoxy calls addTo when the model joins a controller, then
 * handlePreBind and handlePostBind around binding. equals, hashCode and toString read the base
 * getters, which Epoxy uses when diffing.
 */
package com.fendevan.cloud.ui.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InviteUserModel_ extends ShareInviteUserModel
    implements GeneratedModel<ViewBindingHolder>, InviteUserModelBuilder {
  /**
   * Optional callback fired after binding. equals and hashCode see only whether it is set, not
   * which listener it is.
   */
  private OnModelBoundListener<InviteUserModel_, ViewBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;

  @Override
  public void addTo(EpoxyController holderBuilder) {
    super.addTo(holderBuilder);
    // When Epoxy debug validation is on, this records the model's hash so later checks can detect
    // changes made after adding.
    addWithDebugValidation(holderBuilder);
  }

  @Override
  public InviteUserModel_ setAuthority(@NonNull InviteUserAuthority authority) {
    // onMutation runs before the write, so a model already added to a controller is rejected
    // before its state changes.
    onMutation();
    super.setAuthority2(authority);
    return this;
  }

  @Override
  public InviteUserModel_ setName(@NonNull String name) {
    onMutation();
    super.setAvatarUrl(name);
    return this;
  }

  @Override
  public InviteUserModel_ setCanEditAuthority(boolean canEditAuthority) {
    onMutation();
    super.setClickable(canEditAuthority);
    return this;
  }

  @Override
  public InviteUserModel_ setOnAvatarClick(@Nullable Function0<Unit> clickHandler) {
    onMutation();
    super.setOnClick(clickHandler);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The listener is copied to a local before the null check. It receives this model, the holder
    // and the adapter position.
    OnModelBoundListener<InviteUserModel_, ViewBindingHolder> listener = onModelBoundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, holder, position);
    }
    // This check runs after the listener, so a listener that modifies the model is caught here
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public InviteUserModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InviteUserModel_ setIds(@Nullable Number... ids) {
    // Forwards the varargs to the base id overload, which combines the numbers into one id. No
    // onMutation call is made here.
    super.id(ids);
    return this;
  }

  @Override
  public InviteUserModel_ setEmail(@NonNull String email) {
    onMutation();
    super.setTitle(email);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InviteUserModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InviteUserModel_ that = (InviteUserModel_) o;
    // Listener identity is ignored, so two models differ here only when one has a listener and the
    // other does not.
    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
      return false;
    }
    if (getAvatarUrl() != null ? !getAvatarUrl().equals(that.getAvatarUrl()) : that.getAvatarUrl() != null) {
      return false;
    }
    if (getClickable() != that.getClickable()) {
      return false;
    }
    if (getAuthority() != null ? !getAuthority().equals(that.getAuthority()) : that.getAuthority() != null) {
      return false;
    }
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in the same properties that equals compares, with the listener contributing 1 or 0, so
    // equal models hash equally.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (getAvatarUrl() != null ? getAvatarUrl().hashCode() : 0);
    result = 31 * result + (getClickable() ? 1 : 0);
    result = 31 * result + (getAuthority() != null ? getAuthority().hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels the base getters, printing the title as name and the subtitle as email, then appends
    // the base model's own string.
    return "InviteUserModel_{"
        + "name=" + getTitle()
        + ", email=" + getSubtitle()
        + ", avatar=" + getAvatarUrl()
        + ", canEditAuthority=" + getClickable()
        + ", authority=" + getAuthority()
        + "}" + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }
}
