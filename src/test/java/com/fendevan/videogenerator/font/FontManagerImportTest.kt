package com.fendevan.videogenerator.font

import app.common.TestApplication
import app.permission.Md5Utils
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.flow.ui.debug.InMemoryMMKV
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import kotlin.concurrent.thread

/**
 * The font store is started by the application and again by each editor screen; every start
 * collects the font table. An imported font must stay listed once, and found by name, while those collectors rebuild
 * the lists (the font manager's "my fonts" tab groups a font listed twice into a family row, and
 * reads the list once after an import: a font dropped for a while is missing there for good).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontManagerImportTest {

    @Test
    fun anImportedFontIsListedOnceWhileSeveralStartsCollectTheFontTable() {
        val app = RuntimeEnvironment.getApplication()
        val fonts = FontManager.getInstance()
        repeat(3) { fonts.initAndFlowAllFont() }
        // font files of their own (trailing bytes change the checksum, not the font)
        val (first, second) = listOf("Imported.ttf", "Imported2.ttf").map { name ->
            File(app.cacheDir, name).apply {
                writeBytes(app.assets.open("folder_iconfont.ttf").readBytes() + System.nanoTime().toString().toByteArray())
            }
        }
        val md5 = Md5Utils.md5OfFile(second.path)
        val firstMd5 = Md5Utils.md5OfFile(first.path)

        // a lookup by name (the brand kit's style filter, the editor's text fonts) takes no lock: this test's font, once a page
        // lists it (its lists are read under the store's lock, so not mid-import), stays found (a font another test left may
        // still be on its way out)
        var missed = false
        val lookups = thread {
            var name: String? = null
            while (!Thread.interrupted()) {
                name = name ?: runBlocking { SubtitleFontManager.loadFontCategory() }[3].orEmpty().firstOrNull { it.font.fileMD5 == firstMd5 }?.font?.postScriptName
                if (name != null && fonts.getFontByPostScriptName(name) == null) missed = true
            }
        }
        // the first import's table change still reaches the collectors while the second import runs
        fonts.importFontFiles(listOf(first.path), 1001)
        fonts.importFontFiles(listOf(second.path), 1001)
        try {
            val end = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < end) {
                // read as the font manager's pages read it
                val listed = runBlocking { SubtitleFontManager.loadFontCategory() }[3].orEmpty().count { it.font.fileMD5 == md5 }
                if (listed != 1) throw AssertionError("the imported font is listed $listed times")
            }
            lookups.interrupt()
            lookups.join()
            if (missed) throw AssertionError("a listed font was missing from the lookup mid-rebuild")
        } finally {
            lookups.interrupt()
            // the store outlives this test: later tests in this JVM import the same family
            fonts.getFontsSortList().map { it.postScriptName }.distinct().forEach { fonts.removeImportedFont(it) }
            val gone = System.currentTimeMillis() + 10_000
            while (fonts.getFontsSortList().isNotEmpty() && System.currentTimeMillis() < gone) Thread.sleep(20)
        }
    }
}
