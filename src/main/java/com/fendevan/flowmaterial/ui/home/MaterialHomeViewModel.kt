/*
 * Drives the material home screen. It records which material the user picked, sends an analytics
 * event describing that pick, and updates recent-use lists. It publishes the pick through the
 * state as Loading and then Success. The host's extra map supplies the draft canvas size and save
 * path. `matchesFilter` uses the canvas size to check whether layout materials fit; until
 * `setExtraMap` provides a size, `canvasSize` is null and `fitsCanvas` receives null.
 */
package com.fendevan.flowmaterial.ui.home

import android.util.Size
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.BackgroundGradientStop
import com.fendevan.flowmaterial.MaterialArgument
import com.fendevan.flowmaterial.MaterialBackgroundColorArgument
import com.fendevan.flowmaterial.MaterialBackgroundGradientColorArgument
import com.fendevan.flowmaterial.MaterialDownloadSuccess
import com.fendevan.flowmaterial.MaterialElementGridArgument
import com.fendevan.flowmaterial.MaterialElementType
import com.fendevan.flowmaterial.MaterialPhotoArgument
import com.fendevan.flowmaterial.MaterialStyleArgument
import com.fendevan.flowmaterial.MaterialSubtitleArgument
import com.fendevan.flowmaterial.MaterialSubtitleTypeArgument
import com.fendevan.flowmaterial.MaterialTextType
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.component.manager.MaterialManager
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import subtitle.lanrezo.fitsCanvas
import kotlinx.coroutines.launch
import app.material.MaterialFetcher
import app.store.MaterialSearchHistory
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import timber.log.Timber
import tracking.EventTracker
import app.media2.ColorUtils2

