/*
 * Declares an empty class with no members, properties or constructor parameters.
 */
package app.audio2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class AudioProcessorPlaceholder
