/*
 * Builds analytics parameter maps for AI vendor and kit actions and logs them under the
 * "AILibrary" category. Each track method fills Android-suffixed keys (id, type, Common_A to
 * Common_D, result), then calls mapCommonParams to copy them into generic item and content keys
 * before logging. Tap and key events go through the application component's analytics. Config
 * results go to the EventTracker passed in and are named after the kit type. Vendor counts are
 * read from AIMarketMmkv at the moment of each call.
 */
package com.fendevan.ai.utils

import tracking.EventTracker
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import app.common.CommonApplication
import com.fendevan.common.utils.TextUtils2
import app.storage.AIMarketMmkv

object AIEventTracker {
    /**
     * Copies each Android-suffixed key that is present into its generic key: id_Android to
     * item_id, Type_Android to content_type, and Common_A..D_Android to
     * item_category..item_category4. The originals stay, so the logged map carries both. Absent
     * keys add nothing, so this must run after the map is filled, as every caller here does.
     */
    private fun mapCommonParams(map: HashMap<String, String>) {
        map["id_Android"]?.let {
            map["item_id"] = it
        }

        map["Type_Android"]?.let {
            map["content_type"] = it
        }

        map["Common_A_Android"]?.let {
            map["item_category"] = it
        }

        map["Common_B_Android"]?.let {
            map["item_category2"] = it
        }

        map["Common_C_Android"]?.let {
            map["item_category3"] = it
        }

        map["Common_D_Android"]?.let {
            map["item_category4"] = it
        }
    }

