/*
 * Sends an app link to the handler for the first case-insensitive vn or flow pattern it contains:
 * filter, AIKit and pro links go to ServiceLocator services, collection links go to
 * CollectionRouter, web links open their link parameter, and any other url opens with ACTION_VIEW.
 */
package app.link

import router.ServiceLocator
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dallator.DallaTorService
import app.dallator.PremiumGate
import app.filter.nav.FilterNavigator
import java.util.HashMap
import java.util.regex.Pattern

object DeepLinkRouter {
    fun handleUrl(context: Context, url: String, extraMap: HashMap<String, String>?) {
        try {
            if (matchesPattern("(?i)(vn|flow)://library/filter?[\\s\\S]*", url)) {
                ServiceLocator.service(FilterNavigator::class.java).get().openUrl(url)
            } else if (matchesPattern("(?i)(vn|flow)://template/collection", url)) {
                CollectionRouter.openCollectionDetail(url)
            } else if (matchesPattern("(?i)(vn|flow)://AIKit", url)) {
                ServiceLocator.service(DallaTorService::class.java).get().openUrl(context, url)
            } else if (matchesPattern("(?i)(vn|flow)://pro", url)) {
                // The context must be a FragmentActivity; otherwise the cast throws and the catch
                // below absorbs it.
                ServiceLocator.service(PremiumGate::class.java).get().showPremiumDialog(context, (context as FragmentActivity).supportFragmentManager)
            } else if (matchesPattern("(?i)(vn|flow)://web?", url)) {
                val uri: Uri = Uri.parse(url)
                val link = uri.getQueryParameter("link")
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * find() searches anywhere in the url rather than matching it whole, so text after the matched
     * prefix is allowed; the regex is compiled afresh on each call.
     */
    private fun matchesPattern(regex: String, url: String): Boolean {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(url)
        return matcher.find()
    }
}
