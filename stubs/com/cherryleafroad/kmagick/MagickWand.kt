package com.cherryleafroad.kmagick

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream

/**
 * Stand-in for kmagick's image wand (see Magick.kt): it reads and writes images and multi-page
 * PDFs with Android's own codecs. Colour management is not rebuilt: an ICC profile and a colour
 * space are taken but the pixels stay RGB.
 */
class MagickWand {
    private val images = ArrayList<Bitmap>()
    class Error(val message: String)

    private var exception = Error("no error")

    fun readImage(path: String) {
        images.add(BitmapFactory.decodeFile(path) ?: throw Exception("cannot read $path").also { exception = Error(it.message!!) })
    }

    fun profileImage(name: String, profile: ByteArray) {}

    fun transformImageColorspace(colorspace: ColorspaceType) {}

    fun getIteratorIndex(): Long = images.size - 1L

    fun getException(): Error = exception

    /** Writes the first image, as PNG or (for .jpg/.jpeg) JPEG. */
    fun writeImage(path: String) {
        val jpeg = path.endsWith(".jpg", true) || path.endsWith(".jpeg", true)
        FileOutputStream(path).use { images.first().compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Writes every image read, one PDF page each (adjoin), into [path]. */
    fun writeImages(path: String, adjoin: Boolean) {
        val document = PdfDocument()
        images.forEachIndexed { index, bitmap ->
            val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
        }
        File(path).outputStream().use { document.writeTo(it) }
        document.close()
    }
}
