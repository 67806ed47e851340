package app.ui.graphics

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Holds the paths, path measure and stroke used to draw a check mark.
 * [pathToDraw] is the path that gets drawn.
 */
@Immutable
private class CheckmarkPath(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path(),
    val stroke: Stroke,
    val length: Long
)
