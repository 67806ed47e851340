/*
 * Immutable value pairing a required old password with a new one.
 */
package com.fendevan.common.model.account;

import org.immutables.value.Value;

@Value.Immutable
public interface UpdatePassword {

    String old_password();

    String new_password();
}
