/*
 * A UiEffect that only its own code can construct; reading error always throws
 * NullPointerException.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class RedoEnabledState protected constructor() : UiEffect() {
    val error: CreateStyleError
        get() = throw NullPointerException()
}
