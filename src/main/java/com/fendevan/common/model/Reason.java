package com.fendevan.common.model;

import org.immutables.value.Value;

/**
 * Why the user deletes the account; reason is required.
 */
@Value.Immutable
public interface Reason {

    String reason();
}
