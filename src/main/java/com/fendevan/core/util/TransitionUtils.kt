/*
 * Maps numeric show-type codes to filter objects for transitions and effects, computes the
 * transition state of a video slice at a given time, and builds frame image paths for an overlay
 * mask. Both factory methods pick a concrete filter by exact code and fall back to a group holding
 * a MixFilter. buildTransitionState first checks the outgoing transition near the end of the
 * current slice, then the slice's own incoming transition near its start. It fills a
 * SingleTransitionFilterParam and calls the supplied callback with show type and progress for each
 * active window.
 */
package com.fendevan.core.util

import app.anim.TextUtils2
import effects.SpinZoomTransition
import app.filter.AlphaMixFilter
import app.filter.ExposureMixFilter
import app.filter.FilterGroup2
import app.filter.HardSwitchFilter
import app.filter.MixFilter
import app.filter.OvalVignetteFilter
import app.filter.PowerMixFilter
import app.filter.RadialInverseMaskFilter
import app.filter.RadialMaskFilter
import app.filter.SlideMoveFilter
import app.filter.SlideTransitionFilter
import app.filter.TwoStageMixFilter
import app.filter3.MultiFilterGroup
import com.fendevan.data.bean.OverlayMask
import com.fendevan.data.bean.SliceTransition
import com.fendevan.data.bean.VideoSlice
import java.io.File

/**
 * 转场效果工具类
 */
object TransitionUtils {

    /**
     * 创建显示转场效果
     */
    fun createShowEffect(showType: Short, directionType: Byte): FilterGroup2 {
        // Any code not listed, including negative values, gets the MixFilter group. Branches that
        // return a filter directly instead of a new group compile only because those types are
        // FilterGroup2 subtypes.
        return when {
            showType == 1024.toShort() -> {
                FilterGroup2().apply {
                    // Only the slide, slide-move and hard-switch filters receive directionType;
                    // every other code ignores it.
                    addFilter(SlideTransitionFilter(directionType))
                }
            }
            showType == 1004.toShort() -> {
                FilterGroup2().apply {
                    addFilter(SlideMoveFilter(directionType))
                }
            }
            showType == 1008.toShort() -> {
                FilterGroup2().apply {
                    addFilter(HardSwitchFilter(directionType))
                }
            }
            showType == 1012.toShort() -> {
                TwoStageMixFilter()
            }
            showType == 1023.toShort() -> {
                ExposureMixFilter()
            }
            showType == 1021.toShort() -> {
                FilterGroup2().apply {
                    addFilter(RadialInverseMaskFilter())
                }
            }
            showType == 1022.toShort() -> {
                FilterGroup2().apply {
                    addFilter(RadialMaskFilter())
                }
            }
            showType == 1102.toShort() -> {
                FilterGroup2().apply {
                    addFilter(AlphaMixFilter())
                }
            }
            showType == 2001.toShort() -> {
                FilterGroup2().apply {
                    addFilter(PowerMixFilter())
                }
            }
            else -> {
                FilterGroup2().apply {
                    addFilter(MixFilter())
                }
            }
        }
    }
    
    /**
     * 创建过滤器效果
     */
    fun createFilterEffect(showType: Short): FilterGroup2 {
        // Falls back the same way as createShowEffect; the two SpinZoomTransition codes differ
        // only in the boolean constructor argument.
        return when {
            showType == 2011.toShort() -> {
                FilterGroup2().apply {
                    addFilter(OvalVignetteFilter())
                }
            }
            showType == 2051.toShort() -> {
                MultiFilterGroup()
            }
            showType == 2061.toShort() -> {
                SpinZoomTransition(false)
            }
            showType == 2062.toShort() -> {
                SpinZoomTransition(true)
            }
            else -> {
                FilterGroup2().apply {
                    addFilter(MixFilter())
                }
            }
        }
    }
    
    /**
     * 构建过渡状态参数
     */
    fun buildTransitionState(
        currentVideoSlice: VideoSlice?,
        nextSliceTransition: SliceTransition?,
        timeUs: Long,
        setupCurrentTransition: (Short, Float) -> Unit
    ): SingleTransitionFilterParam {
        // If neither window is active, the default values come back unchanged and the callback is
        // never called.
        val param = SingleTransitionFilterParam()
        
        // 处理下一片段的转场（nextSliceTransition）
        if (nextSliceTransition != null && currentVideoSlice != null) {
            // Half of the transition falls at the end of this slice: a 1,000,000 µs transition
            // gives a 500,000 µs window.
            val transitionDurationUs = nextSliceTransition.durationUs / 2
            // Active when less than half the duration remains before endTimeUs; a time past the
            // end also qualifies.
            if (currentVideoSlice.endTimeUs - timeUs < transitionDurationUs) {
                if (nextSliceTransition.isSingleFilter) {
                    // Flag, type and direction are set only for single-filter transitions, but
                    // progress and the callback are set in both cases.
                    param.needSingleFilterTransition = true
                    param.singleFilterTransitionShowType = nextSliceTransition.showType
                    param.singleFilterTransitionDirectionType = nextSliceTransition.directionType
                }
                // Progress runs from 0 at the window start to 0.5 at the slice end. With duration
                // 1,000,000, end 10,000,000 and time 9,750,000, progress is (9,750,000 + 500,000 -
                // 10,000,000) / 1,000,000 = 0.25.
                param.singleFilterTransitionProgress = (timeUs + transitionDurationUs - currentVideoSlice.endTimeUs).toFloat() / nextSliceTransition.durationUs
                setupCurrentTransition(nextSliceTransition.showType, param.singleFilterTransitionProgress)
            }
        }
        
        // 处理当前片段的转场
        val sliceTransition = currentVideoSlice?.transition
        // Runs after the outgoing check, so when both windows are active this transition
        // overwrites type, direction and progress, and the callback fires twice, outgoing first. A
        // true flag set by the first check is not reset here.
        if (sliceTransition != null && currentVideoSlice != null) {
            val transitionDurationUs = sliceTransition.durationUs / 2
            // Active during the first half-duration after startTimeUs; a time before the start
            // also qualifies.
            if (timeUs - currentVideoSlice.startTimeUs < transitionDurationUs) {
                if (sliceTransition.isSingleFilter) {
                    param.needSingleFilterTransition = true
                    param.singleFilterTransitionShowType = sliceTransition.showType
                    param.singleFilterTransitionDirectionType = sliceTransition.directionType
                }
                // Progress continues from 0.5 at the slice start toward 1. With duration
                // 1,000,000, start 0 and time 250,000, progress is (250,000 + 500,000) / 1,000,000
                // = 0.75.
                param.singleFilterTransitionProgress = (timeUs - currentVideoSlice.startTimeUs + transitionDurationUs).toFloat() / sliceTransition.durationUs
                setupCurrentTransition(sliceTransition.showType, param.singleFilterTransitionProgress)
            }
        }
        
        return param
    }
    
    /**
     * 获取帧图片路径
     */
    fun getFramePath(overlayMask: OverlayMask, index: Int): String {
        // The index is zero-based and one is added before padding to width 3, so index 0 asks
        // padNumber for 1. The name goes under a frames folder inside dirPath with a .jpg
        // extension.
        val path = overlayMask.dirPath + File.separator + "frames" + File.separator +
                TextUtils2.padNumber(index + 1, 3) + ".jpg"
        return path
    }
}
