/*
 * Sends Account login analytics events: both public entry points pass to one private reporter,
 * which works out a platform label and a result string.
 */
package account2

import app.common.CommonApplication
import com.fendevan.account.component.thirdpartylogin.LoginPlatform

private fun reportLoginAction(actionEvent: String, platform: Int, reason: String?) {
    val context = CommonApplication.instance
    val loginType = LoginPlatform.getPlatformName(context, platform)
        ?.takeIf { it.isNotBlank() }
        ?: "platform_$platform"
    // A non-null reason means failure: type platform_3 with reason timeout gives
    // platform_3_Failed_Android_timeout. reportLoginFailure turns a null reason into unknown, so a
    // failure never reads as success.
    val result = reason?.let { "${loginType}_Failed_Android_$it" } ?: "Success_Android"
    CommonApplication.instance.appModule.logEventWithParams(
        "Account",
        actionEvent,
        hashMapOf(
            "Type_Android" to loginType,
            "Result_Android" to result
        )
    )
}

fun reportLoginFailure(actionEvent: String, platform: Int, reason: String?) {
    reportLoginAction(actionEvent, platform, reason ?: "unknown")
}

fun reportLoginSuccess(actionEvent: String, platform: Int) {
    reportLoginAction(actionEvent, platform, null)
}
