/*
 * Returns true only for a non-null response whose code() is 1; anything else yields false.
 */
package com.fendevan.template.component.repository

import com.fendevan.vlog.base.models.ApiResponse

internal object PostLikeCheck : ((ApiResponse<Void?>?) -> Boolean) {

    override operator fun invoke(response: ApiResponse<Void?>?): Boolean {
        return response != null && response.code() == 1
    }
}
