/*
 * Builds one row model for each credit record, or a single full-width empty-state model when the
 * list has nothing to show. creditDetailList must be assigned before content is built, because
 * buildContentModels reads it as it stands at that moment.
 */
package com.fendevan.credit.ui.balance.list

import android.content.Context
import com.fendevan.common.widget.EmptyStateEpoxyModel_
import com.fendevan.credit.R
import com.fendevan.credit.component.model.CreditDetail
import com.fendevan.vlog.base.epoxy.MultiStatusController

class CreditDetailController(private val context: Context, private var darkTheme: Boolean) : MultiStatusController() {

    /**
     * The fragment replaces this with the latest state's list just before asking for content.
     */
    var creditDetailList: List<CreditDetail> = emptyList()

    override fun buildContentModels() {
        creditDetailList.forEachIndexed { index, creditDetail ->
            CreditDetailModel2().run {
                // Each row's id is its list index, so rows are keyed by position rather than by
                // record.
                id(index)
                darkTheme(darkTheme)
                description(creditDetail.description)
                redeemAmount(creditDetail.redeemAmount)
                redeemOperation(creditDetail.redeemOperation)
                createdAtSecond(creditDetail.createdAtSecond)
                creditAmount(creditDetail.creditAmount)
                creditOperation(creditDetail.creditOperation)
                // Every row except the last gets a divider. For three records, indexes 0 and 1
                // show one and index 2 does not.
                showDivider(index != creditDetailList.lastIndex)
                add(this)
            }
        }
    }

    override fun buildEmptyView() {
        EmptyStateEpoxyModel_().run {
            id("TemplatesEmpty")
            iconRes(R.drawable.ic_credit_detail_empty)
            message(context.getString(R.string.credit_record_is_empty))
            // Returning the total span size makes the empty state take a whole row under any span
            // layout.
            spanSizeOverride { totalSpanSize, _, _ ->
                totalSpanSize
            }
            add(this)
        }
    }
}
