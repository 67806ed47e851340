/*
 * Activity result contract that launches the caller's Intent unchanged. On RESULT_OK with data, it
 * reads a DownloadRequestInfo from the THIRD_PARTY_DOWNLOAD_REQUEST_INFO extra; any other result
 * code, or a null intent, gives null.
 */
package download.thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fendevan.template.ui.share.download.DownloadRequestInfo

class ThirdPartyDownloadContract : ActivityResultContract<Intent, DownloadRequestInfo?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): DownloadRequestInfo? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra<DownloadRequestInfo>("THIRD_PARTY_DOWNLOAD_REQUEST_INFO")
        } else null
    }
}
