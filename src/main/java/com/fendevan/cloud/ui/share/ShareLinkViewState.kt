/*
 * Immutable MvRx state for the share-link screen: the project id, token fields, the rule list and
 * an Async status for each network request, each status starting as Uninitialized.
 */
package com.fendevan.cloud.ui.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.share.ShareRule
import com.fendevan.common.model.share.ShareSettingData

data class ShareLinkViewState(
    val projectId: String,
    val token: String = "",
    val tokenType: String = "",
    val readOnlyToken: String = "",
    val anyoneRule: ShareRule? = null,
    val shareRuleList: List<ShareRule> = emptyList(),
    val shareRuleListRequest: Async<ShareSettingData?> = Uninitialized,
    val addRuleListRequest: Async<List<ShareRule>?> = Uninitialized,
    val updateRuleAuthorityRequest: Async<ShareRule?> = Uninitialized,
    val deleteRuleRequest: Async<Boolean> = Uninitialized,
    val setProjectReadOnlyRequest: Async<ShareSettingData> = Uninitialized,
    val setProjectByCustomRequest: Async<ShareSettingData> = Uninitialized
) : MvRxState {
    /**
     * MvRx calls this constructor with the fragment's ShareLinkArgument to build the initial
     * state, and all other fields keep their defaults.
     */
    constructor(arg: ShareLinkArgument) : this(arg.projectId)
}
