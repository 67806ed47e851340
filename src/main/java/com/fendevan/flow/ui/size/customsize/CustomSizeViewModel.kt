/*
 * Keeps the state of a custom canvas-size form (width, height, units, resolution, ratio lock and
 * error tips) and turns it into a saved template request. Text-change handlers parse input, write
 * it to state, set or clear error tips, and then call updateCreateStatus and
 * updateLockSizeRatioStatus to recompute which buttons are enabled. Every size check converts the
 * value to pixels and compares it with 40..4096 px. create() logs an analytics event, builds a
 * DesignCanvas and template on the IO dispatcher, and stores the last-used values in
 * TemplatePrefs.
 */
package com.fendevan.flow.ui.size.customsize

import app.common.CommonApplication
import android.content.Context
import app.analytics.AnalyticsTracker
import com.fendevan.common.utils.trackingParamsOf
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Units
import com.fendevan.flow.ui.size.DesignSizeViewModel
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.template.TemplatePrefs
import unitconversion.cmToInch
import unitconversion.cmToMm
import unitconversion.cmToPx
import unitconversion.inchToCm
import unitconversion.inchToMm
import unitconversion.inchToPx
import unitconversion.mmToCm
import unitconversion.mmToInch
import unitconversion.mmToPx
import unitconversion.pxToCm
import unitconversion.pxToInch
import unitconversion.pxToMm
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Holds the form state in CustomSizeState and only changes it through setState; templatePreference
 * supplies the starting size and receives the values on create, and eventTracker receives the size
 * event.
 */
