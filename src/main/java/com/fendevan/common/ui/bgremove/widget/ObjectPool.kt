/*
 * Keeps released objects in a first-in, first-out queue, so acquire resets and reuses the oldest
 * pooled object when one exists, and otherwise asks the subclass to create a new one.
 */
package com.fendevan.common.ui.bgremove.widget

import java.util.LinkedList
import java.util.Queue

/**
 * Object池
 */
abstract class ObjectPool<T>(private var capacity: Int = 16) {

    /**
     * 初始化并创建一个Item
     */
    protected abstract fun createItem(): T

    /**
     * 重用时, 重置对象
     */
    protected abstract fun resetItem(item: T): T

    private val pool: Queue<T> = LinkedList()

    /**
     * 申请一个对象
     */
    fun acquire(): T {
        if (pool.size == 0) {
            return createItem()
        } else {
            return resetItem(pool.poll())
        }
    }

    /**
     * 释放对象
     */
    fun release(vararg t: T) {
        for (v in t) {
            // Releases beyond capacity are simply dropped; with capacity 16 and 16 queued, a
            // seventeenth object is not pooled.
            if (pool.size < capacity) {
                pool.offer(v)
            }
        }
    }
}
