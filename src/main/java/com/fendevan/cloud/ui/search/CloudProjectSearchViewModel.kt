/*
 * Runs the cloud project search screen. At start it loads the project list and the saved keyword
 * history into state. Searches filter the already loaded projects by title, ignoring case. The
 * last non-empty keyword is kept, so a later reload of projects applies the same filter again.
 * Keyword history is written to SearchHistoryStore and copied into state, newest first.
 */
package com.fendevan.cloud.ui.search

import android.content.Context
import android.text.TextUtils
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.cloud.CloudManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.cloud.di.ViewModelComponent
import app.cloud.di.ViewModelComponentProvider
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.factory.SearchHistoryStore

class CloudProjectSearchViewModel(
    private val context: Context,
    initialState: CloudProjectSearchViewState,
    private val cloudRepository: CloudRepository,
    private val cloudManager: CloudManager,
    private val folderPreference: SearchHistoryStore,
    ) : UiEffectViewModel<CloudProjectSearchViewState>(initialState)
{

    /**
     * Last non-empty keyword passed to search; read again by getCloudAllProject when the request
     * finishes.
     */
    private var searchKeyword = ""

    init {
        initialize()
        getCloudAllProject()
        getAllSearchHistorySet()
    }

    private fun getAllSearchHistorySet() = withState {
        val searchHistory = folderPreference.searchKeywords
        setState {
            copy(searchHistorySet = searchHistory)
        }
    }

    // Moves the keyword to the front of the history, dropping any earlier copy of it
     fun addSearchHistory(keyWord: String) = withState {
        // toSet on the list keeps insertion order, so history {a, b} with b added becomes [b, a].
        val searchHistory = it.searchHistorySet.toMutableSet()
        searchHistory.remove(keyWord)
        val newSearchHistory = mutableListOf(keyWord)
        newSearchHistory.addAll(searchHistory)
        val result = newSearchHistory.toSet()
        folderPreference.searchKeywords = result
        setState {
            copy(searchHistorySet = result)
        }
    }

     fun getCloudAllProject() {
        val operation = cloudRepository.getCloudProjects(1, 50, 0)
            .subscribeOn(Schedulers.io())
            .map { project ->
                project.map {
                    // Runs for each project on the io thread before the list reaches state.
                    cloudManager.checkProjectDownloadNew(cloudProjectDetail = it)
                    it
                }
            }
        operation.execute {
            // If a keyword was already entered, the new projects are filtered right away;
            // otherwise matches stay empty until search is called.
            copy(cloudProjectsRequest = it, cloudProjects = it() ?: listOf(), searchCloudProjects = if(searchKeyword.isNotEmpty()){
                it()?.filter { project -> project.title.contains(searchKeyword, true) } ?: listOf()
            }else{
                listOf()
            })
        }
    }

     fun removeAllHistory() {
        folderPreference.searchKeywords = setOf()
        setState {
            copy(
                searchHistorySet = setOf(),
            )
        }
    }

    fun search(key: String) = withState {
        viewModelScope.launch {
            if(TextUtils.isEmpty(key)){
                // An empty key clears the matches but leaves searchKeyword unchanged, so a later
                // reload still filters by the old keyword.
                setState { copy(searchCloudProjects = listOf(), update = !update)  }
                return@launch
            }
            searchKeyword = key
            // Filters the projects already in state; it does not start a new request.
            val result = it.cloudProjects.filter { project -> project.title.contains(searchKeyword, true) }
            // update is flipped so that each search produces a state unequal to the last, even
            // when the matches are the same.
            setState { copy(searchCloudProjects = result, update = !update)  }
        }
    }

    companion object: DaggerMvRxViewModelFactory<CloudProjectSearchViewModel, CloudProjectSearchViewState>(CloudProjectSearchViewModel::class.java, {
        ViewModelComponentProvider.obtainComponent(it).viewModelCreators()
    })
}
