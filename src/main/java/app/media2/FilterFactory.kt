/*
 * Maps numeric show-type codes to shader filter groups for slice transitions, and works out
 * transition progress from slice timing. createFilterGroup and createTransitionGroup each pick a
 * group by code from their own table, falling back to a group holding one MixFilter.
 * setupTransitionFilter checks whether the current time lies within half a transition's duration
 * of the slice's end or start, fills a SingleTransitionFilterParam and reports show type and
 * progress through the callback. maskFramePath builds the path of one numbered frame of an overlay
 * mask.
 */
package app.media2

import app.permission.CjkTextUtils
import com.fendevan.data.bean.OverlayMask
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.VideoSlice
import filter.AlphaMixFilter
import filter.BlurMixFilterGroup
import filter.CircleMaskFilter
import filter.CoverFilter
import filter.InverseCircleMaskFilter
import filter.MixFilter
import filter.OvalBlurFilter
import filter.PixelMixFilterGroup
import filter.PowerMixFilter
import filter.ShaderFilterGroup
import filter.SlideFilter
import filter.WipeFilter
import gpu.filter.TransitionFilterGroup
import java.io.File
import transition.ToggleTransitionFilterGroup

object FilterFactory {
    /**
     * directionType is used only by the slide, cover and wipe filters and ignored for every other
     * code; the blur and pixel groups are returned as groups of their own rather than wrapping one
     * filter.
     */
    fun createFilterGroup(showType: Short, directionType: Byte): ShaderFilterGroup {
        return when (showType.toInt()) {
            1024 -> {
                ShaderFilterGroup().apply { addFilter(SlideFilter(directionType)) }
            }

            1004 -> {
                ShaderFilterGroup().apply { addFilter(CoverFilter(directionType)) }
            }

            1008 -> {
                ShaderFilterGroup().apply { addFilter(WipeFilter(directionType)) }
            }

            1012 -> {
                BlurMixFilterGroup()
            }

            1023 -> {
                PixelMixFilterGroup()
            }

            1021 -> {
                ShaderFilterGroup().apply { addFilter(CircleMaskFilter()) }
            }

            1022 -> {
                ShaderFilterGroup().apply { addFilter(InverseCircleMaskFilter()) }
            }

            1102 -> {
                ShaderFilterGroup().apply { addFilter(AlphaMixFilter()) }
            }

            2001 -> {
                ShaderFilterGroup().apply { addFilter(PowerMixFilter()) }
            }

            else -> {
                // Any unlisted code, including zero, gets a plain MixFilter group.
                ShaderFilterGroup().apply { addFilter(MixFilter()) }
            }
        }
    }

    /**
     * A separate code table from createFilterGroup; the two toggle codes differ only in the
     * boolean passed to ToggleTransitionFilterGroup.
     */
    fun createTransitionGroup(showType: Short): ShaderFilterGroup {
        return when (showType.toInt()) {
            2011 -> ShaderFilterGroup().apply { addFilter(OvalBlurFilter()) }
            2051 -> TransitionFilterGroup()
            2061 -> ToggleTransitionFilterGroup(false)
            2062 -> ToggleTransitionFilterGroup(true)
            else -> ShaderFilterGroup().apply { addFilter(MixFilter()) }
        }
    }

    fun maskFramePath(overlayMask: OverlayMask, index: Int): String {
        // The index is zero-based but frames are numbered from one, so index 0 asks zeroPad for 1
        // with width 3.
        return overlayMask.dirPath + File.separator + "frames" + File.separator + CjkTextUtils.zeroPad(index + 1, 3) + ".jpg"
    }

    /**
     * The outgoing transition (passed in) is handled before the incoming one stored on the slice,
     * so when both windows contain currentTimeUs the incoming values overwrite the outgoing ones
     * and the callback runs twice; with a null slice nothing is set.
     */
    fun setupTransitionFilter(
        slice: VideoSlice?,
        transition: SliceTransition?,
        currentTimeUs: Long,
        setupCurrentTransition: (Short, Float) -> Unit
    ): SingleTransitionFilterParam {
        val result = SingleTransitionFilterParam()
        //region 配置出场转场参数
        if (transition != null && slice != null) {
            // Long division, so an odd durationUs rounds the half down.
            val halfDurationUs = transition.durationUs / 2
            val timeDistance = slice.endTimeUs - currentTimeUs
            // Applies in the last half-duration of the slice; once currentTimeUs passes endTimeUs
            // the distance is negative and still passes.
            if (timeDistance < halfDurationUs) {
                //配置filter
                if (transition.isSingleFilter) {
                    // The flag is only ever set to true, so a transition that is not single-filter
                    // still gets progress and the callback but leaves the flag at its default.
                    result.needSingleFilterTransition = true
                    result.singleFilterTransitionShowType = transition.showType
                    result.singleFilterTransitionDirectionType = transition.directionType
                }
                //配置gl
                result.singleFilterTransitionProgress = (halfDurationUs + currentTimeUs - slice.endTimeUs) / transition.durationUs.toFloat()
                setupCurrentTransition(transition.showType, result.singleFilterTransitionProgress)
            }
        }
        //endregion

        //region 配置入场转场参数
        val inTransition = slice?.transition
        if (inTransition != null && slice != null) {
            val halfDurationUs = inTransition.durationUs / 2
            val timeDistance = currentTimeUs - slice.startTimeUs
            if (timeDistance < halfDurationUs) {
                if (inTransition.isSingleFilter) {
                    result.needSingleFilterTransition = true
                    result.singleFilterTransitionShowType = inTransition.showType
                    result.singleFilterTransitionDirectionType = inTransition.directionType
                }
                // Continues from the outgoing half: 0.5 at startTimeUs up to 1.0; durationUs
                // 1,000,000, startTimeUs 5,000,000 and currentTimeUs 5,250,000 give (250,000 +
                // 500,000) / 1,000,000 = 0.75.
                result.singleFilterTransitionProgress = (currentTimeUs - slice.startTimeUs + halfDurationUs) / inTransition.durationUs.toFloat()
                setupCurrentTransition(inTransition.showType, result.singleFilterTransitionProgress)
            }
        }
        //endregion
        return result
    }
}
