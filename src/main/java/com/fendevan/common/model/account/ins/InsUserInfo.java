/*
 * Declares a user record with string id and username as an Immutables value.
 */
package com.fendevan.common.model.account.ins;

import org.immutables.value.Value;

/**
 * 用户信息
 */
@Value.Immutable
public interface InsUserInfo {
    String id();

    String username();
}
