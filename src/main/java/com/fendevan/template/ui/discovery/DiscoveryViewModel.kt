/*
 * A view model feeds a discovery screen from a template repository, a splash advertisement store
 * and an account manager, keeping all results in DiscoveryViewState. A refresh resets paging to
 * page 1 and starts separate loads for collections, recently used templates, recommended
 * categories, creation templates, favorites and recently latest templates. Categories come through
 * a flow chain that turns each page into per-category template loads and then records loading,
 * success and whether another page exists. Login changes and event bus events trigger refreshes or
 * partial reloads, and onCleared undoes both registrations made in init.
 */
package com.fendevan.template.ui.discovery

import android.content.Context
import android.text.TextUtils
import android.app.Application
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.component.account.AccountManager
import com.fendevan.template.component.repository.model.TemplateCategory
import com.fendevan.vlog.base.extensions.replaceWhere
import kotlinx.coroutines.flow.map
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.ui.rxcache.stategy.RxCacheStrategy
import app.di3.ComponentFactory
import event.RefreshFavoriteTemplateEvent
import event.TemplateChangeEvent
import event.TemplateDeleteEvent
import event.TemplateListEvent
import event.TemplateUpdateEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.splash.SplashAdvertisementStore

class DiscoveryViewModel(
    state: DiscoveryViewState,
    context: Context,
    private val launchAppManager: SplashAdvertisementStore,
    private val frvAccountManager: AccountManager,
) :
    UiEffectViewModel<DiscoveryViewState>(state) {

    internal val templateRepository =
        ComponentFactory.obtainComponent(context).templateRepository

    /**
     * Page number for recommended categories; it stays 0 until refresh sets it to 1, and
     * handleHasNext treats it as 1-based.
     */
    private var page = 0
    /**
     * Passed as the cache flag by the first refresh after init only; refresh clears it once all
     * its loads have read it.
     */
    private var firstRemote = false
    internal val favoriteCount = 9
    private val pageSize = 10
    /**
     * Held in a field so the same listener instance can be removed in onCleared; a login change
     * reruns refresh without a loading indicator.
     */
    private val loginListener = AccountManager.LoginListener { refresh(false) }

    init {
        initialize()
        EventBus.getDefault().register(this)
        frvAccountManager.addLoginListener(loginListener)
        fetchAdvertising()
        // Set after fetchAdvertising, so the first refresh gets true as its cache flag.
        firstRemote = true
    }

    companion object : DaggerMvRxViewModelFactory<DiscoveryViewModel, DiscoveryViewState>(
        DiscoveryViewModel::class.java,
        { application: Application ->
            ComponentFactory.obtainComponent(application).viewModelFactories()
        }
    )

    /** The state changes of the feed's loaders (categories and their templates). */
    internal fun postStateUpdate(reducer: (DiscoveryViewState) -> DiscoveryViewState) = setState { reducer(this) }

    /**
     * Skips when the config asks for no advertising or a load is already running; entries with
     * empty media or background_color are dropped, and a null list becomes an empty success.
     */
    private fun fetchAdvertising() = withState { state ->
        if (!state.requestConfig.needAdvertisingRequest || state.advertisingListRequest is Loading) return@withState
        setState(AdvertisingLoadingReducer)
        val advertising =
            launchAppManager.getAdvertisement().advertising?.filter { !TextUtils.isEmpty(it.media) && !TextUtils.isEmpty(it.background_color) }
                ?: emptyList()
        setState(AdvertisingSuccessReducer(advertising))
    }

    private fun getRecentUseTemplates() = viewModelScope.launch {
        templateRepository.recentUseTemplateList.execute(reducer = RecentUseTemplatesReducer)
    }

    private fun fetchTempCollects() = withState { state ->
        if (!state.requestConfig.needCollectionRequest) return@withState
        if (state.templateCollectionRequest is Loading) return@withState
        viewModelScope.launch {
            templateRepository.getTemplateCollections().map { it.data.orEmpty() }.execute {
                copy(templateCollectionRequest = it, templateCollectionList = it() ?: emptyList())
            }
        }
    }

    /**
     * Counts the items loaded so far from the page number, e.g. page 2, pageSize 10 and size 4
     * give current 14, so hasNext is false for total 14 and true for total 20.
     */
    private fun handleHasNext(total: Int, size: Int) = withState {
        val current = (page - 1) * pageSize + size
        Logger.d("handleHasNext $page $total $current")
        val hasNext = total > current
        setState(HasNextPageReducer(hasNext))
    }

    private fun fetchCreationTemplates(
        state: DiscoveryViewState,
        firstRemote: Boolean = true
    ) {
        viewModelScope.launch {
            // When logged out, nothing is requested and the creation templates in state keep their
            // old value.
            if (!frvAccountManager.isLoggedIn()) return@launch
            templateRepository.loadMyTemplateList(
                prefix = state.getCreationTypes(),
                page = 1,
                size = pageSize,
                fetchCache = firstRemote
            ).execute(reducer = CreationTemplatesReducer)
        }
    }

    private fun fetchFavoriteTemplates(
        state: DiscoveryViewState,
        fetchCache: Boolean
    ) {
        // A true flag selects FirstRemote; false selects CacheAndRemote.
        val strategy = if (fetchCache) RxCacheStrategy.FirstRemote else RxCacheStrategy.CacheAndRemote
        templateRepository.getLikeTemplates(strategy, state.creationType)
            .execute(FavoriteTemplatesReducer)
    }

    private fun fetchRecentlyLatestTemplates(
        state: DiscoveryViewState,
        firstRemote: Boolean
    ) {
        viewModelScope.launch {
            // Shared with RecentlyLatestTemplatesFlow and with the reducer, so the reducer can
            // read the total that the flow recorded.
            val total = Ref.IntRef()
            RecentlyLatestTemplatesFlow(
                templateRepository.getRecentlyLatestTemplateList(
                    creationTypes = arrayOf(state.creationType),
                    pageNum = 1,
                    pageSize = pageSize,
                    fetchCache = firstRemote
                ),
                total
            ).execute(reducer = RecentlyLatestTemplatesReducer(total))
        }
    }

    private fun fetchTemplateInfo(state: DiscoveryViewState, fetchCache: Boolean = true) {
        // These refs let onCompletion read the sizes of the last page, since the flow values
        // themselves are not available there.
        val returnSize = Ref.IntRef() // categories returned for the current page
        // Declared outside the coroutine, so each call to fetchTemplateInfo gets fresh refs and
        // concurrent loads do not overwrite each other's sizes.
        val totalSize = Ref.IntRef() // categories available in all
        viewModelScope.launch {
            // Pages run one at a time through flatMapConcat, which records the sizes; flatMapMerge
            // then loads each category's templates concurrently; collect() is what starts the
            // chain.
            templateRepository.loadRecommendCategoryChildren(
                page,
                state.creationType,
                fetchCache,
                pageSize
            )
                .flatMapConcat(CategoryChildrenTransform(returnSize, totalSize, this@DiscoveryViewModel))
                .flatMapMerge(transform = CategoryTemplatesLoader(this@DiscoveryViewModel, state))
                .onStart { setState(SetCategoriesLoadingReducer) }
                .onCompletion { cause ->
                    handleHasNext(totalSize.element, returnSize.element)
                    // handleHasNext runs on both success and failure, but Success is set only when
                    // no exception ended the flow; errors reach CategoryFetchErrorHandler.
                    if (cause == null) setState { copy(categoriesRequest = Success(Unit)) }
                }
                .catch(CategoryFetchErrorHandler(this@DiscoveryViewModel))
                .collect()
        }
    }

    /**
     * Does nothing while categories are still loading, so two page chains cannot run at once.
     */
    fun refresh(showLoading: Boolean = false) = withState { state ->
        if (state.categoriesRequest is Loading) return@withState
        page = 1
        setState(RefreshStateUpdate(showLoading))
        fetchTempCollects()
        getRecentUseTemplates()
        // Every load below receives the same state snapshot and the firstRemote value read before
        // it is cleared on the next step.
        fetchTemplateInfo(state, firstRemote)
        fetchCreationTemplates(state, firstRemote)
        fetchFavoriteTemplates(state, firstRemote)
        fetchRecentlyLatestTemplates(state, firstRemote)
        firstRemote = false
    }

    /**
     * Loads only further category pages; the other feed sections are left as they are.
     */
    fun fetchNextPage() = withState { state ->
        if (state.categoriesRequest is Loading) return@withState
        setState(FetchNextPageReducer)
        // Must come before fetchTemplateInfo, whose coroutine reads page for the request and for
        // handleHasNext.
        page++
        fetchTemplateInfo(state)
    }

    override fun onCleared() {
        super.onCleared()
        // These pair with the register and addLoginListener calls in init so neither the bus nor
        // the account manager keeps delivering to a cleared model.
        EventBus.getDefault().unregister(this)
        frvAccountManager.removeLoginListener(loginListener)
    }

    @Subscribe
    fun onEvent(event: TemplateListEvent) = withState { state ->
        var categories = state.categories
        // Each category gets the event's template swapped in by template id, and the updated
        // category is swapped into the running list by categoryId.
        state.categories.forEach { category ->
            val updatedCategory = category.copy(templates = category.templates.replaceWhere(
                event.payload.onlineTemplate
            ) { it.id == event.payload.onlineTemplate.id })
            categories = categories.replaceWhere(updatedCategory) { it.categoryId == updatedCategory.categoryId }
        }
        // CategoriesReducer takes its list through an ObjectRef, so the finished list is wrapped
        // first.
        setState(CategoriesReducer(Ref.ObjectRef<List<TemplateCategory>>().apply { element = categories }))
    }


    /**
     * Passes false so favorites reload with CacheAndRemote.
     */
    @Subscribe
    fun onRefreshFavoriteTemplateEvent(event: RefreshFavoriteTemplateEvent) = withState { state ->
        fetchFavoriteTemplates(state, false)
    }

    /**
     * Update, change and delete events all reload the first page of creation templates with the
     * default cache flag of true.
     */
    @Subscribe
    fun onEvent(event: TemplateUpdateEvent) = withState { state ->
        fetchCreationTemplates(state)
    }

    @Subscribe
    fun onEvent(event: TemplateChangeEvent) = withState { state ->
        fetchCreationTemplates(state)
    }

    @Subscribe
    fun onEvent(event: TemplateDeleteEvent) = withState { state ->
        fetchCreationTemplates(state)
    }

}
