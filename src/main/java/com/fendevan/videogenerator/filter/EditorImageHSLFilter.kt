/*
 * Applies per-hue HSL adjustment to a texture on the GPU. setHslAdjustments turns a map of
 * HSLAdjust values, keyed by lowercase hue names, into eight vec3 shifts, each holding a hue
 * offset, a saturation factor and a lightness factor. It queues them with runOnDraw for the
 * uniforms whose locations onInitialized looks up. The fragment shader converts each pixel to HSL,
 * finds the two anchor hues around it, blends their shifts with smoothstep and converts back to
 * RGB.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.HSLAdjust
import logging.Logger

/**
 * Uses weighted, smoothed target hues
 */
class EditorImageHSLFilter : CallbackFilter(
    VERTEX_SHADER,
    FRAGMENT_SHADER
) {

    companion object {
        /**
         * Anchor hues are in degrees, and dividing by 360 gives the shader constants, e.g. ORANGE
         * 30/360 = 0.08333333 = kHueOrange. projectName is the lookup key into the adjustment map,
         * e.g. RED gives "red".
         */
        enum class HSLHue(val hue: Int) {
            RED(0),
            ORANGE(30),
            YELLOW(60),
            GREEN(120),
            CYAN(180),
            BLUE(240),
            VIOLET(270),
            CRIMSON(330);

            val projectName: String
                get() = name.lowercase()
        }

        /**
         * Passes vertex position and texture coordinate through unchanged.
         */
        private const val VERTEX_SHADER = """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

        /**
         * Pixels with zero saturation or with lightness 0 or 1 are output unchanged. Otherwise the
         * hue, in [0,1], picks one of eight bands between adjacent anchors, wrapping crimson to
         * red via 1.0 and kHueCrimson - 1.0. In smoothTreatment, progress = smoothstep(start, end,
         * hue) weights the lower anchor's shift by 1 - progress and the upper one by progress. Hue
         * offsets are scaled by the width of the band they push toward, and saturation and
         * lightness are multiplied by the blended factors. Example: hue 0.125, between orange and
         * yellow, gives progress 0.5, so saturation factors 1.2 and 1.0 blend to 1.1.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec3 redShift;
uniform vec3 orangeShift;
uniform vec3 yellowShift;
uniform vec3 greenShift;
uniform vec3 cyanShift;
uniform vec3 blueShift;
uniform vec3 violetShift;
uniform vec3 crimsonShift;

vec3 RGBToHSL(vec3 color) {
    vec3 hsl; // init to 0 to avoid warnings ? (and reverse if + remove first part)
    float fmin = min(min(color.r, color.g), color.b);    //Min. value of RGB
    float fmax = max(max(color.r, color.g), color.b);    //Max. value of RGB
    float delta = fmax - fmin;             //Delta RGB value
    hsl.z = (fmax + fmin) / 2.0; // Luminance
    if (delta == 0.0) {        //This is a gray, no chroma...
        hsl.x = 0.0;    // Hue
        hsl.y = 0.0;    // Saturation
    } else {                                    //Chromatic data...
        if (hsl.z < 0.5) {
            hsl.y = delta / (fmax + fmin); // Saturation
        } else {
            hsl.y = delta / (2.0 - fmax - fmin); // Saturation  
        }
        float deltaR =(((fmax - color.r) / 6.0) + (delta / 2.0)) / delta;
        float deltaG =(((fmax - color.g) / 6.0) + (delta / 2.0)) / delta;
        float deltaB =(((fmax - color.b) / 6.0) + (delta / 2.0)) / delta;

        if (color.r == fmax) {
            hsl.x = deltaB - deltaG; // Hue
        } else if (color.g == fmax) {
            hsl.x = (1.0 / 3.0) + deltaR - deltaB; // Hue
        } else if (color.b == fmax) {
            hsl.x = (2.0 / 3.0) + deltaG - deltaR; // Hue
        }
        if (hsl.x < 0.0) {
            hsl.x += 1.0; // Hue
        } else if (hsl.x > 1.0) {
            hsl.x -= 1.0; // Hue
        }
    }
    return hsl;
}

float HueToRGB(float f1, float f2, float hue) {
    if (hue < 0.0) {
        hue += 1.0;
    } else if (hue > 1.0) {
        hue -= 1.0;
    }
    float res;
    if ((6.0 * hue) < 1.0) {
        res = f1 + (f2 - f1) * 6.0 * hue;
    } else if ((2.0 * hue) < 1.0) {
        res = f2;
    } else if ((3.0 * hue) < 2.0) {
        res = f1 + (f2 - f1) * ((2.0 / 3.0) - hue) * 6.0;
    } else {
        res = f1;
    }
    return res;
}

vec3 HSLToRGB(vec3 hsl) {
    vec3 rgb;
    if (hsl.y == 0.0) {
        rgb = vec3(hsl.z); // Luminance
    } else {
        float f2;
        if (hsl.z < 0.5) {
            f2 = hsl.z * (1.0 + hsl.y);
        } else {
            f2 = (hsl.z + hsl.y) - (hsl.y * hsl.z);
        }
        float f1 = 2.0 * hsl.z - f2;
        rgb.r = HueToRGB(f1, f2, hsl.x + (1.0 / 3.0));
        rgb.g = HueToRGB(f1, f2, hsl.x);
        rgb.b = HueToRGB(f1, f2, hsl.x - (1.0 / 3.0));
    }
    return rgb;
}

vec3 smoothTreatment(vec3 hsl, float startPre, float start, float end, float endNext, vec3 shift0, vec3 shift1) {
    float progress = smoothstep(start, end, hsl.x);
    float hue = hsl.x;
    if (shift0.x > 0.0) {
        hue += shift0.x * (end - start) * (1.0 - progress);
    } else {
        hue += shift0.x * (start - startPre) * (1.0 - progress);
    }
    if (shift1.x > 0.0) {
        hue += shift1.x * (endNext - end) * progress;
    } else {
        hue += shift1.x * (end - start) * progress;
    }
    float sat = hsl.y * (shift0.y + ((shift1.y - shift0.y) * progress));
    float lum = hsl.z * (shift0.z + ((shift1.z - shift0.z) * progress));
    return vec3(hue, sat, lum);
}

void main() {
    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    vec3 originHSL = RGBToHSL(textureColor.rgb);
    if (originHSL.y == 0.0 || originHSL.z == 0.0 || originHSL.z == 1.0) {
       gl_FragColor = textureColor;
       return;
    }
    vec3 outputHSL = vec3(originHSL.x,originHSL.y,originHSL.z);
    const float kHueRed = 0.0;
    const float kHueOrange = 0.08333333;
    const float kHueYellow = 0.16666667;
    const float kHueGreen = 0.33333333;
    const float kHueCyan = 0.5;
    const float kHueBlue = 0.66666667;
    const float kHueViolet = 0.75;
    const float kHueCrimson = 0.91666667;
    if (originHSL.x < kHueOrange) {
        outputHSL = smoothTreatment(outputHSL, (kHueCrimson - 1.0), kHueRed, kHueOrange, kHueYellow, redShift, orangeShift);
    } else if (originHSL.x >= kHueOrange && originHSL.x < kHueYellow) {
        outputHSL = smoothTreatment(outputHSL, kHueRed, kHueOrange, kHueYellow, kHueGreen, orangeShift, yellowShift);
    } else if (originHSL.x >= kHueYellow && originHSL.x < kHueGreen) {
        outputHSL = smoothTreatment(outputHSL, kHueOrange, kHueYellow, kHueGreen, kHueCyan, yellowShift, greenShift);
    } else if (originHSL.x >= kHueGreen && originHSL.x < kHueCyan) {
        outputHSL = smoothTreatment(outputHSL, kHueYellow, kHueGreen, kHueCyan, kHueBlue, greenShift, cyanShift);
    } else if (originHSL.x >= kHueCyan && originHSL.x < kHueBlue) {
        outputHSL = smoothTreatment(outputHSL, kHueGreen, kHueCyan, kHueBlue, kHueViolet, cyanShift, blueShift);
    } else if (originHSL.x >= kHueBlue && originHSL.x < kHueViolet) {
        outputHSL = smoothTreatment(outputHSL, kHueCyan, kHueBlue, kHueViolet, kHueCrimson, blueShift, violetShift);
    } else if (originHSL.x >= kHueViolet && originHSL.x < kHueCrimson) {
        outputHSL = smoothTreatment(outputHSL, kHueBlue, kHueViolet, kHueCrimson, 1.0, violetShift, crimsonShift);
    } else {
        outputHSL = smoothTreatment(outputHSL, kHueViolet, kHueCrimson, 1.0, (1.0 + kHueOrange), crimsonShift, redShift);
    }
    textureColor.rgb = HSLToRGB(outputHSL);    gl_FragColor = textureColor;
}
"""
    }

    /**
     * Uniform locations for the eight shift vectors, each paired with the same-named uniform in
     * FRAGMENT_SHADER. They stay -1 until onInitialized reads them from the program.
     */
    private var redShiftLocation = -1
    private var orangeShiftLocation = -1
    private var yellowShiftLocation = -1
    private var greenShiftLocation = -1
    private var cyanShiftLocation = -1
    private var blueShiftLocation = -1
    private var violetShiftLocation = -1
    private var crimsonShiftLocation = -1

    /**
     * Builds the shader vector (hue offset, saturation factor, lightness factor). s and l are
     * stored as deltas, so s = -0.3 becomes factor 0.7, and a null entry gives the identity (0, 1,
     * 1). The shader scales the hue offset by band width: orange h = 1 on a pixel exactly at
     * orange adds 0.16666667 - 0.08333333 = 0.08333333, moving it to yellow.
     */
    private fun toShiftVector(hslAdjust: HSLAdjust?): FloatArray {
        return if (hslAdjust == null) {
            floatArrayOf(0f, 1f, 1f)
        } else {
            floatArrayOf(
                hslAdjust.h,
                hslAdjust.s + 1,
                hslAdjust.l + 1
            )
        }
    }

    /**
     * Returns true as soon as any entry reports changed(). An empty map, or one whose entries are
     * all unchanged, gives false.
     */
    private fun hasAdjustments(hslAdjustMap: Map<String, HSLAdjust>): Boolean {
        for (adjust in hslAdjustMap.values) {
            if (adjust.changed()) {
                return true
            }
        }
        return false
    }

    /**
     * Values must be HSLAdjust. The cast is unchecked, so another value type fails only when
     * hasAdjustments or toShiftVector reads it. A null, empty or all-unchanged map returns early
     * without queueing any uniform update.
     */
    fun setHslAdjustments(hslAdjustMap: Map<String, Any>?) {
        if (hslAdjustMap.isNullOrEmpty()) {
            isEnabled = true
            return
        }
        @Suppress("UNCHECKED_CAST")
        hslAdjustMap as Map<String, HSLAdjust>
        if (!hasAdjustments(hslAdjustMap)) {
            isEnabled = true
            return
        }
        isEnabled = false
        // A hue missing from the map gets the identity vector, so a partial map leaves those
        // anchors untouched.
        val redShift = toShiftVector(hslAdjustMap[HSLHue.RED.projectName])
        val orangeShift = toShiftVector(hslAdjustMap[HSLHue.ORANGE.projectName])
        val yellowShift = toShiftVector(hslAdjustMap[HSLHue.YELLOW.projectName])
        val greenShift = toShiftVector(hslAdjustMap[HSLHue.GREEN.projectName])
        val cyanShift = toShiftVector(hslAdjustMap[HSLHue.CYAN.projectName])
        val blueShift = toShiftVector(hslAdjustMap[HSLHue.BLUE.projectName])
        val violetShift = toShiftVector(hslAdjustMap[HSLHue.VIOLET.projectName])
        val crimsonShift = toShiftVector(hslAdjustMap[HSLHue.CRIMSON.projectName])

        // Only the GL uniform writes are wrapped in runOnDraw. The vectors are built beforehand
        // and captured by the lambda.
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

    /**
     * The location lookups use programHandle, so they follow super.onInitialized(). Each name must
     * match a uniform in FRAGMENT_SHADER exactly, or glGetUniformLocation returns -1.
     */
    override fun onInitialized() {
        super.onInitialized()
        redShiftLocation = GLES20.glGetUniformLocation(programHandle, "redShift")
        orangeShiftLocation = GLES20.glGetUniformLocation(programHandle, "orangeShift")
        yellowShiftLocation = GLES20.glGetUniformLocation(programHandle, "yellowShift")
        greenShiftLocation = GLES20.glGetUniformLocation(programHandle, "greenShift")
        cyanShiftLocation = GLES20.glGetUniformLocation(programHandle, "cyanShift")
        blueShiftLocation = GLES20.glGetUniformLocation(programHandle, "blueShift")
        violetShiftLocation = GLES20.glGetUniformLocation(programHandle, "violetShift")
        crimsonShiftLocation = GLES20.glGetUniformLocation(programHandle, "crimsonShift")
        // One glGetError check covers all eight lookups. An error is only logged, and
        // initialization carries on.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.error("onInitialized: error=$error")
        }
    }
}
