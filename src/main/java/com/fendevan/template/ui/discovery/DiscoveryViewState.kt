/*
 * Immutable MvRx state for a template discovery screen: categories and their per-child template
 * lists, paging and loading flags, advertising and collection lists, and the user's own, liked,
 * recently used and recently latest templates. Each Async field tracks the request behind the list
 * next to it.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.Advertising
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplateCategory
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.component.repository.model.TemplateCollection

/**
 * Only creationType and requestConfig are required. Every Async field starts Uninitialized, and
 * hasNextPage starts true before any page has loaded.
 */
data class DiscoveryViewState(
    val creationType: Int,
    val requestConfig: RequestConfig,
    val categories: List<TemplateCategory> = emptyList(),
    val categoriesRequest: Async<Any> = Uninitialized,
    val templateCategoryChildren: Map<TemplateCategoryChild, List<OnlineTemplate>> = mutableMapOf(),
    val showLoading: Boolean = false,
    val hasNextPage: Boolean = true,
    val templateSurveyUrl: String? = null,

    val advertisingList: List<Advertising> = emptyList(),
    val advertisingListRequest: Async<List<Advertising>> = Uninitialized,

    val templateCollectionList: List<TemplateCollection> = emptyList(),
    val templateCollectionRequest: Async<List<TemplateCollection>> = Uninitialized,

    val myCreationCount: Int = 0,
    val myCreationTemplates: List<Template> = emptyList(),

    val likeTemplatesCount: Int = 0,
    val likeTemplates: List<OnlineTemplate> = emptyList(),

    val recentUseTemplates: List<Template> = emptyList(),

    val recentlyLatestTemplates: List<OnlineTemplate> = emptyList(),
    val recentlyLatestTemplatesCount: Int = 0,
    val recentlyLatestTemplatesRequest: Async<List<OnlineTemplate>> = Uninitialized,
) : MvRxState {
    /**
     * MvRx can build the initial state from a screen argument through this constructor; every
     * other field keeps its default.
     */
    constructor(argument: Argument) : this(
        argument.creationType, argument.requestConfig
    )

    // A creation type of 0 expands to the types 4 and 3
    fun getCreationTypes(): List<Int> = if (creationType == 0) listOf(4, 3) else listOf(creationType)
    /**
     * Ignores counts, advertising and collections, so a single liked template makes this false.
     */
    val isAllTemplatesEmpty: Boolean
        get() = myCreationTemplates.isEmpty() && recentUseTemplates.isEmpty() && likeTemplates.isEmpty() && recentlyLatestTemplates.isEmpty()
}
