/*
 * Sealed root of a closed effect hierarchy, letting when expressions over it be exhaustive.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

sealed class UiEffect
