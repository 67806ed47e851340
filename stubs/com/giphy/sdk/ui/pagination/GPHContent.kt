// Stand-in for the GIPHY UI SDK's GPHContent (com.giphy.sdk:ui is not served on Maven Central):
// what a GiphyGridView shows, trending or a search, loaded page by page through the served GIPHY
// core client (com.giphy.sdk:core, HTTP to the GIPHY API). The tree configures no API key, so the
// client goes out with an empty one; `apiClient` is where a host (or a test) puts its own client.
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.core.network.api.GPHApi
import com.giphy.sdk.core.network.api.GPHApiClient
import com.giphy.sdk.core.models.enums.LangType

class GPHContent private constructor(val mediaType: MediaType, val searchQuery: String?) {

    /** Loads `limit` media from `offset`; `onResult` gets the page (empty at the end) or the error. */
    fun load(offset: Int, limit: Int, onResult: (List<Media>, Throwable?) -> Unit) {
        val client = apiClient
        if (searchQuery == null) {
            client.trending(mediaType, limit, offset, RatingType.pg13) { result, e ->
                onResult(result?.data.orEmpty(), e)
            }
        } else {
            client.search(searchQuery, mediaType, limit, offset, RatingType.pg13, LangType.english) { result, e ->
                onResult(result?.data.orEmpty(), e)
            }
        }
    }

    companion object {
        @JvmStatic
        var apiClient: GPHApi = GPHApiClient("")

        @JvmStatic
        val trendingStickers: GPHContent
            get() = GPHContent(MediaType.sticker, null)

        @JvmStatic
        fun searchQuery(search: String, mediaType: MediaType = MediaType.gif): GPHContent =
            GPHContent(mediaType, search)
    }
}
