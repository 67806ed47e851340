package com.fendevan.flow.ui.main

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.database.MatrixCursor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cloud.di.ViewModelComponentProvider as CloudGraph
import app.common.CommonApplication
import app.di3.ComponentFactory
import app.design.epoxy.DesignCategoryModel
import app.di2.ViewModelComponentProvider as ProjectsGraph
import app.folder.DraftFolderComponentProvider
import app.prefs.DebugPreferences
import com.airbnb.mvrx.withState
import com.fendevan.brasanor.ui.ProjectFragment
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.brasanor.ui.dialog.ProjectTypeDialogFragment
import com.fendevan.brasanor.ui.folder.batch.DraftBatchOperationActivity
import com.fendevan.brasanor.ui.folder.detail.FolderDetailActivity
import com.fendevan.brasanor.ui.folder.search.DraftSearchActivity
import com.fendevan.brasanor.ui.list.DraftListFragment
import com.fendevan.brasanor.ui.local.LocalProjectFragment
import com.fendevan.brasanor.ui.upload.UploadProjectActivity
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.cloud.ui.BackupActivity
import com.fendevan.cloud.ui.list.CloudListFragment
import com.fendevan.cloud.ui.share.ShareLinkViewModel
import com.fendevan.cloud.ui.share.ShareRestrictedFragment
import com.fendevan.cloud.ui.share.download.ShareProjectDownloadFragment
import com.fendevan.cloud.ui.shareme.ShareMeListFragment
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.ui.feedback.FeedbackActivity
import com.fendevan.common.ui.folder.create.CreateFolderFragment
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity
import com.fendevan.common.widget.progressbutton.ProgressButton
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.flow.App
import com.fendevan.flow.AppForTests
import com.fendevan.flow.R
import com.fendevan.flow.pageColor
import com.fendevan.flow.readsOnItsPage
import com.fendevan.flow.showsOnItsPage
import com.fendevan.flow.tapAtItsCentre
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flow.ui.firsttime.FirstTimeActivity
import com.fendevan.flow.ui.setting.SettingActivity
import com.fendevan.flow.ui.splash.SplashActivity
import com.fendevan.mediaselector.internal.entity.Item
import com.fendevan.folder.dao.DraftFolderDatabase
import com.fendevan.folder.manage.FolderManager
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.videogenerator.draft.DraftManager
import draft.LoginSuccessEvent
import injection.CommonInjector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * The hub's projects tab on App's start: a user who signs in with the debug "show cloud" switch on gets
 * the cloud and shared pages, which the title's source sheet switches to and which list the projects of the API
 * stand-in's example data (`api-example/`), and back to the local page, where a folder opens its screen and a
 * draft's "more" sheet opens, in the list and the grid layout (the grid's more shows on the page), its name readable in the lists; its Upload backs the draft up to the cloud,
 * and so do two drafts ticked together in the chooser that the cloud page's create button opens; its "Move to" moves the
 * draft to another folder. Its header's search, scan and more open the draft search, the scanner and the batch screen, its cloud
 * icon the transfer manager, and its settings button leads to Feedback, which is sent with a screenshot.
 * A tapped cloud or shared project downloads into the drafts, and a cloud project's more sheet renames it
 * and copies its share link, whose access it makes the owner's only, and invites two users after an empty Confirm that sends nothing; a copied link to a shared project opens its
 * sheet, whose Download downloads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
class ProjectsTabTest {

    // the tests run in app/
    private val device = AppForTests(folder = File("../api-example").absoluteFile)

