/*
 * Reports third-party login results to the event tracker under the "Account" category. Both public
 * functions pass through one private sender, which resolves a display name for the platform and
 * writes success or failure into the result field.
 */
package app.signup

import com.fendevan.account.component.thirdpartylogin.LoginPlatform
import com.fendevan.common.CommonApplication
import com.fendevan.common.utils.MapUtils

private fun logEvent(actionEvent: String, platform: Int, error: String?) {
    val application = CommonApplication.getInstance()
    // A null or blank platform name falls back to the number, e.g. platform 3 becomes
    // "platform_3".
    val name = LoginPlatform.getPlatformName(application, platform).let {
        if (it.isNullOrBlank()) {
            "platform_$platform"
        } else {
            it
        }
    }
    application.eventTracker.trackEvent(
        "Account",
        actionEvent,
        MapUtils.createMap(
            "Type_Android" to name,
            "Result_Android" to (error?.let { "${name}_Failed_Android_$it" } ?: "Success_Android")
        )
    )
}

fun logFailure(actionEvent: String, platform: Int, error: String?) {
    // A null error is still reported as a failure, with the reason "unknown".
    logEvent(actionEvent, platform, error ?: "unknown")
}

fun logSuccess(actionEvent: String, platform: Int) {
    logEvent(actionEvent, platform, null)
}
