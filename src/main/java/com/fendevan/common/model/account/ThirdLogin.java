/*
 * Immutable third-party login value where open_id, token and type are required and union_id and
 * token_secret are optional.
 */
package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface ThirdLogin {

    String open_id();

    @Nullable
    String union_id();

    String token();

    @Nullable
    String token_secret();

    int type();
}
