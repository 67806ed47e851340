/*
 * Bundles one AI result's id, request parameters, model, usage, input files and disabled edit
 * feature names, and carries them through an Android Parcel. writeToParcel and CREATOR must stay
 * in lockstep: each nullable part is preceded by a 0 or 1 flag, and each collection by its size.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.project.ProjectData

data class AIResultInfo(
    @ProjectData
    val uuid: String,
    @ProjectData
    val params: HashMap<String, Any?>?,
    @ProjectData
    val modelInfo: AIModelInfo,
    @ProjectData
    val usageInfo: AIUsageInfo?,
    @ProjectData
    val inputFiles: List<AIMediaInputFile>? = null,
    @ProjectData
    var disabledEditFeatures: MutableList<String>? = null
) : Parcelable {

    /**
     * Creates the list lazily, so a record unparcelled with a null list can still take features; a
     * repeated feature is appended again rather than merged.
     */
    fun addDisableEditFeatures(feature: String) {
        if (disabledEditFeatures == null) {
            disabledEditFeatures = mutableListOf()
        }
        disabledEditFeatures!!.add(feature)
    }

    /**
     * Removes only the first match and does nothing when the list is null.
     */
    fun removeDisableEditFeatures(feature: String) {
        disabledEditFeatures?.remove(feature)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        // Params write 0 when null, else 1, the entry count, then each key followed by the
        // writeValue output for its value.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.entries.forEach {
                dest.writeString(it.key)
                dest.writeValue(it.value)
            }
        }
        modelInfo.writeToParcel(dest, flags)
        if (usageInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            usageInfo.writeToParcel(dest, flags)
        }
        // Uses the same scheme as params, so an empty list writes 1, 0 and comes back empty, not
        // null.
        if (inputFiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inputFiles.size)
            inputFiles.forEach { it.writeToParcel(dest, flags) }
        }
        // writeStringList encodes null as length -1, which createStringArrayList reads back as
        // null, so no separate flag is needed here.
        dest.writeStringList(disabledEditFeatures)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIResultInfo> =
            object : Parcelable.Creator<AIResultInfo> {
                // Arguments are evaluated left to right, which keeps each readInt flag paired with
                // the part it guards, in the same order writeToParcel wrote them.
                override fun createFromParcel(source: Parcel): AIResultInfo {
                    return AIResultInfo(
                        source.readString()!!,
                        if (source.readInt() == 0) null else source.readInt().let { size ->
                            HashMap<String, Any?>(size).apply {
                                repeat(size) {
                                    put(source.readString()!!, source.readValue(AIResultInfo::class.java.classLoader))
                                }
                            }
                        },
                        AIModelInfo.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else AIUsageInfo.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else source.readInt().let { size ->
                            ArrayList<AIMediaInputFile>(size).also {
                                repeat(size) { _ ->
                                    it.add(AIMediaInputFile.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<AIResultInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
