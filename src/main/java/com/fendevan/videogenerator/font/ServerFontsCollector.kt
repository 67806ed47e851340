/*
 * Applies each server fonts response to the manager while holding its mutex. It passes the
 * response data together with the local version.
 */
package com.fendevan.videogenerator.font

import com.fendevan.vlog.base.models.ApiResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class ServerFontsCollector(
    private val manager: FontManager,
    private val localVersion: Ref.IntRef
): FlowCollector<ApiResponse<FontsResult>> {
    override suspend fun emit(value: ApiResponse<FontsResult>) {
        manager.mutex.withLock {
            // localVersion is read at emit time, so this sees any change made to the shared IntRef
            // before the response arrived.
            manager.setupFontsResult(value.data, localVersion.element)
        }
    }
}
