/*
 * Loads the template list for the state's category tag, recent use or recent download, from the
 * repository, runs it through a row layouter to compute each template's render size, and stores
 * the list with its request status in the view state. On creation the layouter is attached to the
 * application context and then the first load starts. A load that begins while a request is still
 * Loading does nothing.
 */
package com.fendevan.template.ui.manage

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di3.ComponentFactory
import kotlinx.coroutines.launch

class TemplateGeneralViewModel(
    state: TemplateGeneralViewState,
    private val appContext: Context
) : UiEffectViewModel<TemplateGeneralViewState>(state) {

    /**
     * Resolved from the component on first use, which is the first load.
     */
    private val templateRepository: TemplateRepository by lazy {
        ComponentFactory.obtainComponent(appContext)
            .templateRepository
    }

    private val sizeResolver = RowLayouter()

    init {
        initialize()
        // Attached before the first load, whose results pass through this layouter.
        sizeResolver.attach(appContext)
        loadTemplates()
    }

    // Lays the templates out in rows and keeps each one with its computed render size.
    private fun parseTemplateList(templates: List<Template>): List<Template> {
        val result = mutableListOf<Template>()

        val lineItems = templates.map { m -> RowLayouter.LineItem(Size(m.width, m.height)) }

        sizeResolver.layoutItems(lineItems) { index, newSize ->
            val template = templates[index]
            // Sets the render size on the given template objects themselves, not on copies.
            template.renderSize = newSize

            // Only templates for which the layouter calls back are added, in the order of those
            // calls.
            result += template
        }

        return result
    }

    fun loadTemplates() = withState {
        // Stops a second request from starting while one is still running.
        if (it.templateListRequest is Loading) return@withState
        viewModelScope.launch {
            // Any other tag starts no request and leaves the state unchanged.
            when (it.categoryTag) {
                TemplateTag.RecentUse -> {
                    // Until the request succeeds, result() is null, so the list is set to empty.
                    templateRepository.recentUseTemplateList.execute { result ->
                        copy(
                            templateList = parseTemplateList(result()
                                ?: emptyList()),
                            templateListRequest = result
                        )
                    }
                }
                TemplateTag.RecentDownload -> {
                    templateRepository.recentDownloadTemplateList.execute { result ->
                        copy(
                            templateList = parseTemplateList(result()
                                ?: emptyList()),
                            templateListRequest = result
                        )
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Builds the view model through the component's view model factories.
     */
    companion object : DaggerMvRxViewModelFactory<TemplateGeneralViewModel, TemplateGeneralViewState>(
        TemplateGeneralViewModel::class.java,
        {
            ComponentFactory.obtainComponent(it)
                .viewModelFactories()
        }
    )
}
