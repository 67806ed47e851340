package com.fendevan.common.model.account;

import org.immutables.value.Value;

/**
 * The e-mail sign-up request (AccountApi.emailRegister): username, email and password, all required.
 */
@Value.Immutable
public interface EmailLogin {

    String username();

    String email();

    String password();
}
