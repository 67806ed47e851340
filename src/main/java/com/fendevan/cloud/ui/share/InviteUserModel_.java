package com.fendevan.cloud.ui.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z_2;
import com.fendevan.vlog.base.epoxy.ViewBindingHolder;

import kotlin.Unit;

/**
 * Each setter returns this, narrowed to InviteUserModel_, so chained calls keep the concrete type.
 */
public class InviteUserModel_ extends ShareInviteUserModel
    implements z_2<ViewBindingHolder>, InviteUserModelBuilder {
  private o0_2<InviteUserModel_, ViewBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;

  @Override
  public void L4(com.airbnb.epoxy.n_2 holderBuilder) {
    super.L4(holderBuilder);
    M4(holderBuilder);
  }

  @Override
  public InviteUserModel_ setAuthority(@NonNull InviteUserAuthority authority) {
    e5();
    super.setAuthority2(authority);
    return this;
  }

  @Override
  public InviteUserModel_ setName(@NonNull String name) {
    e5();
    super.setAvatarUrl(name);
    return this;
  }

  @Override
  public InviteUserModel_ setCanEditAuthority(boolean canEditAuthority) {
    e5();
    super.setClickable(canEditAuthority);
    return this;
  }

  @Override
  public InviteUserModel_ setOnAvatarClick(@Nullable tq.a_2<Unit> clickHandler) {
    e5();
    super.setOnClick(clickHandler);
    return this;
  }

  @Override
  public void A1(ViewBindingHolder holder, int position) {
    // Read once into a local so the null check and the call see the same reference.
    o0_2<InviteUserModel_, ViewBindingHolder> listener = onModelBoundListener_Epoxy_GeneratedModel;
    if (listener != null)  {
      listener.a(this, holder, position);
    }
    m5("The model was changed during the bind call.", position);
  }

  @Override
  public void y4(y_2 holder, ViewBindingHolder object, int position) {
    m5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public InviteUserModel_ Y4(long id) {
    super.Y4(id);
    return this;
  }

  @Override
  public InviteUserModel_ setIds(@Nullable Number... ids) {
    super.a5(ids);
    return this;
  }

  @Override
  public InviteUserModel_ setEmail(@NonNull String email) {
    e5();
    super.setTitle(email);
    return this;
  }

  /**
   * Equality covers the superclass state plus title, subtitle, avatar URL, clickable flag,
   * authority and click handler. Keep hashCode in step so equal models always hash alike.
   */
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
    // Only whether a bound listener is set counts, not which one. Two models with different
    // non-null listeners can still be equal.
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
    if (isClickable() != that.isClickable()) {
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
    int result = super.hashCode();
    // The listener contributes 1 or 0, matching equals, which compares only its presence.
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // These zero terms add no field and only multiply the running value by 31. For example, 5
    // becomes 155, then 4805.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (getAvatarUrl() != null ? getAvatarUrl().hashCode() : 0);
    result = 31 * result + (isClickable() ? 1 : 0);
    result = 31 * result + (getAuthority() != null ? getAuthority().hashCode() : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InviteUserModel_{"
        + "name=" + getTitle()
        + ", email=" + getSubtitle()
        + ", avatar=" + getAvatarUrl()
        + ", canEditAuthority=" + isClickable()
        + ", authority=" + getAuthority()
        + "}" + super.toString();
  }

  @Override
  public void l5(ViewBindingHolder holder) {
    super.l5(holder);
  }
}
