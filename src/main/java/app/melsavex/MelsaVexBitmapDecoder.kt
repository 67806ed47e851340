/*
 * Builds one ARGB_8888 bitmap from a JSON layout file. It reads the file at the given path, parses
 * it into FigmaMelsaVex and creates a canvas sized to the layout. It then draws the elements in
 * list order, so later elements cover earlier ones. Each element's own bitmap is chosen by its
 * type, and a matrix places it so its center lands on centerX and centerY. The result is wrapped
 * in a BitmapResource.
 */
package app.melsavex

import a0.e
import a0.f
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.di.AppContextHolder
import app.svg.flow.FlowSvgUtils
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import media.FileUtils
import com.fendevan.core.util.PlaceholderAssets
import com.fendevan.core.util.svg.flow.FlowSvg
import com.fendevan.data.bean.FigmaMelsaVex
import H0.b_2

class MelsaVexBitmapDecoder : f<String, Bitmap> {
    private val bitmapPool: BitmapPool = BitmapPoolAdapter()

    /**
     * Truncates toward zero and then adds one, so 99.4f gives 100 and 100.0f gives 101.
     */
    private fun Float.toPixels(): Int {
        return this.toInt() + 1;
    }

    override fun a(source:  String, width: Int, height: Int, options: e): Resource<Bitmap> {
        val json = FileUtils.readTextFile(source)
        // The layout is parsed with lazyNumberGson, while the per-element .flowsvg files below use
        // the plain gson instance.
        val melsaVex = AppContextHolder.getInstance().lazyNumberGson.fromJson(json, FigmaMelsaVex::class.java)

        val bitmap = createBitmap(melsaVex.width.toPixels(), melsaVex.height.toPixels(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        melsaVex.elements.forEach {
            val srcBitmap: Bitmap? = when (it.type) {
                // Types 0 and 4 render the element's file onto a transparent bitmap. They then
                // draw the placeholder, scaled to the element size, with SRC_IN, which keeps the
                // placeholder's color but takes its alpha from what was already drawn.
                0, 4 -> {
                    val backgroundPath = it.localSavePath
                    val result = createBitmap(it.width.toPixels(), it.height.toPixels(), Bitmap.Config.ARGB_8888)
                    val placeholderComponentBitmap = BitmapFactory.decodeFile(
                        PlaceholderAssets.getPlaceholderComponentPath(AppContextHolder.getInstance())
                    )
                    val srcBitmap = placeholderComponentBitmap.scale(it.width.toPixels(), it.height.toPixels())
                    val mode = PorterDuff.Mode.SRC_IN
                    val paint = Paint().apply { xfermode = PorterDuffXfermode(mode) }
                    val canvas = Canvas(result)
                    // A .flowsvg file is JSON that FlowSvgUtils.buildSvgString turns into a string
                    // first; any other path is read as text and passed to b_2.j directly.
                    val temp = if (backgroundPath.endsWith(".flowsvg")) {
                        val svg = AppContextHolder.getInstance().gson.fromJson(FileUtils.readTextFile(backgroundPath), FlowSvg::class.java)
                        b_2.j(FlowSvgUtils.buildSvgString(svg))
                    } else b_2.j(FileUtils.readTextFile(backgroundPath))
                    temp.k(canvas)
                    // Only keep the placeholder image where the rendered SVG has pixels.
                    canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
                    result
                }
                // Types 1 and 3 are rendered the same way, but without the placeholder mask.
                1, 3 -> {
                    val imagePath = it.localSavePath
                    val result = createBitmap(it.width.toPixels(), it.height.toPixels(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(result)
                    val temp = if (imagePath.endsWith(".flowsvg")) {
                        val svg = AppContextHolder.getInstance().gson.fromJson(FileUtils.readTextFile(imagePath), FlowSvg::class.java)
                        b_2.j(FlowSvgUtils.buildSvgString(svg))
                    } else b_2.j(FileUtils.readTextFile(imagePath))
                    temp.k(canvas)
                    result
                }
                // Type 2 is decoded as an image file at its own pixel size, not scaled to the
                // element's width and height.
                2 -> {
                    val imagePath = it.localSavePath
                    BitmapFactory.decodeFile(imagePath)
                }
                else -> null
            }
            // Unknown types and decodes that return null are skipped; return@forEach only moves on
            // to the next element.
            if (srcBitmap == null) return@forEach
            val matrix = Matrix().apply {
                // Moves the element's top-left corner into place; centerX 150 with width 100 gives
                // an x offset of 100.
                preTranslate(it.centerX - it.width / 2f, it.centerY - it.height / 2f)
                if (it.type == 0) {
                    // Only type 0 rotates, about the element's own center, by the negated angle in
                    // degrees; radians of π/2 gives -90.
                    preRotate(-(it.radians / Math.PI * 180).toFloat(), it.width / 2f, it.height / 2f)
                }
            }
            canvas.drawBitmap(srcBitmap, matrix, Paint())
        }

        return BitmapResource(bitmap, bitmapPool)
    }

    override fun b(source: String, options: e): Boolean {
        return true
    }
}
