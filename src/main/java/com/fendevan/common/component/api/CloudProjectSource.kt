/*
 * Supplies one cloud project's detail as a Single; callers may omit teamId.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.cloud.CloudProjectDetail
import io.reactivex.Single

interface CloudProjectSource {
    fun getCloudProjectDetail(projectId: String, teamId: String = ""): Single<CloudProjectDetail>
}
