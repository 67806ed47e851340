/*
 * Exercises two brand kit view models directly, with no screen: the colour palette of
 * AddStyleColorViewModel and the field checks of AddStyleViewModel. Each is built through its
 * factory's newInstance with a chosen starting state, an in-memory LanreZo database, and the app
 * component's API and account manager. Their state changes off the main thread, so every result is
 * read through await, which polls withState until the expected change shows.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import android.os.Looper
import androidx.room.Room
import app.common.CommonApplication
import app.common.TestApplication
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModelFactory
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewState
import com.fendevan.flowmaterial.ui.lanrezo.add.CreateStyleError
import com.fendevan.flowmaterial.ui.lanrezo.add.RequiredParmaWarn
import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorViewModelFactory
import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorViewState
import com.fendevan.videogenerator.font.Font
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Rules the brand kit screens rest on: a palette holds at most ten colours, and colours coming in
 * when it is full overwrite it from the start; a style is checked field by field (name, title font,
 * subtitle font, then colours) and only the first missing one is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BrandKitRulesTest {
    /**
     * A getter, so the application is read from Robolectric each time rather than once at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TestApplication
    private val database by lazy { Room.inMemoryDatabaseBuilder(app, LanreZoDatabase::class.java).allowMainThreadQueries().build() }
    private val api by lazy { CommonApplication.getAppComponent(app).getRetrofit().create(FlowLanreZoApi::class.java) }

    @After
    fun close() = database.close()

    /** The view models' state is updated off the main thread: waits until [done] holds. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        return value
    }

    @Test
    fun aFullPaletteIsOverwrittenFromItsFirstColour() {
        // Nine colours, #000001 to #000009: one short of a full palette of ten.
        val held = (1..9).map { "#00000$it" }
        val viewModel = AddStyleColorViewModelFactory.newInstance(
            app, AddStyleColorViewState(addColors = held.toSet()), api, database.colorDao(),
            CommonApplication.getAppComponent(app).getAccountManager()
        )
        // #AAAAAA fills the tenth slot. The palette is then full, so #BBBBBB overwrites slot 0 and
        // #CCCCCC overwrites slot 1.
        viewModel.updateAddColorList(listOf("#AAAAAA", "#BBBBBB", "#CCCCCC"))
        // Waits until the colour list differs from the nine it started with.
        val colours = await({ withState(viewModel) { it.addColors.toList() } }) { it != held }
        // Traced result: BBBBBB, CCCCCC, then #000003 to #000009 in place, then AAAAAA last, ten
        // colours in all.
        assertEquals(listOf("#BBBBBB", "#CCCCCC") + held.drop(2) + "#AAAAAA", colours)
    }

    @Test
    fun aStyleReportsOnlyTheFirstMissingFieldInOrder() {
        // Builds a fresh view model on the given state, attempts a save, and returns the error it
        // settles on.
        fun firstError(state: AddStyleViewState): CreateStyleError {
            val viewModel = AddStyleViewModelFactory.newInstance(
                state, app, CommonApplication.getAppComponent(app).getAccountManager(), database.styleDao(), api
            )
            // The name is given as "Brand" and the two font strings are empty, so the name check
            // passes and the first missing field comes from the state.
            viewModel.insertStyleToLocal("Brand", "", "")
            // Waits until some error other than NULL has been set.
            val state = await({ withState(viewModel) { it } }) { it.error != CreateStyleError.NULL }
            // Exactly one UI effect is pending, and it carries that same error.
            assertEquals(listOf(RequiredParmaWarn(state.error)), state.pendingUiEffect)
            return state.error
        }
        // One font item serves as both the title and the subtitle font.
        val font = SubtitleFontsItem(Font(postScriptName = "Brand-Title"))
        // no fonts and no colours: the title font is asked for first
        assertEquals(CreateStyleError.TITLE_FONT_REQUIRED, firstError(AddStyleViewState()))
        assertEquals(CreateStyleError.SUBTITLE_FONT_REQUIRED, firstError(AddStyleViewState(titleFont = font)))
        // Both fonts are set but only two colours are given, and two still yields the colour
        // error.
        assertEquals(
            CreateStyleError.ADD_COLOR_LEAST_LIMIT,
            firstError(AddStyleViewState(titleFont = font, subTitleFont = font, addColors = setOf("#111111", "#222222")))
        )
    }
}
