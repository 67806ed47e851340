/*
 * Requests fonts by version from the manager's FontManagerService. The local version is read from
 * the shared IntRef each time it is invoked.
 */
package com.fendevan.videogenerator.font

import com.fendevan.vlog.base.models.ApiResponse
import kotlin.jvm.internal.Ref

internal class FontsByVersionFetcher(
    private val manager: FontManager,
    private val localVersion: Ref.IntRef
) {
    suspend operator fun invoke(): ApiResponse<FontsResult> {
        return manager.accessFontManagerService().fetchFontsByVersion(
            localVersion.element
        )
    }
}
