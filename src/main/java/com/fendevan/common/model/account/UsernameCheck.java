/*
 * Immutable value holding a single required, non-null username string.
 */
package com.fendevan.common.model.account;

import org.immutables.value.Value;

@Value.Immutable
public interface UsernameCheck {

    String username();
}
