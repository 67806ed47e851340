package com.fendevan.data.project.service

import android.app.Dialog
import android.content.Context
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigResponse
import kotlinx.coroutines.flow.Flow

interface ProjectShareService {
    /**
     * Each call is keyed by the project's uniqueId, and its results arrive as a Flow.
     */
    suspend fun importShareProject(uniqueId: String): Flow<ProjectShareConfigResponse>

    suspend fun exportShareProject(uniqueId: String): Flow<ProjectShareConfigResponse>

    suspend fun getShareProjectConfig(uniqueId: String):Flow<ProjectShareConfigResponse>

    fun getProjectExpiredDialog(context: Context): Dialog

    /** The draft of the template in templateDir (its Data folder when it has one, else the folder itself). */
    suspend fun convertFlow(templateDir: String): Flow<DraftBrief>

    /** The draft of the project data in dataDir, after its share config is checked with the server. */
    suspend fun convertDataFlow(dataDir: String): Flow<DraftBrief>
}
