package com.fendevan.flow

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fendevan.flow.ui.debug.InMemoryMMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * The program's start (README "Start"), not a test: App starts as the manifest names it, on a fresh
 * device whose API hosts are the API server stand-in on this machine, serving the -Dapi folder ([AppForTests]). The manifest's MAIN/LAUNCHER activity starts, then each screen it hands
 * on to, until one stays; prints the shown texts (and cover addresses) of each and writes the last as a PNG to -Dstart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv", "com.facebook.soloader"])
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private fun idle(seconds: Int) = repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // an image that names its picture's address in its tag (the template covers)
        view is ImageView -> listOfNotNull((view.tag as? Uri)?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val file = File(requireNotNull(System.getProperty("start")) { "give the PNG's path: -Dstart=PATH" })
        val device = AppForTests(folder = File(requireNotNull(System.getProperty("api")) { "give the API server's data folder: -Dapi=DIR" }))
        val app = device.start()
        try {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            var intent: Intent? = Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)
            lateinit var screen: Activity
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                idle(8)
                println("${screen.javaClass.name}: ${texts(screen.window.decorView)}")
                intent = if (screen.isFinishing) shadowOf(app).nextStartedActivity else null
            }
            val root = screen.window.decorView
            val png = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            file.outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${root.width}x${root.height} screen: ${file.absolutePath}")
        } finally {
            device.stop()
        }
    }
}
