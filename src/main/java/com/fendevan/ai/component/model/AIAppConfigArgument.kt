/*
 * Bundles the arguments for an AI app configuration screen and lets them travel between Android
 * components as a Parcelable. The settings shown come from the dynamic settings, or from the
 * model's settings when there are none. They are then filtered by the caller's disabled param
 * names and by per-setting checks. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order. Nullable lists and the map are written as a 0/1 presence flag
 * followed by a size and the elements.
 */
package com.fendevan.ai.component.model

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.ai.R
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.request.model.UXWidget
import com.fendevan.data.bean.ai.AIAppModel
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.AIMediaInputFile
import com.fendevan.data.bean.ai.getShowTitle

@Keep
data class AIAppConfigArgument(
    val dallaTorId: String,
    val vendor: AIVendor,
    val currentAIAppModel: AIAppModel? = null,
    var currentAIDynamicSettings: List<AIAppModelSetting> = emptyList(),
    val aiAppConfigJsonFilePath: String = "",
    val aiAppBuildRequestBodyJsonJsFilePath: String = "",
    val aiAppParseResponseBodyJsonJsFilPath: String = "",
    val aiAppOthersJsonFilePath: String = "",
    val aiDynamicSettingsJsonFilePath: String = "",
    var needGetLastEditCache: Boolean = true,
    var needCheckInitParams: Boolean = false,
    val inputFiles: List<AIMediaInputFile>? = emptyList(),
    val params: HashMap<String, Any?>? = null,
    val disableSettings: List<String>? = null,
    val additionArgument: Bundle? = null,

) : Parcelable {

    /**
     * Dynamic settings win only when non-empty. An empty list falls back to the model's settings,
     * giving null when there is no model or the model has no settings.
     */
    fun getDynamicSettings(): List<AIAppModelSetting>? {
        return if (currentAIDynamicSettings.isEmpty())
            currentAIAppModel?.settings
        else
            currentAIDynamicSettings
    }

    /**
     * Returns null both when inputFiles is null and when it is empty.
     */
    fun getFirstInputFilePath(): String? {
        return inputFiles?.firstOrNull()?.filePath
    }

    /**
     * Builds the vendor label from the vendor's own name first, then a localized string for the VN
     * flow kit, otherwise an empty string.
     */
    fun buildVendorNameAndModelShowTitle(context: Context): String {
        val vendor = vendor.let {
            if (it.name.isNotEmpty()) {
                it.name
            } else if (it.isVNFlowKit()) {
                context.getString(R.string.ai_market_vendor_vn_flow)
            } else {
                ""
            }
        }

        // A missing model or model name yields an empty title, so a named vendor "X" without a
        // model produces "X · " with nothing after the dot.
        val aiModelName = currentAIAppModel?.modelName?.let { it.getShowTitle() } ?: ""

        return if (vendor.isNotEmpty()) {
            "${vendor} \u00B7 ${aiModelName}"
        } else {
            aiModelName
        }
    }

    /**
     * AI应用配置页面需要显示的设置项（过滤掉不支持调节等条件的设置项）
     */
    fun getShowAIAppModelSettings(): List<AIAppModelSetting>? {
        // 最顶层的所有设置项
        val allSettings = getDynamicSettings() ?: return null

        // AI应用调用方传递过来的所有指定过滤的paramName
        val allDisableParamNames = disableSettings

        // Returns null rather than an empty list when getDynamicSettings has nothing, so callers
        // must handle both.
        return allSettings.asSequence()
            .filter {
                // A null disableSettings makes contains yield null, and since null != true the
                // setting is kept. A null list therefore filters nothing.
                allDisableParamNames?.contains(it.paramName) != true
            }
            .filter {
                checkWidgetIsInSetting(
                    setting = it,
                )
            }
            .toList()
    }

    /**
     * A setting passes only if it is adjustable, is not the prompt widget, is not the style
     * parameter, and is not disabled. Failing any single check hides it.
     */
    private fun checkWidgetIsInSetting(
        setting: AIAppModelSetting,
    ): Boolean {
        // 是否支持调节
        if (!setting.supportAdjust) {
            return false
        }

        if (setting.uxWidget == UXWidget.Prompt.widget) {
            return false
        }

        // 要跳过风格标签的解析
        if (setting.paramName == AIParamName.Style.paramName) {
            return false
        }

        if (setting.isDisabled) {
            return false;
        }

        return true
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dallaTorId)
        vendor.writeToParcel(dest, flags)
        // writeParcelable records a null marker when there is no model, so readParcelable can
        // return null.
        dest.writeParcelable(currentAIAppModel, flags)
        // The size prefix tells createFromParcel how many elements to read back.
        dest.writeInt(currentAIDynamicSettings.size)
        currentAIDynamicSettings.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(aiAppConfigJsonFilePath)
        dest.writeString(aiAppBuildRequestBodyJsonJsFilePath)
        dest.writeString(aiAppParseResponseBodyJsonJsFilPath)
        dest.writeString(aiAppOthersJsonFilePath)
        dest.writeString(aiDynamicSettingsJsonFilePath)
        // Booleans are stored as 1/0 ints and restored with != 0.
        dest.writeInt(if (needGetLastEditCache) 1 else 0)
        dest.writeInt(if (needCheckInitParams) 1 else 0)
        // The leading 0/1 flag keeps a null list distinct from an empty one across the parcel.
        if (inputFiles == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(inputFiles.size)
            inputFiles.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (params == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for (entry in params.entries) {
                dest.writeString(entry.key);
                // writeValue accepts only value types Parcel knows. Any other value in params
                // makes writing throw at runtime.
                dest.writeValue(entry.value);
            }
        }
        // A null list is written as a null marker, which createStringArrayList turns back into
        // null.
        dest.writeStringList(disableSettings)
        dest.writeBundle(additionArgument)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIAppConfigArgument> = object : Parcelable.Creator<AIAppConfigArgument> {

            override fun createFromParcel(parcel: Parcel): AIAppConfigArgument {
                // The `!!` relies on writeToParcel having written a non-null string. The
                // constructor makes dallaTorId and all path fields non-null.
                val dallaTorId = parcel.readString()!!
                val vendor = AIVendor.CREATOR.createFromParcel(parcel)
                // This class's loader is passed so the nested Parcelable classes can be resolved
                // in the receiving process.
                val currentAIAppModel = parcel.readParcelable<AIAppModel>(AIAppConfigArgument::class.java.classLoader)
                val currentAIDynamicSettingsSize = parcel.readInt()
                val currentAIDynamicSettings = ArrayList<AIAppModelSetting>(currentAIDynamicSettingsSize)
                for (i in 0 until currentAIDynamicSettingsSize) {
                    // Each element is assumed non-null because the writer iterated over a non-null
                    // list.
                    currentAIDynamicSettings.add(parcel.readParcelable<AIAppModelSetting>(AIAppConfigArgument::class.java.classLoader)!!)
                }
                val aiAppConfigJsonFilePath = parcel.readString()!!
                val aiAppBuildRequestBodyJsonJsFilePath = parcel.readString()!!
                val aiAppParseResponseBodyJsonJsFilPath = parcel.readString()!!
                val aiAppOthersJsonFilePath = parcel.readString()!!
                val aiDynamicSettingsJsonFilePath = parcel.readString()!!
                val needGetLastEditCache = parcel.readInt() != 0
                val needCheckInitParams = parcel.readInt() != 0
                // Flag 0 restores null; otherwise the size is read and that many files follow.
                val inputFiles = if (parcel.readInt() == 0) null else {
                    val inputFilesSize = parcel.readInt()
                    ArrayList<AIMediaInputFile>(inputFilesSize).apply {
                        (0 until inputFilesSize).forEach { _ ->
                            add(parcel.readParcelable<AIMediaInputFile>(AIAppConfigArgument::class.java.classLoader)!!)
                        }
                    }
                }
                // Keys are non-null Strings as written, while values may be null since readValue
                // restores whatever writeValue stored.
                val params = if (parcel.readInt() == 0) null else {
                    val paramsSize = parcel.readInt()
                    HashMap<String, Any?>(paramsSize).apply {
                        for (i in 0 until paramsSize) {
                            put(parcel.readString()!!, parcel.readValue(AIAppConfigArgument::class.java.classLoader))
                        }
                    }
                }
                val disableSettings = parcel.createStringArrayList()
                // Reads the extra bundle last, matching the writer's final step.
                val additionArgument = parcel.readBundle(AIAppConfigArgument::class.java.classLoader)
                return AIAppConfigArgument(
                    dallaTorId = dallaTorId,
                    vendor = vendor,
                    currentAIAppModel = currentAIAppModel,
                    currentAIDynamicSettings = currentAIDynamicSettings,
                    aiAppConfigJsonFilePath = aiAppConfigJsonFilePath,
                    aiAppBuildRequestBodyJsonJsFilePath = aiAppBuildRequestBodyJsonJsFilePath,
                    aiAppParseResponseBodyJsonJsFilPath = aiAppParseResponseBodyJsonJsFilPath,
                    aiAppOthersJsonFilePath = aiAppOthersJsonFilePath,
                    aiDynamicSettingsJsonFilePath = aiDynamicSettingsJsonFilePath,
                    needGetLastEditCache = needGetLastEditCache,
                    needCheckInitParams = needCheckInitParams,
                    inputFiles = inputFiles,
                    params = params,
                    disableSettings = disableSettings,
                    additionArgument = additionArgument,
                )
            }

            // Supplies an empty typed array, as Parcelable.Creator requires for array unparceling.
            override fun newArray(size: Int): Array<AIAppConfigArgument?> {
                return arrayOfNulls(size)
            }
        }

    }

}
