/*
 * Opens a URL either in the app's own browser activity or outside the app. open parses the string
 * and hands it to launch. launch builds a Custom Tabs intent and asks CustomTabsPackages for a
 * package for the URI. With no package found on the external path, it falls back to a plain
 * ACTION_VIEW intent.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.fendevan.common.ui.browser.InternalBrowserActivity

/**
 * 使用Chrome Custom Tabs打开链接
 * 外部打开时如果没找到匹配的app，则启动标准的隐式Intent
 * 非外部打开时使用app内置的webview打开
 */
class BrowserHelper {

    companion object {

        fun launch(context: Context, uri: Uri, external: Boolean) {
            // build custom tabs intent
            val builder = CustomTabsIntent.Builder()
            builder.addDefaultShareMenuItem() // 默认样式的Menu的分享按钮
            builder.setShowTitle(true) // 显示页面标题
            val customTabsIntent = builder.build()
            // resolve chosen packageName
            val packageName = CustomTabsPackages.resolvePackage(context, uri)


            if (external) {
                if (packageName == null) {
                    // 没有找到匹配的app，直接启动标准的隐式Intent Activity
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = uri
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context
                        // passed in is not an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also { context.startActivity(it) }

                } else {
                    // 找到匹配到的app，优先使用这个外部浏览器打开
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // Setting the package sends the tab to the resolved browser instead of letting
                    // the system pick a handler.
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(context, uri)
                }
            } else {
                // 使用app内置的webview打开
                InternalBrowserActivity.start(context, uri.toString())
            }
        }

        /**
         * @param external 是否尝试启用外部客户端打开
         * */
        @JvmStatic
        fun open(context: Context, url: String, external: Boolean) {
            // Uri.parse does not validate its input, so a malformed string still produces a Uri
            // and reaches launch.
            launch(context, Uri.parse(url), external)
        }
    }
}
