/*
 * Sealed class with no members, so it cannot be instantiated directly.
 */
package com.fendevan.ai.ui.photoedit

sealed class NonInstantiableStabilityMarker
