/*
 * Chooses the privacy policy or EULA address by region, returning the China-region site when
 * ConnectivityUtils.isChinaRegion is true and the global site otherwise.
 */
package com.fendevan.common.utils

import android.content.Context
import app.anim.ConnectivityUtils

fun getPrivacyPolicyUrl(context: Context): String =
    if (ConnectivityUtils.isChinaRegion(context)) {
        "https://www.company-cn.example/legal/privacypolicy/"
    } else {
        "https://www.company.example/legal/privacypolicy/"
    }

fun getEulaUrl(context: Context): String =
    if (ConnectivityUtils.isChinaRegion(context)) {
        "https://www.company-cn.example/eula/"
    } else {
        "https://www.company.example/eula/"
    }
