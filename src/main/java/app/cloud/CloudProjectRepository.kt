/*
 * Implements CloudProjectApi by forwarding cloud-project, media, sharing and cookie requests to
 * CloudApi, keeping no state beyond the two injected dependencies. Account-scoped calls read the
 * user id from AccountManager when the method is invoked, not when the stream is subscribed. Many
 * Single calls pass through composeApiResponseSingle and then either unwrap data() or collapse to
 * true. Share, rename and delete calls hand back the raw ApiResponse stream, so callers must
 * inspect it themselves.
 */
package app.cloud

import com.fendevan.common.component.account.AccountManager
import app.cloudfront.CloudFrontCookies
import app.ext.composeApiResponse
import app.ext.composeApiResponseSingle
import com.fendevan.cloud.component.api.CloudApi
import com.fendevan.common.component.api.CloudProjectApi
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.GetMediaLinkParam
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.common.model.cloud.CreateProjectParams
import com.fendevan.common.model.cloud.ProjectCheckResult
import com.fendevan.common.model.cloud.ProjectModifyParams
import com.fendevan.common.model.cloud.UpdateResultParams
import com.fendevan.common.model.cloud.UploadResultParams
import com.fendevan.common.model.share.ShareRule
import com.fendevan.common.model.share.ShareSettingData
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import io.reactivex.Single

