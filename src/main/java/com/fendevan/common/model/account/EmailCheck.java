package com.fendevan.common.model.account;

import org.immutables.value.Value;

/**
 * email is required and is never null in ImmutableEmailCheck.
 */
@Value.Immutable
public interface EmailCheck {

    String email();
}
