/*
 * Suspending wrapper that runs initPictureColors on the given draft.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.initPictureColors
import com.fendevan.data.bean.Draft

internal suspend fun updateDraftPictureColors(draft: Draft) {
    draft.initPictureColors()
}
