/*
 * Bundles the editor's starting inputs as a Parcelable; the draft page and the share config may be
 * null.
 */
package com.fendevan.flow.ui.editor.page

import android.os.Parcelable
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.ProjectShareConfigInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraftPageEditorArgument(
    val draftPage: DraftPage?,
    val briefSaveDirPath: String,
    val projectShareConfigInfo: ProjectShareConfigInfo?,
) : Parcelable
