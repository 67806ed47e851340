/*
 * Builds StyleListController over the real account manager and a splash store, with a callback
 * that records every picked style and fails on any premium request. The built helper idles the
 * main looper so a requested model build runs, then returns the adapter's current models. The
 * first test checks the grid order and how repeated clicks walk a style's colours. The second test
 * checks that tapping the brand header while signed out opens sign-in.
 */
package com.fendevan.flowmaterial.ui.style.list

import android.os.Looper
import app.common.CommonApplication
import app.common.TestApplication
import app.lanrezo.model.BrandStyleModel
import app.splash.SplashAdvertisementStore
import app.style.AllStyleModel
import app.style.StyleCategoryModel
import com.fendevan.account.ui.login.LoginActivity
import com.fendevan.flow.ui.debug.InMemoryMMKV
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The style list's grid (all styles: brand header, brand styles, default header, default styles)
 * over the real generated models, as StyleListFragment shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class StyleListControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every style the controller hands to onStyleSelected, in order.
     */
    private val picked = mutableListOf<MaterialStyle>()

    private fun controller(): StyleListController {
        val controller = StyleListController(
            app, CommonApplication.getAppComponent(app).getAccountManager(), SplashAdvertisementStore(Gson(), app)
        )
        controller.callback = object : StyleListController.Callback {
            override fun onStyleSelected(style: MaterialStyle) { picked.add(style) }
            // Any premium prompt fails the test, since these styles are not expected to need one.
            override fun onPremiumRequired() { throw AssertionError("free fonts need no premium") }
        }
        return controller
    }

    /**
     * Idling first lets the controller's pending model build finish; copyOfModels is a snapshot,
     * so it is read again after each change.
     */
    private fun StyleListController.built() = run {
        shadowOf(Looper.getMainLooper()).idle()
        adapter.copyOfModels
    }

    @Test
    fun reclickingTheSelectedStyleCyclesItsMainColourAndAnotherStyleStartsAtItsFirst() {
        val brand = MaterialStyle(name = "Brand", hexColors = listOf("#FF0000", "#00FF00"))
        val plain = MaterialStyle(name = "Plain", hexColors = listOf("#111111", "#222222", "#333333"))
        val controller = controller()
        controller.lanreZoStyles = listOf(brand)
        controller.materialStyles = listOf(plain)
        // One brand style and one default style give a header, a brand model, a header and a
        // default model, in that order.
        val first = controller.built()
        assertEquals(listOf(StyleCategoryModel::class.java, BrandStyleModel::class.java,
            StyleCategoryModel::class.java, AllStyleModel::class.java), first.map { it.javaClass })

        val plainModel = first[3] as AllStyleModel
        // Four clicks on a three-colour style pick 111111, 222222, 333333 and then wrap back to
        // 111111.
        repeat(4) { plainModel.clickListener.invoke() }
        assertEquals(listOf("#111111", "#222222", "#333333", "#111111"), picked.map { it.mainHexColor })
        val afterPlain = controller.built()
        // Models are rebuilt after the clicks, so the selection is read from the new list.
        assertTrue((afterPlain[3] as AllStyleModel).selected)
        assertFalse((afterPlain[1] as BrandStyleModel).isSelected)

        (afterPlain[1] as BrandStyleModel).clickListener.invoke()
        // A style selected for the first time starts at its first colour, #FF0000.
        assertEquals("#FF0000", picked.last().mainHexColor)
        assertEquals("Brand", picked.last().name)
        val afterBrand = controller.built()
        assertTrue((afterBrand[1] as BrandStyleModel).isSelected)
        // Selecting the brand style clears the selection from the default style.
        assertFalse((afterBrand[3] as AllStyleModel).selected)
    }

    @Test
    fun addingABrandStyleWhileSignedOutGoesToSignIn() {
        val accounts = CommonApplication.getAppComponent(app).getAccountManager()
        // Signs out first so the header click takes the signed-out path whatever state an earlier
        // test left.
        if (accounts.isLoggedIn) accounts.logout()
        val controller = controller()
        controller.materialStyles = emptyList()
        // With no default styles, the first model is the brand header.
        val header = controller.built().first() as StyleCategoryModel
        header.clickListener.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The started activity is read from the application's shadow, since the controller was
        // built with the application context.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
