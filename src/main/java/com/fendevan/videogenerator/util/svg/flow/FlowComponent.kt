/*
 * Sealed base for components; FlowSwitch is the subclass defined here.
 */
package com.fendevan.videogenerator.util.svg.flow

import androidx.annotation.Keep

@Keep
sealed class FlowComponent
