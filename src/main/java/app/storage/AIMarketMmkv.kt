package app.storage

import com.tencent.mmkv.MMKV

/**
 * The AI market's store over the "ai_market" MMKV instance: per vendor the installed version (with
 * the time it was saved, which the market lists sort by), the API key set up for it, the model
 * chosen per vendor app and the tap count; per imported share key its access password.
 */
class AIMarketMmkv private constructor() {
    companion object {

        @JvmStatic
        val instance: AIMarketMmkv by lazy { AIMarketMmkv() }
    }

    private val store = MMKV.mmkvWithID("ai_market")

    /** -1 when no version of the vendor was ever installed. */
    fun getVendorVersion(vendorId: String): Int {
        return store?.decodeInt("version_$vendorId", -1) ?: -1
    }

    /** Called once a vendor's download is extracted (or an import finds it on disk). */
    fun saveVendorVersion(vendorId: String, version: Int) {
        store?.encode("version_$vendorId", version)
        store?.encode("download_time_$vendorId", System.currentTimeMillis() * 1000)
    }

    /** The MD5 of the vendor zip last installed, so an unchanged one is not fetched again. */
    fun getVendorMd5(vendorId: String): String {
        return store?.decodeString("md5_$vendorId", "") ?: ""
    }

    fun saveVendorMd5(vendorId: String, md5: String) {
        store?.encode("md5_$vendorId", md5)
    }

    /** When the vendor's current version was saved, in microseconds; 0 if never. */
    fun getLastDownloadTimeUs(vendorId: String): Long {
        return store?.decodeLong("download_time_$vendorId", 0L) ?: 0L
    }

    fun getVendorKey(vendorId: String): String {
        return store?.decodeString("api_key_$vendorId", "") ?: ""
    }

    /** An empty key removes the vendor's set-up. */
    fun saveApiKey(vendorId: String, key: String) {
        store?.encode("api_key_$vendorId", key)
    }

    fun getAccessKey(shareKeyUuid: String): String {
        return store?.decodeString("access_key_$shareKeyUuid", "") ?: ""
    }

    fun saveKeyPassword(shareKeyUuid: String, accessPassword: String) {
        store?.encode("access_key_$shareKeyUuid", accessPassword)
    }

    fun getSelectedModelId(vendorId: String, vendorAppId: String): String {
        return store?.decodeString("model_${vendorId}_$vendorAppId", "") ?: ""
    }

    fun getCount(vendorId: String): Int {
        return store?.decodeInt("count_$vendorId", 0) ?: 0
    }
}
