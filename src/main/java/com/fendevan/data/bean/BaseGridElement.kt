/*
 * Requires each parcelable grid element to provide a type, a mutable uuid and a percent.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
abstract class BaseGridElement : Parcelable {
    abstract val type: Int
    abstract var uuid: String
    abstract val percent: Float
}
