/*
 * Wraps CloudApi calls for cloud projects, share-me projects, share rules, media creation, upload
 * confirmation and cloud cookies. Calls made for the current user first read the user id from
 * AccountManager and pass it as the first API argument. Some methods run the response through
 * composeApiResponseSingle, the success check, and then map it to its data or to true. The others
 * return the CloudApi stream as it is and leave checking to the caller. The class holds no state
 * beyond its two injected collaborators.
 */
package com.fendevan.common.component.api

import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.GetMediaLinkParam
import com.fendevan.common.model.cloud.CreateProjectParams
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.common.model.cloud.UpdateResultParams
import com.fendevan.common.model.cloud.UploadResultParams
import com.fendevan.common.model.share.ShareRule
import app.ext.composeApiResponse
import app.ext.composeApiResponseSingle
import storage.credentials.CloudFrontCookieParser

/**
 * getUserId() runs when a method is called, not when the returned stream is subscribed. A stream
 * that is built once and subscribed later still carries the id read at build time.
 */
class CloudRepository(
    private val cloudApi: CloudApi,
    private val frvAccountManager: AccountManager
) : CloudProjectSource {

    /**
     * This implements CloudProjectSource. The payload is read only after the success check has run on the
     * response.
     */
    override fun getCloudProjectDetail(projectId: String, teamId: String) =
        cloudApi.getCloudProjectDetail(frvAccountManager.getUserId(), projectId, teamId)
            .composeApiResponseSingle()
            .map { it.data()!! }

    /**
     * cache() sits before the success check, so the request is sent once and its result is replayed to
     * every later subscriber, including a failure.
     */
    fun getCloudProjects(pageNum: Int, pageSize: Int, status: Int) =
        cloudApi.getCloudProjects(
            frvAccountManager.getUserId(),
            pageNum,
            pageSize,
            status
        ).cache()
            .composeApiResponseSingle()
            .map { it.data() }

    /**
     * Emits the created project's data from the response after the success check has run.
     */
    fun createCloudProject(params: CreateProjectParams) =
        cloudApi.createCloudProject(frvAccountManager.getUserId(), params)
            .composeApiResponseSingle()
            .map { it.data() }

    /**
     * The response payload is dropped; the emitted true only means the success check passed.
     */
    fun updateCloudProjectResult(projectId: String, param: UpdateResultParams) =
        cloudApi.updateCloudProject(frvAccountManager.getUserId(), projectId, param)
            .composeApiResponseSingle()
            .map { true }

    /**
     * The API takes a batch of ids, so the single id is wrapped in a one-element list.
     */
    fun cancelCloudProject(projectId: String) =
        cloudApi.cancelCloudProject(listOf(projectId))
            .composeApiResponseSingle()
            .map { true }

    /**
     * Returns the API stream without the success check that cancelCloudProject applies.
     */
    fun deleteCloudProjects(projectIds: List<String>) = cloudApi.deleteCloudProject(projectIds)

    fun renameCloudProject(id: String, param: ProjectModifyParams) =
        cloudApi.modifyCloudProjectName(id, param)

    fun checkProjectsExist(projectIds: List<String>) = cloudApi.checkProjectsExist(projectIds)

    /**
     * Cookies are parsed from the response headers, not the body, and no success check is applied.
     */
    fun getCloudCookies() =
        cloudApi.getCloudCookies()
            .map { CloudFrontCookieParser.parseCookies(it.headers()) }

    /**
     * As in getCloudProjects, cache() comes before the check, so one request is replayed to every
     * later subscriber. This uses composeApiResponse, not the Single variant.
     */
    fun getShareMeProjects(pageNum: Int?, pageSize: Int?) =
        cloudApi.getUserShareMeProject(pageNum, pageSize)
            .cache()
            .composeApiResponse()

    fun deleteShareMeProjects(projectIds: List<String>) = cloudApi.deleteShareMeProject(projectIds)

    fun renameShareMeProject(id: String, param: ProjectModifyParams) =
        cloudApi.modifyShareMeProjectName(id, param)

    fun getShareRules(projectId: String) = cloudApi.getShareProjectRuleList(projectId)

    fun deleteShareRule(token: String, ruleId: Int) = cloudApi.deleteRule(token, ruleId)

    fun updateShareRuleAuthority(token: String, ruleId: Int, param: ShareRule) =
        cloudApi.updateRuleAuthority(token, ruleId, param)

    /**
     * Sends the current user id with the media params and returns the raw API stream.
     * confirmMaterialUpload reports a finished upload for a material id.
     */
    fun createMaterial(param: AddMediaParam) =
        cloudApi.createMaterial(frvAccountManager.getUserId(), param)

    fun createFootage(param: AddMediaParam) =
        cloudApi.createFootage(frvAccountManager.getUserId(), param)

    /**
     * Reports an uploaded material under the current user's id and emits true once the success
     * check passes. confirmFootageUpload does the same for footage.
     */
    fun confirmMaterialUpload(
        id: String,
        param: GetMediaLinkParam
    ) = cloudApi.getMaterialUploadCallback(frvAccountManager.getUserId(), id, param)
        .composeApiResponseSingle()
        .map { true }

    fun confirmFootageUpload(
        id: String,
        param: GetMediaLinkParam
    ) = cloudApi.getFootageUploadCallback(frvAccountManager.getUserId(), id, param)
        .composeApiResponseSingle()
        .map { true }

    /**
     * Makes the same API call as updateShareRules, sending the whole rule list under the share
     * token.
     */
    fun replaceShareRules(token: String, param: List<ShareRule>) =
        cloudApi.updateProjectRuleList(token, param)

    /**
     * Makes the same call as deleteShareRule.
     */
    fun removeShareRule(token: String, ruleId: Int) =
        cloudApi.deleteRule(token, ruleId)

    /**
     * Sends the upload result for the project under the current user and emits true once the check
     * passes.
     */
    fun completeCloudProject(projectId: String, param: UploadResultParams) =
        cloudApi.completeCloudProject(frvAccountManager.getUserId(), projectId, param)
            .composeApiResponseSingle()
            .map { true }

    fun updateShareRules(token: String, param: List<ShareRule>) =
        cloudApi.updateProjectRuleList(token, param)

    /**
     * No user id is sent; the share token and team id alone select the project.
     */
    fun getSharedProject(token: String, teamId: String) =
        cloudApi.getShareProjectByToken(token, teamId)
}
