package app.link

import locator.ServiceLocator
import android.net.Uri

object CollectionRouter {
    fun openCollectionDetail(urlString: String) {
        val uri = Uri.parse(urlString)
        val id = uri.getQueryParameter("id")
        if (id.isNullOrEmpty()) return
        ServiceLocator.route("/template/collection/detail")
            .withExtra("EXTRA_COLLECTION_ID", id)
            .open()
    }
}
