/*
 * Shows a GoodBadTip for the given body in a bottom sheet on the activity, passing the caller's
 * cancelable flag straight to the sheet.
 */
package tip

import android.app.Activity
import com.fendevan.ai.component.model.AIVendorAppUIGoodBadBody
import com.fendevan.ui.util.showBottomSheet

class TipDialog {
    companion object {
        /**
         * Callers use the companion, so they never need a TipDialog instance.
         */
        fun showTip(activity: Activity, uiTip: AIVendorAppUIGoodBadBody, cancelable: Boolean) {
            // GoodBadTip's button closes its own bottom sheet.
            activity.showBottomSheet(cancelable = cancelable) { requestClose ->
                GoodBadTip(uiTip, onGotIt = { requestClose() })
            }
        }
    }
}
