/*
 * Contract for turning a bitmap into a result of type T and releasing its resources.
 */
package com.fendevan.common.ui.bgremove.transactor

import android.graphics.Bitmap

interface Transactor<T> {

    @Throws(Exception::class)
    suspend fun segment(bitmap: Bitmap?): T

    fun stop()

}
