/*
 * Shows AIChooseColorPaletteDialog with the caller's current colours and checks that the matching
 * official palette is marked. It then checks that the signed-in user's palette can be picked and
 * reaches the callback, after which the dialog is gone. The test first waits for the startup style
 * refresh. It then swaps in an in-memory LanreZoDatabase through its static field, resets
 * MaterialInjector's fields, logs in user 7 and seeds three palettes. It also delays Mavericks'
 * state store by 500 ms per change on its own thread. Every global it changes was saved at
 * construction and is restored in tearDown.
 */
package com.fendevan.ai.ui.dialog.color

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.fendevan.ai.R
import com.fendevan.common.model.account.ImmutableProfile
import com.fendevan.common.model.account.ImmutableUserInfo
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import injection.CommonInjector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import local.version.LocalVersionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The AI colour-palette sheet lists the bundled (official) palettes and the signed-in user's own,
 * marks the one whose colours the caller has now, and hands the picked palette to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AIChooseColorPaletteDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * An in-memory database that is allowed on the main thread, so the dialog's queries can run
     * from Robolectric's main looper.
     */
    private val db by lazy { Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build() }
    /**
     * Static field holding the shared database instance; set(null, …) writes it for the whole
     * class.
     */
    private val dbField = LanreZoDatabase::class.java.getDeclaredField("database").apply { isAccessible = true }
    /**
     * Private fields of CommonInjector, read and written on the MaterialInjector object.
     */
    private val injectorFields = listOf("component", "injectionPending", "androidInjector")
        .map { CommonInjector::class.java.getDeclaredField(it).apply { isAccessible = true } }
    /**
     * Values captured when the test instance is built, before the test changes them, so tearDown
     * can put them back.
     */
    private val savedInjector = injectorFields.map { it.get(MaterialInjector) }
    private val savedMavericks = Mavericks.viewModelConfigFactory
    /**
     * The only thread that runs the delayed store work.
     */
    private val storeThread = Executors.newSingleThreadScheduledExecutor()

    /**
     * Logs out if logged in, detaches the static database before closing it, then restores the
     * injector fields and the Mavericks factory and stops the store thread.
     */
    @After
    fun tearDown() {
        CommonApplication.getAppComponent(app).getAccountManager().let { if (it.isLoggedIn) it.logout() }
        dbField.set(null, null)
        db.close()
        injectorFields.zip(savedInjector).forEach { (field, value) -> field.set(MaterialInjector, value) }
        Mavericks.viewModelConfigFactory = savedMavericks
        storeThread.shutdownNow()
    }

    @Test
    fun thePickedPaletteReachesTheCaller() {
        // the app start's refresh of the official styles (LanreZoStyleManager.init) rewrites them: it goes first
        val started = System.currentTimeMillis()
        // Polls the stored asset colour version until it reads 2, for at most 60 s, then continues
        // either way.
        while (LocalVersionStore.instance.getInt("asset_style_color_version") != 2 && System.currentTimeMillis() - started < 60_000) {
            Thread.sleep(20)
        }
        // the program's own materials graph, on this test's app and brand-kit store
        dbField.set(null, db)
        // Clears the injector's component and sets its pending flag, leaving it in an un-built
        // state.
        injectorFields[0].set(MaterialInjector, null)
        injectorFields[1].set(MaterialInjector, true)
        // Logs in user 7, so that user's private palettes are listed. The private palette of user
        // 8 is not.
        CommonApplication.getAppComponent(app).getAccountManager().updateUserInfo(
            ImmutableUserInfo.builder().user_id(7).token("tok")
                .profile(ImmutableProfile.builder().id(7).username("ann").nickname("Ann").avatar("").have_password(true).build())
                .build(),
            false,
        )
        // Seeds one official palette and two private ones, under users 7 and 8.
        runBlocking {
            db.styleDao().insert(LanreZoStyle("preset-1", color = listOf("FF0000", "00FF00"), type = "official"))
            db.styleDao().insert(LanreZoStyle("mine-1", color = listOf("112233", "445566", "778899"), type = "private", userId = 7))
            db.styleDao().insert(LanreZoStyle("other-1", color = listOf("000000"), type = "private", userId = 8))
        }
        // as on a loaded machine, the sheet's state store takes each change half a second late
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, storeContextOverride = object : CoroutineDispatcher() {
            // Each store block runs 500 ms later on storeThread, never inline.
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                storeThread.schedule(block, 500, TimeUnit.MILLISECONDS)
            }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: LanreZoStyle? = null
        // The caller's colours equal preset-1's, so that palette should be the marked one. The
        // callback stores the pick.
        AIChooseColorPaletteDialog.show(activity.supportFragmentManager, listOf("FF0000", "00FF00"), { picked = it }, null)

        // default title, auto, preset title, the preset, custom title, the user's palette
        val list = { activity.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.listView) }
        // Returns null until the adapter position has a bound view holder.
        val row = { position: Int -> list()?.findViewHolderForAdapterPosition(position)?.itemView }
        // Unlike idleUntil elsewhere, a timeout here fails the test through assertTrue.
        val deadline = System.currentTimeMillis() + 60_000
        // Six items are expected; position 3 is the preset, which must also be bound.
        while (list()?.adapter?.itemCount != 6 || row(3) == null) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // the preset with the caller's colours is the marked one, scrolled to
        assertTrue(row(3)!!.findViewById<View>(R.id.flContent).isSelected)
        // Scrolls so the user's palette at position 5 gets bound before it is read.
        list()!!.scrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The user's palette has different colours, so it is not marked.
        assertEquals(false, row(5)!!.findViewById<View>(R.id.flContent).isSelected)

        row(5)!!.performClick()
        // Runs the click's main-looper work, which delivers the pick and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("112233", "445566", "778899"), picked?.color)
        // After dismissal the fragment manager holds no fragments.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
