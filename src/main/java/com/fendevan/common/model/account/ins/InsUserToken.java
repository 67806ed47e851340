/*
 * Declares a login grant of access_token and user_id as an Immutables value.
 */
package com.fendevan.common.model.account.ins;

import org.immutables.value.Value;

/**
 * 用户登录授权
 */
@Value.Immutable
public interface InsUserToken {
    String access_token();

    String user_id();
}
