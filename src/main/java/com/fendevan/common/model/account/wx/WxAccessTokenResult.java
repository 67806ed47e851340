/*
 * Defines the eight nullable attributes from which Immutables generates
 * ImmutableWxAccessTokenResult and its builder.
 */
package com.fendevan.common.model.account.wx;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface WxAccessTokenResult {

    /**
     * Because every attribute is nullable, none is required: build() accepts any unset field, and
     * from() skips nulls.
     */
    @Nullable
    String access_token();

    @Nullable
    Long expires_in();

    @Nullable
    String refresh_token();

    @Nullable
    String openid();

    @Nullable
    String scope();

    @Nullable
    String unionid();

    @Nullable
    Integer errcode();

    @Nullable
    String errmsg();
}
