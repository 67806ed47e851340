package com.fendevan.videogenerator.font

import app.common.TestApplication
import app.permission.Md5Utils
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The font store is started by the application and again by each editor screen; every start
 * collects the font table. An imported font must stay listed once while those collectors rebuild
 * the lists (the font manager's "my fonts" tab groups a font listed twice into a family row).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class FontManagerImportTest {

    @Test
    fun anImportedFontIsListedOnceWhileSeveralStartsCollectTheFontTable() {
        val app = RuntimeEnvironment.getApplication()
        val fonts = FontManager.getInstance()
        repeat(3) { fonts.initAndFlowAllFont() }
        // a font file of its own (trailing bytes change the checksum, not the font)
        val file = File(app.cacheDir, "Imported.ttf")
        file.writeBytes(app.assets.open("folder_iconfont.ttf").readBytes() + System.nanoTime().toString().toByteArray())
        val md5 = Md5Utils.md5OfFile(file.path)

        fonts.importFontFiles(listOf(file.path), 1001)
        try {
            val end = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < end) {
                val listed = fonts.getFontsSortList().count { it.fileMD5 == md5 }
                if (listed > 1) throw AssertionError("the imported font is listed $listed times")
            }
            assertEquals(1, fonts.getFontsSortList().count { it.fileMD5 == md5 })
        } finally {
            // the store outlives this test: later tests in this JVM import the same family
            fonts.getFontsSortList().filter { it.fileMD5 == md5 }.forEach { fonts.removeImportedFont(it.postScriptName) }
            val gone = System.currentTimeMillis() + 10_000
            while (fonts.getFontsSortList().any { it.fileMD5 == md5 } && System.currentTimeMillis() < gone) Thread.sleep(20)
        }
    }
}
