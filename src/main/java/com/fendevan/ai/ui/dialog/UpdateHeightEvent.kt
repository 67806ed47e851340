/*
 * Event type GenerateConfigDialog subscribes to, recomputing its scroll view height whenever one
 * is received.
 */
package com.fendevan.ai.ui.dialog

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UpdateHeightEvent(val uxWidget:String = "")
