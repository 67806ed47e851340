/*
 * Describes one AI model entry, with Gson field names for JSON, and lets it travel through an
 * Android Parcel. The computed properties turn the localization maps into display text and derive
 * the image input limit. writeToParcel and createFromParcel form a matching pair: every field is
 * written and read back in the same order, with nullable maps and nested objects behind an int
 * presence flag and nested objects handled by their own writeToParcel and CREATOR. Any change to
 * one side must be mirrored on the other.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.core.util.LocalizedText
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class AIAppModel(
    // 模型标识
    val model: String = "",
    val modelName: HashMap<String, String>? = null,
    val icon: String? = null,
    // 说明文案国际化
    val description: HashMap<String, String>? = null,
    // 积分提示文案(国际化)
    @SerializedName("creditDescription") val creditDescription: HashMap<String, String>? = null,
    // 积分提示文案颜色 hex
    @SerializedName("creditDescriptionTextColorHex")
    val creditDescriptionTextColorHex: String? = null,
    // 功能名称后缀
    val functionNameSuffix: String? = null,
    // 是否展示设置菜单
    val showSettingMenu: Boolean = false,
    // 设置项
    val settings: List<AIAppModelSetting> = listOf(),
    // 设置规则
    val settingsRules: SettingsRules? = null,
    // 请求信息
    val request: AIAppModelRequestInfo? = null,
    // 图片输入参数
    val imageInfo: ImageInfo? = null,
    val paymentType: String? = null
) : Parcelable {
    /**
     * Gives an empty string instead of null when creditDescription is absent, so callers can show
     * it directly; LocalizedText.localizeName picks the entry from the map.
     */
    val showCreditDescription: String
        get() = creditDescription?.let { LocalizedText.localizeName(it) } ?: ""

    /**
     * Same rule as showCreditDescription, applied to the description map.
     */
    val showDescription: String
        get() = description?.let { LocalizedText.localizeName(it) } ?: ""

    /**
     * 图片模型最大图片输入数量
     */
    val maxInputImage: Int
        get() = imageInfo?.source?.maxImageNum ?: 1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel layout that createFromParcel reads back step by step,
     * so inserting, removing or reordering a field breaks reading unless the reader changes too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(model)

        // A map is written as a flag, then its size and its pairs: {"en":"A","zh":"B"} becomes 1,
        // 2, "en", "A", "zh", "B", while null becomes only 0.
        if (modelName == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(modelName.size)
            for ((key, value) in modelName) {
                writeString(key)
                writeString(value)
            }
        }

        writeString(icon)

        if (description == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(description.size)
            for ((key, value) in description) {
                writeString(key)
                writeString(value)
            }
        }

        if (creditDescription == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(creditDescription.size)
            for ((key, value) in creditDescription) {
                writeString(key)
                writeString(value)
            }
        }

        writeString(creditDescriptionTextColorHex)
        writeString(functionNameSuffix)
        // The Boolean is stored as the int 1 or 0; the reader takes any nonzero value as true.
        writeInt(if (showSettingMenu) 1 else 0)

        // settings cannot be null, so it gets no presence flag, only a count; an empty list writes
        // just 0.
        writeInt(settings.size)
        for (setting in settings) {
            // Each setting appends its own fields to the same parcel, so its layout must also stay
            // in step with AIAppModelSetting.CREATOR.
            setting.writeToParcel(dest, flags)
        }

        // A nested object is written as flag 1 followed by its own layout, or as a lone 0 when
        // null.
        if (settingsRules == null) {
            writeInt(0)
        } else {
            writeInt(1)
            settingsRules.writeToParcel(dest, flags)
        }

        if (request == null) {
            writeInt(0)
        } else {
            writeInt(1)
            request.writeToParcel(dest, flags)
        }

        if (imageInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            imageInfo.writeToParcel(dest, flags)
        }

        // writeString carries null by itself, so the nullable strings need no separate flag.
        writeString(paymentType)
    }

    /**
     * Named CREATOR so the Android Parcelable framework finds it as the class's static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<AIAppModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AIAppModel = with(parcel) {
            // model is always written as a non-null string, so it is read back as non-null.
            val model = readString()!!

            // Mirrors the modelName write: 0 means null; otherwise a count is read, then that many
            // key and value strings.
            val modelMap = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                // Sized from the written count, so the map is presized for the entries that
                // follow.
                val map = HashMap<String?, String?>(size)
                for (i in 0 until size) {
                    val key = readString()
                    val value = readString()
                    map[key] = value
                }
                map as HashMap<String, String>
            }

            val icon = readString()

            val descriptionMap = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val map = HashMap<String?, String?>(size)
                for (i in 0 until size) {
                    val key = readString()
                    val value = readString()
                    map[key] = value
                }
                map as HashMap<String, String>
            }

            val creditDescriptionMap = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val map = HashMap<String?, String?>(size)
                for (i in 0 until size) {
                    val key = readString()
                    val value = readString()
                    map[key] = value
                }
                map as HashMap<String, String>
            }

            val creditDescriptionTextColorHex = readString()
            val functionNameSuffix = readString()
            val showSettingMenu = (readInt() != 0)

            val settingsSize = readInt()
            // Reads exactly settingsSize settings, each consuming its own bytes, so the stream
            // sits at the settingsRules flag afterwards.
            val settings = mutableListOf<AIAppModelSetting>()
            for (i in 0 until settingsSize) {
                settings.add(AIAppModelSetting.CREATOR.createFromParcel(parcel))
            }

            // Each nested object is read only when its flag is nonzero, matching the write side.
            val settingsRules = if (readInt() == 0) {
                null
            } else {
                SettingsRules.CREATOR.createFromParcel(parcel)
            }

            val request = if (readInt() == 0) {
                null
            } else {
                AIAppModelRequestInfo.CREATOR.createFromParcel(parcel)
            }

            val imageInfo = if (readInt() == 0) {
                null
            } else {
                ImageInfo.CREATOR.createFromParcel(parcel)
            }

            val paymentType = readString()

            // The arguments are positional and follow the constructor's parameter order.
            AIAppModel(
                model,
                modelMap,
                icon,
                descriptionMap,
                creditDescriptionMap,
                creditDescriptionTextColorHex,
                functionNameSuffix,
                showSettingMenu,
                settings,
                settingsRules,
                request,
                imageInfo,
                paymentType,
            )
        }

        /**
         * Used by the framework to allocate arrays of this type when unparcelling them.
         */
        override fun newArray(size: Int): Array<AIAppModel?> = arrayOfNulls(size)
    }
}
