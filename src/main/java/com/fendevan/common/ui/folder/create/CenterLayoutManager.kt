package com.fendevan.common.ui.folder.create

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager of the create-folder lists (CreateFolderFragment builds one).
 */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context)
