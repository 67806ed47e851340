/*
 * Supplies the magnifier type list as Epoxy models and loads the type configs once from an asset
 * JSON when it is constructed. Each config becomes a selectable item that reports taps through
 * TypeCallback. Assigning selectUuid or selectedColor rebuilds the models so the highlight and
 * tint follow. Lookups by uuid and defaultMagnifier fall back to built-in values when a config is
 * missing or the asset failed to load.
 */
package com.fendevan.editorwidget.magnifier

import android.content.Context
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.MagnifierBorder
import com.fendevan.data.project.ProjectDataParseHelper
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import kotlin.properties.Delegates
import logging.Logger

class MagnifierTypeController(val context: Context) : BaseEpoxyController() {
    interface TypeCallback {
        fun onConfigSelected(magnifierUIConfig: MagnifierUIConfig)
    }

    companion object {
        const val DEFAULT_MAGNIFIER_IMAGE_HEIGHT = 1000
        const val DEFAULT_MAGNIFIER_IMAGE_WIDTH = 1000
    }

    var callback: TypeCallback? = null

    /**
     * Every assignment triggers a rebuild, even one that sets the current value again.
     */
    var selectUuid: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Delegates.observable fires on every assignment, so setting the same colour again still
     * requests a rebuild.
     */
    var selectedColor: Int by Delegates.observable(0) { _, _, _ ->
        requestModelBuild()
    }

    private var magnifierUIConfigs: List<MagnifierUIConfig> = emptyList()
    private var nameResMap: MutableMap<String, Int> = mutableMapOf()
    private var typeIconResMap: MutableMap<String, Int> = mutableMapOf()

    init {
        initData()
    }

    private fun getDefaultMagnifierUIConfig() =
        MagnifierUIConfig(
            iconRes = "editor_ic_magnifier_type_round",
            nameRes = "editor_magnifier_type_round",
            showBorder = false,
            magnifier = defaultMagnifier
        )

    private fun initData() {
        // On any failure the list stays empty, so no items are built and defaultMagnifier uses its
        // inline fallback.
        try {
            context.assets.open("magnifier/default.json").use {
                magnifierUIConfigs =
                    ProjectDataParseHelper.projectDataGson
                        .fromJson(InputStreamReader(it), object : TypeToken<List<MagnifierUIConfig>>() {}.type)
            }
        } catch (e: Exception) {
            Logger.e(e, "MagnifierTypeController initData error")
        }
    }

    override fun buildModels() {
        val packageName = context.packageName
        magnifierUIConfigs.forEach {
            val uuid = it.magnifier.uuid
            // Resource ids are resolved once per magnifier and cached
            val nameRes = nameResMap.getOrPut(uuid) {
                // getIdentifier returns 0 for a name it cannot find, and that 0 is cached like any
                // other id.
                context.resources.getIdentifier(it.nameRes, "string", packageName)
            }
            val typeIconRes = typeIconResMap.getOrPut(uuid) {
                context.resources.getIdentifier(it.iconRes, "drawable", packageName)
            }
            add(
                MagnifierTypeModel()
                    .id(uuid)
                    .select(selectUuid == uuid)
                    .nameRes(nameRes)
                    .typeIconRes(typeIconRes)
                    .selectColor(selectedColor)
                    .onClick {
                        callback?.onConfigSelected(it)
                    }
            )
        }
    }

    /**
     * The first config with a matching uuid wins; when nothing matches, a fresh default config is
     * returned.
     */
    fun getMagnifierUIConfig(uuid: String) =
        magnifierUIConfigs.firstOrNull { it.magnifier.uuid == uuid } ?: getDefaultMagnifierUIConfig()

    val defaultMagnifier: Magnifier
        get() = magnifierUIConfigs.firstOrNull()?.magnifier?.deepCloneCopy() ?: Magnifier(
            "b4ad933b-c04b-401e-ba6c-216f2fb284fd",
            """<svg width="1000" height="1000" viewBox="0 0 1000 1000" fill="none" xmlns="http://www.w3.org/2000/svg">
<circle cx="500" cy="500" r="400" fill="black"/>
</svg>
""",
            2f,
            MagnifierBorder(0xFFFFFFFF.toInt(), 40f, 1)
        )

    override fun onClear() {
        // Drops the callback so the cleared controller no longer holds the menu's listener object.
        callback = null
    }
}
