package com.fendevan.common.model.account;

import org.immutables.value.Value;

/**
 * The user-profile answer: one required attribute, profile.
 */
@Value.Immutable
public interface GetUserProfileResponse {

    Profile profile();
}
