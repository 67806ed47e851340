/*
 * Provides a floating action menu that is added to a FrameLayout anchor near a selected editor
 * component. show() first chooses which entries are visible for that component, then re-measures,
 * and then places the menu above the component or below it when space is short. The horizontal
 * position is clamped inside the display area last passed to setDisplayArea. Button taps are
 * forwarded to callback, and dismiss() removes the menu from the anchor asynchronously.
 */
package com.fendevan.editorwidget.panel

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import kotlin.math.max
import kotlin.math.min
import logging.Logger

class EditorPanelMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    interface MenuListener {
        fun onDuplicate()
        fun onCopy()
        fun onDelete()
        fun onGroup()
        fun onUngroup()
        fun onCover()
    }

    /**
     * Taps are dropped silently while this is null.
     */
    var callback: MenuListener? = null

    private var pendingLayout = false
    private var menuWidth = 0
    private var menuHeight = 0

    private val displayArea = Rect()

    /**
     * Gap in pixels between the component edge and the menu, used for both the above and below
     * placements.
     */
    private val spacing = 13.dpToPxInt()

    private lateinit var groupLayout: LinearLayout
    private lateinit var ungroupLayout: LinearLayout
    private lateinit var coverLayout: LinearLayout
    private lateinit var deleteLayout: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_panel_menu, this)

        background = ColorDrawable(Color.TRANSPARENT)

        // A measure spec of 0 is UNSPECIFIED, so the menu measures to its natural content size
        // before it is attached anywhere.
        measure(0, 0)
        menuWidth = measuredWidth
        menuHeight = measuredHeight
        Logger.appLogger.log("menu $menuWidth $menuHeight")

        findViewById<LinearLayout>(R.id.llDuplicate).setOnClickListener {
            callback?.onDuplicate()
        }

        findViewById<LinearLayout>(R.id.llCopy).setOnClickListener {
            callback?.onCopy()
        }

        // These four entries are kept because show() toggles their visibility, while duplicate and
        // copy are always shown.
        deleteLayout = findViewById<LinearLayout>(R.id.llDelete).apply {
            setOnClickListener {
                callback?.onDelete()
            }
        }

        coverLayout = findViewById<LinearLayout>(R.id.llCover).apply {
            setOnClickListener {
                callback?.onCover()
            }
        }

        groupLayout = findViewById<LinearLayout>(R.id.llGroup).apply {
            setOnClickListener {
                callback?.onGroup()
            }
        }

        ungroupLayout = findViewById<LinearLayout>(R.id.llUnGroup).apply {
            setOnClickListener {
                callback?.onUngroup()
            }
        }
    }

    fun dismiss(anchor: FrameLayout) {
        // Removal is posted, so the menu stays attached until the anchor's queued message runs.
        anchor.post { anchor.removeView(this@EditorPanelMenu) }
    }

    fun show(
        actionComponent: EditorComponent,
        editorComponent: EditorComponent,
        anchor: FrameLayout,
        groupVisible: Boolean,
        groupEnabled: Boolean,
        getOriginCoordinatePoint: (Float, Float) -> FloatArray
    ) {
        // Only a VideoSlice with isVideo true enables the cover entry, and every other component
        // type yields false.
        val isCoverEnable = (editorComponent as? VideoSlice)?.run {
            isVideo
        } ?: false
        val isDefaultComponent = (editorComponent.getUUID() == "00000000-0000-0000-0000-000000000000")
        groupLayout.visibility = if (groupVisible) View.VISIBLE else View.GONE
        groupLayout.isEnabled = groupEnabled
        // A group entry that is visible but disabled stays on screen and is dimmed to 30% opacity.
        groupLayout.alpha = if (groupEnabled) 1f else 0.3f

        // Ungroup appears only when group is hidden and the component is a StickerGroupComponent.
        ungroupLayout.visibility = if (groupVisible || editorComponent !is StickerGroupComponent) View.GONE else View.VISIBLE
        deleteLayout.visibility = if (isDefaultComponent) View.GONE else View.VISIBLE
        coverLayout.visibility = if (isCoverEnable) View.VISIBLE else View.GONE

        // Re-measures because GONE entries take no space, so the size depends on the visibility
        // chosen above.
        measure(0, 0)
        menuWidth = measuredWidth
        menuHeight = measuredHeight

        val currentRect = actionComponent.getDrawRectWithMatrix()
        // The top-centre of the matrix-transformed draw rect is mapped through the supplied
        // function, and its x and y give the anchor point for the menu.
        val topCenterTransformedPoints = getOriginCoordinatePoint(currentRect.centerX(), currentRect.top)
        val leftTopX = topCenterTransformedPoints[0]
        val leftTopY = topCenterTransformedPoints[1]

        val bottomCenterTransformedPoints =
            getOriginCoordinatePoint(currentRect.centerY(), currentRect.bottom)
        val leftBottomY = bottomCenterTransformedPoints[1]

        // The horizontal position centres the menu on the anchor x and is then clamped to [0,
        // displayArea.right + displayArea.left - menuWidth]. For example, with x 100 and width
        // 300, 100 - 150 = -50 clamps to 0. The max with 0 wins even when the upper bound is
        // negative.
        val left = max(
            0, min(
                (leftTopX - menuWidth / 2f).toInt(),
                displayArea.width() + 2 * displayArea.left - menuWidth
            )
        )
        // Place the menu above the component, or below it when there is no room above
        val top: Int = if (leftTopY < menuHeight + spacing) {
            Logger.appLogger.log("top is not enough")
            // Below placement adds an extra 15 dp beyond spacing. If the menu would then pass the
            // display height, it falls back to the top edge at 0.
            val y = (leftBottomY + spacing + 15.dpToPxInt()).toInt()
            if (y + menuHeight > displayArea.height()) {
                Logger.appLogger.log("bottom is not enough")
                0
            } else {
                y
            }
        } else {
            (leftTopY - spacing - menuHeight).toInt()
        }
        Logger.appLogger.log("yOffset $top")
        pendingLayout = false
        // A new menu is inserted at child index 1, so the anchor must already hold at least one
        // child or addView throws.
        if (anchor.indexOfChild(this) == -1) {
            anchor.addView(this, 1, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = left
                topMargin = top
            })
        } else {
            (layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = left
                topMargin = top
            }.also {
                layoutParams = it
            }
        }
    }

    /**
     * Only stores a copy, so a new area affects placement on the next show() and does not move a
     * menu already shown.
     */
    fun setDisplayArea(area: Rect) {
        if (area == displayArea) return
        displayArea.set(area)
    }
}
