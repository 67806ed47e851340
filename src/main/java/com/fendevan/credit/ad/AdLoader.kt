/* The credit screens' ad loader. Ads are a plain stand-in in this build (no ad service): it loads and shows none. */
package com.fendevan.credit.ad

import android.content.Context
import app.prefs.DevicePreferences
import app.splash.SplashAdvertisementStore

/**
 * Built by the credit graph with the device settings and the launch configuration. No caller asks
 * it for an ad, and it never loads one.
 */
class AdLoader(
    private val context: Context,
    private val devicePreferences: DevicePreferences,
    private val launchConfig: SplashAdvertisementStore
)
