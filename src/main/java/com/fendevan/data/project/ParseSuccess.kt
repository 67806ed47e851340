/*
 * Calls the suspending success callback with the brief, in the caller's context, without switching
 * dispatcher.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.DraftBrief

private suspend fun parseSuccess(
    onSuccess: suspend (DraftBrief) -> Unit,
    draftBrief: DraftBrief
) {
    onSuccess(draftBrief)
}
