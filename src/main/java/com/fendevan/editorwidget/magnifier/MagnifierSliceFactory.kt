/*
 * Builds a video slice that carries the given magnifier, using the shared slice utility with a
 * fixed size and slice type.
 */
package com.fendevan.editorwidget.magnifier

import android.util.Size
import com.fendevan.core.util.VideoSliceUtils2
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.VideoSlice

class MagnifierSliceFactory {

    fun createMagnifierSlice(magnifier: Magnifier): VideoSlice {
        // The size is fixed at 1000 by 1000, whatever magnifier is passed in.
        val size = Size(1000, 1000)
        // 4001 is the slice type passed for magnifier slices
        val slice = VideoSliceUtils2.instance.createSlice(null, 4001, size)
        slice.magnifier = magnifier
        return slice
    }
}
