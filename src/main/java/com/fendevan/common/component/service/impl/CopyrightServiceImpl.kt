package com.fendevan.common.component.service.impl

import android.content.Context
import android.widget.TextView
import com.didi.drouter.annotation.Service
import com.fendevan.common.utils.setCopyrightText
import com.fendevan.common.utils.showImportCopyrightDialog
import services.TextTipHelper

@Service(cache = 2, function = [TextTipHelper::class])
class CopyrightServiceImpl : TextTipHelper {

    override fun applyCopyright(textView: TextView) {
        setCopyrightText(textView)
    }

    /**
     * The callback is passed on unchanged; this class never invokes it.
     */
    override fun showCopyright(context: Context, onClick: () -> Unit) {
        showImportCopyrightDialog(context, onClick)
    }

}
