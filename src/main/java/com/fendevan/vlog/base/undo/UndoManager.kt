/*
 * Keeps a bounded, linear history of UndoItem actions with a cursor, currentIndex, that marks the
 * last applied item, where -1 means nothing is applied. addItem drops any redoable tail and
 * appends the new item. undo and redo move the cursor one step and run that item. One optional
 * listener is told when undo or redo availability changes.
 */
package com.fendevan.vlog.base.undo

import logging.Logger

class UndoManager(private val mDepth: Int) {

    interface UndoStateListener {
        fun onUndoEnabledChanged(isUndoEnabled: Boolean)
        fun onRedoEnabledChanged(isRedoEnabled: Boolean)
    }

    private var listener: UndoStateListener? = null
    private val history = ArrayList<UndoItem>(mDepth)
    private var inProgress = 0
    private var currentIndex = -1

    val size: Int
        get() = history.size

    private fun notifyListener() {
        listener?.onUndoEnabledChanged(currentIndex >= 0)
        listener?.onRedoEnabledChanged(currentIndex < size - 1)
    }


    suspend fun addItem(iUndoItem: UndoItem, commit: Boolean = true) {
        // History is full, so the oldest item goes and the cursor shifts back. With depth 3,
        // cursor 2 becomes 1 before the add.
        if (currentIndex == mDepth - 1) {
            history.removeAt(0)
            currentIndex--
        }
        // All but one redoable item are removed here, and the loop after insertion clears the last
        // one. With size 5 and cursor 1, two are removed. The new item then lands at index 2, and
        // the old item pushed to 3 is cleared below.
        if (currentIndex != size - 1) {
            val count = size - 1 - currentIndex
            repeat(count - 1) {
                Logger.instance.log("remove index ${currentIndex + it + 1} size $size")
                history.removeAt(currentIndex + 1)
            }
        }

        currentIndex++
        history.add(currentIndex, iUndoItem)

        // commit=false records an action the caller has already applied.
        if (commit) {
            iUndoItem.redo()
        }

        // 清理后续history
        val index = currentIndex + 1
        // index stays fixed, so each removal shifts the tail down onto it until none is left.
        while (index < history.size) {
            history.removeAt(index)
        }

        if (currentIndex >= 0) {
            listener?.onUndoEnabledChanged(true)
        }
        if (currentIndex == size - 1) {
            listener?.onRedoEnabledChanged(false)
        }

        Logger.instance.log("add end current index $currentIndex size $size")
    }

    fun canRedo(): Boolean {
        Logger.instance.log(" isRedoEnable currentIndex $currentIndex size $size")
        return currentIndex < size - 1
    }

    fun canUndo(): Boolean = currentIndex >= 0

    suspend fun redo() {
        Logger.instance.log("redo start current index $currentIndex size $size")
        // Relies on canRedo() holding. Redo is reported off while the next recorded item runs, and
        // notifyListener then recomputes both states.
        listener?.onRedoEnabledChanged(false)
        inProgress = 1

        currentIndex++
        val item = history[currentIndex]
        item.redo()

        inProgress = 0
        notifyListener()

        Logger.instance.log("redo end current index $currentIndex size $size")
    }

    fun setListener(listener: UndoStateListener?) {
        this.listener = listener
    }

    suspend fun undo() {
        check(canUndo()) { "Undo unavailable" }
        Logger.instance.log("undo start current index $currentIndex size $size")
        listener?.onUndoEnabledChanged(false)
        inProgress = 1

        // Post-decrement undoes the item at the cursor and then points at the previous one, for
        // example 2 to 1.
        val item = history[currentIndex--]
        item.undo()

        inProgress = 0
        notifyListener()

        Logger.instance.log("undo end current index $currentIndex size $size")
    }

    companion object
}
