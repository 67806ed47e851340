package com.google.android.material.bottomsheet

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.widget.ViewDragHelper
import com.fendevan.vlog.base.extensions.dpToPxInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class MaterialBottomSheetBehaviorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parent = CoordinatorLayout(context)
    private val sheet = View(context)
    private val content = View(context) // cannot scroll either way

    /** A sheet whose collapsed top is 900 in a 2000 px parent, with its top at [top]. */
    private fun behavior(top: Int) = MaterialBottomSheetBehavior<View>().apply {
        parentHeight = 2000
        collapsedOffset = 900
        viewRef = WeakReference(sheet)
        nestedScrollingChildRef = WeakReference(content)
        sheet.layout(0, top, 1000, top + 2000)
    }

    private fun MaterialBottomSheetBehavior<View>.release(xVel: Float, yVel: Float) {
        val field = MaterialBottomSheetBehavior::class.java.getDeclaredField("customDragCallback")
        field.isAccessible = true
        (field.get(this) as ViewDragHelper.Callback).onViewReleased(sheet, xVel, yVel)
    }

    @Test
    fun releaseSettlesByVelocityAndPosition() {
        // A fast downward fling hides a hideable sheet...
        behavior(top = 500).run {
            isHideable = true
            release(0f, 100_000f)
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, state)
        }
        // ...but only collapses one that is not hideable.
        behavior(top = 500).run {
            release(0f, 100_000f)
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state)
        }
        // An upward release within 60 dp of the collapsed top falls back to collapsed...
        behavior(top = 900 - 60.dpToPxInt() + 1).run {
            release(0f, -100f)
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state)
        }
        // ...and one higher up expands.
        behavior(top = 900 - 60.dpToPxInt() - 1).run {
            release(0f, -100f)
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, state)
        }
        // Without velocity the midpoint of the collapsed range decides.
        behavior(top = 451).run {
            release(0f, 0f)
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state)
        }
        behavior(top = 450).run {
            release(0f, 0f)
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, state)
        }
    }

    /** Drags the sheet up by [dy] through the content's nested scroll, then lets go. */
    private fun MaterialBottomSheetBehavior<View>.nestedDragUp(dy: Int): Int {
        onNestedScrollAccepted(parent, sheet, content, content, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
        val consumed = IntArray(2)
        onNestedPreScroll(parent, sheet, content, 0, dy, consumed, ViewCompat.TYPE_TOUCH)
        onStopNestedScroll(parent, sheet, content, ViewCompat.TYPE_TOUCH)
        return consumed[1]
    }

    @Test
    fun nestedUpwardDragExpandsPastTwoThirdsOfTheCollapsedRange() {
        // 900 / 3 * 2 = 600: ending at 600 expands, ending at 601 collapses again.
        behavior(top = 630).run {
            assertEquals(30, nestedDragUp(30))
            assertEquals(600, sheet.top)
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, state)
        }
        behavior(top = 631).run {
            nestedDragUp(30)
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, state)
        }
        // A drag past the top stops exactly at the expanded offset.
        behavior(top = 20).run {
            assertEquals(20, nestedDragUp(50))
            assertEquals(0, sheet.top)
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, state)
        }
    }

    @Test
    fun preFlingIsTakenOnlyBetweenRestingStates() {
        behavior(top = 500).run {
            setStateInternal(BottomSheetBehavior.STATE_DRAGGING)
            assertTrue(onNestedPreFling(parent, sheet, content, 0f, 100f))
            assertFalse(onNestedPreFling(parent, sheet, View(context), 0f, 100f))
            setStateInternal(BottomSheetBehavior.STATE_EXPANDED)
            assertFalse(onNestedPreFling(parent, sheet, content, 0f, 100f))
        }
    }

    @Test
    fun scrollingChildSearchSkipsHiddenScrollers() {
        val hidden = NestedScrollView(context).apply { visibility = View.GONE }
        val shown = NestedScrollView(context)
        val group = LinearLayout(context).apply {
            addView(hidden)
            addView(shown)
        }
        val behavior = MaterialBottomSheetBehavior<View>()
        parent.addView(group, CoordinatorLayout.LayoutParams(1000, 2000).apply { this.behavior = behavior })
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        // Laying the sheet out looks up the content it scrolls with.
        behavior.onLayoutChild(parent, group, View.LAYOUT_DIRECTION_LTR)
        assertSame(shown, behavior.nestedScrollingChildRef?.get())
    }
}