class MaterialHomeViewModel(
    state: MaterialHomeViewState,
    private val materialFetcher: MaterialFetcher,
    private val materialsRepository: MaterialsRepository,
    private val eventTracker: EventTracker,
    private val lanreZoManager: LanreZoManager,
    private val materialSearchHistoryPreference: MaterialSearchHistory
) : UiEffectViewModel<MaterialHomeViewState>(state) {

    /**
     * Empty until `setExtraMap` receives an "ARGUMENT_DRAFT_SAVE_PATH" entry; only this class can
     * assign it.
     */
    var draftSavePath: String = ""
        private set

    // Never set to true, so selecting a material unique id stays disabled
    private var initialSelectMode = false
    /**
     * Copied once when the object is constructed, so assigning `initialSelectMode` later would not
     * change `selectMode`.
     */
    private val selectMode: Boolean = initialSelectMode

    private var canvasSize: Size? = null

    /**
     * Only layouts are tested against the canvas, whether they are reached through the LAYOUTS top
     * category or have the type "Layouts". Every other material passes, e.g. a sticker under any
     * category returns true.
     */
    fun matchesFilter(topCategory: String?, material: Material): Boolean {
        if (topCategory == MaterialElementType.LAYOUTS.type) {
            return material.fitsCanvas(canvasSize, Size(material.width, material.height))
        } else {
            return if (material.type == "Layouts") {
                material.fitsCanvas(canvasSize, Size(material.width, material.height))
            } else {
                true
            }
        }
    }

    fun onMaterialChose(
        arg: MaterialArgument,
        actionEvent: String,
        topCategory: String? = null,
        materialId: String? = null,
    ) {
        // Emits Loading first and Success last, so observers see the pick only after the analytics
        // event and recent-use updates have been issued.
        viewModelScope.launch {
            setState { copy(materialArgumentRequest = Loading()) }
            // Runs only when an id is given, before any analytics data is built.
            materialId?.let {
                materialFetcher.fetchMaterial(it)
            }
            // Values may be null here; at the tracking call each value becomes a string, so a null
            // uniqueId is logged as "null".
            val map = HashMap<String, Any?>()
            when (arg) {
                is MaterialDownloadSuccess -> {
                    // 2001: GIPHY library, 2002: the user's own stickers
                    when (arg.material.resourceLibraryType) {
                        2001 -> {
                            map["Type_Android"] = "giphy"
                            map["id_Android"] = arg.material.uniqueId
                        }
                        // User stickers are logged by type only, with no id.
                        2002 -> {
                            map["Type_Android"] = "my_stickers"
                        }
                        else -> {
                            map["Type_Android"] = arg.material.type
                            map["id_Android"] = arg.material.uniqueId
                            map["Category_id_Android"] = arg.material.categoryId
                        }
                    }
                    // A null `topCategory` is recorded as an empty string.
                    MaterialManager.getInstance().updateMaterialRecentUsed(arg.material, topCategory.orEmpty())
                }
                is MaterialSubtitleTypeArgument -> {
                    map["Type_Android"] = MaterialTextType.TITLE_TEMPLATE.type
                    map["id_Android"] = arg.subtitleType.md5
                    val path = arg.subtitleType.path
                    if (!path.isNullOrBlank()) {
                        // Drops everything up to and including the first slash, e.g.
                        // "titles/bold.json" becomes "bold.json". When there is no slash,
                        // `indexOf` returns -1, so the whole path is kept.
                        val name =
                            path.substring(path.indexOf("/") + 1)
                        map["Name_Android"] = name
                    }
                    materialsRepository.updateSubtitleType(arg.subtitleType)
                }
                is MaterialBackgroundColorArgument -> {
                    val rgbHex = ColorUtils2.toRgbHex(arg.color)
                    map["Value_Android"] = rgbHex.uppercase()
                }
                is MaterialBackgroundGradientColorArgument -> {
                    // Joins the stop colors in order with underscores, e.g. stops "#ff0000" and
                    // "#00ff00" give "#FF0000_#00FF00". Each color is uppercased as stored and is
                    // not stripped of '#'.
                    val sb = StringBuilder()
                    arg.color.stops.forEachIndexed { index: Int, stop: BackgroundGradientStop ->
                        if (index > 0) {
                            sb.append("_")
                        }
                        sb.append(stop.hexColor.uppercase())
                    }
                    map["Value_Android"] = sb.toString()
                }
                is MaterialElementGridArgument -> {
                    map["id_Android"] = arg.gridContainer.identifier
                    map["Name_Android"] = arg.gridContainer.name

                    //history grid
                    arg.gridContainer.identifier?.let { id ->
                        val set = mutableSetOf(id)
                        set.addAll(materialSearchHistoryPreference.getGridRecentUsed())
                        materialSearchHistoryPreference.setGridRecentUsed(set.toList())
                    }
                }
                is MaterialSubtitleArgument -> {
                    map["Type_Android"] = arg.materialText.textType.toString()
                }
                is MaterialPhotoArgument -> {
                    map["Type_Android"] = "Photo"
                }
                is MaterialStyleArgument -> {
                    // Each non-blank part is written with a leading underscore, and the first
                    // underscore is then removed. For example, head font "Serif", name "Bold" and
                    // colors ["#ff0000"] give "Serif_Bold_FF0000". With no parts, the id is an
                    // empty string.
                    val sb = StringBuilder()
                    if (arg.materialStyle.headFontName.isNullOrBlank().not()) {
                        sb.append("_${arg.materialStyle.headFontName}")
                    }
                    if (arg.materialStyle.name.isNullOrBlank().not()) {
                        sb.append("_${arg.materialStyle.name}")
                    }
                    arg.materialStyle.hexColors.forEach {
                        sb.append("_${it.replace("#", "").uppercase()}")
                    }
                    map["id_Android"] = sb.run {
                        if (this.isNotEmpty()) {
                            removeRange(0, 1).toString()
                        } else {
                            toString()
                        }
                    }
                }
            }
            // The map is copied into a fresh `HashMap` of string values for the tracker.
            eventTracker.logEventWithParams("Material", actionEvent, HashMap(map.mapValues { it.value.toString() }))
            setState {
                copy(materialArgumentRequest = Success(arg))
            }
        }
    }

    /**
     * Logs every state change and starts loading the cloud LanreZo style list as soon as the view
     * model exists.
     */
    init {
        subscribe { Timber.d("New State: $it") }
        lanreZoManager.loadCloudLanreZoStyleList()
    }

    fun setExtraMap(map: HashMap<String, Any>?) {
        setState { copy(extraMap = map) }
        // Entries are cast without checks, so a value of the wrong type throws
        // `ClassCastException` here.
        map?.get("ARGUMENT_DRAFT_CANVAS_SIZE")?.let {
            canvasSize = it as Size
        }
        map?.get("ARGUMENT_DRAFT_SAVE_PATH")?.let {
            draftSavePath = it as String
        }
    }

    fun setSelectMaterialUniqueId(uniqueId: String?) {
        // `selectMode` is false, so this returns before touching state and
        // `selectMaterialUniqueId` is never set by this method.
        if (!selectMode) {
            return
        }
        setState {
            copy(selectMaterialUniqueId = uniqueId)
        }
    }


    /**
     * Creates instances through the view model factories exposed by the `MaterialComponent`
     * obtained from `MaterialInjector`.
     */
    companion object :
        DaggerMvRxViewModelFactory<MaterialHomeViewModel, MaterialHomeViewState>(
            MaterialHomeViewModel::class.java,
            { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }
        )
}
