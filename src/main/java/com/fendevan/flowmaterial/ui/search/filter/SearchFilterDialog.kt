/*
 * A bottom-sheet dialog where the user picks a color and an image orientation as search filters.
 * Tapping, resting on or dragging across the 15-column color grid passes through a gesture
 * listener into showSelectedColor, which writes "# NAME" into the label and may show a preview
 * popup. Apply reads that label back, strips the prefix into colorFilter, maps the checked radio
 * button to 1, 2 or 3, then calls the callback and dismisses. Two StateFlows track whether a color
 * or an orientation is chosen and set the clear button's alpha. Values stored by setFilters only
 * reach the UI on the next show().
 */
package com.fendevan.flowmaterial.ui.search.filter

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import popup.BasePopupWindow
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.sheet.PeekBottomSheetDialog
import viewbinding.SearchFilterBinding
import viewbinding.SearchFilterColorResultBinding

class SearchFilterDialog(context: Context, private val callback: FilterCallback) :
    PeekBottomSheetDialog(
        context,
        context.resources.getDimensionPixelSize(R.dimen.material_dialog_search_filter_height)
    ) {

    private val binding: SearchFilterBinding = SearchFilterBinding.inflate(layoutInflater)
    private val colorController = SearchFilterColorController(context)
    private val popupBinding: SearchFilterColorResultBinding = SearchFilterColorResultBinding.inflate(layoutInflater)
    /**
     * Built on first access, from the first highlight or release; wrap-content size lets the popup
     * match its card layout.
     */
    private val colorPopup: BasePopupWindow by lazy {
        BasePopupWindow(popupBinding.root).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    /**
     * SupervisorJob keeps one failed collector from cancelling the other; Main.immediate runs
     * collection at once when already on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val colorSelected = MutableStateFlow(false)
    val colorSelectedFlow = colorSelected.asStateFlow()
    private val orientationSelected = MutableStateFlow(false)
    val orientationSelectedFlow = orientationSelected.asStateFlow()
    /**
     * The label holds this prefix only after a color was chosen, so apply uses it to tell a real
     * color from the placeholder text.
     */
    private val colorPrefix = "# "

    /**
     * Label text after the prefix, uppercased; show() prepends "#" and parses it, so it must be a
     * string Color.parseColor accepts.
     */
    var colorFilter: String? = null
        private set
    /**
     * 1 vertical, 2 horizontal, 3 square, null when nothing is checked.
     */
    var orientationFilter: Int? = null
        private set

    init {

        initColorList()
        initGestures()

        initListeners()

        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        behavior.setDraggable(false)
    }

    private fun initListeners() {
        // The clear button is dimmed while neither a color nor an orientation is selected
        scope.launch {
            // Each collector reads the other flow's current value, so a change to either
            // recomputes the alpha; StateFlow emits its current value on collection, setting the
            // initial alpha.
            colorSelectedFlow.collect { selected ->
                binding.clearButton.alpha = if (!selected && !orientationSelectedFlow.value) 0.5f else 1.0f
            }
        }
        scope.launch {
            orientationSelectedFlow.collect { selected ->
                binding.clearButton.alpha = if (!colorSelectedFlow.value && !selected) 0.5f else 1.0f
            }
        }

        // checkedId is -1 after clearCheck or check(-1), which marks the orientation as
        // unselected.
        binding.orientationGroup.setOnCheckedChangeListener { _, checkedId ->
            orientationSelected.value = checkedId != -1
        }

        // Confirm and performConfirmClick both route through apply so filters are built in one
        // place.
        binding.confirmButton.setOnClickListener {
            binding.applyButton.performClick()
        }

        // The grid and the orientation group take turns; setColorListVisible shows exactly one of
        // them.
        binding.colorToggleButton.setOnClickListener {
            if (binding.rvColorList.visibility == View.VISIBLE) {
                setColorListVisible(false)
            } else {
                setColorListVisible(true)
            }
        }

        // Only the UI is reset; colorFilter and orientationFilter keep their old values until
        // apply runs.
        binding.clearButton.setOnClickListener {
            resetColor()
            clearOrientation()
        }

        binding.applyButton.setOnClickListener {
            // A null label becomes "", which lacks the prefix and yields a null colorFilter.
            val dynamicColor = binding.colorLabel.text?.toString() ?: ""
            colorFilter = if (dynamicColor.contains(colorPrefix)) {
                // Example: "# abc123" becomes "ABC123"; the placeholder string has no prefix and
                // gives null.
                dynamicColor.replace(colorPrefix, "").uppercase()
            } else {
                null
            }

            orientationFilter = when(binding.orientationGroup.checkedRadioButtonId) {
                R.id.rbVertical -> 1
                R.id.rbHorizontal -> 2
                R.id.rbSquare -> 3
                else -> null
            }

            // The callback sees the new values before the dialog closes.
            callback.onFilterApplied(colorFilter, orientationFilter)

            dismiss()
        }
    }

    private fun initGestures() {
        val colorGestureDetector = GestureDetectorCompat(context, SearchFilterColorGestureListener(this))
        // With long press off, a finger held still ends at onShowPress instead of a long-press
        // event.
        colorGestureDetector.setIsLongpressEnabled(false)
        // This listener claims every touch on the grid, see onInterceptTouchEvent.
        binding.rvColorList.addOnItemTouchListener(RecyclerTouchListener(colorGestureDetector, this@SearchFilterDialog))
    }

    private fun initColorList() {
        binding.rvColorList.layoutManager = GridLayoutManager(context, 15)
        binding.rvColorList.setController(colorController)
        colorController.requestModelBuild()
    }

    /**
     * Flipping the flow to true makes the clear button opaque through the collector.
     */
    private fun showSelectedColor(color: Int, name: String) {
        colorSelected.value = true
        binding.colorPreview.setBackgroundColor(color)
        binding.colorLabel.alpha = 1.0f
        binding.colorLabel.text = colorPrefix + name.uppercase()
    }

    /**
     * Any value other than 1, 2 or 3, including null, maps to -1, and RadioGroup.check(-1) clears
     * the selection.
     */
    private fun checkOrientation(orientationFilter: Int?) {
        val checkId = when (orientationFilter) {
            1 -> R.id.rbVertical
            2 -> R.id.rbHorizontal
            3 -> R.id.rbSquare
            else -> -1
        }

        binding.orientationGroup.check(checkId)
    }

    private fun setColorListVisible(visible: Boolean) {
        binding.toggleArrow.setImageResource(
            if (visible) R.drawable.material_select_filter_arrow_up
            else R.drawable.material_select_filter_arrow_down
        )
        binding.rvColorList.visibility = if (visible) View.VISIBLE else View.GONE
        // The grid and the orientation group are never visible together.
        binding.groupOrientation.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun performConfirmClick() {
        binding.applyButton.performClick()
    }

    fun clearOrientation() {
        binding.orientationGroup.clearCheck()
    }

    /**
     * The placeholder is shown at 0.2 alpha with no prefix, so a following apply yields a null
     * colorFilter.
     */
    fun resetColor() {
        colorSelected.value = false
        binding.colorPreview.setBackgroundResource(R.drawable.material_search_filter_color_none)
        binding.colorLabel.alpha = 0.2f
        binding.colorLabel.setText(R.string.material_search_filter_select_color)
    }

    /**
     * Only stores the values; the widgets reflect them on the next show().
     */
    fun setFilters(colorFilter: String?, orientationFilter: Int?) {
        this.colorFilter = colorFilter
        this.orientationFilter = orientationFilter
    }

    override fun show() {
        // Views exist after super.show(), then the saved filters are painted over whatever the
        // user left unapplied.
        super.show()
        colorFilter?.let {
            showSelectedColor(Color.parseColor("#$it"), it)
        } ?: resetColor()

        checkOrientation(orientationFilter)
    }

    private class RecyclerTouchListener(
        private val gestureDetector: GestureDetectorCompat,
        private val dialog: SearchFilterDialog
    ) : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true claims every gesture, so the grid does not scroll and all events
            // reach onTouchEvent.
            return true
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            super.onTouchEvent(rv, e)
            gestureDetector.onTouchEvent(e)
            // Releasing the finger hides the preview popup and collapses the color list
            if (e.action == MotionEvent.ACTION_UP) {
                // A drag ending on a swatch keeps its selection; the popup and grid close on
                // release.
                if (dialog.colorPopup.isShowing) dialog.colorPopup.dismiss()
                dialog.setColorListVisible(false)
            }
        }
    }

    private class SearchFilterColorGestureListener(private val dialog: SearchFilterDialog) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Swatch under the open popup; reset on each down so a new press always re-anchors it.
         */
        private var pressedPosition: Int = RecyclerView.NO_POSITION

        override fun onDown(e: MotionEvent): Boolean {
            pressedPosition = RecyclerView.NO_POSITION
            return super.onDown(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A quick tap selects without a popup; true only when the tap hit a swatch.
            return findColorItemAt(e)?.let {
                selectColorAt(it.first)
            } != null
        }

        override fun onShowPress(e: MotionEvent) {
            super.onShowPress(e)
            // Fires when the finger rests briefly, selecting and previewing that swatch.
            findColorItemAt(e)?.let {
                selectColorAt(it.first)
                highlightColor(it)
            }
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Drag tracking: each move over a new swatch updates both the label and the popup.
            return findColorItemAt(e2)?.let {
                selectColorAt(it.first)
                highlightColor(it)
            } != null
        }

        private fun findColorItemAt(e: MotionEvent): Pair<Int, View>? {
            val view: View = dialog.binding.rvColorList.findChildViewUnder(e.x, e.y) ?: return null

            val holderPosition = dialog.binding.rvColorList.getChildAdapterPosition(view)
            // Gaps between items give no child, and unbound views give NO_POSITION (-1); both
            // return null.
            if (holderPosition < 0 || holderPosition >= dialog.colorController.colors.size) {
                return null
            }

            return holderPosition to view
        }

        private fun highlightColor(pair: Pair<Int, View>) {
            // The popup is dismissed only when moving to another swatch so it can reopen at the
            // new anchor; the same swatch leaves it showing.
            if (dialog.colorPopup.isShowing && pressedPosition != pair.first) {
                dialog.colorPopup.dismiss()
            }
            pressedPosition = pair.first
            val color = dialog.colorController.colors[pair.first]
            dialog.popupBinding.cardViewColor.setCardBackgroundColor(color)

            dialog.colorPopup.showAtAnchor(
                pair.second,
                1,
                0,
                0,
                (-10).dpToPxInt()
            )
        }

        private fun selectColorAt(holderPosition: Int) {
            val color = dialog.colorController.colors[holderPosition]
            // The name is read at the same index as the color, so both controller lists must stay
            // in step.
            val name = dialog.colorController.colorStrings!![holderPosition]
            dialog.showSelectedColor(color, name)
        }
    }

    /**
     * Receives the values chosen on apply, null meaning no filter.
     */
    interface FilterCallback {
        fun onFilterApplied(colorFilter: String?, orientationFilter: Int?)
    }
}
