/*
 * Turns the liked-template ids into one page of online templates. The zero-based page selects a
 * slice of the id list, and that slice is fetched by ids through the repository. The result is
 * paired with a count. Pages with no ids are answered locally with an empty list and no request.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource

internal class TemplateRepositoryGetLikeTemplates1(
    private val page: Int,
    private val pageSize: Int,
    private val repository: TemplateRepository,
) : Function1<LikeTemplatesId, ObservableSource<out Pair<Int?, List<OnlineTemplate>>>> {
    override fun invoke(likeTemplateIds: LikeTemplatesId): ObservableSource<out Pair<Int?, List<OnlineTemplate>>> {
        val likeTemplates = likeTemplateIds.list
        // A null or empty id list emits a single (0, empty) pair and then completes.
        return if (likeTemplates == null || likeTemplates.isEmpty()) {
            Observable.create(
                ObservableOnSubscribe<Pair<Int?, List<OnlineTemplate>>> {
                it.onNext(Pair(0, emptyList()))
                it.onComplete()
            }
            )
        } else if (page * pageSize >= likeTemplates.size) {
            // Page lies beyond the liked ids: emit one empty page and make no request.
            Observable.just<Pair<Int?, List<OnlineTemplate>>>(Pair(likeTemplates.size, emptyList()))
        } else {
            // Comma-separated ids of the requested page
            val ids = StringBuilder()
            var start = page * pageSize
            // Slice bounds are zero-based, and end is clamped to the list size: with 25 ids,
            // pageSize 10 and page 2, the slice is indices 20 until 25.
            var end = (page + 1) * pageSize
            if (end > likeTemplates.size) {
                end = likeTemplates.size
            }
            for (i in start until end) {
                ids.append(likeTemplates[i].id)
                // A comma goes between ids but not after the last one, giving for example "a,b,c".
                if (i != end - 1) {
                    ids.append(",")
                }
            }
            // The fetched templates are paired with the count reported in the ids response.
            repository.getTemplatesByIds(ids.toString())
                .map(TemplateRepositoryGetLikeTemplates12(likeTemplateIds))
        }
    }
}
