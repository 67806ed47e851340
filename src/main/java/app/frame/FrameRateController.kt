/*
 * Exposes an adjustable rendering frame rate alongside a read-only maximum.
 */
package app.frame

interface FrameRateController {

    var renderingFps: Int

    val maxFps: Int
}
