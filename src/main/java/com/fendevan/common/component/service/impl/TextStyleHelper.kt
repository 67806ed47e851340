package com.fendevan.common.component.service.impl

import android.content.Context
import android.widget.TextView
import com.didi.drouter.annotation.Service
import com.fendevan.common.utils.setCopyrightText
import com.fendevan.common.utils.showImportCopyrightDialog
import app.callback.NoArgFunction
import app.dallator.TextTipBinder

@Service(function = [TextTipBinder::class], cache = 2)
class TextStyleHelper : TextTipBinder {
    override fun applyStyle(textView: TextView) {
        textView.setCopyrightText()
    }

    override fun showPremiumTip(context: Context, onClick: NoArgFunction<Unit>) {
        // The lambda runs the caller's onClick when the dialog acts.
        context.showImportCopyrightDialog { onClick() }
    }

}