    /**
     * Splits the id on underscores, passes each piece through capitalizeFirst and joins them with
     * no separator. The result is both the Type_Android value and the event name in the config
     * callbacks. Any exception prints its trace and returns the id unchanged.
     */
    private fun resolveKitType(dallaTorId: String): String {
        try {
            val fits = dallaTorId.split("_")
            if (fits.isEmpty()) return with(TextUtils2) { dallaTorId.capitalizeFirst() }
            return fits.fold("") { result, fit ->
                result + with(TextUtils2) { fit.capitalizeFirst() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dallaTorId
    }

    private fun trackKitItemTap(
        eventTracker: EventTracker,
        dallaTorId: String?,
    ) {
        // A null kit id logs nothing; a null currentUseAIKit from trackVendorTap ends here.
        if (dallaTorId == null) return
        val map = HashMap<String, String>()
        // id
        map["id_Android"] = dallaTorId
        // type
        map["Type_Android"] = resolveKitType(dallaTorId)
        mapCommonParams(map)
        eventTracker.logEventWithParams("AILibrary", "KitItemTaped", map)
    }

    private fun trackMarketItemTap(
        vendor: AIVendor,
        eventTracker: EventTracker,
        dallaTorId: String?,
    ) {
        if (dallaTorId == null) return
        // The count stored for this vendor's id is sent as its decimal string.
        val count = AIMarketMmkv.instance.getCount(vendor.id)
        val map = HashMap<String, String>()
        // id
        map["id_Android"] = dallaTorId
        // type
        map["Type_Android"] = resolveKitType(dallaTorId)
        // vendor key
        map["Common_A_Android"] = vendor.id
        // vendor count
        map["Common_B_Android"] = count.toString()
        // ai kit id
        map["Common_C_Android"] = dallaTorId

        mapCommonParams(map)
        eventTracker.logEventWithParams("AILibrary", "MarketItemTaped", map)
    }

    /**
     * A null vendor id logs nothing. The vendor id is both id and Common_A, and unlike ShareKey no
     * stored count is read, so Common_B is never set.
     */
    fun trackImportKey(vendorId: String?, userId: Int, userChannel: String) {
        if (vendorId == null) return
        val map = HashMap<String, String>()
        // id
        map["id_Android"] = vendorId
        // vendor key
        map["Common_A_Android"] = vendorId
        // user id
        map["Common_C_Android"] = userId.toString()
        // user channel
        map["Common_D_Android"] = userChannel
        mapCommonParams(map)
        CommonApplication.getAppComponent(CommonApplication.instance).getAnalytics().logEventWithParams("AILibrary", "ImportKey", map)
    }

    fun trackSetupKey(vendor: AIVendor) {
        // No id or type is set, so the logged map lacks item_id and content_type and carries only
        // vendor, count and their generic copies.
        val count = AIMarketMmkv.instance.getCount(vendor.id)
        val map = HashMap<String, String>()
        // vendor
        map["Common_A_Android"] = vendor.id
        // count
        map["Common_B_Android"] = count.toString()
        mapCommonParams(map)
        CommonApplication.getAppComponent(CommonApplication.instance).getAnalytics().logEventWithParams("AILibrary", "SetupKey", map)
    }

    fun trackShareKey(vendorId: String?, userId: Int, userChannel: String) {
        if (vendorId == null) return
        val count = AIMarketMmkv.instance.getCount(vendorId)
        val map = HashMap<String, String>()
        // id
        map["id_Android"] = vendorId
        // vendor key
        map["Common_A_Android"] = vendorId
        // count
        map["Common_B_Android"] = count.toString()
        // user id
        map["Common_C_Android"] = userId.toString()
        // user channel
        map["Common_D_Android"] = userChannel
        mapCommonParams(map)
        CommonApplication.getAppComponent(CommonApplication.instance).getAnalytics().logEventWithParams("AILibrary", "ShareKey", map)
    }

    fun trackConfigFailure(
        eventTracker: EventTracker,
        aiAppConfigArgument: AIAppConfigArgument?,
        error: Throwable
    ) {
        // A null argument logs nothing. The Result value embeds the vendor id and the throwable's
        // string form, and Common_D is empty when no current model is set. The event name is the
        // resolved kit type, not a fixed name.
        if (aiAppConfigArgument == null) return

        val count =
            AIMarketMmkv.instance.getCount(aiAppConfigArgument.vendor.id)
        val map = HashMap<String, String>()
        // Result
        map["Result_Android"] =
            "Failed_Android_vendor:${aiAppConfigArgument.vendor.id}_error:$error"
        // vendor
        map["Common_A_Android"] = aiAppConfigArgument.vendor.id
        // count
        map["Common_B_Android"] = count.toString()
        // ai kit id
        map["Common_C_Android"] = aiAppConfigArgument.dallaTorId
        // ai model
        map["Common_D_Android"] = aiAppConfigArgument.currentAIAppModel?.model ?: ""
        mapCommonParams(map)
        eventTracker.logEventWithParams(
            "AILibrary",
            resolveKitType(aiAppConfigArgument.dallaTorId),
            map
        )
    }

    fun trackConfigSuccess(
        eventTracker: EventTracker,
        aiAppConfigArgument: AIAppConfigArgument?
    ) {
        // Same map as trackConfigFailure, except the Success result carries only the vendor id; a
        // null argument logs nothing.
        if (aiAppConfigArgument == null) return
        val count =
            AIMarketMmkv.instance.getCount(aiAppConfigArgument.vendor.id)
        val map = HashMap<String, String>()
        // Result
        map["Result_Android"] = "Success_Android_vendor:${aiAppConfigArgument.vendor.id}"
        // vendor
        map["Common_A_Android"] = aiAppConfigArgument.vendor.id
        // count
        map["Common_B_Android"] = count.toString()
        // ai kit id
        map["Common_C_Android"] = aiAppConfigArgument.dallaTorId
        // ai model
        map["Common_D_Android"] = aiAppConfigArgument.currentAIAppModel?.model ?: ""
        mapCommonParams(map)
        eventTracker.logEventWithParams(
            "AILibrary",
            resolveKitType(aiAppConfigArgument.dallaTorId),
            map
        )
    }

    fun trackVendorTap(
        aiVendor: AIVendor?,
        currentUseAIKit: String?,
    ) {
        aiVendor ?: return
        // The VN flow kit branch logs KitItemTaped with only id and type. Every other vendor logs
        // MarketItemTaped with vendor id, stored count and kit id. Both paths take currentUseAIKit
        // as the id.
        if (aiVendor.isVNFlowKit()) {
            trackKitItemTap(
                CommonApplication.getAppComponent(CommonApplication.instance).getAnalytics(),
                currentUseAIKit
            )
        } else {
            trackMarketItemTap(
                aiVendor,
                CommonApplication.getAppComponent(CommonApplication.instance).getAnalytics(),
                currentUseAIKit
            )
        }
    }
}
