/*
 * Applies per-colour-band hue, saturation and lightness shifts to a texture on the GPU.
 * setHslAdjustments turns a map of HSLAdjust values, keyed by lower-case band names, into eight
 * scaled vec3 shifts and queues their upload with runOnDraw. The queued block writes to the
 * uniform locations that onInitialized looks up. In the fragment shader each pixel is converted to
 * HSL. Every band then adds its shift, weighted by where the pixel's hue lies in that band, and
 * the summed deltas are applied before converting back to RGB, with alpha passed through
 * unchanged.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.HSLAdjust
import log.Logger
import java.util.Locale

/**
 * HSL 分色调整滤镜
 */
class EditorImageHSLV2Filter : CallbackFilter(
    "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
    "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform vec3 redShift;\nuniform vec3 orangeShift;\nuniform vec3 yellowShift;\nuniform vec3 greenShift;\nuniform vec3 cyanShift;\nuniform vec3 blueShift;\nuniform vec3 violetShift;\nuniform vec3 crimsonShift;\n\nvec3 RGBToHSL(vec3 color) {\n    vec3 hsl; // init to 0 to avoid warnings ? (and reverse if + remove first part)\n    float fmin = min(min(color.r, color.g), color.b);    //Min. value of RGB\n    float fmax = max(max(color.r, color.g), color.b);    //Max. value of RGB\n    float delta = fmax - fmin;             //Delta RGB value\n    hsl.z = (fmax + fmin) / 2.0; // Luminance\n    if (delta == 0.0) {        //This is a gray, no chroma...\n        hsl.x = 0.0;    // Hue\n        hsl.y = 0.0;    // Saturation\n    } else {                                    //Chromatic data...\n        if (hsl.z <= 0.5) {\n            hsl.y = delta / (fmax + fmin); // Saturation\n        } else {\n            hsl.y = delta / (2.0 - fmax - fmin); // Saturation  \n        }\n        if (color.r == fmax) {\n            if(color.g >= color.b){\n                hsl.x = 60.0 * (color.g - color.b) / delta; // Hue\n            }else {\n                hsl.x = 60.0 * (color.g - color.b) / delta + 360.0;\n            }\n        } else if (color.g == fmax) {\n            hsl.x = 60.0 * (color.b - color.r) / delta + 120.0; // Hue\n        } else {\n            hsl.x = 60.0 * (color.r - color.g) / delta + 240.0; // Hue\n        }\n    }\n    return hsl;\n}\n\nfloat HueToRGB(float f1, float f2, float hue) {\n    if (hue < 0.0) {\n        hue += 1.0;\n    } else if (hue > 1.0) {\n        hue -= 1.0;\n    }\n    float res;\n    if ((6.0 * hue) < 1.0) {\n        res = f1 + (f2 - f1) * 6.0 * hue;\n    } else if ((2.0 * hue) < 1.0) {\n        res = f2;\n    } else if ((3.0 * hue) < 2.0) {\n        res = f1 + (f2 - f1) * ((2.0 / 3.0) - hue) * 6.0;\n    } else {\n        res = f1;\n    }\n    return res;\n}\n\nvec3 HSLToRGB(vec3 hsl) {\n    vec3 rgb;\n    float h = hsl.x / 360.0;\n    if (hsl.y == 0.0) {\n        rgb = vec3(hsl.z); // Luminance\n    } else {\n        float f2;\n        if (hsl.z < 0.5) {\n            f2 = hsl.z * (1.0 + hsl.y);\n        } else {\n            f2 = (hsl.z + hsl.y) - (hsl.y * hsl.z);\n        }\n        float f1 = 2.0 * hsl.z - f2;\n        rgb.r = HueToRGB(f1, f2, h + (1.0 / 3.0));\n        rgb.g = HueToRGB(f1, f2, h);\n        rgb.b = HueToRGB(f1, f2, h - (1.0 / 3.0));\n    }\n    return rgb;\n}\n\nvec3 adjustHSL(float h, float hue, float saturation, float brightness, float leftLeft, float left, float right, float rightRight, vec3 deltaHSL) {\n    if(left > right){\n        if (h >= left && h <= 360.0) {\n            deltaHSL.x += hue;\n            deltaHSL.y += saturation;\n            deltaHSL.z += brightness;\n            return deltaHSL;\n        }\n        if (h >= 0.0 && h <= right) {\n            deltaHSL.x += hue;\n            deltaHSL.y += saturation;\n            deltaHSL.z += brightness;\n        \treturn deltaHSL;\n        }\n    }else {\n       if (h >= left && h <= right) {\n           deltaHSL.x += hue;\n           deltaHSL.y += saturation;\n           deltaHSL.z += brightness;\n           return deltaHSL;\n       } \n    }\n    \n    if(leftLeft > left){\n        if (h >= 0.0 && h <= left) {\n            deltaHSL.x += hue * (h + 360.0 - leftLeft) / (left + 360.0 - leftLeft);\n            deltaHSL.y += saturation * (h + 360.0 - leftLeft) / (left + 360.0 - leftLeft);\n            deltaHSL.z += brightness * (h + 360.0 - leftLeft) / (left + 360.0 - leftLeft);\n            return deltaHSL;\n        }\n        if (h >= leftLeft && h <= 360.0) {\n            deltaHSL.x += hue * (h - leftLeft) / (left + 360.0 - leftLeft);\n            deltaHSL.y += saturation * (h - leftLeft) / (left + 360.0 - leftLeft);\n            deltaHSL.z += brightness * (h - leftLeft) / (left + 360.0 - leftLeft);\n            return deltaHSL;\n        }\n    }else {\n        if (h >= leftLeft && h <= left) {\n            deltaHSL.x += hue * (h - leftLeft) / (left - leftLeft);\n            deltaHSL.y += saturation * (h - leftLeft) / (left - leftLeft);\n            deltaHSL.z += brightness * (h - leftLeft) / (left - leftLeft);\n            return deltaHSL;\n        }\n    }\n    \n    if(right > rightRight){\n        if (h >= right && h <= 360.0) {\n            deltaHSL.x += hue * (rightRight + 360.0 - h) / (rightRight + 360.0 - right);\n            deltaHSL.y += saturation * (rightRight + 360.0 - h) / (rightRight + 360.0 - right);\n            deltaHSL.z += brightness * (rightRight + 360.0 - h) / (rightRight + 360.0 - right);\n            return deltaHSL;\n        }\n        if (h >= 0.0 && h <= rightRight) {\n            deltaHSL.x += hue * (rightRight - h) / (rightRight + 360.0 - right);\n            deltaHSL.y += saturation * (rightRight - h) / (rightRight + 360.0 - right);\n            deltaHSL.z += brightness * (rightRight - h) / (rightRight + 360.0 - right);\n            return deltaHSL;\n        }\n    }else{\n        if (h >= right && h <= rightRight) {\n            deltaHSL.x += hue * (rightRight - h) / (rightRight - right);\n            deltaHSL.y += saturation * (rightRight - h) / (rightRight - right);\n            deltaHSL.z += brightness * (rightRight - h) / (rightRight - right);\n            return deltaHSL;\n        }\n    }\n    \n    return deltaHSL;\n}\n\nvoid main() {\n    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    vec3 hsl = RGBToHSL(textureColor.rgb);\n    \n    vec3 deltaHSL = vec3(0.0);\n    deltaHSL = adjustHSL(hsl.x, redShift.x, redShift.y, redShift.z, 315.0, 330.0, 5.0, 20.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, orangeShift.x, orangeShift.y, orangeShift.z, 350.0, 20.0, 40.0, 60.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, yellowShift.x, yellowShift.y, yellowShift.z, 25.0, 50.0, 70.0, 90.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, greenShift.x, greenShift.y, greenShift.z, 50.0, 70.0, 160.0, 190.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, cyanShift.x, cyanShift.y, cyanShift.z, 135.0, 165.0, 195.0, 225.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, blueShift.x, 0.0, 0.0, 145.0, 180.0, 235.0, 275.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, 0.0, blueShift.y, blueShift.z, 145.0, 180.0, 235.0, 270.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, violetShift.x, violetShift.y, violetShift.z, 235.0, 255.0, 315.0, 335.0, deltaHSL);\n    deltaHSL = adjustHSL(hsl.x, crimsonShift.x, crimsonShift.y, crimsonShift.z, 255.0, 285.0, 335.0, 5.0, deltaHSL);\n\n    \n     hsl.x = hsl.x + deltaHSL.x;\n     for (float i = 1.0; i >= 0.0; i += 1.0) {\n        if (hsl.x > 360.0) {\n            hsl.x -= 360.0;\n        }\n        if (hsl.x < 0.0) {\n            hsl.x += 360.0;\n        }\n        if (hsl.x <= 360.0 && hsl.x >= 0.0)\n            break;\n    }\n    \n    deltaHSL.y = clamp(deltaHSL.y, -1.0, 1.0);\n    if (deltaHSL.y < 0.0) {\n        hsl.y = hsl.y * (1.0 + deltaHSL.y);\n    } else {\n        deltaHSL.y = deltaHSL.y / 2.0;\n        hsl.y = hsl.y * (1.0 + deltaHSL.y);\n    }\n    \n    deltaHSL.z = clamp(deltaHSL.z, -1.0, 1.0);\n    float radioZ = hsl.y;\n    if (hsl.z >= 0.5) {\n        radioZ = hsl.y * 1.0;\n    } else {\n        radioZ = hsl.y * 2.0 * hsl.z;\n    }\n    if (deltaHSL.z <= 0.0) {\n       hsl.z = hsl.z + radioZ * (1.0 - hsl.z) * deltaHSL.z;\n    } else {\n       deltaHSL.z = (1.0 - deltaHSL.y) * deltaHSL.z;\n       hsl.z = hsl.z + radioZ * (1.15 - hsl.z) * deltaHSL.z;\n    }\n    \n    hsl.y = clamp(hsl.y, 0.0, 1.0);\n    hsl.z = clamp(hsl.z, 0.0, 1.0);\n    textureColor.rgb = HSLToRGB(hsl);    \n    gl_FragColor = textureColor;\n}\n"
) {
    // Uniform locations for the eight shift vectors. They stay -1 until onInitialized fills them,
    // and glGetUniformLocation also returns -1 for a name the linked program does not have.
    private var redShiftLocation = -1
    private var orangeShiftLocation = -1
    private var yellowShiftLocation = -1
    private var greenShiftLocation = -1
    private var cyanShiftLocation = -1
    private var blueShiftLocation = -1
    private var violetShiftLocation = -1
    private var crimsonShiftLocation = -1

    companion object {
        /**
         * Band hue centres in degrees. Each trailing range is the outer span the fragment shader
         * gives that band: the shift applies in full over an inner span and fades linearly across
         * the shoulders, wrapping across 0/360 where needed. RED is full from 330 through 5 and
         * ramps over 315–330 and 5–20, so a pixel hue of 320 gets (320 − 315) / (330 − 315) = 1/3
         * of redShift. Bands overlap and add up: a hue of 60 gets all of yellow, half of green
         * (ramp 50–70) and none of orange (its ramp ends at 60).
         */
        enum class HSLHue(val hue: Int) {
            RED(0),  // [315, 20]
            ORANGE(30), // [350, 60]
            YELLOW(60), // [25, 90]
            GREEN(120),// [50, 190]
            CYAN(180), // [135, 225]
            BLUE(240), // [145, 270]
            VIOLET(270), // [235, 335]
            CRIMSON(330); // [255, 5]

            /**
             * Key used by setHslAdjustments, e.g. CRIMSON looks up "crimson". Locale.ROOT keeps
             * the lower-casing independent of the device locale.
             */
            val projectName: String
                get() = name.lowercase(Locale.ROOT)
        }
    }

    // Multiplies one band's adjustment into the shader's (hue degrees, saturation delta, lightness
    // delta) vector. A band missing from the map yields (0, 0, 0), which adds nothing to any
    // pixel. For example, h = 1 with hScale 25 pushes red hues by 25 degrees.
    private fun scaleHSLAdjust(
        hslAdjust: HSLAdjust?,
        hScale: Float,
        sScale: Float,
        lScale: Float
    ): FloatArray {
        if (hslAdjust == null) {
            return FloatArray(3) { 0f }
        }
        return floatArrayOf(
            hslAdjust.h * hScale,
            hslAdjust.s * sScale,
            hslAdjust.l * lScale,
        )
    }

    // Returns true at the first value whose changed() is true; an empty map gives false.
    private fun hasChangedAdjust(hslAdjustMap: Map<String, HSLAdjust>): Boolean {
        hslAdjustMap.values.forEach {
            if (it.changed()) return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun setHslAdjustments(hslAdjustMap: Map<String, Any>?) {
        // A null or empty map, or one where nothing reports a change, sets isEnabled to true and
        // returns without queueing any uniform upload, so previously queued shifts are left as
        // they were.
        if (hslAdjustMap.isNullOrEmpty()) {
            isEnabled = true
            return
        }
        // Unchecked cast: nothing is checked here, so a value of another type only fails with
        // ClassCastException when hasChangedAdjust reads it.
        hslAdjustMap as Map<String, HSLAdjust>
        if (!hasChangedAdjust(hslAdjustMap)) {
            isEnabled = true
            return
        }
        isEnabled = false
        // Hue scales differ per band (15 to 40 degrees per unit). Green and blue get larger
        // saturation factors, and cyan and blue larger lightness factors than the 0.37037036 used
        // elsewhere.
        val redShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.RED.projectName],
            25f,
            1f,
            0.37037036f
        )
        val orangeShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.ORANGE.projectName],
            15f,
            1f,
            0.37037036f
        )
        val yellowShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.YELLOW.projectName],
            30f,
            1f,
            0.37037036f
        )
        val greenShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.GREEN.projectName],
            30f,
            1.1f,
            0.37037036f
        )
        val cyanShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.CYAN.projectName],
            40f,
            1f,
            0.45454544f
        )
        // The shader feeds blue through two band calls: the hue part fades out at 275 degrees,
        // while the saturation and lightness parts fade out at 270.
        val blueShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.BLUE.projectName],
            40f,
            1.2f,
            0.5f
        )
        val violetShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.VIOLET.projectName],
            40f,
            1f,
            0.37037036f
        )
        val crimsonShift = scaleHSLAdjust(
            hslAdjustMap[HSLHue.CRIMSON.projectName],
            40f,
            1f,
            0.37037036f
        )
        // The arrays are captured now and uploaded when the base filter runs its draw queue. In
        // the shader the summed hue delta is wrapped back into 0–360, and the saturation and
        // lightness sums are clamped to [-1, 1]. Positive saturation is halved, so +1 makes
        // saturation 1.5 times larger, while -1 turns the pixel grey. Lightness moves in
        // proportion to the adjusted saturation (also times twice the lightness below 0.5), so
        // grey pixels keep their lightness. A positive lightness shift is further multiplied by
        // one minus the halved saturation delta.
        runOnDraw {
            setUniformVector3(redShiftLocation, redShift)
            setUniformVector3(orangeShiftLocation, orangeShift)
            setUniformVector3(yellowShiftLocation, yellowShift)
            setUniformVector3(greenShiftLocation, greenShift)
            setUniformVector3(cyanShiftLocation, cyanShift)
            setUniformVector3(blueShiftLocation, blueShift)
            setUniformVector3(violetShiftLocation, violetShift)
            setUniformVector3(crimsonShiftLocation, crimsonShift)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // Names must match the uniforms declared in the fragment shader; a mismatch leaves that
        // band's location at -1.
        redShiftLocation = GLES20.glGetUniformLocation(programHandle, "redShift")
        orangeShiftLocation = GLES20.glGetUniformLocation(programHandle, "orangeShift")
        yellowShiftLocation = GLES20.glGetUniformLocation(programHandle, "yellowShift")
        greenShiftLocation = GLES20.glGetUniformLocation(programHandle, "greenShift")
        cyanShiftLocation = GLES20.glGetUniformLocation(programHandle, "cyanShift")
        blueShiftLocation = GLES20.glGetUniformLocation(programHandle, "blueShift")
        violetShiftLocation = GLES20.glGetUniformLocation(programHandle, "violetShift")
        crimsonShiftLocation = GLES20.glGetUniformLocation(programHandle, "crimsonShift")
        // glGetError returns one pending error code, which is only logged, and initialization
        // carries on either way.
        val error = GLES20.glGetError()
        if (error != 0) {
            Logger.error("onInitialized: error=$error")
        }
    }
}
