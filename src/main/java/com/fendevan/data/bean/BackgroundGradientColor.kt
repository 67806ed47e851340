/*
 * Describes a two-color linear gradient whose endpoints are stored as fractions of the target
 * size. It turns these into either an Android LinearGradient or an SVG document for a given width
 * and height. Both outputs scale the endpoints the same way and use only the first two stops, so
 * at least two are required. Parceling writes the four endpoint floats, then the stop count, then
 * each stop, and the nested Creator reads them back in that same order.
 */
package com.fendevan.data.bean

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fendevan.vlog.base.extensions.toColorInt

/**
 * 起止点坐标为归一化值，X、Y 都在 0-1 之间
 */
@Keep
data class BackgroundGradientColor(
    val fromPointX: Float,
    val fromPointY: Float,
    val toPointX: Float,
    val toPointY: Float,
    // 现在就两个色值
    val stops: List<BackgroundGradientStop>
) : Parcelable {

    /**
     * Endpoints are scaled to pixels: from (0, 0.5) to (1, 0.5) on a 200 by 100 size gives a
     * horizontal line from (0, 50) to (200, 50). CLAMP repeats the end colors beyond the
     * endpoints.
     */
    fun generateGradient(width: Int, height: Int): LinearGradient {

        val nowStartPointX = fromPointX * width
        val nowStartPointY = fromPointY * height

        val nowEndPointX = toPointX * width
        val nowEndPointY = toPointY * height

        return LinearGradient(
            nowStartPointX, nowStartPointY,
            nowEndPointX, nowEndPointY,
            "#${stops[0].hexColor}".toColorInt(), "#${stops[1].hexColor}".toColorInt(),
            Shader.TileMode.CLAMP
        )
    }

    fun generateSvg(
        width: Int,
        height: Int
    ): String {

        // Only the red, green and blue channels go into the SVG. Shifting and masking 0xFF336699
        // yields rgb(51,102,153), and the alpha byte is dropped.
        val startColor = "#${stops[0].hexColor}".toColorInt()
        val endColor = "#${stops[1].hexColor}".toColorInt()

        val nowStartPointX = fromPointX * width
        val nowStartPointY = fromPointY * height

        val nowEndPointX = toPointX * width
        val nowEndPointY = toPointY * height

        // userSpaceOnUse makes the gradient coordinates pixel positions within the width by height
        // viewBox, matching the scaled endpoints.
        return "<svg width=\"$width\" height=\"$height\" viewBox=\"0 0 $width $height\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<rect width=\"$width\" height=\"$height\" fill=\"url(#paint0_linear_0)\"/>\n" +
                "<defs>\n" +
                "<linearGradient id=\"paint0_linear_0\" x1=\"$nowStartPointX\" y1=\"$nowStartPointY\" x2=\"$nowEndPointX\" y2=\"$nowEndPointY\" gradientUnits=\"userSpaceOnUse\">\n" +
                "<stop stop-color=\"rgb(${startColor shr 16 and 0xff},${startColor shr 8 and 0xff},${
                    startColor and 0xff
                })\"/>\n" +
                "<stop offset=\"1\" stop-color=\"rgb(${endColor shr 16 and 0xff},${endColor shr 8 and 0xff},${
                    endColor and 0xff
                })\"/>\n" +
                "</linearGradient>\n" +
                "</defs>\n" +
                "</svg>"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel. The stop count goes before the stops so
     * the reader knows how many to read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(fromPointX)
        out.writeFloat(fromPointY)
        out.writeFloat(toPointX)
        out.writeFloat(toPointY)
        out.writeInt(stops.size)
        stops.forEach { it.writeToParcel(out,flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundGradientColor> = Creator()
    }

    class Creator : Parcelable.Creator<BackgroundGradientColor> {

        override fun createFromParcel(parcel: Parcel): BackgroundGradientColor = with(parcel) {
            val fromPointX = readFloat()
            val fromPointY = readFloat()
            val toPointX = readFloat()
            val toPointY = readFloat()
            val stopsSize = readInt()
            // Presized with the stored count. Each stop is read by BackgroundGradientStop's own
            // creator from the current parcel position.
            val stops = ArrayList<BackgroundGradientStop>(stopsSize)
            for (i in 0 until stopsSize) {
                val stop = BackgroundGradientStop.CREATOR.createFromParcel(parcel)
                stops.add(stop)
            }
            BackgroundGradientColor(fromPointX,fromPointY,toPointX,toPointY,stops)
        }

        override fun newArray(size: Int): Array<out BackgroundGradientColor?> = arrayOfNulls(size)
    }

}
