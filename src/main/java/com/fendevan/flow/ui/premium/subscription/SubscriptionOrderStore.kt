/*
 * Maps each local order id to its server order id in the "subscription" preferences, using the
 * local id as the key. An order can then be looked up by either id and cleared once it is handled.
 */
package com.fendevan.flow.ui.premium.subscription

import android.content.Context
import com.tencent.mmkv.MMKV
import prefs.orientation.BasePreferences

class SubscriptionOrderStore(context: Context) : BasePreferences(context, "subscription", true) {

    fun saveServerOrderId(orderId: String, serverOrderId: String) {
        editor().putString(orderId, serverOrderId).apply()
    }

    fun getServerOrderId(orderId: String): String? = sharedPreferences.getString(orderId, null)

    fun removeOrder(orderId: String) {
        editor().remove(orderId).apply()
    }

    // Removes every entry whose stored value equals the given id (only supported on MMKV storage)
    fun removeOrdersByServerOrderId(orderId: String) {
        (sharedPreferences as? MMKV)?.allKeys()?.toList()?.forEach {
            // Each key is compared and removed on its own, and keys holding any other value are
            // kept.
            if (orderId == sharedPreferences.getString(it, null)) {
                editor().remove(it).apply()
            }
        }
    }
}
