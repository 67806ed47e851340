/*
 * Runs the repository's user template pages without Robolectric, against a proxy TemplateApi.
 * getMyCreationTemplateList answers with two templates and echoes the requested page number.
 * getUserTemplates answers with a Call proxy whose execute returns a bare list. The tests then
 * read the repository's page cache and staleness check for a given user id and key. Nothing is
 * stored between test methods, since each instance builds its own repository.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplateListResult
import com.fendevan.vlog.base.models.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Proxy

/** The user template list's pages: the first page is kept for the next visit; another user's templates are one last page. */
class TemplateRepositoryUserPagesTest {

    /**
     * The same two templates answer both kinds of request.
     */
    private val templates = listOf(OnlineTemplate(id = 1, uuid = "a"), OnlineTemplate(id = 2, uuid = "b"))

    private val repository = TemplateRepositoryFactory.newInstance(Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, args ->
        when (method.name) {
            "getMyCreationTemplateList" -> ApiResponse<TemplateListResult>().apply {
                code = 1
                // The page number is taken from the request's second argument, so the answer shows
                // which page was asked for.
                data = TemplateListResult(templates, PageInfo(count = 40, pageNum = args[1] as Int))
            }
            "getUserTemplates" -> Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { _, call, _ ->
                if (call.name == "execute") Response.success(ApiResponse<List<OnlineTemplate>>().apply { code = 1; data = templates }) else error(call.name)
            }
            else -> error("unexpected call ${method.name}")
        }
    } as TemplateApi)

    @Test
    fun onlyTheFirstPageOfTheUsersTemplatesIsKept() {
        // Before any load, the page for user 7 and key "first" is stale.
        assertTrue(repository.isUserPageStale(7, "first"))

        // Page 2 loads normally but is not kept: the page stays stale and the cache emits nothing.
        assertEquals(2, repository.getUserTemplates(7, "first", 2, 30, 0, listOf(1, 2)).blockingFirst().data!!.pageInfo.pageNum)
        assertTrue(repository.isUserPageStale(7, "first"))
        assertEquals(emptyList<Any>(), repository.getUserTemplateCache(7, "first").toList().blockingGet())

        // Loading page 1 stores it, so the same user and key are no longer stale.
        repository.getUserTemplates(7, "first", 1, 30, 0, listOf(1, 2)).blockingFirst()
        assertFalse(repository.isUserPageStale(7, "first"))
        assertEquals(listOf("a", "b"), repository.getUserTemplateCache(7, "first").blockingFirst().list.map { it.uuid })
        // The cache is keyed by user id, so user 8 stays stale after user 7's load.
        assertTrue(repository.isUserPageStale(8, "first"))
    }

    @Test
    fun anotherUsersTemplatesAreOneLastPage() {
        // The server answers with a bare list that has no page info, so the page info checked
        // below comes from the repository.
        val page = repository.getOtherUserTemplates(9, 1, 30, "other", listOf(1, 2), false).blockingFirst().data!!

        assertEquals(listOf("a", "b"), page.list.map { it.uuid })
        assertTrue(page.pageInfo.isLastPage)
        // Loading another user's list also marks that user's page, under its key, as fresh.
        assertFalse(repository.isUserPageStale(9, "other"))
    }
}
