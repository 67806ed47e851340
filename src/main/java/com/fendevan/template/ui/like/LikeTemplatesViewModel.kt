/*
 * Pages through the user's liked templates. getFirstPage fetches the liked ids for the state's
 * creation type and stores them in templates. getPage then resolves one slice of pageSize ids into
 * OnlineTemplate objects through the repository. getNextPage walks further through that same
 * stored id list, so it relies on getFirstPage having run first. Every list placed in state goes
 * through refreshTemplates, which sets each item's render size with RowLayouter. EventBus
 * registration made in init is released in onCleared.
 */
package com.fendevan.template.ui.like

import app.di3.ComponentFactory
import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.LikeTemplate
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.extensions.removeAllCopy
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import com.ui.rxcache.stategy.RxCacheStrategy
import event.TemplateLikeEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LikeTemplatesViewModel(
    initialState: LikeTemplatesState,
    context: Context
) : UiEffectViewModel<LikeTemplatesState>(initialState) {

    companion object : DaggerMvRxViewModelFactory<LikeTemplatesViewModel, LikeTemplatesState>(
        LikeTemplatesViewModel::class.java,
        { app -> ComponentFactory.obtainComponent(app).viewModelFactories() }
    )

    /**
     * Supplies both the liked-id lookup and the lookup of templates by id.
     */
    private val repository: TemplateRepository = ComponentFactory.obtainComponent(context).getTemplateRepository()

    private val pageSize = 20
    /**
     * Zero-based index of the last page requested; getFirstPage resets it and getNextPage moves
     * it.
     */
    private var currentPage = 0
    /**
     * Set in getFirstPage and read by getPage to build a separate first-page cache key for each
     * creation type.
     */
    private var creationTypeKey = ""
    /**
     * Liked entries from the latest first-page load; getPage slices its ids by index.
     */
    private var templates: List<LikeTemplate>? = null
    private val renderSizeCalculator = RowLayouter()

    init {
        logStateChanges()
        renderSizeCalculator.attach(context)
        EventBus.getDefault().register(this)
    }

    fun getFirstPage(cacheStrategy: RxCacheStrategy) = withState { state ->
        if (state.firstPageTemplatesRequest is Loading) return@withState

        creationTypeKey = state.creationType.toString()
        repository.getLikeTemplatesId2(cacheStrategy, state.creationType)
            .doOnNext {
                // The raw id response is saved to state before the list is unwrapped and paged.
                setState { copy(likeTemplatesId = it) }
            }
            .observeOn(Schedulers.io())
            .map { it.list }
            .flatMap {
                templates = it
                currentPage = 0
                getPage(currentPage, cacheStrategy)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .execute { request ->
                val hasNextPage = if (templates.isNullOrEmpty() || request is Loading || request is Fail) {
                    true
                } else {
                    (currentPage + 1) * pageSize <= templates!!.size - 1
                }
                copy(
                    firstPageTemplatesRequest = request,
                    likeTemplates = refreshTemplates(request.invoke() ?: emptyList()),
                    hasNextPage = hasNextPage
                )
            }
    }

    fun getNextPage() = withState { state ->
        if (state.nextPageTemplatesRequest is Loading) return@withState

        // The page is advanced before the request is made, and doOnError steps it back, so a retry
        // asks for the same page again.
        currentPage++
        getPage(currentPage, null).doOnError { currentPage-- }.execute { request ->
            val hasNextPage = if (templates.isNullOrEmpty() || request is Loading || request is Fail) {
                true
            } else {
                (currentPage + 1) * pageSize <= templates!!.size - 1
            }
            copy(
                nextPageTemplatesRequest = request,
                likeTemplates = refreshTemplates(likeTemplates + (request.invoke() ?: emptyList())),
                hasNextPage = hasNextPage
            )
        }
    }

    private fun getPage(page: Int, firstPageCacheStrategy: RxCacheStrategy?): Observable<List<OnlineTemplate>> {
        if (templates.isNullOrEmpty()) {
            // No liked templates: emit an empty page right away
            return Observable.create { emitEmptyList(it) }
        }

        val sb = StringBuilder()
        // For page 2 with 45 ids, lastIndex is 60 and endPos is clamped to 45. Indices 40..44 are
        // then joined as "id,id,...", with no trailing comma.
        val lastIndex = (page + 1) * pageSize
        val endPos = if (lastIndex > templates!!.size) templates!!.size else lastIndex
        for (index in page * pageSize until endPos) {
            sb.append(templates!![index].id)
            if (index != endPos - 1) {
                sb.append(",")
            }
        }
        val observable = repository.getTemplatesByIds(sb.toString())

        // Only the first-page request goes through RxCache, under a key per creation type. Next pages always
        // hit the repository directly.
        return if (firstPageCacheStrategy != null) {
            observable
                .observeOn(Schedulers.io())
                .compose(RxCache.instance.load<List<OnlineTemplate>>("LikeTemplatesViewModel==>>getFirstPage$creationTypeKey", object : TypeToken<List<OnlineTemplate>>() {}.type, firstPageCacheStrategy))
                .map { it.data }
                .observeOn(AndroidSchedulers.mainThread())
        } else observable
    }

    /**
     * Completes right after the single empty page, so execute reaches its success state.
     */
    private fun emitEmptyList(emitter: ObservableEmitter<List<OnlineTemplate>>) {
        emitter.onNext(emptyList())
        emitter.onComplete()
    }

    @Subscribe
    fun onEvent(event: TemplateLikeEvent) {
        // Only unlikes change the list; a new like is not inserted here.
        if (!event.liked) {
            withState { state ->
                setState {
                    // Every entry with the event's id is dropped, and render sizes are worked out
                    // again for the rest.
                    val filterTemplates = likeTemplates.removeAllCopy { it.id == event.templateId }
                    copy(likeTemplates = refreshTemplates(filterTemplates))
                }
            }
        }
    }

    private fun refreshTemplates(templates: List<OnlineTemplate>): List<OnlineTemplate> {
        var localTemplates = templates
        // render size
        val list = ArrayList<RowLayouter.LineItem>(templates.size)
        for (template in templates) {
            list.add(RowLayouter.LineItem(Size(template.width, template.height)))
        }
        // index points into the list that was passed in. renderSize is written onto that template
        // object, and replaceWhere puts it into the returned copy by matching id.
        renderSizeCalculator.layoutItems(list) { index, renderSize ->
            val template = templates[index]
            template.renderSize = renderSize
            localTemplates = localTemplates.replaceWhere(template) { it.id == template.id }
        }

        return localTemplates
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the register call in init, so a cleared view model no longer receives like
        // events.
        EventBus.getDefault().unregister(this)
    }

}