class CustomSizeViewModel(
    initialState: CustomSizeState,
    private val context: Context,
    private val templatePreference: TemplatePrefs,
    private val eventTracker: AnalyticsTracker
) : UiEffectViewModel<CustomSizeState>(initialState) {

    /**
     * Gets the view-model factories from CommonApplication.instance; the app argument passed to
     * the lambda is not used.
     */
    companion object : DaggerMvRxViewModelFactory<CustomSizeViewModel, CustomSizeState>(
        CustomSizeViewModel::class.java,
        { app ->
            CommonApplication.instance.viewModelFactories
        })

    /**
     * Public and mutable, so callers can change the analytics event name that trackSizeEvent sends
     * before create() runs.
     */
    var eventName = "Create"

    /**
     * The saved width, height and unit are restored, but the resolution always starts at 144.
     * updateSize and updateResolution are set to true so the restored values are marked as set
     * here, not typed by the user.
     */
    init {
        initEffects()

        val width = templatePreference.getCustomSizeWidth()
        val height = templatePreference.getCustomSizeHeight()
        val units = Units.parse(templatePreference.getCustomSizeUnit())

        setState {
            copy(
                width = width,
                height = height,
                updateSize = true,
                units = units,
                resolution = 144,
                updateResolution = true
            )
        }

        // Runs after the initial setState, so the button flags reflect the restored size rather
        // than the defaults.
        updateCreateStatus()
        updateLockSizeRatioStatus()
    }

    /**
     * Range hints use three fraction digits and at least one integer digit.
     */
    private val decimalFormat = DecimalFormat("0.000")

    /**
     * Replaces all four inputs at once and marks size and resolution as set here. It then
     * recomputes both button flags, in the same order as init.
     */
    fun updateState(width: Float, height: Float, units: Units, resolution: Int) {
        setState {
            copy(
                width = width,
                height = height,
                updateSize = true,
                units = units,
                resolution = resolution,
                updateResolution = true
            )
        }
        updateCreateStatus()
        updateLockSizeRatioStatus()
    }

    /**
     * Has a side effect: a width inside the range clears the width tip, and a height inside the
     * range clears the height tip. It stops at the first failure, so when the width is invalid the
     * height tip is left unchanged.
     */
    private fun isSizeValid(width: Float, height: Float, units: Units, resolution: Int): Boolean {
        if (!isDimensionInRange(width, units, resolution)) {
            return false
        }
        setState {
            copy(
                widthInputErrorTip = null
            )
        }

        if (!isDimensionInRange(height, units, resolution)) {
            return false
        }
        setState {
            copy(
                heightInputErrorTip = null
            )
        }
        return true
    }

    /**
     * For any format other than PX_IN, the stored number is divided by 2.54 before the check. The
     * accepted raw values are therefore 182.88..3048, e.g. 366 / 2.54 ≈ 144.1 passes.
     */
    private fun isResolutionInRange(resolution: Int, resolutionFormat: ResolutionFormat): Boolean {
        if (resolutionFormat == ResolutionFormat.PX_IN) {
            return resolution in 72..1200
        } else {
            val resolutionValue = resolution / 2.54f
            return resolutionValue >= 72 && resolutionValue <= 1200
        }
    }

    /**
     * The non-PX_IN text is the 72..1200 bounds multiplied by 2.54, matching the check in
     * isResolutionInRange.
     */
    private fun formatResolutionRange(resolutionFormat: ResolutionFormat): String {
        if (resolutionFormat == ResolutionFormat.PX_IN) {
            return "72 - 1200"
        } else {
            return "182.88 - 3048.0"
        }
    }

    /**
     * Full range check used to enable buttons, clear tips and verify a field; the lower 40 px
     * bound only applies here.
     */
    private fun isDimensionInRange(value: Float, units: Units, resolution: Int): Boolean {
        val pixelValue = toPixels(value, units, resolution)
        // Written as direct comparisons so that NaN counts as out of range
        return pixelValue >= 40f && pixelValue <= 4096f
    }

    /**
     * PX values pass through unchanged; every other unit needs the resolution to become pixels.
     */
    private fun toPixels(value: Float, units: Units, resolution: Int): Float {
        return when (units) {
            Units.PX -> value
            Units.IN -> value.inchToPx(resolution)
            Units.CM -> value.cmToPx(resolution)
            Units.MM -> value.mmToPx(resolution)
        }
    }

    /**
     * Checks only the upper bound, so a value that is still being typed, such as "7" on the way to
     * "72", shows no error yet.
     */
    private fun isResolutionAtMost(resolution: Int, resolutionFormat: ResolutionFormat): Boolean {
        if (resolutionFormat == ResolutionFormat.PX_IN) {
            return resolution <= 1200
        } else {
            val resolutionValue = resolution / 2.54f
            return resolutionValue <= 1200
        }
    }

    /**
     * Checks the upper bound only. Handlers use it to show an error while typing, and use the full
     * range only to clear one. A value below 40 px keeps whatever tip it already had until
     * verifyWidth or verifyHeight runs.
     */
    private fun isDimensionAtMost(value: Float, units: Units, resolution: Int): Boolean {
        val pixelValue = toPixels(value, units, resolution)
        return pixelValue <= 4096f
    }

    /**
     * Empty or unparsable text becomes 0. The checks below use the snapshot's units and
     * resolution, which this handler does not change.
     */
    fun onWidthChanged(width: String?) {
        withState { state ->
            val widthValue = width?.toFloatOrNull() ?: 0f
            Logger.log("width $widthValue")
            // A non-zero lockSizeRatio means the ratio is locked, so height follows width. For
            // example, with a ratio of 1080/1920 = 0.5625, typing 540 sets the height to 960.
            if (state.lockSizeRatio != 0f) {
                val heightValue = widthValue / state.lockSizeRatio
                setState {
                    copy(
                        width = widthValue,
                        height = heightValue,
                        updateSize = true
                    )
                }
                // The derived height gets its own tip, using the same rule as typed input: show
                // the tip above the max, clear it only when the value is fully in range.
                if (!isDimensionAtMost(heightValue, state.units, state.resolution)) {
                    setState {
                        copy(
                            heightInputErrorTip = formatRange(state.units, state.resolution)
                        )
                    }
                } else if (isDimensionInRange(heightValue, state.units, state.resolution)) {
                    setState {
                        copy(heightInputErrorTip = null)
                    }
                }
            } else {
                // Only the typed field changes, so updateSize is false.
                setState {
                    copy(width = widthValue, updateSize = false)
                }
            }

            // The width tip is set last, after any height change, using the same upper-bound and
            // full-range rules.
            if (!isDimensionAtMost(widthValue, state.units, state.resolution)) {
                setState {
                    copy(
                        widthInputErrorTip = formatRange(state.units, state.resolution)
                    )
                }
            } else if (isDimensionInRange(widthValue, state.units, state.resolution)) {
                setState {
                    copy(widthInputErrorTip = null)
                }
            }

            // Both flags are recomputed after the state writes above, because isSizeValid reads
            // the new width and height.
            updateCreateStatus()
            updateLockSizeRatioStatus()
        }
    }

    /**
     * Mirror of onWidthChanged. When the ratio is locked, width is derived as height times the
     * ratio, e.g. 960 × 0.5625 = 540.
     */
    fun onHeightChanged(height: String?) {
        withState { state ->
            val heightValue = height?.toFloatOrNull() ?: 0f
            Logger.log("height $heightValue")
            // Same lock test as onWidthChanged; the derived width is checked before the typed
            // height.
            if (state.lockSizeRatio != 0f) {
                val widthValue = heightValue * state.lockSizeRatio
                setState {
                    copy(
                        width = widthValue,
                        height = heightValue,
                        updateSize = true
                    )
                }
                if (!isDimensionAtMost(widthValue, state.units, state.resolution)) {
                    setState {
                        copy(
                            widthInputErrorTip = formatRange(state.units, state.resolution)
                        )
                    }
                } else if (isDimensionInRange(widthValue, state.units, state.resolution)) {
                    setState {
                        copy(widthInputErrorTip = null)
                    }
                }
            } else {
                setState {
                    copy(height = heightValue, updateSize = false)
                }
            }

            if (!isDimensionAtMost(heightValue, state.units, state.resolution)) {
                setState {
                    copy(
                        heightInputErrorTip = formatRange(state.units, state.resolution)
                    )
                }
            } else if (isDimensionInRange(heightValue, state.units, state.resolution)) {
                setState {
                    copy(heightInputErrorTip = null)
                }
            }

            updateCreateStatus()
            updateLockSizeRatioStatus()
        }
    }

    /**
     * Unparsable text becomes 0. updateResolution is false because the user typed the value.
     */
    fun onResolutionChanged(resolution: String?) {
        withState { state ->
            val resolutionValue = resolution?.toIntOrNull() ?: 0
            setState { copy(resolution = resolutionValue, updateResolution = false) }

            // Like the size handlers, exceeding the maximum shows the tip at once, while the tip
            // is cleared only for a value in the full range.
            if (!isResolutionAtMost(resolutionValue, state.resolutionFormat)) {
                setState {
                    copy(
                        resolutionErrorTip = formatResolutionRange(state.resolutionFormat)
                    )
                }
            } else if (isResolutionInRange(resolutionValue, state.resolutionFormat)) {
                setState {
                    copy(resolutionErrorTip = null)
                }
            }

            updateCreateStatus()
        }
    }

    /**
     * Choosing the current format again does nothing; otherwise the stored number is rescaled so
     * it stays equivalent.
     */
    fun onResolutionFormatChanged(resolutionFormat: ResolutionFormat) {
        withState { state ->
            if (state.resolutionFormat == resolutionFormat) {
                return@withState
            }

            // From PX_IN the value is multiplied by 2.54 and rounded: 144 becomes 365.76, stored
            // as 366. The other direction divides, so 366 becomes 144.09, stored as 144.
            if (state.resolutionFormat == ResolutionFormat.PX_IN) {
                setState {
                    copy(
                        resolution = (resolution * 2.54f).roundToInt(),
                        updateResolution = true,
                        resolutionFormat = resolutionFormat
                    )
                }
            } else {
                setState {
                    copy(
                        resolution = (resolution / 2.54f).roundToInt(),
                        updateResolution = true,
                        resolutionFormat = resolutionFormat
                    )
                }
            }
        }
    }

    /**
     * Converts the stored width and height into the new unit so the physical size stays the same.
     * Only conversions to or from PX use the resolution.
     */
    fun onUnitChanged(units: Units) {
        withState { state ->
            if (state.units == units) {
                return@withState
            }

            val width: Float
            val height: Float
            // The outer when is on the target unit and the inner one on the current unit. The else
            // result of 0f would only be reached when they are equal, which the early return above
            // rules out.
            when (units) {
                Units.PX -> {
                    width = when (state.units) {
                        Units.IN -> {
                            state.width.inchToPx(state.resolution)
                        }
                        Units.CM -> {
                            state.width.cmToPx(state.resolution)
                        }
                        Units.MM -> {
                            state.width.mmToPx(state.resolution)
                        }
                        else -> {
                            0f
                        }
                    }
                    height = when (state.units) {
                        Units.IN -> {
                            state.height.inchToPx(state.resolution)
                        }
                        Units.CM -> {
                            state.height.cmToPx(state.resolution)
                        }
                        Units.MM -> {
                            state.height.mmToPx(state.resolution)
                        }
                        else -> {
                            0f
                        }
                    }
                }
                Units.IN -> {
                    width = when (state.units) {
                        Units.PX -> {
                            state.width.pxToInch(state.resolution)
                        }
                        Units.CM -> {
                            state.width.cmToInch()
                        }
                        Units.MM -> {
                            state.width.mmToInch()
                        }
                        else -> {
                            0f
                        }
                    }
                    height = when (state.units) {
                        Units.PX -> {
                            state.height.pxToInch(state.resolution)
                        }
                        Units.CM -> {
                            state.height.cmToInch()
                        }
                        Units.MM -> {
                            state.height.mmToInch()
                        }
                        else -> {
                            0f
                        }
                    }
                }
                Units.CM -> {
                    width = when (state.units) {
                        Units.PX -> {
                            state.width.pxToCm(state.resolution)
                        }
                        Units.IN -> {
                            state.width.inchToCm()
                        }
                        Units.MM -> {
                            state.width.mmToCm()
                        }
                        else -> {
                            0f
                        }
                    }
                    height = when (state.units) {
                        Units.PX -> {
                            state.height.pxToCm(state.resolution)
                        }
                        Units.IN -> {
                            state.height.inchToCm()
                        }
                        Units.MM -> {
                            state.height.mmToCm()
                        }
                        else -> {
                            0f
                        }
                    }
                }
                Units.MM -> {
                    width = when (state.units) {
                        Units.PX -> {
                            state.width.pxToMm(state.resolution)
                        }
                        Units.IN -> {
                            state.width.inchToMm()
                        }
                        Units.CM -> {
                            state.width.cmToMm()
                        }
                        else -> {
                            0f
                        }
                    }
                    height = when (state.units) {
                        Units.PX -> {
                            state.height.pxToMm(state.resolution)
                        }
                        Units.IN -> {
                            state.height.inchToMm()
                        }
                        Units.CM -> {
                            state.height.cmToMm()
                        }
                        else -> {
                            0f
                        }
                    }
                }
            }

            // Only tips that are already shown are rebuilt in the new unit; a null tip stays null.
            // The size is not rechecked here.
            var tmpWidthError = state.widthInputErrorTip
            var tmpHeightError = state.heightInputErrorTip
            if (tmpWidthError != null) {
                tmpWidthError = formatRange(units, state.resolution)
            }

            if (tmpHeightError != null) {
                tmpHeightError = formatRange(units, state.resolution)
            }
            setState {
                copy(
                    width = width,
                    height = height,
                    units = units,
                    updateSize = true,
                    widthInputErrorTip = tmpWidthError,
                    heightInputErrorTip = tmpHeightError
                )
            }
        }
    }

    /**
     * Locking stores width / height as the ratio, and 0 means unlocked, which is the value the
     * change handlers test for.
     */
    fun onLockSizeRatioChanged(lockRatio: Boolean) {
        withState { state ->
            if (lockRatio) {
                setState { copy(lockSizeRatio = state.width / state.height) }
            } else {
                setState { copy(lockSizeRatio = 0f) }
            }
        }
    }

    /**
     * The button is enabled only when both dimensions are in the 40..4096 px range and the
     * resolution is in range. Because isSizeValid is called first, it may also clear size tips on
     * the way.
     */
    private fun updateCreateStatus() {
        withState { state ->
            val width = state.width
            val height = state.height
            val resolution = state.resolution
            if (!isSizeValid(width, height, state.units, resolution)) {
                setState { copy(isCreateButtonEnable = false) }
                return@withState
            }

            if (!isResolutionInRange(resolution, state.resolutionFormat)) {
                setState { copy(isCreateButtonEnable = false) }
                return@withState
            }

            setState { copy(isCreateButtonEnable = true) }
        }
    }

    /**
     * Ratio locking depends only on the size being valid, not on the resolution.
     */
    private fun updateLockSizeRatioStatus() {
        withState { state ->
            if (!isSizeValid(state.width, state.height, state.units, state.resolution)) {
                setState { copy(isLockSizeRatioEnable = false) }
                return@withState
            }

            setState { copy(isLockSizeRatioEnable = true) }
        }
    }

    fun trackCreateSize(state: CustomSizeState) {
        trackSizeEvent(state)
    }

    /**
     * The analytics event is logged before the background work, so it is sent even if building the
     * template fails. execute stores the loading state and the result or failure in createRequest.
     */
    fun create() {
        withState { state ->
            trackCreateSize(state)
            suspend {
                val canvas = buildDesignCanvas(state)
                val brief = DesignSizeViewModel.createTemplateFor(
                    state.width,
                    state.height,
                    state.units.name,
                    "",
                    canvas
                )
                // Preferences are written only after createTemplateFor returns; if it throws, the
                // previous values are kept. The resolution is saved as the raw number in whichever
                // format is current.
                templatePreference.setCustomSizeHeight(state.height)
                templatePreference.setCustomSizeWidth(state.width)
                templatePreference.setCustomSizeResolution(state.resolution)
                templatePreference.setCustomSizeUnit(state.units.ordinal)
                brief
            }.execute(Dispatchers.IO) { copy(createRequest = it) }
        }
    }

    /**
     * Converts the form into a DesignCanvas with an empty first argument, the unit ordinal, the
     * resolution and the pixel height and width.
     */
    fun buildDesignCanvas(state: CustomSizeState): DesignCanvas {
        // The non-PX_IN value is divided by 2.54 and truncated, e.g. 366 becomes 144. getPixel
        // then always receives the PX_IN-style resolution.
        val resolution =
            if (state.resolutionFormat == ResolutionFormat.PX_IN) state.resolution
            else (state.resolution / 2.54f).toInt()
        val size = state.units.getPixel(state.width, state.height, resolution)
        val unit = state.units.ordinal
        return DesignCanvas(
            "",
            unit,
            resolution,
            size.height,
            size.width
        )
    }

    /**
     * Sends eventName under the "Size" category, with fixed "Custom" id and name parameters.
     */
    private fun trackSizeEvent(state: CustomSizeState) {
        val width = state.width
        val height = state.height
        val units = state.units.name.lowercase(Locale.ROOT)
        // Float formatting keeps the decimal, so the value reads like "1080.0 x 1920.0 px".
        val value = "$width x $height $units"
        val params =
            trackingParamsOf("id_Android" to "Custom", "Name_Android" to "Custom", "Value_Android" to value)
        eventTracker.logEventWithParams(eventName, "Size", params)
    }

    /**
     * Unlike onWidthChanged, this applies the full range, so values below 40 px also get a tip.
     */
    fun verifyWidth() {
        withState { state ->
            if (isDimensionInRange(state.width, state.units, state.resolution)) {
                setState { copy(widthInputErrorTip = null) }
            } else {
                setState {
                    copy(
                        widthInputErrorTip = formatRange(state.units, state.resolution)
                    )
                }
            }
        }
    }

    fun verifyHeight() {
        withState { state ->
            if (isDimensionInRange(state.height, state.units, state.resolution)) {
                setState { copy(heightInputErrorTip = null) }
            } else {
                setState {
                    copy(
                        heightInputErrorTip = formatRange(state.units, state.resolution)
                    )
                }
            }
        }
    }


    /**
     * Full range check for the resolution: the tip is set for values below the minimum as well as
     * above the maximum.
     */
    fun verifyResolution() {
        withState { state ->
            if (isResolutionInRange(state.resolution, state.resolutionFormat)) {
                setState { copy(resolutionErrorTip = null) }
            } else {
                setState {
                    copy(
                        resolutionErrorTip = formatResolutionRange(state.resolutionFormat)
                    )
                }
            }
        }
    }


    /**
     * The shown bounds are always 40 px and 4096 px, converted into the given unit at this
     * resolution, so the hint changes when the unit or resolution changes.
     */
    private fun formatRange(units: Units, resolution: Int): String {
        return when (units) {
            Units.PX -> {
                "40.0px - 4096.0px"
            }
            // Physical units depend on the resolution; the two bounds come from converting 40 and
            // 4096 px with the matching px-to-unit function.
            Units.IN -> {
                "${decimalFormat.format(
                    40f.pxToInch(resolution)
                )}in - ${decimalFormat.format(4096f.pxToInch(resolution))}in"
            }
            Units.CM -> {
                "${decimalFormat.format(
                    40f.pxToCm(resolution)
                )}cm - ${decimalFormat.format(4096f.pxToCm(resolution))}cm"
            }
            Units.MM -> {
                "${decimalFormat.format(
                    40f.pxToMm(resolution)
                )}mm - ${decimalFormat.format(4096f.pxToMm(resolution))}mm"
            }
        }
    }
}
