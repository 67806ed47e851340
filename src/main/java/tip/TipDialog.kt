package tip

import android.app.Activity
import com.fendevan.ai.component.model.AIVendorAppUIGoodBadBody
import com.fendevan.ui.util.showBottomSheet

class TipDialog {
    companion object {
        fun showTip(activity: Activity, uiTip: AIVendorAppUIGoodBadBody, cancelable: Boolean) {
            // GoodBadTip gets closeSheet, so the tip can dismiss its own bottom sheet.
            activity.showBottomSheet(cancelable = true) { requestClose ->
                GoodBadTip(uiTip, closeSheet = { requestClose() })
            }
        }
    }
}
