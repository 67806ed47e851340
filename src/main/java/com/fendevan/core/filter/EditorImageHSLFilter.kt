package com.fendevan.core.filter

import android.opengl.GLES20
import com.fendevan.data.bean.HSLAdjust
import app.video.buffers.CallbackFilter
import logging.Logger

/**
 * Per-hue HSL adjustment for eight anchor hues. Each pixel blends the shifts of the two anchors
 * around its own hue.
 */
class EditorImageHSLFilter :
    CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    private var redShiftLocation: Int = -1
    private var orangeShiftLocation: Int = -1
    private var yellowShiftLocation: Int = -1
    private var greenShiftLocation: Int = -1
    private var cyanShiftLocation: Int = -1
    private var blueShiftLocation: Int = -1
    private var violetShiftLocation: Int = -1
    private var crimsonShiftLocation: Int = -1

    @Suppress("UNCHECKED_CAST")
    fun setHslAdjustments(hslAdjustMap: Map<String, Any>?) {
        if (hslAdjustMap.isNullOrEmpty()) {
            enabled = true
        } else {
            if (!hasChanges(hslAdjustMap as Map<String, HSLAdjust>)) {
                enabled = true
                return
            }
            enabled = false
            // Keys are the lowercase enum names, such as "red". A missing key yields the neutral
            // vector.
            val redShift = hslAdjustMap[HSLHue.RED.projectName].toShiftVector()
            val orangeShift = hslAdjustMap[HSLHue.ORANGE.projectName].toShiftVector()
            val yellowShift = hslAdjustMap[HSLHue.YELLOW.projectName].toShiftVector()
            val greenShift = hslAdjustMap[HSLHue.GREEN.projectName].toShiftVector()
            val cyanShift = hslAdjustMap[HSLHue.CYAN.projectName].toShiftVector()
            val blueShift = hslAdjustMap[HSLHue.BLUE.projectName].toShiftVector()
            val violetShift = hslAdjustMap[HSLHue.VIOLET.projectName].toShiftVector()
            val crimsonShift = hslAdjustMap[HSLHue.CRIMSON.projectName].toShiftVector()
            // The captured arrays are uploaded on the draw thread, after onInitialized has
            // resolved the locations.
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
    }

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
        // A GL error here is only logged, and initialization continues.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.error("onInitialized: error=$error")
        }
    }

    /**
     * s and l are stored as offsets and become multipliers, so s = -0.2 scales saturation by 0.8.
     * Null gives (0, 1, 1), which leaves pixels unchanged for that anchor.
     */
    private fun HSLAdjust?.toShiftVector(): FloatArray {
        return if (this == null) {
            floatArrayOf(0f, 1f, 1f)
        } else {
            floatArrayOf(
                h,
                s + 1f,
                l + 1f
            )
        }
    }

    private fun hasChanges(hslAdjustMap: Map<String, HSLAdjust>): Boolean {
        return hslAdjustMap.values.any { it.changed() }
    }

    companion object {

        /**
         * hue is in degrees. The shader's kHue constants are hue / 360, for example ORANGE 30 /
         * 360 = 0.0833, and must follow this order.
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

        private const val VERTEX_SHADER = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

        /**
         * Pixels with zero saturation, or with zero or full lightness, pass through unchanged
         * because hue has no meaning there. Hue runs from 0 to 1, and the red segment wraps by
         * using crimson - 1 before it and 1 + orange after it. A hue shift is measured in units of
         * the neighbouring anchor gap. A pure red pixel with redShift.x = 1 moves by 0.0833 to
         * orange, and with -1 it moves by 0.0833 to crimson. Saturation and lightness multipliers
         * blend linearly by the smoothstep progress between the two anchors. A shifted hue outside
         * 0 to 1 is wrapped once in HueToRGB.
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
}
