/*
 * Declares the sealed class MvRxHelpers, which has no members.
 */
package com.fendevan.vlog.base.mvrx

sealed class MvRxHelpers
