/*
 * Sets up the template graph with an API proxy that fails on every call, so saving must work
 * without the network. It then starts LocalTemplateManager, loads the local templates and places a
 * real MP4 where the store looks for an online template's video. After saveOnlineTemplate, the
 * test opens the MP4 with mp4parser and decodes the comment atom. Initialising and loading come
 * before the save, and the video must exist before it.
 */
package com.fendevan.template.component.local

import android.util.Base64
import app.permission.Md5Utils
import app.common.TestApplication
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.TemplateGraphForTests
import kotlinx.coroutines.runBlocking
import media.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.Container
import org.mp4parser.IsoFile
import org.mp4parser.boxes.apple.AppleCommentBox
import org.mp4parser.tools.Path
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

/** A downloaded online template is saved with its JSON in the comment of its video, which a later import reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LocalTemplateManagerTest {

    @Test
    fun aSavedOnlineTemplateWritesItselfIntoItsVideoComment() {
        val app = RuntimeEnvironment.getApplication()
        // A dynamic proxy of TemplateApi whose handler throws on any method, so an unexpected
        // network call fails the test with that method's name.
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        TemplateGraphForTests.install(TemplateRepositoryFactory.newInstance(api), emptyMap())
        // Initialised with null, then given a fixed 200 ms pause before the load.
        LocalTemplateManager.init(null)
        Thread.sleep(200)
        runBlocking { LocalTemplateManager.loadLocalTemplates(2, listOf(4)) }
        val online = OnlineTemplate(uuid = "u-party", title = "Party", postvideourl = "https://cdn.example/party.mp4")
        val saved = SavedOnlineTemplate(online)
        // the video the download put where the store looks for it
        val folder = File(FileUtils.getTemplatesDir(app), "u-party").apply { mkdirs() }
        // The store's expected location: the templates dir, then a folder named by the uuid, then
        // the MD5 of the video URL plus ".mp4".
        val video = File(folder, "${Md5Utils.md5OfString(online.postvideourl)}.mp4")
        // Copies the raw resource help_video_01 into place, so the file is a real MP4 that
        // mp4parser can open and that the save can write a comment into.
        app.resources.openRawResource(app.resources.getIdentifier("help_video_01", "raw", app.packageName)).use { input -> video.outputStream().use { input.copyTo(it) } }

        LocalTemplateManager.saveOnlineTemplate(saved)

        // Reads the Apple comment atom at udta/meta/ilst/©cmt under the movie box; the !! fails
        // the test if the save wrote no such atom.
        val comment = IsoFile(video).use { Path.getPath<AppleCommentBox>(it.movieBox as Container, "udta/meta/ilst/©cmt")!!.value }
        assertTrue(comment.startsWith("----me.vlognow.template----"))
        // The comment is the marker followed by Base64 text without line wrapping; decoding it
        // gives the template JSON.
        val json = String(Base64.decode(comment.removePrefix("----me.vlognow.template----"), Base64.NO_WRAP))
        // The JSON itself is the failure message, so a miss shows what was written.
        assertTrue(json, json.contains("\"u-party\""))
        // Saving also records the video's path on the saved template.
        assertEquals(video.path, saved.localMediaPath)
    }
}