class CloudProjectRepository(
    private val cloudApi: CloudApi,
    private val frvAccountManager: AccountManager
) : CloudProjectApi {

    /**
     * Overrides the interface method; the other methods here are extra, not part of
     * CloudProjectApi.
     */
    override fun getCloudProjectDetail(projectId: String, teamId: String): Single<CloudProjectDetail> {
        return cloudApi
            .getCloudProjectDetail(frvAccountManager.getUserId(), projectId, teamId)
            .composeApiResponseSingle()
            .map { it.data() }
    }

    /**
     * cache() makes the returned Single hit the network once and replay that result to later
     * subscribers of the same instance; every call to this method builds a new chain and a new
     * request.
     */
    fun getCloudProjects(pageNum: Int, pageSize: Int, status: Int): Single<List<CloudProjectDetail>> =
        cloudApi.getCloudProjects(
            frvAccountManager.getUserId(),
            pageNum,
            pageSize,
            status
        ).cache()
            .composeApiResponseSingle()
            .map { it.data() }

    /**
     * The response payload is discarded: once the preceding chain emits, the result is true, and
     * failures arrive as errors rather than false.
     */
    fun getMaterialUploadCallback(id: String, param: GetMediaLinkParam): Single<Boolean> {
        return cloudApi
            .getMaterialUploadCallback(
                frvAccountManager.getUserId(),
                id,
                param
            )
            .composeApiResponseSingle()
            .map { true }
    }

    fun getFootageUploadCallback(id: String, param: GetMediaLinkParam): Single<Boolean> {
        return cloudApi
            .getFootageUploadCallback(
                frvAccountManager.getUserId(),
                id,
                param
            )
            .composeApiResponseSingle()
            .map { true }
    }

    /**
     * Unlike the other calls, this reads cookies from the response headers, not the body, and does
     * not pass through composeApiResponseSingle.
     */
    fun getCloudCookies(): Single<List<CloudFrontCookie>> {
        val cloudCookies  = cloudApi.getCloudCookies()
        return cloudCookies.map { response ->
            val headers = response.headers()
            CloudFrontCookies.parseCookies(headers)
        }
    }

    fun createProject(params: CreateProjectParams):Single<CloudProjectDetail>{
        return cloudApi.createCloudProject(frvAccountManager.getUserId(),params)
            .composeApiResponseSingle()
            .map { it.data() }
    }

    fun updateCloudProject(projectId:String,param: UpdateResultParams):Single<Boolean>{
        return cloudApi.updateCloudProject(frvAccountManager.getUserId(),projectId,param)
            .composeApiResponseSingle()
            .map { true }
    }
    /**
     * Raw response is returned, so the caller checks success itself.
     */
    fun deleteShareMeProjects(projectIds: List<String>): Single<ApiResponse<Void>> {
        return cloudApi.deleteShareMeProject(projectIds)
    }

    /**
     * Makes the same deleteRule call as deleteProjectRule.
     */
    fun deleteShareRule(token:String,ruleId: Int): Observable<ApiResponse<Void>> {
        return cloudApi.deleteRule(token,ruleId)
    }

    fun getShareProjectRules(projectId: String): Observable<ApiResponse<List<ShareSettingData>>> {
        return cloudApi.getShareProjectRuleList(projectId)
    }
    /**
     * Same cache() behaviour as getCloudProjects, applied per returned Observable; both paging
     * arguments may be null and are passed on as is.
     */
    fun getUserShareMeProjects(pageNum: Int?, pageSize: Int?): Observable<ApiResponse<List<CloudProjectDetail>>> {
        return cloudApi.getUserShareMeProject(pageNum, pageSize).cache()
            .composeApiResponse()
    }

    fun modifyCloudProjectName(id: String, param: ProjectModifyParams): Single<ApiResponse<Void>> {
        return cloudApi.modifyCloudProjectName(id, param)
    }

    fun modifyShareMeProjectName(id: String, param: ProjectModifyParams): Single<ApiResponse<Void>> {
        return cloudApi.modifyShareMeProjectName(id, param)
    }

    /**
     * Same call as updateShareRuleList.
     */
    fun updateProjectRuleList(token: String, param: List<ShareRule>): Observable<ApiResponse<List<ShareRule>>> {
        return cloudApi.updateProjectRuleList(token, param)
    }
    fun deleteProjectRule(token:String,ruleId: Int): Observable<ApiResponse<Void>> {
        return cloudApi.deleteRule(token,ruleId)
    }

    fun deleteProjects(projectIds: List<String>): Single<ApiResponse<Void>> =
        cloudApi.deleteCloudProject(projectIds)

    /**
     * Suspending, so it must run inside a coroutine, unlike the Rx-based methods around it.
     */
    suspend fun checkProjectsExist(projectIds: List<String>):ApiResponse<List<ProjectCheckResult>>{
         return cloudApi.checkProjectsExist(projectIds)
    }

    fun completeCloudProject(projectId: String, param: UploadResultParams): Single<Boolean> {
        return cloudApi.completeCloudProject(
            frvAccountManager.getUserId(),
            projectId,
            param
        )
            .composeApiResponseSingle()
            .map { true }
    }

    /**
     * The single id is wrapped in a one-element list because the API call takes a list of project
     * ids.
     */
    fun cancelCloudProject(projectId: String): Single<Boolean> {
        return cloudApi.cancelCloudProject(listOf(projectId))
            .composeApiResponseSingle()
            .map { true }
    }

    fun getShareProjectByToken(token:String,teamId:String): Observable<ApiResponse<CloudProjectDetail>> {
        return cloudApi.getShareProjectByToken(token,teamId)
    }

    fun updateShareRuleList(token:String, param: List<ShareRule>): Observable<ApiResponse<List<ShareRule>>> {
        return cloudApi.updateProjectRuleList(token,param)
    }

    fun updateRuleAuthority(
        token: String,
        ruleId: Int,
        param: ShareRule
    ):Observable<ApiResponse<ShareRule>>{
       return cloudApi.updateRuleAuthority(token,ruleId,param)
    }

    /**
     * Unlike the callback methods, this returns the unprocessed ApiResponse, leaving the
     * AddMediaResponse for the caller to extract.
     */
    fun createFootage(param: AddMediaParam):Single<ApiResponse<AddMediaResponse>>{
        return cloudApi.createFootage(frvAccountManager.getUserId(),param)
    }

     fun createMaterial(param: AddMediaParam):Single<ApiResponse<AddMediaResponse>>{
        return cloudApi.createMaterial(frvAccountManager.getUserId(),param)
    }
}
