/*
 * Tests UndoManager as a bounded history with a cursor. Added items are applied through redo
 * unless commit is false. Undo walks back newest first, and redo walks forward again. Adding after
 * an undo discards everything ahead of the cursor. The depth given to the constructor caps how
 * many items are kept. Every Step writes to one log, so assertions read the exact order of calls
 * across items. A listener test follows the undo and redo enabled flags.
 */
package com.fendevan.vlog.base.undo

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UndoManagerTest {

    /** Every undo and redo is written to one shared log, so order shows across items. */
    private val log = mutableListOf<String>()

    /**
     * inner so that every step can write to the test's log.
     */
    private inner class Step(val name: String) : UndoItem {
        override suspend fun undo() {
            log.add("undo $name")
        }

        override suspend fun redo() {
            log.add("redo $name")
        }
    }

    /**
     * runBlocking because addItem suspends; with the default commit each add runs the step's redo,
     * as the first test's log shows.
     */
    private fun UndoManager.addAll(vararg names: String) = runBlocking {
        names.forEach { addItem(Step(it)) }
    }

    @Test
    fun undoRevertsNewestFirstAndRedoReappliesInOrder() = runBlocking {
        val manager = UndoManager(10)
        manager.addAll("a", "b", "c")
        // Each item was applied once, in the order it was added.
        assertEquals(listOf("redo a", "redo b", "redo c"), log)
        log.clear()

        manager.undo()
        manager.undo()
        assertEquals(listOf("undo c", "undo b"), log)
        assertTrue(manager.canRedo())
        assertTrue(manager.canUndo())

        log.clear()
        manager.redo()
        manager.redo()
        // Redo replays from the oldest undone item, so b comes before c.
        assertEquals(listOf("redo b", "redo c"), log)
        assertFalse(manager.canRedo())
    }

    @Test
    fun undoingEverythingLeavesNothingToUndoAndUndoThenFails() = runBlocking {
        val manager = UndoManager(10)
        assertFalse(manager.canUndo())
        manager.addAll("a")
        manager.undo()
        assertFalse(manager.canUndo())
        assertTrue(manager.canRedo())
        // Undo with nothing left throws IllegalStateException, and the log gains no entry.
        val error = runCatching { manager.undo() }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertEquals(listOf("redo a", "undo a"), log)
    }

    @Test
    fun addingAfterUndoDropsEveryRedoableItem() = runBlocking {
        val manager = UndoManager(10)
        manager.addAll("a", "b", "c", "d")
        manager.undo()
        manager.undo()
        manager.undo()
        // Three undos leave only a applied; adding e throws away b, c and d, so size becomes 2 and
        // there is nothing to redo.
        manager.addItem(Step("e"))
        assertEquals(2, manager.size)
        assertFalse(manager.canRedo())

        log.clear()
        manager.undo()
        manager.undo()
        assertEquals(listOf("undo e", "undo a"), log)
        assertFalse(manager.canUndo())
    }

    @Test
    fun depthKeepsOnlyTheNewestItems() = runBlocking {
        val manager = UndoManager(3)
        // With depth 3, five adds keep only c, d and e; a and b can no longer be undone.
        manager.addAll("a", "b", "c", "d", "e")
        assertEquals(3, manager.size)

        log.clear()
        while (manager.canUndo()) manager.undo()
        assertEquals(listOf("undo e", "undo d", "undo c"), log)
    }

    @Test
    fun addingAtTheCapAfterAnUndoDropsTheRedoableItemNotTheOldest() = runBlocking {
        val manager = UndoManager(3)
        manager.addAll("a", "b", "c")
        manager.undo()
        // At the cap with c undone, d replaces c instead of evicting a, so a, b and d remain.
        manager.addItem(Step("d"))
        assertEquals(3, manager.size)

        log.clear()
        while (manager.canUndo()) manager.undo()
        assertEquals(listOf("undo d", "undo b", "undo a"), log)
    }

    @Test
    fun uncommittedItemIsRecordedWithoutBeingApplied() = runBlocking {
        val manager = UndoManager(5)
        // commit = false records a without calling its redo, yet undo still calls its undo.
        manager.addItem(Step("a"), commit = false)
        assertTrue(log.isEmpty())
        manager.undo()
        assertEquals(listOf("undo a"), log)
    }

    @Test
    fun listenerFollowsWhatCanBeUndoneAndRedone() = runBlocking {
        val undoStates = mutableListOf<Boolean>()
        val redoStates = mutableListOf<Boolean>()
        val manager = UndoManager(5)
        manager.setListener(object : UndoManager.UndoStateListener {
            override fun onUndoEnabledChanged(isUndoEnabled: Boolean) {
                undoStates.add(isUndoEnabled)
            }

            override fun onRedoEnabledChanged(isRedoEnabled: Boolean) {
                redoStates.add(isRedoEnabled)
            }
        })
        manager.addItem(Step("a"))
        // After one add, undo is enabled and redo disabled; the undo and redo below flip both
        // flags each time.
        assertEquals(true, undoStates.last())
        assertEquals(false, redoStates.last())

        manager.undo()
        assertEquals(false, undoStates.last())
        assertEquals(true, redoStates.last())

        manager.redo()
        assertEquals(true, undoStates.last())
        assertEquals(false, redoStates.last())
    }
}
