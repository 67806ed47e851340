/*
 * Reads the id query parameter from a link and, when it is present and non-empty, opens the
 * collection detail route with it.
 */
package app.link

import router.Router
import android.net.Uri

object CollectionRouter {
    fun openCollectionDetail(urlString: String) {
        val uri = Uri.parse(urlString)
        val id = uri.getQueryParameter("id")
        if (id.isNullOrEmpty()) return
        Router.build("/template/collection/detail")
            .putExtra("EXTRA_COLLECTION_ID", id)
            .start()
    }
}
