/*
 * Builds a new RetrofitResponseException with the same code and a message taken from the app's
 * string resources. Both functions map the same three codes to fixed strings and differ only in
 * what they do with any other code. Each call returns a fresh exception and leaves the original
 * untouched.
 */
package app.ai.error

import app.core.MediaApplication
import com.fendevan.ai.R
import com.fendevan.vlog.base.exceptions.RetrofitResponseException

object AiErrorLocalizer {

    /**
     * For codes outside the three mapped ones, the server's msg is kept when it is non-null. Only
     * a null msg falls back to the common generation-error string.
     */
    fun localizeError(originalError: RetrofitResponseException): RetrofitResponseException {
        return when (originalError.code) {
            -10 -> RetrofitResponseException(
                -10,
                MediaApplication.getApplication().getString(R.string.ai_invalid_key)
            )
            307000013 -> RetrofitResponseException(
                307000013,
                MediaApplication.getApplication().getString(R.string.ai_exhausted_balance)
            )
            307000014 -> RetrofitResponseException(
                307000014,
                MediaApplication.getApplication().getString(R.string.ai_invalid_prompt_alert)
            )
            else -> RetrofitResponseException(
                originalError.code,
                originalError.msg
                    ?: MediaApplication.getApplication().getString(R.string.ai_generate_error_common_tip)
            )
        }
    }

    /**
     * Unlike localizeError, any unmapped code drops the incoming msg. It always gets the vendor
     * key setup failure string and keeps only the code.
     */
    fun localizeVendorError(originalError: RetrofitResponseException): RetrofitResponseException {
        return when (originalError.code) {
            -10 -> RetrofitResponseException(
                -10,
                MediaApplication.getApplication().getString(R.string.ai_invalid_key)
            )
            307000013 -> RetrofitResponseException(
                307000013,
                MediaApplication.getApplication().getString(R.string.ai_exhausted_balance)
            )
            307000014 -> RetrofitResponseException(
                307000014,
                MediaApplication.getApplication().getString(R.string.ai_invalid_prompt_alert)
            )
            else -> RetrofitResponseException(
                originalError.code,
                MediaApplication.getApplication().getString(R.string.ai_vendor_key_setup_Fail)
            )
        }
    }
}
