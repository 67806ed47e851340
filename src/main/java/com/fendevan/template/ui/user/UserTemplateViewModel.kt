/*
 * Loads a user's online templates page by page and keeps them in the Mavericks state, alongside a
 * separately cached list. refresh and loadMore both go through requestTemplatePage, and execute
 * writes the result into state. The private pageNum counter is shared by the two: refresh resets
 * it and loadMore advances it. Each list passes through applyRenderSizes, which uses the
 * configured EditorLineLayout to set each template's renderSize.
 */
package com.fendevan.template.ui.user

import app.di3.ComponentFactory
import com.fendevan.common.component.account.AccountManager
import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.EditorLineLayout
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplatesPage
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.models.ApiResponse
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.core.MediaApplication
import app.ext.composeObservable
import app.ext.replaceWhen
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.ext.toArrayList

class UserTemplateViewModel(
    state: UserTemplateViewState,
    private val context: Context,
    private val templateRepository: TemplateRepository,
    private val accountManager: AccountManager,
) : UiEffectViewModel<UserTemplateViewState>(state) {
    private var pageNum = 1

    private val sizeCalculator: EditorLineLayout = EditorLineLayout()

    init {
        initialize()

        // Configured before the cache subscription below, because that subscription's results are
        // laid out by this calculator.
        sizeCalculator.configure(context)

        subscribeToUserTemplates()
    }

    /**
     * The answer comes only from the repository for this user and channel; it does not read
     * isLastPage or the request state.
     */
    fun canLoadMore(state: UserTemplateViewState): Boolean =
        templateRepository.isUserPageStale(state.userId, state.userChannel)

    fun refresh() {
        // Skips if a request is already in flight, so a second refresh cannot race the first.
        withState { state ->
            if (state.templatePageRequest is Loading) return@withState

            setState { copy(templatePageRequest = Loading()) }
            // After a refresh, the next loadMore asks for page 2.
            pageNum = 1
            val request = requestTemplatePage(state.userId, state.userChannel, pageNum)
                .subscribeOn(Schedulers.io())
                .composeObservable()
                .map { it.data!! }
            // While loading or after a failure, it() is null, so templateList becomes empty and
            // isLastPage false.
            request.execute { copy(
                templatePage = it(),
                templatePageRequest = it,
                templateList = applyRenderSizes(it()?.list ?: emptyList()),
                isLastPage = it()?.pageInfo?.isLastPage == true
            )}
        }
    }

    fun loadMore() {
        withState { state ->
            if (state.templatePageRequest is Loading) return@withState

            // The counter is advanced before the call, so after a refresh this requests page 2.
            val request = requestTemplatePage(state.userId, state.userChannel, ++pageNum)
                .subscribeOn(Schedulers.io())
                .composeObservable()
                .map { it.data!! }
                .doOnError { pageNum-- }
            request.execute { copy(
                templatePage = it(),
                templatePageRequest = it,
                templateList = applyRenderSizes(templateList + (it()?.list ?: emptyList())),
                isLastPage = it()?.pageInfo?.isLastPage == true
            )}
        }
    }

    fun deleteTemplates(deleteOnlineTemplateIds: List<String>) {
        withState { state ->
            val templates = state.templateList.toArrayList()
            // State changes only when at least one uuid matched. Flipping updateTemplateList
            // signals the change to observers.
            if (templates.removeIf { template -> deleteOnlineTemplateIds.contains(template.uuid) }) {
                setState { copy(
                    templateList = templates,
                    updateTemplateList = !updateTemplateList
                ) }
            }
        }
    }

    private fun subscribeToUserTemplates() {
        withState { state ->
            templateRepository.getUserTemplateCache(state.userId, state.userChannel).execute {
                copy(
                    cacheTemplateList = applyRenderSizes(it()?.list ?: emptyList()),
                    cacheTemplateListRequest = it,
                )
            }
        }
    }

    private fun requestTemplatePage(
        userId: Int,
        userChannel: String,
        page: Int,
    ): Observable<ApiResponse<TemplatesPage>> {
        // The signed-in user gets getUserTemplates, and any other user gets getOtherUserTemplates.
        // Both ask for pages of 30 with the same list of four values.
        return if (accountManager.userId == userId) {
            templateRepository.getUserTemplates(
                userId,
                userChannel,
                page,
                30,
                0,
                listOf(1, 2, 3, 4)
            )
        } else {
            templateRepository
                .getOtherUserTemplates(
                    userId,
                    page,
                    30,
                    userChannel,
                    listOf(1, 2, 3, 4),
                    accountManager.roleId == 4
                )
        }
    }

    private fun applyRenderSizes(templates: List<OnlineTemplate>): List<OnlineTemplate> {
        // When offline mode is supported, templates are returned without any renderSize being set.
        if (MediaApplication.getApplication().supportsOfflineMode()) {
            return templates
        }

        var result = templates

        // The layout reports a new size per item index. Each report replaces the result, so the
        // last update wins.
        sizeCalculator.layoutItems(
            templates.map { template -> EditorLineLayout.LineItem(Size(template.width, template.height)) }
        ) { index, newSize ->
            result = updateRenderSize(templates, result, index, newSize)
        }

        return result
    }

    private fun updateRenderSize(
        templates: List<OnlineTemplate>,
        result: List<OnlineTemplate>,
        index: Int,
        newSize: Size
    ): List<OnlineTemplate> {
        val template = templates[index]

        // This changes the template object itself, which is shared with the input list.
        template.renderSize = newSize

        // result goes through replaceWhen with a predicate that matches this template's id.
        return result.replaceWhen(template) { it.id == template.id }
    }

    /**
     * Lets Mavericks build the view model with dependencies taken from the application component's
     * view model factories.
     */
    companion object : DaggerMvRxViewModelFactory<UserTemplateViewModel, UserTemplateViewState>(
        UserTemplateViewModel::class.java,
        { app ->
            ComponentFactory.obtainComponent(app).viewModelFactories()
        }
    )
}
