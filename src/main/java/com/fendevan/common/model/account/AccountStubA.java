/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.fendevan.common.model.account;

public final class AccountStubA {
}
