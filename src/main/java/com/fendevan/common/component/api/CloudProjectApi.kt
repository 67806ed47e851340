/*
 * Declares one RxJava Single call for a project's detail; teamId defaults to empty.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.cloud.CloudProjectDetail
import io.reactivex.Single

interface CloudProjectApi {

    fun getCloudProjectDetail(
        projectId: String,
        teamId: String = "",
    ): Single<CloudProjectDetail>
}
