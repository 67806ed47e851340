package com.fendevan.template.ui.preview

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.common.CommonApplication
import app.common.TestApplication
import app.core.MediaApplication
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.didi.drouter.api.DRouter
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.TemplateInfo
import com.fendevan.template.component.repository.TemplateApi
import com.fendevan.template.component.repository.TemplateRepositoryFactory
import com.fendevan.template.ui.TemplateGraphForTests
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
import java.lang.reflect.Proxy
import java.time.Duration
import viewmodel.factory.ViewModelFactory

/**
 * The preview route opens on the template a list hands it, pages through the list, and "use" on a
 * template whose data is on the device starts the template media picker on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class TemplatePreviewActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** A stored template with [clips] clips: its folder's Data/ holds a parsed project with one page. */
    private fun storedTemplate(uuid: String, clips: Int) = ImportedTemplate().apply {
        setUUID(uuid)
        templateInfo = TemplateInfo(creation_type = 4, title = uuid, clips = clips)
        templateType = ImportedTemplate.TEMPLATE_TYPE_MEDIA
        val folder = tmp.newFolder(uuid)
        templateImportedFolderPath = folder.path
        val data = File(folder, "Data")
        val pageDir = File(data, "a")
        Draft().apply {
            setSaveDirPath(pageDir.path)
            videoSlices = ArrayList()
            frameType = 4
        }.let { it.saveToFile(MediaApplication.getInstance2().gson.toJson(it).toByteArray()) }
        DraftMeta(name = "page", saveDirPath = pageDir.path).saveToFile()
        File(data, "BriefSteps").mkdirs()
        File(data, "BriefSteps/1.json")
            .writeText("{\"latestPageLocalID\":\"a\",\"pages\":[{\"localID\":\"a\",\"step\":\"a/${Draft.DATA_FILE_NAME}\"}]}")
        DraftBrief().apply {
            name = uuid
            saveDirPath = data.path
            isFromLocalParseProject = true
            briefSteps = listOf("BriefSteps/1.json")
        }.saveToFile()
    }

    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun theRouteOpensOnTheChosenTemplatePagesAndUseStartsThePicker() {
        val app = RuntimeEnvironment.getApplication() as TestApplication
        val component = CommonApplication.getAppComponent(app)
        val api = Proxy.newProxyInstance(TemplateApi::class.java.classLoader, arrayOf(TemplateApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as TemplateApi
        TemplateGraphForTests.install(
            TemplateRepositoryFactory.newInstance(api),
            mapOf(TemplatePreviewViewModel::class.java to TemplatePreviewAssistedFactory.create(
                TemplatePreviewViewModelFactory.create({ app }, { component.getAccountManager() }, { component.getAnalytics() })
            ).get() as ViewModelFactory<*, *>),
            mapOf(TemplatePreviewFragment::class.java to { _: Any -> })
        )
        val first = storedTemplate("first", 3)
        val second = storedTemplate("second", 5)

        DRouter.build("/template/preview").putExtra("mavericks:arg", TemplatePreviewArguments(listOf(first, second), 1)).start(app)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TemplatePreviewActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(TemplatePreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        fun page(template: ImportedTemplate) =
            activity.supportFragmentManager.findFragmentByTag("f" + template.UUID.hashCode().toLong()) as TemplatePreviewFragment?
        fun clipCount(template: ImportedTemplate) =
            page(template)?.view?.findViewById<TextView>(R.id.tvClipCount)?.text?.toString()

        // opens on the index the list handed over
        idle { clipCount(second) == "5" }
        assertEquals(1, pager.currentItem)
        assertEquals("5", clipCount(second))

        // pages back to the first template
        pager.setCurrentItem(0, false)
        idle { clipCount(first) == "3" }
        assertEquals("3", clipCount(first))

        // its data is on the device: "use" starts the template media picker on it
        page(first)!!.requireView().findViewById<android.view.View>(R.id.progressButton).performClick()
        var started: Intent? = null
        idle {
            started = started ?: shadowOf(activity).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == SelectTemplateMediaActivity::class.java.name }
            started != null
        }
        assertEquals(SelectTemplateMediaActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.hasExtra("mavericks:arg"))
    }
}
