/*
 * Models one AI vendor entry from a market, deserialized by Gson through the SerializedName keys
 * and passed between Android components as a hand-written Parcelable. writeToParcel and the
 * CREATOR companion form a pair whose field order must match exactly. The class also looks up an
 * app by id, decides whether the vendor can be used, tells server-market entries from local ones
 * by shareKeyUUID, and orders vendors by install state and then by download time.
 */
package com.fendevan.ai.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.download.toInstallFlag
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.helper.canUseKey
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

@Keep
data class AIVendor(
    val apps: List<AIVendorApp> = emptyList(),
    val id: String = "",
    val name: String = "",
    val rate: Float = 0f,
    val reviewers: Long = 0,
    val icon: String = "",
    val thumbnail: String = "",
    @SerializedName("revision")
    val version: Int = 0,
    @SerializedName("reference_url")
    val referenceUrl: String = "",
    val models: List<AIVendorAppSupportVendorModel> = emptyList(),
    @SerializedName("config_file_md5")
    val downloadFileMd5: String = "",
    @SerializedName("config_file_url")
    val downloadFileUrl: String = "",
    @SerializedName("categories")
    val categories: List<AIVendorCategory> = emptyList(),
    val status: AIVendorDownloadStatus = AIVendorDownloadStatus.UN_INSTALL,
    val shareKeyUUID: String? = null,
    val setupKey: AIVendorKeyInfo? = null,
    val lastDownloadTimeUs: Long = 0L
) : Parcelable, Comparable<AIVendor> {

    /**
     * Gathers every app from all categories into one list and searches it before the vendor's own
     * apps list, so a matching id inside a category shadows a top-level app with the same id;
     * within each source the first match wins, and null means neither source has the id.
     */
    fun getAiVendorApp(dallaTorId: String): AIVendorApp? {
        val categoriesApps = ArrayList<AIVendorApp>()
        categories.forEach {
            categoriesApps.addAll(it.apps)
        }
        val categoriesApp = categoriesApps.firstOrNull { it.id == dallaTorId }
        if (categoriesApp == null) {
            val vendorApp = apps.firstOrNull { it.id == dallaTorId }
            if (vendorApp == null) {
                return null
            }
            return vendorApp
        }
        return categoriesApp
    }

    /**
     * The VNFlow vendor is usable without any key; every other vendor depends on its setupKey
     * passing canUseKey.
     */
    fun isCanUse(): Boolean = isVNFlowKit() || setupKey.canUseKey

    /**
     * When only one side is a server-market entry, the local rule applies, so a null shareKeyUUID
     * and an empty one count as different.
     */
    fun isSameVendor(targetVendor: AIVendor): Boolean {
        if (isServerMarket() && targetVendor.isServerMarket()) {
            //  * 服务器市场，只判断有没有相同的 vendor id
            return id == targetVendor.id
        }
        //  * 本地市场，根据 vendor 的 id 和 shareKeyUUID
        return (id == targetVendor.id && shareKeyUUID == targetVendor.shareKeyUUID)
    }

    /**
     * Null and empty shareKeyUUID both mark an entry as coming from the server market.
     */
    fun isServerMarket() = shareKeyUUID.isNullOrEmpty()

    companion object CREATOR : Parcelable.Creator<AIVendor> {
        // Reads fields in exactly the order writeToParcel writes them; any field added to or moved
        // in one method must change in the other, or every later read lands on the wrong bytes.
        override fun createFromParcel(parcel: Parcel): AIVendor {
            // Each list is stored as a count followed by that many element records, so the count
            // decides how many nested createFromParcel calls run.
            val applistSize = parcel.readInt()
            val apps = ArrayList<AIVendorApp>(applistSize).also { appList ->
                for (i in 0 until applistSize) {
                    appList.add(AIVendorApp.CREATOR.createFromParcel(parcel))
                }
            }
            val appId = parcel.readString()
            val name = parcel.readString()
            val rate = parcel.readFloat()
            val reviewers = parcel.readLong()
            val icon = parcel.readString()
            val thumbnail = parcel.readString()
            val version = parcel.readInt()
            val referenceUrl = parcel.readString()
            val modelsSize = parcel.readInt()
            val models = ArrayList<AIVendorAppSupportVendorModel>(modelsSize).also { modelList ->
                for (i in 0 until modelsSize) {
                    modelList.add(AIVendorAppSupportVendorModel.CREATOR.createFromParcel(parcel))
                }
            }
            val downloadFileMd5 = parcel.readString()
            val downloadFileUrl = parcel.readString()
            val categoriesSize = parcel.readInt()
            val categories =
                ArrayList<AIVendorCategory>(categoriesSize).also { categoryList ->
                    for (i in 0 until categoriesSize) {
                        categoryList.add(AIVendorCategory.CREATOR.createFromParcel(parcel))
                    }
                }
            // Status travels as its enum constant name, so valueOf needs a string matching a
            // current AIVendorDownloadStatus constant.
            val status = AIVendorDownloadStatus.valueOf(parcel.readString()!!)
            val shareUUID = parcel.readString()
            // A leading int says whether a key record follows: 0 means no key and nothing more is
            // read for it, any other value means an AIVendorKeyInfo record follows.
            val setupKey = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<AIVendorKeyInfo>().createFromParcel(parcel)
            }
            val lastDownloadTimeUs = parcel.readLong()
            // The string fields other than shareKeyUUID are non-null in the constructor, so a null
            // read for any of them fails here instead of producing a vendor.
            return AIVendor(
                apps = apps,
                id = appId!!,
                name = name!!,
                rate = rate,
                reviewers = reviewers,
                icon = icon!!,
                thumbnail = thumbnail!!,
                version = version,
                referenceUrl = referenceUrl!!,
                models = models,
                downloadFileMd5 = downloadFileMd5!!,
                downloadFileUrl = downloadFileUrl!!,
                categories = categories,
                status = status,
                shareKeyUUID = shareUUID,
                setupKey = setupKey,
                lastDownloadTimeUs = lastDownloadTimeUs
            )
        }

        override fun newArray(size: Int): Array<AIVendor?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(apps.size)
        apps.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(id)
        dest.writeString(name)
        dest.writeFloat(rate)
        dest.writeLong(reviewers)
        dest.writeString(icon)
        dest.writeString(thumbnail)
        dest.writeInt(version)
        dest.writeString(referenceUrl)
        dest.writeInt(models.size)
        models.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(downloadFileMd5)
        dest.writeString(downloadFileUrl)
        dest.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(status.name)
        dest.writeString(shareKeyUUID)
        // Writes the presence flag that createFromParcel checks before it tries to read a key
        // record.
        if (setupKey == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            setupKey.writeToParcel(dest, flags)
        }
        dest.writeLong(lastDownloadTimeUs)
    }

    /**
     * Sorts first by install flag in descending order, then by lastDownloadTimeUs in ascending
     * order, so among vendors with the same install state, older downloads come first.
     */
    override fun compareTo(other: AIVendor): Int {
        val selfInstallType = status.toInstallFlag()
        val otherInstallType = other.status.toInstallFlag()
        // 安装状态不同时，标记值大的排在前面
        if (selfInstallType != otherInstallType) {
            // Negating reverses the natural order: if this vendor's flag is larger, compareTo is
            // positive, the minus makes it negative, and this vendor sorts ahead of the other.
            return -selfInstallType.compareTo(otherInstallType)
        }
        // 安装状态相同时，按最后下载时间升序
        return lastDownloadTimeUs.compareTo(other.lastDownloadTimeUs)
    }

    fun isVNFlowKit(): Boolean = id == "VNFlow"

}
