package com.fendevan.common.ui.bgremove.widget

import java.util.LinkedList
import java.util.Queue

/**
 * Pool with a max size for objects
 */
abstract class BoundedObjectPool<T>(capacity: Int = 16) {

    /**
     * FIFO, so the earliest released item is the next one reused.
     */
    private val items: Queue<T> = LinkedList<T>()
    private var maxSize: Int = capacity

    /**
     * Acquire item from the pool
     */
    fun acquire(): T = if (items.isEmpty()) createItem() else reuseItem(items.poll())

    /**
     * Return item to the pool
     */
    fun release(vararg t: T) {
        t.forEach {
            // Once maxSize items are held, further released items are dropped rather than queued.
            if (items.size < maxSize) {
                items.offer(it)
            }
        }
    }

    protected abstract fun createItem(): T

    /**
     * 抽象方法，将item重置
     */
    protected abstract fun reuseItem(item: T): T
}
