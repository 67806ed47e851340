/*
 * Base for layout elements: a mutable uuid, an integer type, parcelable.
 */
package com.fendevan.data.bean

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
abstract class AutoLayoutElement : Parcelable {
    abstract var uuid: String
    abstract val type: Int
}
