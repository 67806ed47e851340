/*
 * Keeps help and credit page addresses and opens the credit-rules page in the in-app browser
 * activity with a given title.
 */
package com.fendevan.common.utils

import android.content.Context
import com.fendevan.common.ui.browser.InternalBrowserActivity

object HelpLinks {

    private const val howToMakeTemplatesUrl =
        "https://docs.example/how-to-make-templates"

    private const val creditUrl = "https://docs.example/credit"

    private const val creditRulesUrl = "https://docs.example/credit-rules"

    /**
     * The title defaults to an empty string and is forwarded unchanged together with the
     * credit-rules address.
     */
    fun openCreditRules(context: Context, title: String = "") {
        InternalBrowserActivity.startWithTitle(context, creditRulesUrl, title)
    }

    private const val helpCenterUrl = "https://docs.example/help-center"

}
