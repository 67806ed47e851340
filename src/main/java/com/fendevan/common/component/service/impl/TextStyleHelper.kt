package com.fendevan.common.component.service.impl

import android.content.Context
import android.widget.TextView
import com.didi.drouter.annotation.Service
import com.fendevan.common.utils.CopyrightSpanHelper
import app.dallator.TextTipBinder

@Service(function = [TextTipBinder::class], cache = 2)
class TextStyleHelper : TextTipBinder {
    override fun applyStyle(textView: TextView) {
        CopyrightSpanHelper.setCopyrightText(textView)
    }

    override fun showPremiumTip(context: Context, onClick: () -> Unit) {
        CopyrightSpanHelper.showImportTips(context, onClick)
    }

}
