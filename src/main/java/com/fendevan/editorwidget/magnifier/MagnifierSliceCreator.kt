/*
 * Builds a VideoSlice through SliceHelper with a 1000 by 1000 image size and attaches the given
 * Magnifier to it.
 */
package com.fendevan.editorwidget.magnifier

import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.VideoSlice
import app.media2.BitmapUtils
import app.media2.SliceHelper

class MagnifierSliceCreator {
    fun createSlice(magnifier: Magnifier): VideoSlice {
        val s = SliceHelper.createSlice(null, 4001,
            BitmapUtils.ImageSize(1000, 1000))
        s.magnifier = magnifier
        return s
    }
}
