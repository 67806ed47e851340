/*
 * Immutable value wrapping one required, non-null nickname string.
 */
package com.fendevan.common.model.account;

import org.immutables.value.Value;

@Value.Immutable
public interface Nickname {

    String nickname();

}
