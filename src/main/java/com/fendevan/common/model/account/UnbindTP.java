/*
 * Immutable value carrying only one required integer type.
 */
package com.fendevan.common.model.account;

import org.immutables.value.Value;

@Value.Immutable
public interface UnbindTP {

    int type();
}
