/*
 * Backs the share-link screen: it loads the project's share settings into ShareLinkViewState, then
 * adds, edits or removes share rules through CloudRepository and folds each response back into the
 * state. Creation starts the load that fills token, and every later request sends that token.
 * Pairs of actions share one request field as a busy guard: adding users and opening access to
 * anyone use addRuleListRequest; deleting a rule and restricting to "only you" use
 * deleteRuleRequest; both authority edits use updateRuleAuthorityRequest. While one of a pair is
 * Loading, both are ignored.
 */
package com.fendevan.cloud.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.cloud.R
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.model.share.ShareRule
import com.fendevan.vlog.base.extensions.replaceWhere
import app.ext.composeApiResponse
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import io.reactivex.schedulers.Schedulers
import app.cloud2.ShareLinkParser

class ShareLinkViewModel constructor(
    state: ShareLinkViewState,
    val context: Context,
    private val cloudRepository: CloudRepository
) : UiEffectViewModel<ShareLinkViewState>(state) {

    /**
     * Bound to the main looper so copyShareLink can post its clipboard and Toast work onto the
     * main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        initialize()

        // Runs on creation so that token, anyoneRule and shareRuleList are filled before the user
        // acts. Until it succeeds, token is empty and later requests send the empty token.
        loadShareProjectRules()
    }

    private fun toRuleList(rule: ShareRule?): List<ShareRule> {
        // With no existing anyone rule, a view-scope rule for "anyone" is sent with a null id; the
        // arguments are inviteBy, identifier, scope and id, as in modifyAnyoneAuthority.
        return listOf(rule ?: ShareRule("anyone", "anyone", "view", null))
    }

    /**
     * 加载项目权限
     */
    private fun loadShareProjectRules() {

        // Reads projectId from the current state. The execute reducer also runs while Loading and
        // on failure, when result() is null, so token and tokenType become "" and the list becomes
        // empty in those cases.
        withState { state ->

            cloudRepository
                .getShareRules(state.projectId)
                .subscribeOn(Schedulers.io())
                .composeApiResponse()
                .map { result ->

                    result.data?.find {
                        // Only the first entry whose tokenType is "custom" is used; if none
                        // matches, the map yields null and the state is cleared as when the load
                        // fails.
                        it.tokenType == "custom"
                    }

                }
                .execute { result ->

                    copy(
                        token = result()?.token ?: "",
                        tokenType = result()?.tokenType ?: "",
                        anyoneRule = result()?.shareRuleList?.firstOrNull { rule ->
                            rule.inviteBy == "anyone" || rule.identifier == "anyone"
                        },
                        shareRuleList = result()?.shareRuleList ?: listOf(),
                        shareRuleListRequest = result
                    )

                }
        }
    }

    /**
     * 设置自定义权限
     */
    fun addShareRuleList(userNames: List<String>, userAuthority: InviteUserAuthority) {
        // The Loading check also ignores this call while setProjectAnyoneAccess is running, since
        // both use addRuleListRequest.
        withState { currentState ->
            if (currentState.addRuleListRequest is Loading || userNames.isEmpty()) return@withState

            setState {
                copy(
                    addRuleListRequest = Loading()
                )
            }

            // Builds one rule per user name, all with the same scope string, an empty inviteBy and
            // a null id. Repeated names are not merged, so ["a", "a"] sends two rules.
            val finalShareRuleList = mutableListOf<ShareRule>()
            userNames.forEach {
                finalShareRuleList.add(
                    ShareRule(
                        "",
                        it,
                        InviteAuthorityMapper.toScopeString(userAuthority),
                        null
                    )
                )
            }

            if (finalShareRuleList.isNotEmpty()) {
                cloudRepository
                    .replaceShareRules(currentState.token, finalShareRuleList)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Passes on the response's rule list, which may be null.
                        it.data
                    }
                    .execute { result ->
                        copy(
                            shareRuleList = shareRuleList.toMutableList().apply {
                                // Server-returned rules are appended to the list held at completion,
                                // without replacing or deduplicating existing entries. A
                                // null body adds nothing.
                                addAll(result() ?: listOf())
                            }.toList(),
                            addRuleListRequest = result
                        )
                    }
            }
        }

    }

    /**
     * 复制分享链接
     */
    fun copyShareLink() {
        // The link is built from the token held when withState runs, so it may be built from an
        // empty token if the load has not succeeded.
        withState { state ->

            handler.post {

                val cm =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData = ClipData.newPlainText(
                    "copyShareLink",
                    ShareLinkParser.buildShareLink(state.token)
                )
                // If the clipboard service is missing, nothing is copied, but the success Toast is
                // still shown.
                cm?.setPrimaryClip(clipData)
                Toast.makeText(
                    context,
                    R.string.cloud_share_copy_link_success,
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    /**
     * 删除 ShareRule
     */
    fun deleteShareRule(currentRule: ShareRule) {
        // currentRule must carry an id, because the !! below throws on null.
        withState { currentState ->

            if (currentState.deleteRuleRequest is Loading) return@withState

            setState {
                copy(
                    deleteRuleRequest = Loading()
                )
            }

            cloudRepository
                .removeShareRule(currentState.token, currentRule.id!!)
                .subscribeOn(Schedulers.io())
                .map {
                    // The reducer checks only whether the Async is Success, not this Boolean. A
                    // response with isSuccess() false still removes the rule locally.
                    it.isSuccess()
                }
                .execute { result ->

                    if (result is Success) {
                        copy(
                            shareRuleList = shareRuleList.toMutableList()
                                .apply {
                                    // Removes only the first rule with a matching id, from the
                                    // list in the state at completion rather than the one
                                    // captured when the request started.
                                    remove(shareRuleList.find { it.id == currentRule.id })
                                },
                            deleteRuleRequest = result
                        )
                    } else {
                        copy(deleteRuleRequest = result)
                    }
                }
        }
    }

    /**
     * 修改所有人访问权限
     */
    fun modifyAnyoneAuthority(authority: InviteUserAuthority) {
        withState { currentState ->
            if (currentState.updateRuleAuthorityRequest is Loading) return@withState

            // Does nothing when no anyone rule is loaded or the loaded rule has no id.
            val rule = currentState.anyoneRule ?: return@withState
            val ruleId = rule.id ?: return@withState

            setState {
                copy(
                    updateRuleAuthorityRequest = Loading()
                )
            }

            // Request body: the existing rule with the new scope string and its id kept.
            val data = ShareRule(
                rule.inviteBy,
                rule.identifier,
                InviteAuthorityMapper.toScopeString(authority),
                ruleId
            )

            cloudRepository
                .updateShareRuleAuthority(currentState.token, ruleId, data)
                .subscribeOn(Schedulers.io())
                .map {
                    // On a non-success response, or a success with null data, the reducer falls
                    // back to the locally built data. For example, changing the scope to edit
                    // while the server reports failure still shows the edit scope in the list.
                    if (it.isSuccess()) it.data else null
                }
                .execute { result ->

                    if (result is Success) {
                        val finalShareRuleList =
                            shareRuleList.replaceWhere(result() ?: data) {
                                it.id == ruleId
                            }

                        // anyoneRule is taken again from the updated list, so it always points at
                        // the replacement entry.
                        copy(
                            anyoneRule = finalShareRuleList.firstOrNull { rule ->
                                rule.inviteBy == "anyone" || rule.identifier == "anyone"
                            },
                            shareRuleList = finalShareRuleList,
                            updateRuleAuthorityRequest = result
                        )
                    } else {
                        copy(updateRuleAuthorityRequest = result)
                    }
                }
        }
    }

    /**
     * 更新分享权限
     */
    fun updateShareRuleAuthority(currentRule: ShareRule) {
        // Unlike modifyAnyoneAuthority, the caller supplies the whole rule with its new scope, and
        // its id must be non-null.
        withState { currentState ->

            if (currentState.updateRuleAuthorityRequest is Loading) return@withState

            setState {
                copy(
                    updateRuleAuthorityRequest = Loading()
                )
            }

            cloudRepository
                .updateShareRuleAuthority(currentState.token, currentRule.id!!, currentRule)
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isSuccess()) it.data else null
                }
                .execute { result ->

                    if (result is Success) {
                        // As in modifyAnyoneAuthority, a null response body puts currentRule
                        // itself into the list.
                        copy(
                            shareRuleList = shareRuleList.replaceWhere(result() ?: currentRule) {
                                it.id == currentRule.id
                            },
                            updateRuleAuthorityRequest = result
                        )
                    } else {
                        copy(updateRuleAuthorityRequest = result)
                    }

                }

        }
    }

    /**
     * 设置所有人可访问
     */
    fun setProjectAnyoneAccess() {
        withState { currentState ->

            if (currentState.addRuleListRequest is Loading) return@withState

            setState {
                copy(
                    addRuleListRequest = Loading()
                )
            }

            // Sends either the loaded anyone rule or the default view rule from toRuleList.
            cloudRepository
                .updateShareRules(currentState.token, toRuleList(currentState.anyoneRule))
                .subscribeOn(Schedulers.io())
                .map {
                    it.data
                }
                .execute { result ->

                    val finalShareRuleList = shareRuleList.toMutableList()
                        .apply {
                            // Returned rules are appended, not merged. If the anyone rule is
                            // already in the list and the server returns it again, the list holds
                            // it twice and firstOrNull below picks the earlier copy. This reducer
                            // also runs while Loading and on failure, when nothing is added.
                            addAll(result() ?: listOf())
                        }
                        .toList()

                    copy(
                        anyoneRule = finalShareRuleList.firstOrNull { rule ->
                            rule.inviteBy == "anyone" || rule.identifier == "anyone"
                        },
                        shareRuleList = finalShareRuleList,
                        addRuleListRequest = result
                    )
                }
        }
    }

    /**
     * 设置仅自己可访问
     */
    fun setProjectOnlyYouAccess() {
        withState { currentState ->
            if (currentState.deleteRuleRequest is Loading) return@withState

            // Without a loaded anyone rule that has an id, there is nothing to delete and the call
            // is dropped.
            val rule = currentState.anyoneRule ?: return@withState
            val ruleId = rule.id ?: return@withState

            setState {
                copy(
                    deleteRuleRequest = Loading()
                )
            }

            // Uses deleteShareRule here, while deleteShareRule(ShareRule) above calls
            // removeShareRule. Both use the same busy guard.
            cloudRepository
                .deleteShareRule(currentState.token, ruleId)
                .subscribeOn(Schedulers.io())
                .map {
                    it.isSuccess()
                }
                .execute { result ->

                    if (result is Success) {
                        // anyoneRule is cleared outright rather than looked up again, and only the
                        // first list entry with the deleted id is removed.
                        copy(
                            anyoneRule = null,
                            shareRuleList = shareRuleList.toMutableList().apply {
                                remove(shareRuleList.find { it.id == ruleId })
                            },
                            deleteRuleRequest = result
                        )
                    } else {
                        copy(deleteRuleRequest = result)
                    }

                }


        }
    }

    /**
     * Lets MvRx create this ViewModel through DaggerMvRxViewModelFactory, which uses the creators
     * from the application's ViewModelComponent. The state, Context and CloudRepository are not
     * built here.
     */
    companion object : DaggerMvRxViewModelFactory<ShareLinkViewModel, ShareLinkViewState>(
        ShareLinkViewModel::class.java,
        { application ->
            ViewModelComponentProvider.obtainComponent(application).viewModelCreators()
        }
    )
}
