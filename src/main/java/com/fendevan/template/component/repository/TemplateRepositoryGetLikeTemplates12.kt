/*
 * Pairs a fetched page of templates with pageInfo.count from the liked-ids response. The count
 * therefore comes from the ids response, not from the size of this page.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate

internal class TemplateRepositoryGetLikeTemplates12(private val likeTemplateIds: LikeTemplatesId) : Function1<List<OnlineTemplate>, Pair<Int?, List<OnlineTemplate>>> {
    override fun invoke(it: List<OnlineTemplate>): Pair<Int?, List<OnlineTemplate>> {
        return Pair(likeTemplateIds.pageInfo.count, it)
    }
}
