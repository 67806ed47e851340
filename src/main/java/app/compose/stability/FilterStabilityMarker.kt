/*
 * An empty class that carries only a Compose stability annotation.
 */
package app.compose.stability

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class FilterStabilityMarker
