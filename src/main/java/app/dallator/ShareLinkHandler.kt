/*
 * Opens a link from an activity, and shares an id/uuid pair as an RxJava Completable that reports
 * completion or an error.
 */
package app.dallator

import android.app.Activity
import io.reactivex.Completable

interface ShareLinkHandler {
    fun openLink(activity: Activity, link: String)
    fun shareLink(activity: Activity, id: String, uuid: String): Completable
}
