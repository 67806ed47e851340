/*
 * Panel for per-hue HSL adjustment: a one-row grid of swatches picks one EditorImageHSLFilter hue,
 * and three seek bars with paired edit texts set that hue's hue, saturation and lightness offsets.
 * Seek progress 0..200 becomes an offset of -100..100, which is stored divided by 100 in an
 * HSLAdjust keyed by the hue's projectName. Every committed edit goes through
 * updateAdjustFromSeekBars, which reports the whole map to callback and refreshes the swatches'
 * changed markers. The binding is created in onFinishInflate, so the other methods depend on
 * inflation having finished.
 */
package com.fendevan.filter.manage.widget.hsl

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Vibrator
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.binding.FilterHslBinding
import app.media2.VibratorUtils
import app.permission.DeviceUtils
import app.permission.KeyboardUtils
import com.fendevan.data.bean.HSLAdjust
import com.fendevan.editorwidget.IntRangeInputFilter
import com.fendevan.editorwidget.KeyPreImeEditText
import com.fendevan.filter.R
import com.fendevan.videogenerator.filter.EditorImageHSLFilter
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.editorwidget.GridSpacingItemDecoration

class FilterHSLLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var viewBinding: FilterHslBinding

    private val controller = FilterHSLColorController()

    /**
     * Array order sets the swatch column order and the meaning of selectedIndex and of the
     * changed-map keys.
     */
    private val hues = EditorImageHSLFilter.Companion.HSLHue.values()


    private var selectedIndex = 0

    /**
     * Only hues that were loaded or edited have entries; a missing hue reads as all zero.
     */
    private var adjustMap: HashMap<String, HSLAdjust> = hashMapOf()

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    var callback: HSLChangeListener? = null

    private val vibrator: Vibrator by lazy () {
        VibratorUtils.getVibrator(context);
    }

    fun hasHslChanged(hslAdjustMap: HashMap<String, HSLAdjust>) =
        HSLAdjust.hasHSLChanged(hslAdjustMap)

    /**
     * Baseline that updateChangedMap compares against before pushing markers to the controller.
     */
    private var lastChangedMap: Map<Int, Boolean> = LinkedHashMap()

    private fun onValueFocusChange(
        etValue: KeyPreImeEditText, seekBar: SeekBar, view: View?, hasFocus: Boolean
    ) {
        // Commits typed text on focus loss: empty or non-numeric text parses to null and becomes
        // 0, so "-35" gives progress 65 and "" gives 100. Setting progress from code reports
        // fromUser=false, so the adjust must be updated explicitly.
        if (!hasFocus) {
            val progress = etValue.text.toString().toIntOrNull()
            seekBar.progress = toSeekProgress(progress ?: 0)
            updateAdjustFromSeekBars()
            KeyboardUtils.hideKeyboard(context, etValue)
        }
    }

    private fun onEditorAction(
        etValue: KeyPreImeEditText, view: TextView, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Clearing focus routes Done through onValueFocusChange to commit the value; returning
        // false leaves the IME's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            etValue.clearFocus()
        }
        return false
    }

    private fun updateAdjustFromSeekBars() {
        if (selectedIndex in hues.indices) {
            // Round-trips through the text form: progress 150 gives "50", then 0.5f.
            val h = toValueText(viewBinding.sbHue.progress).toFloat() / 100f
            val s = toValueText(viewBinding.sbSaturation.progress).toFloat() / 100f
            val l = toValueText(viewBinding.sbLightness.progress).toFloat() / 100f
            val hsl = hues[selectedIndex]
            // The first edit of a hue creates its entry here.
            val adjust = adjustMap.getOrPut(hsl.projectName) { HSLAdjust() }
            adjust.h = h
            adjust.s = s
            adjust.l = l
            notifyChanged(adjustMap, false)
            updateChangedMap()
        }
    }

    private fun notifyChanged(hslAdjustMap: HashMap<String, HSLAdjust>?, isPreview: Boolean) {
        // Preview dims the panel to half opacity. hasChanges is always computed from adjustMap,
        // even when a preview passes a null map.
        alpha = if (isPreview) 0.5f else 1f;
        callback?.onAdjustChanged(hslAdjustMap, isPreview, hasHslChanged(adjustMap))
    }

    private fun updateSeekBarColors() {
        if (selectedIndex >= 0 && selectedIndex < hues.size) {
            // Neighbours wrap around: with 8 hues, index 0 gives prev 7 and next 1.
            val prevIndex = ((selectedIndex - 1) + hues.size) % hues.size;
            val nextIndex = (selectedIndex + 1) % hues.size;
            val prev = hues[prevIndex]
            val next = hues[nextIndex]

            val sel = hues[selectedIndex]

            // The hue bar blends from the previous hue through the selected one to the next, all
            // at saturation and lightness 0.5.
            setGradientColors(
                viewBinding.sbHue, intArrayOf(
                    ColorUtils.HSLToColor(floatArrayOf(prev.hue.toFloat(), 0.5f, 0.5f)),
                    ColorUtils.HSLToColor(floatArrayOf(sel.hue.toFloat(), 0.5f, 0.5f)),
                    ColorUtils.HSLToColor(floatArrayOf(next.hue.toFloat(), 0.5f, 0.5f))
                )
            )

            // Saturation runs from grey to half saturation, and lightness runs black, colour,
            // white.
            setGradientColors(
                viewBinding.sbSaturation, intArrayOf(
                    ColorUtils.HSLToColor(floatArrayOf(sel.hue.toFloat(), 0f, 0.5f)),
                    ColorUtils.HSLToColor(floatArrayOf(sel.hue.toFloat(), 0.5f, 0.5f))
                )
            )

            setGradientColors(
                viewBinding.sbLightness, intArrayOf(
                    ColorUtils.HSLToColor(floatArrayOf(sel.hue.toFloat(), 0.5f, 0f)),
                    ColorUtils.HSLToColor(floatArrayOf(sel.hue.toFloat(), 0.5f, 0.5f)),
                    ColorUtils.HSLToColor(floatArrayOf(sel.hue.toFloat(), 0.5f, 1f))
                )
            )

            // These programmatic sets report fromUser=false, so they refresh the texts without
            // writing back to adjustMap. For example, h = -0.3 gives -30 and progress 70.
            viewBinding.sbHue.progress =
                toSeekProgress(((adjustMap[sel.projectName]?.h ?: 0f) * 100).toInt())
            viewBinding.sbSaturation.progress =
                toSeekProgress(((adjustMap[sel.projectName]?.s ?: 0f) * 100).toInt())
            viewBinding.sbLightness.progress =
                toSeekProgress(((adjustMap[sel.projectName]?.l ?: 0f) * 100).toInt())
        }
    }

    private fun updateChangedMap() {
        val map = mutableMapOf<Int, Boolean>()
        hues.forEachIndexed { index, hsl ->
            map[index] = adjustMap[hsl.projectName]?.changed() ?: false
        }
        // avoid unnecessary changes
        if (map != lastChangedMap) {
            // A hue is marked only when its stored adjust reports changed(); missing hues count as
            // unchanged.
            controller.changedMap = map
        }
    }

    private fun setGradientColors(seekbar: FilterHSLSeekbar, colors: IntArray) {
        val progressDrawable = seekbar.progressDrawable
        // An existing gradient is recoloured in place; otherwise a rounded 4dp-high bar sized to
        // the seek bar's current width replaces the progress drawable.
        if (progressDrawable is GradientDrawable) {
            progressDrawable.colors = colors
        } else {
            val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 90.dpToFloatPxInt()
            drawable.setSize(seekbar.width, 4.dpToPxInt())
            seekbar.progressDrawable = drawable
        }
    }

    private fun initView() {
        // The controller and its callback are set up first, and the listeners are bound after the
        // initial progress is set, so that initial set commits nothing.
        setupController()
        updateSeekBarColors()

        bindSeekBar(viewBinding.sbHue, viewBinding.etHue)
        bindSeekBar(viewBinding.sbSaturation, viewBinding.etSaturation)
        bindSeekBar(viewBinding.sbLightness, viewBinding.etLightness)
    }

    /**
     * Offset to progress: 0 maps to 100 and -100 maps to 0.
     */
    private fun toSeekProgress(value: Int) = (value + 100)

    private fun toValueText(progress: Int) = "${progress - 100}"

    private fun setupController() {
        controller.callback = object : FilterHSLColorController.Callback {
            override fun onIndexSelected(index: Int) {
                // Changing the selection only reloads the bars from adjustMap; it sends no
                // callback.
                selectedIndex = index
                updateSeekBarColors()
            }

            // Tapping the already-selected swatch resets its three values to 0. These sets don't
            // commit on their own, so the explicit update is needed.
            override fun onSelectedIndexClicked(index: Int) {
                viewBinding.sbHue.progress = toSeekProgress(0);
                viewBinding.sbSaturation.progress = toSeekProgress(0);
                viewBinding.sbLightness.progress = toSeekProgress(0);
                updateAdjustFromSeekBars()
            }
        }

        // One column per hue keeps every swatch in a single row.
        val spanCount = hues.size
        viewBinding.rvColorList.layoutManager = GridLayoutManager(context, spanCount)

        setMenuWidth(DeviceUtils.getScreenWidth(context))
        viewBinding.rvColorList.setController(controller)

        val rgbColors: MutableList<Int> = ArrayList()
        for (i in 0 until spanCount) {
            // Swatch colours use the same 0.5 saturation and lightness as the centre of the hue
            // bar.
            val color = ColorUtils.HSLToColor(floatArrayOf(hues[i].hue.toFloat(), 0.5f, 0.5f))
            rgbColors.add(color)
        }
        controller.rgbColors = rgbColors
    }

    private fun bindSeekBar(bar: SeekBar, text: KeyPreImeEditText) {
        // Typed input is limited to -100..100, matching progress 0..200 after the offset.
        text.filters = arrayOf<InputFilter>(IntRangeInputFilter(-100, 100))
        bar.setOnSeekBarChangeListener(SeekBarListener(text, this))
        text.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, b: Boolean ->
                onValueFocusChange(
                    text, bar, view, b
                )
            }
        text.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(
                text, view, actionId, event
            )
        }
        // The back key clears focus, which commits the typed value through the focus listener.
        text.callback = KeyCallback(text)

    }

    /**
     * Preview sends a null map and dims the panel; leaving preview resends the stored map at full
     * opacity.
     */
    fun setPreviewMode(isPreview: Boolean) {
        if (isPreview) {
            notifyChanged(null, true)
        } else {
            notifyChanged(adjustMap, false)
        }
    }

    /**
     * Replaces the map rather than merging: the entries go into a fresh HashMap, but the HSLAdjust
     * objects are shared with the caller, so later edits mutate them in place. Selection resets to
     * the first hue, and no callback is sent.
     */
    fun setAdjustments(adjustList: Map<String, HSLAdjust>?) {
        alpha = 1f
        selectedIndex = 0
        controller.selectedIndex = selectedIndex
        adjustMap = hashMapOf()
        if (adjustList != null && adjustList.isNotEmpty()) {
            adjustMap.putAll(adjustList)
        }
        updateChangedMap()
        updateSeekBarColors()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = FilterHslBinding.bind(this)
        initView()
    }

    /**
     * Removing the old decoration first keeps repeated calls from stacking spacing. Gap = (width -
     * 2 * margin - itemSize * spanCount) / (spanCount - 1); for example, 1080px, margin 16, item
     * 100 and 8 hues give (1080 - 32 - 800) / 7 = 35.4, truncated to 35.
     */
    public fun setMenuWidth(menuWidth: Int) {
        if (itemDecoration != null) {
            viewBinding.rvColorList.removeItemDecoration(itemDecoration!!)
        }
        val spanCount = hues.size
        val itemSize = context.resources.getDimension(R.dimen.filter_hsl_item_color_size)
        // spacing between the color items that are spread over the menu width
        var padding =
            (menuWidth - context.resources.getDimension(
                R.dimen.filter_hsl_color_list_margin_start_end
            ) * 2 - itemSize * spanCount) / (spanCount - 1);
        itemDecoration = GridSpacingItemDecoration(padding.toInt(), spanCount, false)
        viewBinding.rvColorList.addItemDecoration(itemDecoration!!)
    }

    private class SeekBarListener(
        private val text: KeyPreImeEditText,
        private val layout: FilterHSLLayout
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * The text always mirrors the bar. Only user drags commit, with a vibration at progress 0,
         * 100 and 200, which are offsets -100, 0 and +100.
         */
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            text.setText(layout.toValueText(progress))
            if (fromUser) {
                if (progress == 0 || progress == 100 || progress == 200) {
                    VibratorUtils.vibrate(layout.vibrator)
                }
                layout.updateAdjustFromSeekBars()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    /**
     * hasChanges comes from HSLAdjust.hasHSLChanged over the stored map.
     */
    fun interface HSLChangeListener {
        fun onAdjustChanged(
            updateMap: HashMap<String, HSLAdjust>?, isPreview: Boolean, hasChanges: Boolean
        )
    }
}
