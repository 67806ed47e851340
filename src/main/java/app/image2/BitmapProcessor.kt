package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.fendevan.vlog.base.extensions.dpToPxInt
import kotlin.math.max

object BitmapProcessor {

    /**
     * Scale the bitmap so that it fits the screen width and the available height

     * @param srcBitmap the bitmap to scale
     * @param context   context
     */
    fun scaleToFit(srcBitmap: Bitmap, context: Context): Bitmap {
        // A scale above 1 shrinks the bitmap and a scale below 1 enlarges it.
        val scale = calculateScale(srcBitmap, context)
        // The +1 keeps a side from truncating to zero. For example, 1000 px at scale 2.5 gives
        // 401.
        val width = srcBitmap.width / scale + 1
        val height = srcBitmap.height / scale + 1
        return Bitmap.createScaledBitmap(srcBitmap, width.toInt(), height.toInt(), true)
    }

    /**
     * Decode bitmap from file

     * @param srcPath the path of the bitmap file
     */
    fun decodeBitmap(srcPath: String): Bitmap {
        // A file that can't be decoded throws here, because the null result doesn't fit the
        // non-null return type.
        return BitmapFactory.decodeFile(srcPath)
    }

    /**
     * Load bitmap from disk and rotate/flip by exif orientation

     * @param srcPath   the path of target bitmap
     */
    fun loadBitmapWithOrientation(srcPath: String): Bitmap {
        val bitmap = decodeBitmap(srcPath)
        val exif = ExifInterface(srcPath)
        val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        var rotationAngle = 0
        var flipX = false
        var flipY = false

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotationAngle = 90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                // -90 is the same turn as 270 degrees clockwise.
                rotationAngle = -90
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                flipX = true
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                flipY = true
            }
            // Rotation is applied before the mirror, since postScale follows postRotate in
            // rotateAndFlip.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                rotationAngle = 90
                flipX = true
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                rotationAngle = -90
                flipX = true
            }
            ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> {
            }
        }
        return rotateAndFlip(bitmap, rotationAngle, flipX, flipY)
    }

    /**
     * Calculate the scale of a given bitmap

     * @param origin the given bitmap for calculation
     */
    fun calculateScale(origin: Bitmap, context: Context): Float {
        val scale1 = origin.width.toFloat() / getScreenWidth(context)
        val scale2 = origin.height.toFloat() / getAvailableHeight(context)
        // The larger ratio wins so both sides fit. For example, 2000x1000 on a 1080 px wide screen
        // with 1500 px available gives max(1.85, 0.67) = 1.85.
        return max(scale1, scale2)
    }

    private fun rotateAndFlip(bitmap: Bitmap, angle: Int, flipX: Boolean, flipY: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        // Mirroring about the origin moves the content to negative coordinates, and createBitmap
        // shifts the result back into view.
        matrix.postScale(if (flipX) -1f else 1f, if (flipY) -1f else 1f)
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,
                matrix, true)
        // createBitmap can return the source itself for an identity matrix, and recycling it would
        // destroy the result.
        if (rotatedBitmap != bitmap) {
            bitmap.recycle()
        }
        return rotatedBitmap
    }

    /**
     * Get the maximum available height of the screen

     * @param context   context used to get metrics
     */
    private fun getAvailableHeight(context: Context): Int {
        // 312 dp of screen height is kept out of the fit area.
        return context.resources.displayMetrics.heightPixels - 312.dpToPxInt()
    }

    /**
     * Get the width of the screen

     * @param context   context used to get metrics
     */
    private fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
