/*
 * Contract for a reversible action: undo reverts it, redo applies it again.
 */
package com.fendevan.vlog.base.undo

interface UndoItem {
    suspend fun undo()
    suspend fun redo()
}
