/*
 * Supplies ordered lists of RenditionStep for GIF loading. Each step pairs a rendition type with
 * an action and a false onlyCached flag. Every list ends in a TERMINATE step, and stepsForTarget
 * puts a fixedWidth NEXT step before the requested type.
 */
package app.gif

import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.drawables.GifStepAction

/**
 * GIF 档位步骤集合。
 */
object GifRenditionSteps {
    private val fixedWidthTerminal = arrayListOf(
        RenditionStep(
            RenditionType.fixedWidth,
            false,
            GifStepAction.TERMINATE
        )
    )

    /**
     * Returns the same shared list on each call, so a change one caller makes to it is seen by
     * every later caller.
     */
    val fixedWidthSteps: ArrayList<RenditionStep> get() = fixedWidthTerminal

    private val fixedHeightTerminal = arrayListOf(
        RenditionStep(
            RenditionType.fixedHeight,
            false,
            GifStepAction.TERMINATE
        )
    )

    private val fixedWidthThenOriginal = arrayListOf(
        RenditionStep(
            RenditionType.fixedWidth,
            false,
            GifStepAction.NEXT
        ),
        RenditionStep(
            RenditionType.original,
            false,
            GifStepAction.TERMINATE
        )
    )

    private val fixedWidthSmallTerminal = arrayListOf(
        RenditionStep(
            RenditionType.fixedWidthSmall,
            false,
            GifStepAction.TERMINATE
        )
    )

    val fixedWidthSmallSteps: ArrayList<RenditionStep> get() = fixedWidthSmallTerminal

    /**
     * Builds a new list on each call, and passing fixedWidth yields two fixedWidth steps.
     */
    fun stepsForTarget(targetRendition: RenditionType): List<RenditionStep> = arrayListOf(
        RenditionStep(
            RenditionType.fixedWidth,
            false,
            GifStepAction.NEXT
        ),
        RenditionStep(
            targetRendition,
            false,
            GifStepAction.TERMINATE
        )
    )
}
