/*
 * A search screen's MvRx view model that loads three kinds of results into SearchResultState:
 * paged materials from MaterialsRepository, grid containers parsed from a bundled asset JSON, and
 * text templates from SubtitleTypeRepository. The search parameters and paging counters live in
 * mutable fields rather than in state. searchFirstPageNormal resets them, and searchNextPageNormal
 * then advances pageNum. Both go through searchPage, which drops already seen uniqueIds, appends
 * to the shared materials list and sizes every item with RowLayouter before the filtered list is
 * copied into state. A first-page search must set type first; otherwise searchPage emits an error.
 */
package com.fendevan.flowmaterial.ui.search.result

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.vlog.base.models.PageInfo
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.extensions.applySchedulers
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.reflect.TypeToken
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.core.MediaApplication
import subtitle.lanrezo.MaterialTypeFilter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SearchResultViewModel(
    state: SearchResultState,
    val context: Context,
    private val materialsRepository: MaterialsRepository
) : UiEffectViewModel<SearchResultState>(state) {

    /**
     * Applied only when results are copied into state. The raw materials list and paging are
     * unaffected, and a null filter keeps every item.
     */
    var materialFilter: ((type: String?, m: Material) -> Boolean)? = null
    /**
     * Kept so a new first-page search can dispose any request still in flight before starting
     * over.
     */
    private var firstPageDisposable: Disposable? = null

    private var nextPageDisposable: Disposable? = null

    /**
     * Set only by the search entry points. searchPage fails while it is null, so
     * searchNextPageNormal needs a first-page search before it.
     */
    private var type: String? = null

    var keyword: String? = null
    var hexColor: String? = null
    var orientation: Int? = null
    var author: String? = null

    /**
     * Shared by the grid container and material layouts. It is attached in init with 16dp spacing
     * and reattached by updateDivisionSize.
     */
    private val sizeAdjuster = RowLayouter()

    /**
     * Unique ids seen since the last searchFirstPageNormal, so an item repeated on a later page is
     * appended only once.
     */
    private val loadedUniqueIds = mutableSetOf<String>()
    private var materials = ArrayList<Material>()

    /**
     * Written by updateHasMore after each response and published as hasNextPage.
     */
    private var hasMore = true
    private var pageNum = 1
    private var pageSize = 20

    /**
     * Another page is expected only when this page came back full and the server has more rows.
     * For example, size 20, page_size 20, page_num 2 and count 50 give 40 < 50, so hasMore is
     * true. Size 15 or a missing pageInfo gives false.
     */
    private fun updateHasMore(size: Int, info: PageInfo?) {
        if (info == null) {
            hasMore = false
            return
        }
        hasMore = size == info.page_size && info.page_num * info.page_size < info.count
    }

    init {
        logStateChanges()

        sizeAdjuster.attach(
            context,
            EditorLayoutConfig.create(
                context.applicationContext, 16.dpToPxInt(),
                LayoutContentInset(20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt())
            )
        )

        initTextTemplateWidth()
    }

    /**
     * Uses a throwaway two-column layouter to measure one 1x1 item, which yields the column width
     * for text templates. That width is stored as textTemplateWidth, and the layouter is not kept.
     */
    private fun initTextTemplateWidth() {
        RowLayouter().apply {
            attach(
                context,
                EditorLayoutConfig.createWithColumns(
                    context.applicationContext, 16.dpToPxInt(),
                    LayoutContentInset(20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt()),
                    2
                )
            )
        }.layoutItems(listOf(RowLayouter.LineItem(Size(1, 1)))) { _: Int, newSize: Size ->
            setState {
                copy(textTemplateWidth = newSize.width)
            }
        }
    }

    /**
     * Every container is laid out as a square, and the resulting size is written back into the
     * same GridContainer objects in place.
     */
    private fun refreshGridContainers(list: List<GridContainer>) {
        sizeAdjuster.layoutItems(list.map {
            RowLayouter.LineItem(Size(1, 1))
        }) { i, size ->
            val item = list[i]

            item.apply {
                flexboxWidth = size.width
                flexboxHeigth = size.height
            }
        }
    }

    /**
     * SVGs and square-layout categories get 1x1 items so every cell is equal. Other materials use
     * their own width and height to keep their aspect ratio. The callback index i is the position
     * in materials.
     */
    @Synchronized
    private fun refreshMaterials() {
        withState { state ->
            sizeAdjuster.layoutItems(materials.map {
                if (it.isSVG || state.isMaterialCategorySquare == true) {
                    RowLayouter.LineItem(Size(1, 1))
                } else {
                    RowLayouter.LineItem(Size(it.width, it.height))
                }
            }) { i, size ->
                val item = materials[i]

                item.apply {
                    flexboxWidth = size.width
                    flexboxHeight = size.height
                }
            }
        }
    }

    /**
     * Ignored while a first-page request is loading. Grid containers come from state when already
     * cached. Otherwise, on the io scheduler, the asset is parsed, sized and cached in state.
     * Afterwards the list is filtered by name.
     */
    fun searchGridPage(type: String, keyword: String?) {
        withState { state ->
            if (state.firstPageSearchRequest !is Loading) {
                this.type = type
                this.keyword = keyword
                pageNum = 1
                val single = Maybe.fromCallable {// 如果缓存方式
                    state.gridContainers
                }.switchIfEmpty(Single.create {
                    val gson = MediaApplication.getApplication().gson
                    val gdjson = context.assets
                        .open("grid/grid.json")
                        .reader()
                        .buffered()
                        .use {
                            gson.fromJson<List<GridContainer>>(
                                it,
                                object : TypeToken<List<GridContainer>>() {}.type
                            )
                        }

                    refreshGridContainers(gdjson)

                    setState {
                        copy(
                            gridContainers = gdjson
                        )
                    }
                    it.onSuccess(gdjson)
                }).map {
                    val gridContainers = mutableListOf<GridContainer>()
                    it.forEach { gridContainer ->
                        if (gridContainer.name?.contains(keyword ?: "") == true) {
                            gridContainers.add(gridContainer)
                        }
                    }
                    setState { copy(searchGridContainers = gridContainers) }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                single.execute { copy(firstPageSearchRequest = it) }
            }
        }
    }

    /**
     * Runs only when another page exists and neither request is loading.
     */
    fun searchNextPageNormal() {
        withState { state ->
            if (state.hasNextPage && state.nextPageSearchRequest !is Loading && state.firstPageSearchRequest !is Loading) {
                // Rolled back by doOnError on failure, so a retry asks for the same page again.
                pageNum++
                nextPageDisposable = searchPage(false).doOnError { pageNum-- }.execute { async ->
                    val materials = this@SearchResultViewModel.materials.filter { (materialFilter?.invoke(type,
                        it
                    ) ?: true) }
                    copy(
                        nextPageSearchRequest = async,
                        materials = materials,
                        hasNextPage = hasMore
                    )
                }
            }
        }
    }

    /**
     * Returns Unit once materials has been updated and laid out. Callers read the list itself from
     * the field.
     */
    fun searchPage(isFirst: Boolean): Observable<Unit> {
        val type0 = type
        return if (type0 == null) {
            Observable.error(Exception("type is null"))
        } else {

            // Colour, orientation and author are sent only for types that MaterialTypeFilter
            // supports; other types receive null for all three.
            val isSupportedType = MaterialTypeFilter.isSupportedType(type0)

            materialsRepository.searchMaterials(
                type!!,
                pageNum,
                keyword,
                hexColor = if (isSupportedType) hexColor else null,
                orientation = if (isSupportedType) orientation else null,
                author = if (isSupportedType) author else null
            )
                .map { resource ->
                    updateHasMore(resource.data?.list?.size ?: 0, resource.data?.pageInfo)
                    val l = mutableListOf<Material>()

                    resource.data?.list?.forEach{
                        if (!loadedUniqueIds.contains(it.uniqueId)) {
                            loadedUniqueIds += it.uniqueId
                            l += it
                        }
                    }
                    l
                }
                .map { list ->
                    if (isFirst) {
                        materials.clear()
                    }

                    materials.addAll(list)

                    refreshMaterials()
                }
                .applySchedulers()
        }
    }

    /**
     * Only reattaches the layouter with the large division spacing. Items take the new size at the
     * next layout pass.
     */
    fun updateDivisionSize() {
        sizeAdjuster.attach(
            context,
            EditorLayoutConfig.create(
                context.applicationContext,
                context.resources.getDimensionPixelSize(R.dimen.material_list_division_large),
                LayoutContentInset(20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt())
            )
        )
    }

    /**
     * Leaves type untouched and does not start a search.
     */
    fun clearFilters() {
        keyword = null
        hexColor = null
        orientation = null
        author = null
    }

    /**
     * Repeats the search with the stored filters. A null type is passed as an empty string.
     */
    fun reSearchFirstPageNormal() {
        searchFirstPageNormal(type ?: "", keyword,hexColor,orientation,author)
    }

    /**
     * Leaves out hexColor, orientation and author, so they default to null and reset those fields.
     */
    fun searchFirstPageNormalByType() {
        searchFirstPageNormal(type ?: "", keyword)
    }

    fun searchFirstPageTextTemplateByType() {
        searchFirstPageTextTemplate(type ?: "", keyword)
    }

    /**
     * Disposes in-flight requests and resets the keyword, filters, page, hasMore and the dedup set
     * before requesting page one.
     */
    fun searchFirstPageNormal(type: String, keyword: String? = null, hexColor: String? = null, orientation: Int? = null, author:String? = null) {
        withState { state ->
            if (firstPageDisposable?.isDisposed != true) {
                firstPageDisposable?.dispose()
            }

            if (nextPageDisposable?.isDisposed != true) {
                nextPageDisposable?.dispose()
            }

            this.type = type
            this.keyword = keyword
            this.hexColor = hexColor
            this.orientation = orientation
            this.author = author
            pageNum = 1
            hasMore = true
            loadedUniqueIds.clear()


            // The category's first child decides the square layout. It is fetched only while the
            // flag is null, and runBlocking holds the calling thread until that flow completes.
            if(state.isMaterialCategorySquare==null){
                runBlocking {
                    materialsRepository.getMaterialCategoryChildren(type, 1, 1).collect {
                        it.firstOrNull()?.let {
                            setState {
                                copy(isMaterialCategorySquare = it.isSquareLayout)
                            }
                        }
                    }
                }
            }

            // Passes isFirst as true, so searchPage clears the old materials when the response
            // arrives.
            firstPageDisposable = searchPage(true).execute { async ->
                val materials = this@SearchResultViewModel.materials.filter { (materialFilter?.invoke(type,
                    it
                ) ?: true) }
                copy(firstPageSearchRequest = async, materials = materials, hasNextPage = hasMore)
            }
        }
    }

    /**
     * Ignored while a first-page request is loading. The flow is collected in viewModelScope and
     * stores matches in searchSubtitles.
     */
    fun searchFirstPageTextTemplate(type: String, keyword: String?) {
        withState { state ->
            if (state.firstPageSearchRequest !is Loading) {
                this.type = type
                this.keyword = keyword
                pageNum = 1
                viewModelScope.launch {
                    SubtitleTypeRepository.getSubtitleTemplateBySearchKey(keyword ?: "")
                        .map { list ->
                            setState {
                                copy(searchSubtitles = list)
                            }
                        }.catch {
                            // The error is printed and then rethrown, so execute still records the
                            // failure in firstPageSearchRequest.
                            it.printStackTrace()
                            throw it
                        }.execute {
                            copy(firstPageSearchRequest = it)
                        }
                }
            }
        }
    }

    /**
     * Builds instances through the view model factories exposed by MaterialComponent, obtained
     * from MaterialInjector for the application.
     */
    companion object : DaggerMvRxViewModelFactory<SearchResultViewModel, SearchResultState>(
        SearchResultViewModel::class.java,
        { application ->
            (MaterialInjector.obtainComponent(application) as MaterialComponent)
                .viewModelFactories
        }
    )
}
