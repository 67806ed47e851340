/*
 * Sealed base for JSON-side components; FlowSwitchJson is its subclass here.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
sealed class FlowComponentJson
