/*
 * Hosts the editor panel view. It inflates a layout, routes its drawer view's draw callback into
 * drawPanel, and forwards touches, selection calls, the draft and the display area to a drawer
 * object. Most public properties just store their value and pass it to one drawer method. So
 * drawer must be assigned before any of those properties is set and before any draw or touch
 * arrives.
 */
package com.fendevan.editorwidget.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.vlog.base.extensions.dpToFloatPxInt

abstract class BaseEditorPanel<in T : BaseEditorPanelDrawer<C>, C : EditorOperationListener> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10.dpToFloatPxInt()
        setShadowLayer(3f, 0f, 0f, Color.parseColor("#80000000"))
    }
    private val fontMetrics = Paint.FontMetrics().also(textPaint::getFontMetrics)
    lateinit var drawer: @UnsafeVariance T
    private val drawerView: EditorPanelDrawerView
    var autoSetupAdsorption: Boolean = false
        set(value) {
            field = value
            drawer.setRotateAdsorbing(value)
        }
    var showAdsorptionLine: Boolean = false
        set(value) {
            field = value
            drawer.setMoveAdsorbing(value)
        }
    var minAdsorptionValuePixelForAutoSetupAdsorption: Float = 1f
        set(value) {
            field = value
            drawer.setDisplayScale(value)
        }
    var showActionDrawable: Boolean = true
        set(value) {
            field = value
            drawer.setHandleVisible(value)
        }
    var showDeleteActionDrawable: Boolean = true
        set(value) {
            field = value
            drawer.setResizeHandleVisible(value)
        }
    var showRotateActionDrawable: Boolean = true
        set(value) {
            field = value
            drawer.setRotateHandleVisible(value)
        }
    var showPanelMenu: Boolean = true
        set(value) {
            field = value
            drawer.setPanelMenuVisible(value)
        }
    /**
     * Forwards to setAdjustLocked; showPrintBleedLine below forwards to setScaleLocked.
     */
    var showMarginsLine: Boolean = false
        set(value) {
            field = value
            drawer.setAdjustLocked(value)
        }
    var showPrintBleedLine: Boolean = false
        set(value) {
            field = value
            drawer.setScaleLocked(value)
        }
    var subtitleInputManager: SubtitleInputManager? = null
        set(value) {
            field = value
            drawer.setSubtitleInputManager2(value)
        }
    var touchArea: Rect? = null
        set(value) {
            field = value
            drawer.setExtraDisplayArea(value)
        }
    /**
     * Offset applied to the canvas in drawPanel, and updated only through setDisplayArea.
     */
    val displayArea = Rect()

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_panel_view, this)
        drawerView = findViewById(R.id.drawer)
        drawerView.callback = object : EditorPanelDrawerView.DrawCallback {
            override fun draw(canvas: Canvas) {
                this@BaseEditorPanel.drawPanel(canvas)
            }
        }
    }

    open fun drawPanel(canvas: Canvas) {
        // Moves the origin to the display area's top-left corner so the drawer draws in
        // display-area coordinates.
        canvas.translate(displayArea.left.toFloat(), displayArea.top.toFloat())
        drawer.onDraw(canvas)
    }

    fun selectComponentByUuid(uuid: String) {
        drawer.selectComponentByUuid(uuid)
    }

    fun setEditingComponent(component: EditorComponent) {
        drawer.selectSingleComponent(component)
    }

    fun refreshDrawer() {
        drawer.clearSelection()
    }

    fun clearDrawerSelection() {
        drawer.clearStickerGroup()
    }

    fun invalidateDrawerView() {
        drawerView.refresh()
    }

    fun setDraft(draft: Draft?) {
        draft ?: return
        drawer.setDraft(draft)
    }

    val currentEditingComponentDistanceToBottom: Float
        get() {
            // Returns -1 when nothing is selected. Otherwise the drawer computes the value from
            // the panel height and the selected component.
            return drawer.selectedComponent?.let {
                drawer.computeTopOffset(height, it)
            } ?: -1f
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the drawer, and its result decides whether the panel consumes the
        // event.
        return drawer.handleTouchEvent(event)
    }

    fun setDisplayArea(area: Rect) {
        // An unchanged area is skipped. Otherwise the drawer view receives this panel's own Rect
        // instance, the drawer receives the argument, and a redraw is requested.
        if (area == displayArea) {
            return
        }
        displayArea.set(area)
        drawerView.setDisplayArea(displayArea)
        drawer.setDisplayArea2(area)
        invalidateDrawerView()
    }
}
