/*
 * Opens a web address either in the app's own browser screen or, when useExternal is set, outside
 * it. The outside case uses a Custom Tab with a share item and page title, sent to the package
 * CustomTabsPackages picks. When no such package is found, a plain ACTION_VIEW intent goes to
 * whichever app handles the link.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.fendevan.common.ui.browser.InternalBrowserActivity

class BrowserLauncher {

    companion object LaunchOptions {

        @JvmStatic
        fun openUrl(context: Context, url: String, useExternal: Boolean) {
            openUri(context, Uri.parse(url), useExternal)
        }

        fun openUri(context: Context, uri: Uri, useExternal: Boolean) {
            val intentBuilder = CustomTabsIntent.Builder()
            intentBuilder.addDefaultShareMenuItem()
            intentBuilder.setShowTitle(true)
            val customTabsIntent = intentBuilder.build()
            // The lookup runs even when useExternal is false, where its result is not used.
            val packageName: String? = CustomTabsPackages.resolvePackage(context, uri)
            if (useExternal) {
                if (packageName == null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    // Needed because the context need not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(context, uri)
                }
            } else {
                InternalBrowserActivity.start(context, uri.toString())
            }
        }
    }
}
