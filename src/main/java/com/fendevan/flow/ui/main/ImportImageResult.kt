/*
 * Image import result pairing a draft brief with an Intent.
 */
package com.fendevan.flow.ui.main

import android.content.Intent
import com.fendevan.data.bean.DraftBrief

data class ImportImageResult(val draftBrief: DraftBrief, val intent: Intent) :
    ImportResult(ImportType.IMAGE)
