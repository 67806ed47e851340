package com.fendevan.brasanor.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.CommonApplication
import app.common.TestApplication
import app.di2.ViewModelComponentProvider
import app.cloud.di.ViewModelComponentProvider as CloudViewModelComponentProvider
import app.prefs.DebugPreferences
import com.fendevan.brasanor.ui.dialog.ProjectTypeDialogFragment
import com.fendevan.brasanor.ui.local.LocalProjectFragment
import com.fendevan.cloud.ui.list.CloudListFragment
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.sun.net.httpserver.HttpServer
import draft.LoginSuccessEvent
import injection.CommonInjector
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import com.fendevan.brasanor.R
import com.fendevan.brasanor.ui.list.DraftListFragment
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.videogenerator.draft.DraftManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The projects tab (jobs 19 and 32): it opens on the drafts of this phone (in its local page), which the draft graph
 * injects and whose list loads the drafts saved on disk once the draft module's start has moved
 * the drafts folder. A user who signs in with cloud on gets the cloud and shared pages (job 32), which
 * the title's source sheet switches to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ProjectFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theTabOpensOnTheDraftListShowingTheSavedDrafts() {
        val dir = File(DraftManager.getInstance().getDefaultBriefSavePath(System.currentTimeMillis())).apply { mkdirs() }
        DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(dir.path)
        }.saveToFile()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val project = ProjectFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, project).commitNow()
        var list: DraftListFragment? = null
        idleUntil {
            list = project.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DraftListFragment>().firstOrNull()
            list?.view != null && list!!.controller.draftBriefs.isNotEmpty()
        }

        val drafts = list!!.controller.draftBriefs
        assertTrue(drafts.any { it.name == "Trip" })
        val recycler = list!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { recycler.childCount > 0 }
        assertEquals(View.VISIBLE, recycler.visibility)
        assertTrue(recycler.childCount > 0)
    }

    @Test
    fun signingInWithCloudOnAddsTheCloudPagesThatTheSourceSheetSwitchesTo() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/flow-storage/user/7/projects") { exchange ->
                val body = """{"code":1,"data":[{"title":"Cloud trip","unique_id":"c1"}]}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            RetrofitUrlManager.getInstance().putDomain("flow-storage", "http://127.0.0.1:${server.address.port}/")
            // the projects and cloud graphs are built on this test's application (an earlier test's cloud graph
            // would hand the cloud page that test's signed-out account)
            for (graph in listOf(ViewModelComponentProvider, CloudViewModelComponentProvider)) {
                CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(graph, true)
            }
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val project = ProjectFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, project).commitNow()
            val pager = project.requireView().requireViewById<ViewPager2>(R.id.vpFragment)
            idleUntil { pager.childCount > 0 && (pager.getChildAt(0) as RecyclerView).childCount > 0 }
            assertEquals(1, pager.adapter!!.itemCount)

            // the user signs in with the debug "show cloud" switch on: the cloud and shared pages come in
            DebugPreferences(app).setShowCloud(true)
            CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
                ImmutableUserInfo.builder().user_id(7).token("tok").profile(
                    ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).user_channel("flow-user").build()
                ).build(),
                false,
            )
            EventBus.getDefault().post(LoginSuccessEvent())
            idleUntil { pager.adapter!!.itemCount == 3 && project.childFragmentManager.fragments.any { it is CloudListFragment && it.view?.isAttachedToWindow == true } }
            assertEquals(3, pager.adapter!!.itemCount)

            // the title's source sheet switches to the cloud page, which lists the server's projects, and back
            val pick = { row: Int ->
                project.requireView().requireViewById<View>(R.id.tvListTitle).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val sheet = project.childFragmentManager.findFragmentByTag("ChangeProjectFilterDialog") as ProjectTypeDialogFragment
                sheet.requireView().requireViewById<View>(row).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            pick(R.id.llCloudProject)
            assertEquals(1, pager.currentItem)
            val cloud = project.childFragmentManager.fragments.filterIsInstance<CloudListFragment>().single()
            idleUntil { cloud.controller.cloudProjectList.isNotEmpty() }
            assertEquals(listOf("Cloud trip"), cloud.controller.cloudProjectList.map { it.title })
            pick(R.id.llLocalProject)
            assertEquals(0, pager.currentItem)
            assertTrue(project.childFragmentManager.fragments.any { it is LocalProjectFragment && it.view?.isAttachedToWindow == true })
        } finally {
            server.stop(0)
            RetrofitUrlManager.getInstance().clearAllDomain()
            CommonApplication.getAppComponent(RuntimeEnvironment.getApplication()).getAccountManager().let { if (it.isLoggedIn) it.logout() }
        }
    }
}
