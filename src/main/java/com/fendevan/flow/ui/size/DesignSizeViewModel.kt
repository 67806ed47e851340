/*
 * A view model for a screen where the user picks a design size: it loads template size
 * specifications from the repository, filters them by a search keyword, keeps a most-recent-first
 * list of used sizes, and turns a chosen size into a newly saved blank draft. All screen data
 * lives in DesignSizeState, read through withState and changed through setState. Loading and
 * creation results are kept as async requests that move through Loading, Success and Fail.
 * Keywords typed during a session pile up in an ordered set and reach analytics only when
 * trackSearch is called. The companion object is both the view model factory and the home of the
 * draft-creation helpers, which can be called without an instance.
 */
package com.fendevan.flow.ui.size

import app.common.CommonApplication
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.di3.ComponentFactory
import com.fendevan.common.utils.trackingParamsOf
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.VideoSlice
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.vlog.base.extensions.toArrayList
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker

class DesignSizeViewModel(
    state: DesignSizeState,
    private val context: Context,
    private val eventTracker: AnalyticsTracker,
) : UiEffectViewModel<DesignSizeState>(state) {

    /**
     * Resolved on first access, which happens inside the coroutine that loadTemplateSpecifications
     * starts during init.
     */
    private val templateRepository: TemplateRepository by lazy {
        ComponentFactory.obtainComponent(context).getTemplateRepository()
    }

    /**
     * Passed as the first argument of every analytics event logged here; it stays "Create" until
     * setSource changes it.
     */
    private var source = "Create"

    /**
     * Insertion order matters because trackSearch compares each keyword with the one before it.
     * Duplicates are dropped, so a keyword typed again keeps its first position.
     */
    private val searchKeywords = LinkedHashSet<String>()

    init {
        initEffects()
        loadTemplateSpecifications()
    }

    /**
     * History is saved before the draft is built, so the size is recorded even when creation
     * fails. createRequest then holds the resulting DraftBrief or the failure.
     */
    fun createTemplateBySpecification(specification: TemplateSpecification) {
        withState { state ->
            suspend {
                saveHistory(specification, state)
                createTemplateFor(
                    specification.width,
                    specification.height,
                    specification.unit,
                    specification.uniqueId,
                    null
                )
            }.execute(Dispatchers.IO) { copy(createRequest = it) }
        }
    }

    fun loadTemplateSpecifications() {
        setState {
            copy(suggestRequest = Loading())
        }

        viewModelScope.launch {
            // The map body runs for each emission and reads the used-size history again each time.
            // catch turns an upstream error into Fail and asks for a scroll to top, and collect()
            // is what starts the flow.
            templateRepository.getTemplateSpecifications().map { result ->

                val usedSpecifications = templateRepository.getTemplateSpecificationsUsed()
                setState {
                    copy(
                        suggestRequest = Success(""),
                        allSpecifications = result,
                        // A keyword searched before the sizes arrived (the search screen) still filters them.
                        suggestSpecifications = if (searchKey.isNullOrBlank()) result.filter { specification -> specification.selected ?: true }
                            else result.filter { specification -> specification.name.contains(searchKey!!, true) },
                        historyUsed = usedSpecifications
                    )
                }
            }.catch { exception ->
                setState { copy(suggestRequest = Fail(exception), scrollToPositionTop = true) }
            }.collect()
        }
    }

    /**
     * Example: with keywords "a", "ab", "abc", "x", the loop adds "a", swaps it for "ab", then
     * swaps that for "abc", and adds "x" because it does not start with "abc". Only "abc" and "x"
     * are logged. Blank entries are skipped before lastKeyword is updated, so they never break a
     * prefix chain.
     */
    fun trackSearch() {
        // 用户一次填写尺寸操作，可能会输入多个关键字
        // 若后一个关键字以前一个关键字开头，则前一个视为无效搜索并移除
        val validKeywords: MutableSet<String> = LinkedHashSet()
        var lastKeyword = ""
        for (keyword in searchKeywords) {
            if (keyword.isBlank()) {
                continue
            }
            if (lastKeyword.isBlank()) {
                validKeywords.add(keyword)
            } else {
                if (keyword.startsWith(lastKeyword)) {
                    // 移除依赖关键字
                    validKeywords.remove(lastKeyword)
                }
                // 加进新的关键字
                validKeywords.add(keyword)
            }
            lastKeyword = keyword
        }

        validKeywords.forEach {
            eventTracker.logEventWithParams(
                source, "Search", trackingParamsOf(
                    "Value_Android" to it,
                )
            )
        }
    }

    /**
     * Clears the flag once the list has scrolled, so later state changes do not scroll it again.
     */
    fun resetScrollToPosition() {
        withState {
            this.setState { copy(scrollToPositionTop = false) }
        }
    }

    /**
     * A null key is recorded as an empty string, which trackSearch skips as blank. A blank key
     * brings back the default list, where a null selected counts as selected. Other keys match
     * names case-insensitively. searchKey is stored so that sizes arriving later from
     * loadTemplateSpecifications are filtered the same way.
     */
    fun searchSpecification(key: String?) {
        searchKeywords.add(key ?: "")
        viewModelScope.launch {
            withState { keyState ->
                val specifications = keyState.allSpecifications
                if (key.isNullOrBlank()) {
                    setState {
                        copy(
                            suggestSpecifications = specifications.filter { specification ->
                                specification.selected ?: true
                            },
                            searchKey = key,
                            scrollToPositionTop = true
                        )
                    }
                } else {
                    val result = specifications.filter { specification ->
                        specification.name.contains(key, true)
                    }
                    setState {
                        copy(
                            suggestSpecifications = result,
                            searchKey = key,
                            scrollToPositionTop = true
                        )
                    }
                }
            }
        }
    }

    fun setSource(value: String) {
        this.source = value
    }

    private fun trackSize(specification: TemplateSpecification) {
        eventTracker.logEventWithParams(
            source, "Size", trackingParamsOf(
                "id_Android" to specification.uniqueId,
                "Name_Android" to specification.name,
                "Value_Android" to "${specification.width} x ${specification.height} ${specification.unit}"
            )
        )
    }

    /**
     * Moves the chosen id to the front of the history. For example, [b, a, c] with a chosen
     * becomes [a, b, c], and a new id d gives [d, b, a, c]. The list comes from the passed state
     * snapshot, not the current state.
     */
    internal suspend fun saveHistory(specification: TemplateSpecification, it: DesignSizeState) {
        // 埋点，保存 Size
        trackSize(specification)
        val usedSpecifications = it.historyUsed.toArrayList()
        usedSpecifications.remove(specification.uniqueId)
        usedSpecifications.add(0, specification.uniqueId)
        templateRepository.saveTemplateSpecificationsUsed(usedSpecifications)
    }

    /**
     * The factory gets its view model factories from the application singleton and ignores the app
     * argument of the lambda.
     */
    companion object :
        DaggerMvRxViewModelFactory<DesignSizeViewModel, DesignSizeState>(
            DesignSizeViewModel::class.java,
            { app -> CommonApplication.instance.viewModelFactories }
        ) {

        suspend fun createTemplateFor(
            createWidth: Float,
            createHeight: Float,
            createUnit: String?,
            createUniqueId: String?,
            designCanvas: DesignCanvas?
        ): DraftBrief {
            // The blank slice uses truncated sizes, so 1080.7 becomes 1080, while createTemplate
            // still receives the unrounded floats.
            val slice = CreateMultiPageAlbumViewModel.createBlankSlice(
                createWidth.toInt(),
                createHeight.toInt()
            )
            return createTemplate(
                slice,
                createWidth,
                createHeight,
                createUnit,
                createUniqueId,
                designCanvas
            )
        }

        private suspend fun createTemplate(
            slice: VideoSlice,
            createWidth: Float,
            createHeight: Float,
            createUnit: String?,
            createUniqueId: String?,
            designCanvas: DesignCanvas?
        ): DraftBrief {
            // Each draft has exactly one page with a random UUID as localID. Its files go under
            // the brief's saveDirPath followed by that id.
            val brief = DraftBrief()
            val pages = ArrayList<DraftPage>()
                .also {
                    it.add(DraftPage())
                }
            for (page in pages) {
                page.localID = UUID.randomUUID().toString()
            }
            val page = pages[0]
            val saveDirPath = brief.saveDirPath + File.separator + page.localID
            // A null unit or unique id is passed on as an empty string. The returned pair supplies
            // the two final arguments to DraftManager.save.
            val createMetaAndDraft = CreateMultiPageAlbumViewModel.createMetaAndDraft(
                saveDirPath,
                slice,
                createWidth,
                createHeight,
                createUnit.orEmpty(),
                createUniqueId.orEmpty(),
                designCanvas
            )
            DraftManager.getInstance().save(
                brief,
                page,
                pages,
                createMetaAndDraft.first,
                createMetaAndDraft.second
            )
            // The caller gets the same brief object that was handed to DraftManager.save.
            return brief
        }
    }
}
