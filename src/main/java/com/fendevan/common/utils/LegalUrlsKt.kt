/*
 * Returns the privacy policy or EULA address. Each function picks the China-region variant when
 * DeviceHelper.isChinaRegion reports that region for the context, and the other variant otherwise.
 */
@file:JvmName("LegalUrlsKt")

package com.fendevan.common.utils

import android.content.Context
import app.permission.DeviceHelper

fun privacyPolicyUrl(context: Context): String {
  return if (DeviceHelper.isChinaRegion(context)) {
    "https://www.vendor-cn.example/legal/privacypolicy/"
  } else {
    "https://www.vendor.example/legal/privacypolicy/"
  }
}

fun eulaUrl(context: Context): String {
  return if (DeviceHelper.isChinaRegion(context)) {
    "https://www.vendor-cn.example/eula/"
  } else {
    "https://www.vendor.example/eula/"
  }
}
