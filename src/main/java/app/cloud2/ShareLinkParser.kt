/*
 * Builds share links and reads fields out of link strings through Uri parsing. Missing query
 * parameters come back as empty strings rather than null.
 */
package app.cloud2

import android.net.Uri

object ShareLinkParser {

    fun buildShareLink(token: String) = "https://share.example/$token"

    /**
     * A link counts only when its host is exactly "cloud" and it carries a non-empty token
     * parameter; null or empty input returns false.
     */
    fun isCloudLink(link: String?): Boolean {
        if (link.isNullOrEmpty()) {
            return false
        }
        val uri = Uri.parse(link)
        if (uri.host != "cloud") {
            return false
        }
        val token = uri.getQueryParameter("token")
        return !token.isNullOrEmpty()
    }

    fun isShareLink(link: String): Boolean {
        return link.startsWith("https://share.example/")
    }

    fun getToken(link: String?): String {
        return Uri.parse(link).getQueryParameter("token") ?: ""
    }

    fun getTeamId(link: String?): String {
        return Uri.parse(link).getQueryParameter("team_id") ?: ""
    }

    fun getPathId(link: String): String {
        // Removes every slash from the path, so "/a/b" gives "ab"; a link with no path gives an
        // empty string.
        return Uri.parse(link).path?.replace("/", "") ?: ""
    }

    fun getTeamIdFromLink(link: String): String {
        return Uri.parse(link).getQueryParameter("team_id") ?: ""
    }
}
