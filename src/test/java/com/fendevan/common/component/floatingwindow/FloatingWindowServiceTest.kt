/*
 * Drives FloatingWindowService under Robolectric. The created service is bound with an empty
 * intent, and its LocalBinder hands the service back. The tests add and remove FloatingWindow
 * views and read each view's parent to tell whether the window manager holds it. A refused add
 * leaves the parent null and must not throw, and neither may removing a window that was never
 * added.
 */
package com.fendevan.common.component.floatingwindow

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatingWindowServiceTest {

    private val controller = Robolectric.buildService(FloatingWindowService::class.java).create()
    /**
     * onBind is called directly on the created service, not through a service connection; the
     * first test checks that the binder's service is that same instance.
     */
    private val service: FloatingWindowService = (controller.get().onBind(Intent()) as FloatingWindowService.LocalBinder).service

    /**
     * Each call builds a fresh FrameLayout view, so its parent starts null and reflects only this
     * window's add or remove.
     */
    private fun window(params: ViewGroup.LayoutParams) = object : FloatingWindow {
        val frame = FrameLayout(controller.get())
        override fun getLayoutParamsForWindowManager() = params
        override fun getView(): View = frame
    }

    @Test
    fun boundClientsAddAndRemoveOverlayWindows() {
        assertSame(controller.get(), service)
        // WindowManager.LayoutParams of the overlay type are the kind of params the window manager
        // accepts, so the view gains a parent.
        val w = window(WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY))
        service.addWindow(w)
        assertNotNull(w.view.parent)
        service.removeWindow(w)
        assertNull(w.view.parent)
    }

    @Test
    fun windowManagerFailuresAreLoggedNotThrown() {
        // Plain ViewGroup params are refused by the window manager; removing a window never added fails too.
        val bad = window(ViewGroup.LayoutParams(10, 10))
        service.addWindow(bad)
        assertNull(bad.view.parent)
        // This passes only if removeWindow absorbs the failure; an exception here would fail the
        // test.
        service.removeWindow(window(WindowManager.LayoutParams()))
    }
}
