/*
 * Keeps a database table of "official" styles in step with two bundled JSON assets, one listing
 * fonts and one listing color palettes. init runs in the background, checks two stored asset
 * versions and the official row count, and if needed deletes and rebuilds the official rows.
 * buildAndInsertStyles pairs each title font and subtitle font with one palette.
 * loadLocalAIColorPalette reads those rows back. getInstance gives one shared manager built on the
 * application context.
 */
package com.fendevan.flowmaterial.component.manager

import android.annotation.SuppressLint
import android.content.Context
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.flowmaterial.ui.style.MaterialStyleFont
import com.fendevan.videogenerator.font.FontHelper
import com.google.gson.reflect.TypeToken
import local.version.LocalVersionStore
import app.core.MediaApplication
import java.io.InputStreamReader
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanreZoStyleManager(private val context: Context) {

    /**
     * Opens the database only when a DAO method is first called, not when the manager is built.
     */
    private val lanreZoStyleDaoLazy = lazy {
        LanreZoDatabase.getDatabase(context).styleDao()
    }
    private fun getDao() = lanreZoStyleDaoLazy.value

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. init moves its work to IO.
     */
    private val scope = (SupervisorJob() + Dispatchers.Main.immediate).let { CoroutineScope(it) }

    private val gson = MediaApplication.getApplication().plainGson

    /**
     * These TypeToken subclasses carry the generic list types that Gson needs to parse the lists.
     */
    private class MaterialStyleFontListType : TypeToken<List<MaterialStyleFont>>()
    private class StyleColorListType : TypeToken<List<List<String>>>()

    private suspend fun buildAndInsertStyles() {
        var fonts: List<MaterialStyleFont> = emptyList()
        var colors: List<List<String>> = emptyList()
        /**
         * If a read fails, the error is printed and parsing stops. If colors fail after fonts
         * succeed, colors stays empty, the loop breaks at once and nothing is inserted.
         */
        try {
            fonts = InputStreamReader(context.assets.open("styles/StyleFonts.json"), Charsets.UTF_8).buffered().use { gson.fromJson<List<MaterialStyleFont>>(it, MaterialStyleFontListType().type) }
            colors = InputStreamReader(context.assets.open("styles/StyleColors.json"), Charsets.UTF_8).buffered().use { gson.fromJson<List<List<String>>>(it, StyleColorListType().type) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val currentTime = System.currentTimeMillis()
        val styles = arrayListOf<LanreZoStyle>()
        /**
         * Drops a trailing unpaired font. For example, 7 fonts become 6, which gives pairs 0 to 2.
         */
        val fontSize = fonts.size / 2 * 2
        // Fonts come in pairs: title font followed by subtitle font
        for (i in 0 until fontSize step 2) {
            val font1 = fonts[i]
            val font2 = fonts[i + 1]
            val fontIndex = i / 2
            // Palette n belongs to pair n. Pairs beyond the last palette are ignored.
            if (fontIndex >= colors.size) break
            // If either font path does not resolve, the pair is skipped. Its palette is skipped
            // too, because fontIndex stays tied to i.
            val fontPath1 = FontHelper.resolveFontPath(font1.family, font1.style) ?: continue
            val fontPath2 = FontHelper.resolveFontPath(font2.family, font2.style) ?: continue

            val styleId = UUID.randomUUID().toString()
            val style = LanreZoStyle(styleId).apply {
                // Adding the pair index gives each style a distinct timestamp in asset order. For
                // example, pair 3 gets currentTime + 3.
                updateTimestampMs = currentTime + fontIndex
                // Strips the hash, so "#FF0000" is stored as "FF0000".
                color = colors[fontIndex].map { it.replace("#", "") }
                titleFont = LanreZoStyleFont(
                    "official",
                    null,
                    fontPath1,
                    FontHelper.getFontScale(fontPath1)
                )
                isUploadSuccess = false
                subtitleFont = LanreZoStyleFont(
                    "official",
                    null,
                    fontPath2,
                    FontHelper.getFontScale(fontPath2)
                )
            }

            styles += style
        }
        getDao().insertAll(styles)
    }

    /** The bundled (official) styles' palettes, in asset order: the AI palette sheet's presets. */
    fun loadLocalAIColorPalette(): Flow<List<LanreZoStyle>> = flow {
        // The query runs each time the flow is collected, not when this method is called.
        emit(getDao().listStylesByType("official"))
    }

    fun init() {
        scope.launch(Dispatchers.IO) {
            val version = LocalVersionStore.instance.getInt("asset_style_font_version")
            val versionColor = LocalVersionStore.instance.getInt("asset_style_color_version")
            // Rebuild the official styles when the asset versions changed or none are stored
            if (version != 2 || versionColor != 2 || getDao().countStylesByType("official") == 0) {
                getDao().deleteStylesByType("official")
                buildAndInsertStyles()
                // The versions are written only after the build returns. If the build throws, a
                // later init retries.
                LocalVersionStore.instance.putInt("asset_style_font_version", 2)
                LocalVersionStore.instance.putInt("asset_style_color_version", 2)
            }
        }
    }

    companion object {

        /**
         * Holds a manager built on the application context. The double-checked lock creates only
         * one instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: LanreZoStyleManager? = null

        fun getInstance(): LanreZoStyleManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: MediaApplication.getApplication().let { app ->
                    LanreZoStyleManager(app).also {
                        INSTANCE = it
                    }
                }
            }
    }
}
