/*
 * Picks a browser package that can host Custom Tabs for a URI and keeps it in a companion field.
 * After the first non-null result, later calls return it for any URI without querying
 * PackageManager again. Candidates are activities handling ACTION_VIEW for the URI whose package
 * also answers the Custom Tabs connection service action. With several candidates, the default
 * handler wins in one case, and otherwise Chrome packages are tried in a fixed order.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

class CustomTabsPackages {

    companion object PackageResolver {

        /**
         * Public and mutable, so callers can overwrite or clear it; null makes the next call
         * search again.
         */
        var cachedPackage: String? = null

        fun resolvePackage(context: Context, uri: Uri): String? {
            if (cachedPackage != null) {
                return cachedPackage
            }
            val pm = context.packageManager
            val originalIntent = Intent(Intent.ACTION_VIEW, uri)
            val defaultPkg = pm.resolveActivity(originalIntent, 0)?.let { it.activityInfo.packageName }
            val hasDefault = defaultPkg?.isNotEmpty() ?: false
            // mapNotNull keeps a package only if resolveService finds the Custom Tabs service in
            // it; three view handlers with one exposing the service give a one-element list.
            val supportCustomTabPackages = pm.queryIntentActivities(originalIntent, PackageManager.MATCH_ALL)
                .mapNotNull { resolveInfo ->
                    val serviceIntent = Intent()
                    serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
                    pm.resolveService(serviceIntent, 0)?.run { resolveInfo.activityInfo.packageName }
                }
            when {
                // If several candidates match none of the branches below, no branch runs and the
                // result stays null.
                supportCustomTabPackages.isEmpty() -> CustomTabsPackages.cachedPackage = null
                supportCustomTabPackages.size == 1 -> CustomTabsPackages.cachedPackage =
                    supportCustomTabPackages[0]
                // The default handler is taken only if it supports Custom Tabs and no resolved
                // activity has a filter with both data authorities and paths; defaultPkg!! holds
                // because hasDefault implies non-null.
                hasDefault && !hasViewActivity(
                    context,
                    originalIntent
                ) && supportCustomTabPackages.contains(defaultPkg) -> CustomTabsPackages.cachedPackage =
                    defaultPkg!!
                supportCustomTabPackages.contains("com.android.chrome") -> CustomTabsPackages.cachedPackage =
                    "com.android.chrome"
                supportCustomTabPackages.contains("com.chrome.beta") -> CustomTabsPackages.cachedPackage =
                    "com.chrome.beta"
                supportCustomTabPackages.contains("com.chrome.dev") -> CustomTabsPackages.cachedPackage =
                    "com.chrome.dev"
                supportCustomTabPackages.contains("com.google.android.apps.chrome") -> CustomTabsPackages.cachedPackage =
                    "com.google.android.apps.chrome"
            }
            return CustomTabsPackages.cachedPackage
        }


        /**
         * True if any resolved activity has a filter with at least one data authority and one data
         * path; an empty list or a RuntimeException gives false.
         */
        private fun hasViewActivity(context: Context, originalIntent: Intent): Boolean {
            return try {
                val resolveInfoList = context.packageManager
                    .queryIntentActivities(originalIntent, PackageManager.GET_RESOLVED_FILTER)

                if (resolveInfoList.isEmpty()) {
                    false
                } else {
                    resolveInfoList.any {
                        val intentFilters = it.filter
                        if (intentFilters == null
                            || intentFilters.countDataAuthorities() == 0
                            || intentFilters.countDataPaths() == 0
                        ) {
                            false
                        } else {
                            it.activityInfo != null
                        }
                    }
                }
            } catch (ignore: RuntimeException) {
                false
            }

        }
    }
}
