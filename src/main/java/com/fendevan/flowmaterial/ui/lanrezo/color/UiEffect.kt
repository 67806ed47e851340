/*
 * Sealed base type for UI effects, such as the FinishEffect and ResultEffect objects.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color

sealed class UiEffect {

}
