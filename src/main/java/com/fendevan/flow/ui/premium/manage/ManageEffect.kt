/*
 * Sealed root type for the one-shot effects that ManageViewModel removes from its pending state.
 */
package com.fendevan.flow.ui.premium.manage

sealed class ManageEffect