    @After
    fun tearDown() = device.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // the clock moves on too: the cloud download schedules its steps on a timer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun signingInWithCloudOnAddsTheCloudPagesThatTheSourceSheetSwitchesToAndADraftIsBackedUp() {
        val app = device.start()
        // the drafts root outlives an App test in one JVM: the drafts list holds only this test's draft
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        // the projects and cloud graphs are built on this test's App (an earlier App test may have built them)
        listOf(ProjectsGraph, CloudGraph).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        val feed = device.templatesTab(app)
        try {
            // the hub's projects tab
            val hub = device.hub().get()
            var found: ProjectFragment? = null
            idleUntil { found = hub.supportFragmentManager.fragments.filterIsInstance<ProjectFragment>().firstOrNull(); found?.view != null }
            val project = found!!
            val pager = project.requireView().requireViewById<ViewPager2>(R.id.vpFragment)
            idleUntil { pager.childCount > 0 && (pager.getChildAt(0) as RecyclerView).childCount > 0 }
            assertEquals(1, pager.adapter!!.itemCount)
            assertTrue(project.requireView().requireViewById<TextView>(R.id.tvListTitle).readsOnItsPage())

            // the user signs in with the debug "show cloud" switch on: the cloud and shared pages come in
            DebugPreferences(app).setShowCloud(true)
            CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
                // a fresh sign-in's token, good for an hour (the example data holds no token refresh)
                ImmutableUserInfo.builder().user_id(1).token("tok").expire(System.currentTimeMillis() / 1000 + 3600).profile(
                    ImmutableProfile.builder().id(1).username("ann").nickname("Ann").avatar("").have_password(true).user_channel("flow-user").build()
                ).build(),
                false,
            )
            EventBus.getDefault().post(LoginSuccessEvent())
            idleUntil { pager.adapter!!.itemCount == 3 && project.childFragmentManager.fragments.any { it is CloudListFragment && it.view?.isAttachedToWindow == true } }
            assertEquals(3, pager.adapter!!.itemCount)
            // with them the cloud icon, which opens the transfer manager
            project.requireView().requireViewById<View>(R.id.ivCloud).tapAtItsCentre()
            assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == BackupActivity::class.java.name })

            // the title's source sheet switches to the cloud page and the shared page, which list the server's projects, and back
            // (its rows read, the current page's mark shows, and a touch on a row switches the page and the title)
            val title = project.requireView().requireViewById<TextView>(R.id.tvListTitle)
            val words = mapOf(R.id.llLocalProject to R.string.draft_project_on_this_phone, R.id.llCloudProject to R.string.draft_project_on_flow_cloud,
                R.id.llShareProject to R.string.draft_project_share_with_you)
            val pick = { row: Int ->
                title.tapAtItsCentre()
                val sheet = project.childFragmentManager.findFragmentByTag("ChangeProjectFilterDialog") as ProjectTypeDialogFragment
                words.forEach { (id, word) ->
                    assertTrue((sheet.requireView().requireViewById<ViewGroup>(id).getChildAt(0) as TextView).run { text.toString() == app.getString(word) && readsOnItsPage() })
                }
                val marks = listOf(R.id.ivLocalProjectCheck, R.id.ivCloudProjectCheck, R.id.ivShareProjectCheck).map { sheet.requireView().requireViewById<ImageView>(it) }
                assertEquals(listOf(pager.currentItem), marks.indices.filter { marks[it].isShown })
                assertTrue(marks[pager.currentItem].showsOnItsPage())
                sheet.requireView().requireViewById<View>(row).tapAtItsCentre()
                assertEquals(app.getString(words.getValue(row)), title.text.toString())
            }
            pick(R.id.llCloudProject)
            assertEquals(1, pager.currentItem)
            val cloud = project.childFragmentManager.fragments.filterIsInstance<CloudListFragment>().single()
            idleUntil { cloud.controller.cloudProjectList.isNotEmpty() }
            assertEquals(listOf("Lake house"), cloud.controller.cloudProjectList.map { it.title })
            pick(R.id.llShareProject)
            assertEquals(2, pager.currentItem)
            val shared = project.childFragmentManager.fragments.filterIsInstance<ShareMeListFragment>().single()
            idleUntil { shared.controller.shareMeProjectList.isNotEmpty() }
            assertEquals(listOf("Ann's party"), shared.controller.shareMeProjectList.map { it.title })
            assertTrue(device.asked.containsAll(listOf("/flow-storage/user/1/projects", "/flow-storage/user/projects/shared")))
            pick(R.id.llLocalProject)
            assertEquals(0, pager.currentItem)
            assertTrue(project.childFragmentManager.fragments.any { it is LocalProjectFragment && it.view?.isAttachedToWindow == true })

            // back on the local page, a new folder with a draft in it comes into the drafts list; only the rows on the
            // screen are laid out, so the user scrolls the folder row (its folders side by side) to it, and the folder opens its screen
            val draft = File(DraftManager.getInstance().getDefaultBriefSavePath(4_400_000_000L)).apply { mkdirs() }
            DraftManager.getInstance().createAndSaveDraft(DraftBrief().apply {
                setName("Trip")
                setSaveDirPath(draft.path)
            }, Draft().apply { videoSlices = arrayListOf() })
            runBlocking { DraftFolderComponentProvider.obtainComponent(app).folderManager.createDraftFolder(null, "Trips", "", 4, listOf(draft.path)) }
            val list = project.childFragmentManager.fragments.filterIsInstance<LocalProjectFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<DraftListFragment>().single()
            val rows = list.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
            fun shown(under: View = rows, found: (View) -> Boolean): View? = when {
                found(under) -> under
                under is ViewGroup -> (0 until under.childCount).firstNotNullOfOrNull { shown(under.getChildAt(it), found) }
                else -> null
            }
            val folderRow = { it: View -> it is RecyclerView && it !== rows && it.adapter!!.itemCount == list.controller.folderList.size }
            val sideBySide = { (shown(found = folderRow) as RecyclerView?)?.let { it.childCount > 1 } == true }
            idleUntil { list.controller.folderList.any { it.folderName == "Trips" } && sideBySide() }
            assertTrue(sideBySide())
            (shown(found = folderRow) as RecyclerView).scrollToPosition(list.controller.folderList.indexOfFirst { it.folderName == "Trips" })
            val folderName = { it: View -> it is TextView && it.text.toString() == "Trips" }
            idleUntil { shown(found = folderName) != null }
            var folder = shown(found = folderName)!!
            while (!folder.hasOnClickListeners()) folder = folder.parent as View
            while (shadowOf(hub).nextStartedActivity != null) continue
            folder.performClick()
            assertEquals(FolderDetailActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)

            // further down, a draft's "more" button opens its sheet of actions
            idleUntil { list.controller.draftBriefs.any { it.saveDirPath == draft.path } }
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            val more = { it: View -> it.id == R.id.flMore && it.hasOnClickListeners() }
            idleUntil { shown(found = more) != null }
            // its row (draft_list_item_list) shows its name, readable, under a 64 dp cover (as a cloud project's row)
            val row = shown(found = more)!!.parent as View
            assertTrue(row.findViewById<TextView>(R.id.tvTitle).run { isShown && text.toString() == "Trip" && readsOnItsPage() })
            assertEquals((64 * app.resources.displayMetrics.density).toInt(), row.findViewById<View>(R.id.ivCover).width)
            row.findViewById<View>(R.id.ivMore).tapAtItsCentre()
            var sheet: DraftMoreActionDialogFragment? = null
            idleUntil {
                sheet = list.childFragmentManager.fragments.filterIsInstance<DraftMoreActionDialogFragment>().firstOrNull()
                sheet?.dialog?.findViewById<View>(R.id.llCopy)?.isShown == true
            }
            listOf(R.id.llShare, R.id.llCopy, R.id.llRename, R.id.llDelete).forEach { assertTrue(sheet!!.dialog!!.findViewById<View>(it).isShown) }

            // its Upload backs the draft up: the server's answers give the upload URLs, each part PUT there is taken with
            // its ETag, and once the project completes the draft holds its cloud info
            sheet!!.dialog!!.findViewById<View>(R.id.llUpload).performClick()
            idleUntil { DraftBrief.loadFromDir(draft.path)?.projectCloudInfo != null }
            assertEquals(1, DraftBrief.loadFromDir(draft.path)?.projectCloudInfo?.userId)
            assertTrue(device.asked.containsAll(listOf("/backup/material-1", "/flow-storage/user/1/project/backup-1/completed")))

            // in the grid layout (the designs header's layout button and sheet) a draft's "more" opens its sheet too
            sheet!!.dismiss()
            rows.scrollToPosition(list.controller.adapter.copyOfModels.indexOfLast { it is DesignCategoryModel })
            val layoutButton = { it: View -> it.id == R.id.ivLayout && it.isShown }
            idleUntil { list.childFragmentManager.fragments.none { it is DraftMoreActionDialogFragment } && shown(found = layoutButton) != null }
            fun layout(choice: Int) {
                shown(found = layoutButton)!!.tapAtItsCentre()
                (list.childFragmentManager.findFragmentByTag("ChangeDraftLayoutDialog") as DialogFragment).requireView().requireViewById<View>(choice).tapAtItsCentre()
            }
            // (the compact list's row shows its name too)
            layout(R.id.llTextListLayout)
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            val compactName = { it: View -> it.id == R.id.tvTitle && it.isShown && (it.parent as View).id == R.id.llTitle && (it as TextView).text.toString() == "Trip" }
            idleUntil { shown(found = compactName) != null }
            assertTrue(shown(found = compactName) != null)
            rows.scrollToPosition(list.controller.adapter.copyOfModels.indexOfLast { it is DesignCategoryModel })
            idleUntil { shown(found = layoutButton) != null }
            layout(R.id.llGridLayout3Item)
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            val gridMore = { it: View -> it.id == R.id.flMore && it.isShown && (it.parent as View).findViewById<View>(R.id.flItem) != null }
            idleUntil { list.controller.viewLayout == 3 && shown(found = gridMore) != null }
            // its icon shows on the page; the list takes its page's height, so the user drags the draft's cell
            // whole onto the screen and touches its more
            val gridMoreButton = shown(found = gridMore) as ViewGroup
            assertTrue((gridMoreButton.getChildAt(0) as ImageView).showsOnItsPage())
            assertEquals(list.requireView().height, rows.height)
            rows.scrollBy(0, (gridMoreButton.parent as View).bottom - rows.height)
            gridMoreButton.tapAtItsCentre()
            idleUntil {
                sheet = list.childFragmentManager.fragments.filterIsInstance<DraftMoreActionDialogFragment>().firstOrNull()
                sheet?.dialog?.findViewById<View>(R.id.llCopy)?.isShown == true
            }
            assertTrue(sheet?.dialog?.findViewById<View>(R.id.llCopy)?.isShown == true)

            // its "Move to" moves the draft out of "Trips" into the folder tapped in the folders sheet
            val move = sheet!!.dialog!!.findViewById<ViewGroup>(R.id.llCustomAction)
            assertEquals(app.getString(R.string.material_move_to), (move.getChildAt(0) as TextView).text.toString())
            move.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val folderRows = (list.childFragmentManager.findFragmentByTag("MoveToFolderFragment") as MoveToFolderFragment).getBinding().folderRecyclerView
            val folders = DraftFolderComponentProvider.obtainComponent(app).folderManager
            val folderOf = { runBlocking { folders.getDraftAttributionDao().findFolderUUIDByDraftPath(draft.path) } }
            val trips = folderOf()
            idleUntil {
                folderRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                folderRows.layout(0, 0, 1080, 4000)
                folderRows.childCount > 0
            }
            folderRows.getChildAt(0).performClick()
            // (the move deletes the draft's old row before it adds the new one)
            idleUntil { folderOf().let { it != trips && it != null } }
            assertTrue(folderOf() != trips && folderOf() != null)

            // on the cloud page the create button opens the backup's chooser: two tapped drafts are ticked, and
            // Upload backs both up at once, each as a project of its own (the example's server gives each its id)
            val hike = File(DraftManager.getInstance().getDefaultBriefSavePath(4_500_000_000L)).apply { mkdirs() }
            DraftManager.getInstance().createAndSaveDraft(DraftBrief().apply {
                setName("Hike")
                setSaveDirPath(hike.path)
            }, Draft().apply { videoSlices = arrayListOf() })
            pick(R.id.llCloudProject)
            while (shadowOf(hub).nextStartedActivity != null) continue
            hub.requireViewById<View>(R.id.pager_image).performClick()
            val chooser = Robolectric.buildActivity(UploadProjectActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
            val cells = chooser.requireViewById<RecyclerView>(R.id.recyclerView)
            val upload = chooser.requireViewById<View>(R.id.selectAllButton)
            idleUntil { cells.childCount > 2 }
            cells.getChildAt(1).performClick()
            cells.getChildAt(2).performClick()
            idleUntil { upload.isEnabled }
            listOf(1, 2).forEach { assertTrue(cells.getChildAt(it).findViewById<View>(R.id.ivSelect).run { isShown && isSelected }) }
            upload.performClick()
            val backups = { device.asked.count { it == "/flow-storage/user/1/project/new" } }
            idleUntil { chooser.isFinishing && backups() == 3 }
            assertEquals(3, backups())
            // the transfer manager's tasks: none stays uploading, and both drafts' uploads succeeded
            val uploads = CommonApplication.getAppComponent(app).getCloudBackupRepository()
            val succeeded = { listOf(draft, hike).all { uploads.taskProgress[it.path]?.first == 4 } }
            idleUntil { uploads.tasks.isEmpty() && succeeded() }
            assertTrue(uploads.tasks.isEmpty() && succeeded())

            // a tapped cloud project, and a tapped shared one, downloads into the drafts
            // (each page lists one project: its cell is the list's child that holds its "more" button)
            fun tap(page: View) {
                idleUntil { shown(page) { it.id == R.id.ivMore } != null }
                var cell = shown(page) { it.id == R.id.ivMore }!!
                while (cell.parent !is RecyclerView) cell = cell.parent as View
                cell.performClick()
            }
            tap(cloud.requireView())
            idleUntil { cloud.controller.cloudProjectList.single().isDownloaded }
            assertTrue(cloud.controller.cloudProjectList.single().isDownloaded)
            pick(R.id.llShareProject)
            tap(shared.requireView())
            idleUntil { !shared.controller.shareMeProjectList.single().canUpdate }
            assertTrue(!shared.controller.shareMeProjectList.single().canUpdate)

            // the cloud project's more sheet renames it, and its share link's Copy link copies the link with its token
            pick(R.id.llCloudProject)
            fun more(row: Int) {
                shown(cloud.requireView()) { it.id == R.id.ivMore && it.isShown }!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                (cloud.childFragmentManager.findFragmentByTag("CloudProjectMoreActionFragment") as DialogFragment).dialog!!.findViewById<View>(row).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            val lists = { device.asked.count { it == "/flow-storage/user/1/projects" } }
            val listed = lists()
            more(R.id.llRename)
            val rename = cloud.childFragmentManager.findFragmentByTag("RenameFolderFragment") as DialogFragment
            rename.requireView().requireViewById<EditText>(R.id.etRename).setText("Lake cabin")
            rename.requireView().requireViewById<View>(R.id.tvSubmit).performClick()
            idleUntil { lists() > listed }
            assertTrue(device.asked.contains("/flow-storage/user/project/cloud-lake/title") && lists() > listed)
            more(R.id.llShareLink)
            val share = cloud.childFragmentManager.findFragmentByTag("ShareLinkFragment") as DialogFragment
            // the sheet's link is built from its view model's token, which the share_setting answer gives
            val shareModel = (share.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(share) as Lazy<*>).value
            idleUntil { withState(shareModel as ShareLinkViewModel) { it.token }.isNotEmpty() }
            share.requireView().requireViewById<View>(R.id.btnCopyLink).performClick()
            val clipboard = app.getSystemService(ClipboardManager::class.java)
            // the copy reads the view model's state off the main thread, then posts to it
            idleUntil { clipboard.primaryClip != null }
            assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().contains("lake-link-7"))
            // and its access row's sheet: "Only you can access" takes away the link's rule for anyone
            share.requireView().requireViewById<View>(R.id.tvRestricted).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (share.childFragmentManager.findFragmentByTag("ShareRestrictedFragment") as ShareRestrictedFragment).getBinding().main.tapAtItsCentre()
            val ruleOff = "/flow-storage/user/projects/shared/lake-link-7/share_setting/1"
            idleUntil { ruleOff in device.asked }
            assertTrue(ruleOff in device.asked)
            // its Invite: two emails, Can edit from the authority row's sheet, Confirm sends their rules, which it lists
            val invitees = share.requireView().requireViewById<RecyclerView>(R.id.rvList)
            idleUntil { invitees.isShown }
            val invite = "/flow-storage/user/projects/shared/lake-link-7/share_setting"
            // Confirm on an empty field sends nothing and the sheet shows again
            share.requireView().requireViewById<View>(R.id.btnInvite).tapAtItsCentre()
            (share.childFragmentManager.findFragmentByTag("ShareInputInfoFragment") as DialogFragment).requireView().requireViewById<View>(R.id.tvConfirm).tapAtItsCentre()
            assertTrue(invite !in device.asked && invitees.isShown)
            share.requireView().requireViewById<View>(R.id.btnInvite).tapAtItsCentre()
            val inviteSheet = share.childFragmentManager.findFragmentByTag("ShareInputInfoFragment") as DialogFragment
            val field = inviteSheet.requireView()
            val authority = field.requireViewById<TextView>(R.id.tvAuthority)
            assertTrue(authority.text.toString() == "Can view" && authority.readsOnItsPage())
            // the empty field says, readably, that it takes email addresses
            field.requireViewById<EditText>(R.id.etClipText).apply { assertTrue(text.isEmpty() && hint?.toString() == "Email addresses, separated by commas" && ColorUtils.calculateContrast(currentHintTextColor, pageColor()) >= 3) }
                .setText("bo@example.org, cy@example.org")
            field.requireViewById<View>(R.id.layoutAuthority).tapAtItsCentre()
            (inviteSheet.childFragmentManager.findFragmentByTag("ShareAuthorityFragment") as DialogFragment).requireView()
                .requireViewById<View>(R.id.tvCanEdit).tapAtItsCentre()
            assertEquals("Can edit", authority.text.toString())
            field.requireViewById<View>(R.id.tvConfirm).tapAtItsCentre()
            val inviteRows = { (0 until invitees.childCount).map { invitees.getChildAt(it) }.filter { it.isShown }.map { it.requireViewById<TextView>(R.id.title).text.toString() to it.requireViewById<TextView>(R.id.tvAuthority).text.toString() } }
            idleUntil { inviteRows().size == 2 }
            assertEquals(listOf("bo@example.org" to "Can edit", "cy@example.org" to "Can edit"), inviteRows())
            assertEquals(1, device.asked.count { it == invite })
        } finally {
            feed.db.close()
            CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
        }
    }

    /**
     * Moving a draft into a new folder from the launcher: the example's launch configuration lets the free plan have three folders of the user's
     * own, so with two of them a draft's "Move to" sheet's New folder makes a folder that the draft moves into, and
     * past the three it asks to subscribe (a signed-out user signs in first).
     */
    @Test
    fun aDraftMovesIntoANewFolderAndPastTheFreePlansFoldersNewFolderAsksToSubscribe() {
        val app = device.start()
        File(DraftManager.getInstance().getDefaultBriefSavePath(0L)).parentFile!!.listFiles()?.forEach { it.deleteRecursively() }
        // the folder graph, whose move sheet reads the launch configuration from its App's store, is built on this
        // test's App too (an earlier App test may have built it on its own App, whose store holds no limit)
        listOf(ComponentFactory, ProjectsGraph, DraftFolderComponentProvider).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        // the folders database outlives an App test in one JVM too: the user's own folders that earlier tests made go
        val folderTable = DraftFolderDatabase.getDatabase(app).folderDao()
        runBlocking { folderTable.observeAll().first().filter { FolderManager.isUserFolder(it.uniqueId) }.forEach { folderTable.delete(it) } }
        val draft = File(DraftManager.getInstance().getDefaultBriefSavePath(4_500_000_000L)).apply { mkdirs() }
        DraftManager.getInstance().createAndSaveDraft(DraftBrief().apply {
            setName("Trip")
            setSaveDirPath(draft.path)
        }, Draft().apply { videoSlices = arrayListOf() })
        val folders = DraftFolderComponentProvider.obtainComponent(app).folderManager
        runBlocking { listOf("Trips", "Old").forEach { folders.createDraftFolder(null, it, "", 4, emptyList()) } }
        fun opened(screen: Class<*>): Intent {
            var found: Intent? = null
            idleUntil { found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; found != null }
            return found!!
        }

        // the launcher's splash reads the launch configuration, and the first-run page's Skip opens the hub
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)).setup()
        Robolectric.buildActivity(FirstTimeActivity::class.java, opened(FirstTimeActivity::class.java)).setup().get().requireViewById<View>(R.id.btnSkip).tapAtItsCentre()
        val hub = device.hub(opened(MainActivity::class.java)).get()
        var list: DraftListFragment? = null
        idleUntil {
            list = hub.supportFragmentManager.fragments.filterIsInstance<ProjectFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<LocalProjectFragment>()?.firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<DraftListFragment>()?.firstOrNull()
            list?.controller?.draftBriefs?.any { it.saveDirPath == draft.path } == true
        }
        val rows = list!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        fun views(v: View): Sequence<View> = if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)
        // the draft's more, its sheet's "Move to", and the folders sheet's New folder, once it lists the folders
        fun newFolder(): MoveToFolderFragment {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            val more = { views(rows).firstOrNull { it.id == R.id.flMore && it.hasOnClickListeners() && it.isShown } }
            idleUntil { more() != null && list!!.childFragmentManager.findFragmentByTag("MoveToFolderFragment") == null }
            (more() as ViewGroup).getChildAt(0).tapAtItsCentre()
            var move: View? = null
            idleUntil { move = list!!.childFragmentManager.fragments.filterIsInstance<DraftMoreActionDialogFragment>().firstOrNull()?.dialog?.findViewById(R.id.llCustomAction); move?.isShown == true }
            move!!.tapAtItsCentre()
            val sheet = list!!.childFragmentManager.findFragmentByTag("MoveToFolderFragment") as MoveToFolderFragment
            idleUntil { sheet.draftFolders.size == runBlocking { folders.getDraftFolders().first().size } }
            sheet.getBinding().createFolderButton.tapAtItsCentre()
            return sheet
        }

        newFolder()
        val create = hub.supportFragmentManager.findFragmentByTag("CreateFolderFragment") as CreateFolderFragment
        create.requireView().requireViewById<View>(R.id.tvCreate).tapAtItsCentre()
        val folderOf = { runBlocking { folders.getDraftAttributionDao().findFolderUUIDByDraftPath(draft.path) } }
        var made: List<String> = emptyList()
        idleUntil {
            made = runBlocking { folders.getDraftFolders().first() }.filter { it.folderName !in listOf("", "Trips", "Old") }.map { it.uniqueId }
            folderOf() in made
        }
        assertEquals(listOf(folderOf()), made)

        // a fourth folder of the user's own is past the free plan's
        while (shadowOf(app).nextStartedActivity != null) continue
        newFolder()
        assertEquals(LoginActivity::class.java.name, opened(LoginActivity::class.java).component!!.className)
        assertTrue(hub.supportFragmentManager.findFragmentByTag("CreateFolderFragment") == null)
    }

    @Test
    fun aCopiedShareLinkOpensItsProjectsSheetWhoseDownloadDownloadsItAndIgnoreClosesIt() {
        val app = device.start()
        listOf(ProjectsGraph, CloudGraph).forEach {
            CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(it, true)
        }
        // signed in with the debug "show cloud" switch on, the user has copied the README's link to "Ann's party"
        DebugPreferences(app).setShowCloud(true)
        val account = CommonApplication.getAppComponent(app).getAccountManager()
        account.updateUserInfo(
            ImmutableUserInfo.builder().user_id(1).token("tok").expire(System.currentTimeMillis() / 1000 + 3600).profile(
                ImmutableProfile.builder().id(1).username("ann").nickname("Ann").avatar("").have_password(true).user_channel("flow-user").build()
            ).build(),
            false,
        )
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", "https://share.example/?token=party-link-3"))
        try {
            // the projects tab reads it on its resume, and the project's sheet opens
            val hub = device.hub().get()
            var sheet: ShareProjectDownloadFragment? = null
            idleUntil {
                sheet = hub.supportFragmentManager.fragments.filterIsInstance<ProjectFragment>().firstOrNull()
                    ?.childFragmentManager?.findFragmentByTag("ShareProjectDownloadFragment") as ShareProjectDownloadFragment?
                sheet?.view?.isAttachedToWindow == true && sheet!!.requireView().height > 0
            }
            val sheetView = sheet!!.getBinding()
            val screen = app.resources.displayMetrics.heightPixels
            fun onScreen(it: TextView) = IntArray(2).also { at -> it.getLocationOnScreen(at) }[1] + it.height <= screen
            // its name, author and clip count read on it above Download and Ignore; the progress shows only on Download
            assertEquals(listOf("Ann's party", "mia", "1"), listOf(sheetView.tvProjectName, sheetView.tvAuthorName, sheetView.tvClipCount).map { it.text.toString() })
            listOf(sheetView.tvProjectName, sheetView.tvAuthorName, sheetView.tvClipCount, sheetView.tvDownload, sheetView.tvIgnore).forEach {
                assertTrue("${app.resources.getResourceEntryName(it.id)} ${it.height} px", it.isShown && it.height > 0 && onScreen(it) && it.readsOnItsPage())
            }
            assertTrue(!sheetView.progressButton.isShown)
            sheetView.tvDownload.tapAtItsCentre()
            assertTrue(sheetView.progressButton.isShown && sheetView.progressButton.height > 0 && !sheetView.tvDownload.isShown)
            // its percentage reads on its track and on its fill
            val colour = { name: String -> ProgressButton::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(sheetView.progressButton) }
            assertTrue(listOf("downloadingButtonColor", "downloadingColor").all { ColorUtils.calculateContrast(sheetView.progressButton.textColor, colour(it)) >= 3 })
            // the project downloads into the drafts: its page's step is fetched and the sheet offers to open it
            idleUntil { sheetView.tvGoToEdit.isShown }
            assertTrue(sheetView.tvGoToEdit.isShown && !sheetView.progressButton.isShown && "/cloud/shared-party/page.json" in device.asked)
            // Ignore closes the sheet
            sheetView.tvIgnore.tapAtItsCentre()
            idleUntil { sheet!!.isRemoving || sheet!!.dialog?.isShowing != true }
            assertTrue(sheet!!.dialog?.isShowing != true)
        } finally {
            if (account.isLoggedIn) account.logout()
            // the drafts outlive an App test in one JVM: the downloaded project's draft goes
            DraftManager.getInstance().run { loadDraftSync().forEach { deleteDraft(it.saveDirPath) } }
        }
    }

    @Test
    fun theHeadersSearchScanAndMoreOpenTheirScreens() {
        val app = device.start()
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ProjectsGraph, true)
        val hub = device.hub().get()
        var found: ProjectFragment? = null
        idleUntil { found = hub.supportFragmentManager.fragments.filterIsInstance<ProjectFragment>().firstOrNull(); found?.view != null }
        val header = found!!.requireView()
        fun opened(screen: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == screen.name }

        // the search bar opens the draft search, the scan button the scanner
        header.requireViewById<ViewGroup>(R.id.llSearch).getChildAt(0).tapAtItsCentre()
        assertTrue(opened(DraftSearchActivity::class.java))
        header.requireViewById<View>(R.id.ivScanQRCode).tapAtItsCentre()
        assertTrue(opened(ScanQRCodeActivity::class.java))
        // "more" opens its menu, whose Select opens the batch screen
        header.requireViewById<View>(R.id.ivMore).tapAtItsCentre()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvMultiSelect).performClick()
        assertTrue(opened(DraftBatchOperationActivity::class.java))
    }

    @Test
    fun feedbackFromTheSettingsIsSentWithItsScreenshot() {
        val app = device.start()
        CommonInjector::class.java.getDeclaredField("injectionPending").apply { isAccessible = true }.setBoolean(ProjectsGraph, true)
        val hub = device.hub().get()
        var found: ProjectFragment? = null
        idleUntil { found = hub.supportFragmentManager.fragments.filterIsInstance<ProjectFragment>().firstOrNull(); found?.view != null }
        fun opened(screen: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == screen.name }

        // the projects tab's settings button, then Feedback: its type sheet comes up first
        found!!.requireView().requireViewById<View>(R.id.ivMainSetting).tapAtItsCentre()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, opened(SettingActivity::class.java)).setup().get()
        settings.requireViewById<View>(R.id.rlFeedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, opened(FeedbackActivity::class.java)).setup().get()
        idleUntil { feedback.supportFragmentManager.findFragmentByTag("ChooseFeedbackTypeFragment")?.view != null }
        val types = feedback.supportFragmentManager.findFragmentByTag("ChooseFeedbackTypeFragment")!!.requireView().requireViewById<RecyclerView>(R.id.rvList)
        types.measure(1080, 1920)
        types.layout(0, 0, 1080, 1920)
        (0 until types.childCount).map { types.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle)?.text == "Suggestion" }.performClick()

        // a screenshot picked in the media picker (the example's beach cover), a description and an address, then Submit
        feedback.requireViewById<View>(R.id.llSelectPhoto).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(feedback).nextStartedActivityForResult
        val screenshot = File(app.cacheDir, "beach.png").apply { File("../api-example/covers/beach.png").copyTo(this, true) }
        val columns = arrayOf("_id", "mime_type", "title", "_size", "_data", "date_modified", "duration", "orientation")
        val item = MatrixCursor(columns).apply { addRow(arrayOf(1L, "image/png", "beach", screenshot.length(), screenshot.path, 0L, 0L, 0)); moveToFirst() }
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(Item.fromCursor(item))))
        feedback.requireViewById<EditText>(R.id.etFeedbackContent).setText("Export stops at 99%")
        feedback.requireViewById<EditText>(R.id.etContactEmail).setText("ann@example.com")
        feedback.requireViewById<View>(R.id.btnSubmit).performClick()

        // the screenshot goes to its upload link, the feedback is sent, and the user is thanked
        idleUntil { feedback.supportFragmentManager.findFragmentByTag("FeedbackSuccessDialog") != null }
        assertTrue(feedback.supportFragmentManager.findFragmentByTag("FeedbackSuccessDialog") != null)
        assertEquals(listOf("/feedback/api/v1/public/feedback/file", "/feedback/screenshot-1", "/feedback/api/v1/public/collect"),
            device.asked.filter { it.startsWith("/feedback/") && !it.endsWith("/similar") })
    }
}
