package com.fendevan.cloud.ui.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every setter returns the builder so that calls can be chained.
 */
public interface InviteUserModelBuilder {
  InviteUserModelBuilder setName(@NonNull String name);

  InviteUserModelBuilder setEmail(@NonNull String email);

  /**
   * Set the authority of this user.
   *
   * @param authority The authority of this user.
   */
  InviteUserModelBuilder setAuthority(@NonNull InviteUserAuthority authority);

  /**
   * Set whether the user can edit authority.
   *
   * @param canEditAuthority Whether user can edit authority.
   */
  InviteUserModelBuilder setCanEditAuthority(boolean canEditAuthority);

  InviteUserModelBuilder setOnAvatarClick(@Nullable Function0<Unit> clickHandler);

  /**
   * Varargs, so zero or more ids may be passed. Number lets int and long ids mix in one call.
   */
  InviteUserModelBuilder setIds(@Nullable Number... ids);
}
