/*
 * PROJECT_BY_VN import result bundling a path, a draft brief and an Intent.
 */
package com.fendevan.flow.ui.main

import android.content.Intent
import com.fendevan.data.bean.DraftBrief

data class ImportProjectByVNResult(
    val path: String,
    val draftBrief: DraftBrief,
    val intent: Intent
) : ImportResult(ImportType.PROJECT_BY_VN)
