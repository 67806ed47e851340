/*
 * Checks that an imported template passed to the preview screen by intent shows its title. It also
 * checks that tapping use finishes the screen and then starts the template media picker for
 * result, with a "mavericks:arg" extra. The top-level storedTemplate helper writes the folder that
 * the template points at: a saved page draft and its meta under Data/a, a brief-steps JSON that
 * names that page, and a brief marked as a locally parsed project.
 */
package com.fendevan.template.ui.imported

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.common.TestApplication
import app.core.MediaApplication
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.flow.R
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * An imported template opens in its preview; "use" parses the stored template folder into its
 * draft and starts the template media picker on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplateImportedPreviewActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun anImportedTemplateOpensItsPreviewAndUseStartsThePickerOnItsDraft() {
        val app = RuntimeEnvironment.getApplication()
        // The folder path points at the folder that storedTemplate fills, so use has a draft to
        // parse.
        val template = ImportedTemplate().apply {
            setUUID("imported-1")
            templateInfo = TemplateInfo(creation_type = 4, title = "Trip")
            templateImportedFolderPath = storedTemplate(tmp.newFolder("imported")).path
        }
        val intent = Intent(app, TemplateImportedPreviewActivity::class.java)
            .putParcelableArrayListExtra("local_templates", arrayListOf<LocalTemplate>(template))
        val activity = Robolectric.buildActivity(TemplateImportedPreviewActivity::class.java, intent).setup().get()
        assertEquals("Trip", activity.findViewById<TextView>(R.id.tvTemplateTitle).text.toString())

        // The screen is expected to be finishing right after the tap, but the picker starts later,
        // so the started intent is polled for below.
        activity.findViewById<TextView>(R.id.tvBtnUse).performClick()
        assertTrue(activity.isFinishing)
        var started: Intent? = null
        // Up to 300 rounds, each advancing the main looper by 50 ms and sleeping 10 ms of real
        // time for background work. Once an intent is found, the remaining rounds do nothing. If
        // none arrives, started!! throws.
        repeat(300) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                started = shadowOf(activity).nextStartedActivityForResult?.intent
                Thread.sleep(10)
            }
        }
        assertEquals(SelectTemplateMediaActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.hasExtra("mavericks:arg"))
    }
}

/** A stored template folder: Data/ holds a parsed project with one page. */
fun storedTemplate(folder: File): File {
    val data = File(folder, "Data")
    // The page folder's name, a, must match the localID and the step path written into
    // BriefSteps/1.json.
    val pageDir = File(data, "a")
    // The draft is written as its own JSON, serialised through the application's gson, into the
    // page folder set by setSaveDirPath.
    Draft().apply {
        setSaveDirPath(pageDir.path)
        videoSlices = ArrayList()
        frameType = 4
    }.let { it.saveToFile(MediaApplication.getInstance2().gson.toJson(it).toByteArray()) }
    DraftMeta(name = "page", saveDirPath = pageDir.path).saveToFile()
    File(data, "BriefSteps").mkdirs()
    // The single step points at the page draft's data file inside folder a, relative to Data.
    File(data, "BriefSteps/1.json")
        .writeText("{\"latestPageLocalID\":\"a\",\"pages\":[{\"localID\":\"a\",\"step\":\"a/${Draft.DATA_FILE_NAME}\"}]}")
    DraftBrief().apply {
        name = "trip"
        saveDirPath = data.path
        isFromLocalParseProject = true
        briefSteps = listOf("BriefSteps/1.json")
    }.saveToFile()
    // Returns the outer folder, not Data; the caller stores it as the imported folder path.
    return folder
}
