/*
 * Holds the Mavericks state of a material download: one async request result, starting
 * uninitialized.
 */
package com.fendevan.flowmaterial.ui.download

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.flowmaterial.MaterialDownloadSuccess

data class MaterialDownloadState(
        val downloadRequest: Async<MaterialDownloadSuccess> = Uninitialized
) : MavericksState
