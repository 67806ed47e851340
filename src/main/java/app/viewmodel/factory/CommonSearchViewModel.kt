package app.viewmodel.factory

import android.content.Context
import app.common.CommonApplication
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.preference.CommonTipPreferences

class CommonSearchViewModel(
    state: CommonSearchViewState,
    private val context: Context,
    private val commonTipPreferences: CommonTipPreferences
) : UiEffectViewModel<CommonSearchViewState>(state) {

    companion object : DaggerMvRxViewModelFactory<CommonSearchViewModel, CommonSearchViewState>(
        CommonSearchViewModel::class.java,
        { CommonApplication.instance.viewModelFactories }
    )

    /**
     * Replaces the state with the keywords stored for this searchType.
     */
    fun loadHistory(searchType: String) = withState { state ->
        val list = commonTipPreferences.getSearchKeywords(searchType)
        setState {
            copy(histories = list)
        }
    }

    fun clearHistory(searchType: String) = withState { state ->
        commonTipPreferences.saveSearchKeywords(searchType, emptyList())
        setState {
            copy(histories = emptyList())
        }
    }

    /**
     * Moves keyword to the front and keeps at most 20 entries. For example, 20 stored entries plus
     * a new keyword make 21, and the oldest one is dropped. This saves to preferences and
     * updates the state with the new list.
     */
    fun addHistory(searchType: String, keyword: String) = withState { state ->
        val newList = state.histories.toMutableList().also { list ->
            list.remove(keyword)
            list.add(0, keyword)
            if (list.size > 20) {
                val temp = list.filterIndexed { index, _ ->
                    index < 20
                }
                list.clear()
                list.addAll(temp)
            }
        }
        commonTipPreferences.saveSearchKeywords(searchType, newList)
        setState {
            copy(histories = newList)
        }
    }
}
