/*
 * Mavericks state for the latest result: key, code and bundle, empty by default.
 */
package app.request.result

import android.os.Bundle
import com.airbnb.mvrx.MavericksState

data class RequestResultState(val requestKey: String = "", val resultCode: Int = 0, val resultBundle: Bundle = Bundle()) : MavericksState
