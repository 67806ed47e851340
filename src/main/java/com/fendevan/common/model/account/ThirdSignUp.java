/*
 * Immutable sign-up value for a third-party account, where open_id, type, username, email and
 * token must be set and union_id, nickname, token_secret, avatar and name may be null.
 */
package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public abstract class ThirdSignUp {

    public abstract String open_id();

    @Nullable
    public abstract String union_id();

    public abstract int type();

    @Nullable
    public abstract String nickname();

    public abstract String username();

    public abstract String email();

    public abstract String token();

    @Nullable
    public abstract String token_secret();

    @Nullable
    public abstract String avatar();

    @Nullable
    public abstract String name();
}
