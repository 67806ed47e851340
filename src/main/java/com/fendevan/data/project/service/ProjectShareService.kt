package com.fendevan.data.project.service

import android.app.Dialog
import android.content.Context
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
}
