package com.fendevan.vlog.base

import app.common.TestApplication
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeoutException

/**
 * The process start-up of the application base as the host runs it: onCreate -> the real initialize(), on the shared
 * test application (a CommonApplication, as the app is), so the manifest's modules start on its graph.
 */
class StartedApplication : TestApplication() {
    val steps = mutableListOf<String>()
    val passedOn = mutableListOf<Throwable>()

    override fun initialize() {
        // the handler the platform had before the app started
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        super.initialize()
    }

    override fun initCore() { steps += "core" }
    override fun initDeferred() { steps += "deferred" }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApplication::class, shadows = [NativeFreeMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BaseApplicationStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartedApplication

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        RxJavaPlugins.reset()
    }

    @Test
    fun startRunsTheStepsInOrderAndSharesTheInstance() {
        assertEquals(listOf("core", "deferred"), app.steps)
        assertSame(app, BaseApplication.getInstance())
        assertNotNull(app.appToast)
    }

    @Test
    fun crashesArePassedOnExceptTheFinalizerWatchdogTimeout() {
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        handler.uncaughtException(Thread("FinalizerWatchdogDaemon"), TimeoutException())
        assertEquals(emptyList<Throwable>(), app.passedOn)

        val crash = IllegalStateException("boom")
        handler.uncaughtException(Thread("worker"), crash)
        val otherTimeout = TimeoutException()
        handler.uncaughtException(Thread("worker"), otherTimeout)
        assertEquals(listOf(crash, otherTimeout), app.passedOn)
    }

    @Test
    fun undeliverableRxErrorsAreLoggedNotThrown() {
        // without the app's handler RxJava would hand this to the thread's uncaught-exception handler
        RxJavaPlugins.onError(IllegalStateException("late"))
        assertEquals(emptyList<Throwable>(), app.passedOn)
    }
}
