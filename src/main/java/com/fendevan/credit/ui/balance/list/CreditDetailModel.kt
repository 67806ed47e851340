/*
 * Binds one credit operation row from fields set before binding: the title, a formatted time, an
 * amount whose sign and color depend on the operation type, and the divider visibility.
 */
package com.fendevan.credit.ui.balance.list

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isVisible
import app.credit.binding.CreditOperationItemBinding
import com.fendevan.credit.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import credittype.CreditTypes
import java.text.SimpleDateFormat
import java.util.Date

abstract class CreditDetailModel : ViewBindingEpoxyModel<CreditOperationItemBinding>() {
    override fun getDefaultLayout(): Int = R.layout.item_credit_detail
    var highlighted: Boolean = false
    var badge: Int = 0
    var timestamp: Long = 0
    var amount: Float = 0f
    var description: String = ""
    var type: String = ""
    var title: String = ""
    var dividerVisible: Boolean = true

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun bindViewBinding(binding: CreditOperationItemBinding) = binding.run {
        tvCreditOperation.text = title
        // timestamp is in seconds
        tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timestamp * 1000))
        val sign: String
        // Only a normalized type of "consume" is a debit. Any other value, including an empty
        // type, gets "+" and blue, and highlighting is ignored.
        val color = if (CreditTypes.normalize(type) == "consume") {
            sign = "-"
            if (highlighted) Color.parseColor("#FFFFFF") else Color.parseColor("#000000")
        } else {
            sign = "+"
            Color.parseColor("#006FFF")
        }
        tvPrice.setTextColor(color)
        // Float.toString keeps a decimal, so a consume of 5f shows "-5.0".
        tvPrice.text = sign + amount.toString()

        divider.isVisible = dividerVisible
        // Returning Unit makes the run block's value match bindViewBinding's return type.
        Unit
    }
}
