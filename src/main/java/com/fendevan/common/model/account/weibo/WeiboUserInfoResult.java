/*
 * Declares four nullable string attributes, which ImmutableWeiboUserInfoResult implements and
 * GsonAdaptersWeibo maps to and from JSON.
 */
package com.fendevan.common.model.account.weibo;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface WeiboUserInfoResult {

    /**
     * Profile Image URL
     */
    @Nullable String profile_image_url();

    /**
     * 微博昵称
     */
    @Nullable String name();

    /**
     * 用户的微博统一URL地址
     */
    @Nullable String profile_url();

    /**
     * 用户的个性化域名
     */
    @Nullable String domain();

}
