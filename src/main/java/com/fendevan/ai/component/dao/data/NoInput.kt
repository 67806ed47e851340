/*
 * Stands for a history entry without input: a single AIHistoryInput with type "none" whose delete
 * does nothing.
 */
package com.fendevan.ai.component.dao.data

import android.annotation.SuppressLint
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data object NoInput : AIHistoryInput() {
    override val type: String = "none"

    override suspend fun delete() {
    }
}
