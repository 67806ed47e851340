/*
 * Tests SwipeItemManager's open and close bookkeeping in single and multiple mode, the notify
 * calls it makes on its SwipeHost, and how bind registers SwipeLayouts. Host returns a fixed
 * layout id and counts notifyDataSetChanged calls. That lets each test tally how many open and
 * close calls caused a redraw.
 */
package com.fendevan.vlog.base.epoxy

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.util.Attributes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeItemManagerTest {

    /**
     * swipeId is the view id that bind must find inside the item; the default 0 is enough for
     * tests that never bind.
     */
    private class Host(val swipeId: Int = 0) : SwipeHost {
        var notified = 0
        override fun getSwipeLayoutResourceId(id: Long) = swipeId
        override fun notifyDataSetChanged() {
            notified++
        }
    }

    @Test
    fun singleModeKeepsOnlyTheLastOpenedItem() {
        val host = Host()
        val manager = SwipeItemManager(host)
        manager.openItem(1)
        manager.openItem(2)
        assertTrue(manager.isOpen(2))
        assertFalse(manager.isOpen(1))
        assertEquals(listOf(2L), manager.openItems)

        // closing another id leaves the open one alone
        manager.closeItem(1)
        assertTrue(manager.isOpen(2))
        manager.closeItem(2)
        assertFalse(manager.isOpen(2))
        // Four notifications: two opens, the close of id 1 that was not open, and the close of 2,
        // so every call notifies.
        assertEquals(4, host.notified)
    }

    @Test
    fun multipleModeKeepsEveryOpenedItemAndCloseAllClearsWithoutNotifying() {
        val host = Host()
        val manager = SwipeItemManager(host)
        manager.mode = Attributes.Mode.Multiple
        manager.openItem(1)
        manager.openItem(2)
        manager.openItem(2)
        // Opening 2 twice still leaves one entry for it.
        assertEquals(setOf(1L, 2L), manager.openItems.toSet())
        manager.closeItem(1)
        assertEquals(listOf(2L), manager.openItems)

        manager.closeAll()
        assertFalse(manager.isOpen(2))
        // Three opens and one close make four; closeAll adds none.
        assertEquals(4, host.notified)
    }

    @Test
    fun bindRegistersALayoutOnceAndNeedsASwipeLayout() {
        val context = RuntimeEnvironment.getApplication()
        val swipeId = 0x7f0a7777
        val item = FrameLayout(context)
        item.addView(SwipeLayout(context).apply { id = swipeId })
        val manager = SwipeItemManager(Host(swipeId))
        manager.bind(item, 1)
        manager.bind(item, 2)
        // Binding the same view for ids 1 and 2 keeps a single entry in openLayouts.
        assertEquals(1, manager.openLayouts.size)

        val bare = SwipeItemManager(Host(swipeId))
        // An item with no child carrying the host's swipe id is rejected with
        // IllegalStateException.
        val error = runCatching { bare.bind(FrameLayout(context), 1) }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
