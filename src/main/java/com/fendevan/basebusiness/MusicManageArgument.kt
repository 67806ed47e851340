/*
 * Sealed base of the music-management arguments; the duration limit defaults to -1 when a subclass
 * omits it.
 */
package com.fendevan.basebusiness

import android.os.Parcelable

sealed class MusicManageArgument(private val type: Int, private val maxAllowedDuration: Long = -1L): Parcelable {}
