/*
 * Mavericks state for the AI history tab: the cached history list, plus Async statuses for loading
 * that list, for previewing an item with its app config, for deleting, and for emitting UI
 * effects.
 */
package com.fendevan.ai.ui.tab

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIAppConfigArgument

//缓存AI历史记录数据
data class AITabHistoryViewState(
    val aiHistoryList: List<HistoryItem> = listOf(),
    //获取AI历史记录状态
    val aiHistoryListRequest: Async<List<HistoryItem>> = Uninitialized,
    //获取历史记录预览请求状态
    val aiHistoryPreviewRequest: Async<Pair<AIAppConfigArgument, HistoryItem>> = Uninitialized,
    val update: Boolean = false,
    //删除历史记录
    val deleteRequest: Async<Unit> = Uninitialized,
    val uiEffectRequest: Async<UiEffect> = Uninitialized
) : MavericksState {

    /**
     * An effect either opens a video call for one item or opens a photo list that starts at the
     * given index.
     */
    sealed interface UiEffect {
        data class ShowVideoCall(val historyItem: HistoryItem) : UiEffect

        data class ShowPhotoHistoryList(
            val list: ArrayList<HistoryItem>,
            val index: Int
        ) : UiEffect
    }
}
