/*
 * Holds one name in several languages and returns the one for the context's locale language. It
 * falls back to en when that language's entry is null or the language is not listed. It crosses
 * Parcel boundaries by writing its six fields in a fixed order that CREATOR reads back in the same
 * order.
 */
package com.fendevan.data.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.permission.CharsetUtils
import java.util.Locale

@Keep
data class NameMap(
    val en: String,
    @SerializedName("zh-Hans")
    val zhHans: String?,
    val ja: String?,
    val id: String?,
    val ru: String?,
    val ko: String?
) : Parcelable {
    fun getName(context: Context): String {
        val language = CharsetUtils.getLocale(context).language
        // Every language code starting with zh, in any case, gets zhHans, or en when that is null.
        if (language.startsWith("zh", ignoreCase = true)) {
            return zhHans ?: en
        } else {
            return when (language.lowercase(Locale.getDefault())) {
                "ja" -> ja ?: en
                "id" -> id ?: en
                "ru" -> ru ?: en
                "ko" -> ko ?: en
                else -> en
            }
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here must match the reads in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(en)
        writeString(zhHans)
        writeString(ja)
        writeString(id)
        writeString(ru)
        writeString(ko)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NameMap> {
            override fun createFromParcel(source: Parcel) = NameMap(
                en = source.readString()!!,
                zhHans = source.readString(),
                ja = source.readString(),
                id = source.readString(),
                ru = source.readString(),
                ko = source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<NameMap?>(size)
        }
    }
}
