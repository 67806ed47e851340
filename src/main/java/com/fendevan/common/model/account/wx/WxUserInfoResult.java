/*
 * Defines the ten nullable attributes from which Immutables generates ImmutableWxUserInfoResult,
 * its builder, with-copies and value equality.
 */
package com.fendevan.common.model.account.wx;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface WxUserInfoResult {

    @Nullable
    String openid();

    @Nullable
    String nickname();

    /**
     * sex is a boxed Integer, so an absent value stays null rather than becoming 0.
     */
    @Nullable
    Integer sex();

    @Nullable
    String province();

    @Nullable
    String city();

    @Nullable
    String country();

    @Nullable
    String headimgurl();

    @Nullable
    String unionid();

    @Nullable
    Integer errcode();

    @Nullable
    String errmsg();
}
