/*
 * Says where a cover-update click leads: to the cover editor for a video, otherwise to the media
 * selector.
 */
package com.fendevan.common.component.domain.cover

import com.fendevan.common.ui.editor.cover.CoverArguments

sealed class CoverNavigation {

    data class GoToCoverEditor(val coverArguments: CoverArguments) : CoverNavigation()

    data class GoToMediaSelector(val path: String?) : CoverNavigation()
}
