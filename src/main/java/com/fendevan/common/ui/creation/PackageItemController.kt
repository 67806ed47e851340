/*
 * Builds one Epoxy model per entry in creationPackageItemList, keyed by list index. It holds state
 * shared with the drag handler: the isSpread flag and the arrow cell's icon and title views, which
 * each model hands over through bindCallback when it binds. Clicks go to packItemClickCallback
 * with the tapped entry.
 */
package com.fendevan.common.ui.creation

import android.widget.ImageView
import android.widget.TextView
import com.fendevan.vlog.base.epoxy.BaseEpoxyController

class PackageItemController : BaseEpoxyController() {

    var packItemClickCallback: ((CreationPackageItem) -> Unit)? = null
    var arrowIconView: ImageView? = null
    var arrowTitleView: TextView? = null
    var isSpread = false
    var creationPackageItemList = listOf<CreationPackageItem>()

    override fun onClear() {
    }

    override fun buildModels() {
        creationPackageItemList.forEachIndexed { index, creationPackageItem ->
            val isArrow = creationPackageItem.type == CreationPackageItemType.ARROW
            packageItem {
                id(index)
                resId(creationPackageItem.resId)
                title(creationPackageItem.title)
                isArrow(isArrow)
                isPro(creationPackageItem.isPro)
                clickAction {
                    packItemClickCallback?.invoke(creationPackageItem)
                }
                // isSpread and useSpreadState stay at their false defaults here, so the model
                // takes the bindCallback path for the arrow.
                bindCallback { arrowIcon, arrowTitle ->
                    arrowIconView = arrowIcon
                    arrowTitleView = arrowTitle
                }
            }
        }
    }
}
