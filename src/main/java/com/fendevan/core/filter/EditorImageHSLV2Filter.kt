package com.fendevan.core.filter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.HSLAdjust
import logging.Logger

/**
 * The shader converts each pixel to HSL (hue in degrees 0 to 360) and adds up deltas from eight
 * overlapping hue bands. Each band has full weight on [left, right] and fades linearly over
 * [leftLeft, left] and [right, rightRight], wrapping past 360 when a bound is smaller than the one
 * before it. For example, hue 10 gets weight (20-10)/(20-5) = 2/3 from red and
 * (10+360-350)/(20+360-350) = 2/3 from orange. Blue is applied twice so its hue fades out at 275
 * while saturation and lightness fade at 270. Lightness change is scaled by saturation, so grey
 * pixels keep their lightness.
 */
class EditorImageHSLV2Filter : CallbackFilter("precision mediump float;\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", """precision mediump float;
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
        if (hsl.z <= 0.5) {
            hsl.y = delta / (fmax + fmin); // Saturation
        } else {
            hsl.y = delta / (2.0 - fmax - fmin); // Saturation  
        }
        if (color.r == fmax) {
            if(color.g >= color.b){
                hsl.x = 60.0 * (color.g - color.b) / delta; // Hue
            }else {
                hsl.x = 60.0 * (color.g - color.b) / delta + 360.0;
            }
        } else if (color.g == fmax) {
            hsl.x = 60.0 * (color.b - color.r) / delta + 120.0; // Hue
        } else {
            hsl.x = 60.0 * (color.r - color.g) / delta + 240.0; // Hue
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
    float h = hsl.x / 360.0;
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
        rgb.r = HueToRGB(f1, f2, h + (1.0 / 3.0));
        rgb.g = HueToRGB(f1, f2, h);
        rgb.b = HueToRGB(f1, f2, h - (1.0 / 3.0));
    }
    return rgb;
}

vec3 adjustHSL(float h, float hue, float saturation, float brightness, float leftLeft, float left, float right, float rightRight, vec3 deltaHSL) {
    if(left > right){
        if (h >= left && h <= 360.0) {
            deltaHSL.x += hue;
            deltaHSL.y += saturation;
            deltaHSL.z += brightness;
            return deltaHSL;
        }
        if (h >= 0.0 && h <= right) {
            deltaHSL.x += hue;
            deltaHSL.y += saturation;
            deltaHSL.z += brightness;
        	return deltaHSL;
        }
    }else {
       if (h >= left && h <= right) {
           deltaHSL.x += hue;
           deltaHSL.y += saturation;
           deltaHSL.z += brightness;
           return deltaHSL;
       } 
    }
    
    if(leftLeft > left){
        if (h >= 0.0 && h <= left) {
            deltaHSL.x += hue * (h + 360.0 - leftLeft) / (left + 360.0 - leftLeft);
            deltaHSL.y += saturation * (h + 360.0 - leftLeft) / (left + 360.0 - leftLeft);
            deltaHSL.z += brightness * (h + 360.0 - leftLeft) / (left + 360.0 - leftLeft);
            return deltaHSL;
        }
        if (h >= leftLeft && h <= 360.0) {
            deltaHSL.x += hue * (h - leftLeft) / (left + 360.0 - leftLeft);
            deltaHSL.y += saturation * (h - leftLeft) / (left + 360.0 - leftLeft);
            deltaHSL.z += brightness * (h - leftLeft) / (left + 360.0 - leftLeft);
            return deltaHSL;
        }
    }else {
        if (h >= leftLeft && h <= left) {
            deltaHSL.x += hue * (h - leftLeft) / (left - leftLeft);
            deltaHSL.y += saturation * (h - leftLeft) / (left - leftLeft);
            deltaHSL.z += brightness * (h - leftLeft) / (left - leftLeft);
            return deltaHSL;
        }
    }
    
    if(right > rightRight){
        if (h >= right && h <= 360.0) {
            deltaHSL.x += hue * (rightRight + 360.0 - h) / (rightRight + 360.0 - right);
            deltaHSL.y += saturation * (rightRight + 360.0 - h) / (rightRight + 360.0 - right);
            deltaHSL.z += brightness * (rightRight + 360.0 - h) / (rightRight + 360.0 - right);
            return deltaHSL;
        }
        if (h >= 0.0 && h <= rightRight) {
            deltaHSL.x += hue * (rightRight - h) / (rightRight + 360.0 - right);
            deltaHSL.y += saturation * (rightRight - h) / (rightRight + 360.0 - right);
            deltaHSL.z += brightness * (rightRight - h) / (rightRight + 360.0 - right);
            return deltaHSL;
        }
    }else{
        if (h >= right && h <= rightRight) {
            deltaHSL.x += hue * (rightRight - h) / (rightRight - right);
            deltaHSL.y += saturation * (rightRight - h) / (rightRight - right);
            deltaHSL.z += brightness * (rightRight - h) / (rightRight - right);
            return deltaHSL;
        }
    }
    
    return deltaHSL;
}

void main() {
    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    vec3 hsl = RGBToHSL(textureColor.rgb);
    
    vec3 deltaHSL = vec3(0.0);
    deltaHSL = adjustHSL(hsl.x, redShift.x, redShift.y, redShift.z, 315.0, 330.0, 5.0, 20.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, orangeShift.x, orangeShift.y, orangeShift.z, 350.0, 20.0, 40.0, 60.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, yellowShift.x, yellowShift.y, yellowShift.z, 25.0, 50.0, 70.0, 90.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, greenShift.x, greenShift.y, greenShift.z, 50.0, 70.0, 160.0, 190.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, cyanShift.x, cyanShift.y, cyanShift.z, 135.0, 165.0, 195.0, 225.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, blueShift.x, 0.0, 0.0, 145.0, 180.0, 235.0, 275.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, 0.0, blueShift.y, blueShift.z, 145.0, 180.0, 235.0, 270.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, violetShift.x, violetShift.y, violetShift.z, 235.0, 255.0, 315.0, 335.0, deltaHSL);
    deltaHSL = adjustHSL(hsl.x, crimsonShift.x, crimsonShift.y, crimsonShift.z, 255.0, 285.0, 335.0, 5.0, deltaHSL);

    
     hsl.x = hsl.x + deltaHSL.x;
     for (float i = 1.0; i >= 0.0; i += 1.0) {
        if (hsl.x > 360.0) {
            hsl.x -= 360.0;
        }
        if (hsl.x < 0.0) {
            hsl.x += 360.0;
        }
        if (hsl.x <= 360.0 && hsl.x >= 0.0)
            break;
    }
    
    deltaHSL.y = clamp(deltaHSL.y, -1.0, 1.0);
    if (deltaHSL.y < 0.0) {
        hsl.y = hsl.y * (1.0 + deltaHSL.y);
    } else {
        deltaHSL.y = deltaHSL.y / 2.0;
        hsl.y = hsl.y * (1.0 + deltaHSL.y);
    }
    
    deltaHSL.z = clamp(deltaHSL.z, -1.0, 1.0);
    float radioZ = hsl.y;
    if (hsl.z >= 0.5) {
        radioZ = hsl.y * 1.0;
    } else {
        radioZ = hsl.y * 2.0 * hsl.z;
    }
    if (deltaHSL.z <= 0.0) {
       hsl.z = hsl.z + radioZ * (1.0 - hsl.z) * deltaHSL.z;
    } else {
       deltaHSL.z = (1.0 - deltaHSL.y) * deltaHSL.z;
       hsl.z = hsl.z + radioZ * (1.15 - hsl.z) * deltaHSL.z;
    }
    
    hsl.y = clamp(hsl.y, 0.0, 1.0);
    hsl.z = clamp(hsl.z, 0.0, 1.0);
    textureColor.rgb = HSLToRGB(hsl);    
    gl_FragColor = textureColor;
}
""") {
    // -1 is the GL "no uniform" location, and glUniform calls with it are ignored, so shifts
    // applied before onInitialized have no effect.
    private var redLocation: Int = -1
    private var orangeLocation: Int = -1
    private var yellowLocation: Int = -1
    private var greenLocation: Int = -1
    private var cyanLocation: Int = -1
    private var blueLocation: Int = -1
    private var violetLocation: Int = -1
    private var crimsonLocation: Int = -1

    // A missing band becomes a zero shift, which leaves that hue range unchanged.
    private fun toShiftArray(
        hslAdjust: HSLAdjust?,
        hScale: Float,
        sScale: Float,
        lScale: Float
    ): FloatArray {
        return if (hslAdjust == null) {
            floatArrayOf(0f, 0f, 0f)
        } else {
            // With hScale 40, an h of 0.5 gives a hue shift of 20 degrees. With lScale 0.37037036,
            // an l of 1 gives 0.37037036.
            floatArrayOf(
                hslAdjust.h * hScale,
                hslAdjust.s * sScale,
                hslAdjust.l * lScale
            )
        }
    }

    // This is true if at least one band reports a change. An all-unchanged map skips the uniform
    // update entirely.
    private fun hasChanges(hslAdjustMap: Map<String, HSLAdjust>): Boolean {
        return hslAdjustMap.any { it.value.changed() }
    }

    private fun applyShifts(filter: EditorImageHSLV2Filter,
                            redShift: FloatArray,
                            orangeShift: FloatArray,
                            yellowShift: FloatArray,
                            greenShift: FloatArray,
                            cyanShift: FloatArray,
                            blueShift: FloatArray,
                            violetShift: FloatArray,
                            crimsonShift: FloatArray) {
        filter.setUniformVector3(filter.redLocation, redShift)
        filter.setUniformVector3(filter.orangeLocation, orangeShift)
        filter.setUniformVector3(filter.yellowLocation, yellowShift)
        filter.setUniformVector3(filter.greenLocation, greenShift)
        filter.setUniformVector3(filter.cyanLocation, cyanShift)
        filter.setUniformVector3(filter.blueLocation, blueShift)
        filter.setUniformVector3(filter.violetLocation, violetShift)
        filter.setUniformVector3(filter.crimsonLocation, crimsonShift)
    }

    @Suppress("UNCHECKED_CAST")
    fun setHslAdjustments(hslAdjustMap: Map<String, *>?) {
        if (hslAdjustMap.isNullOrEmpty()) {
            isEnabled = true
            return
        }
        // The cast is unchecked, so a value that is not an HSLAdjust throws ClassCastException
        // only when hasChanges reads it.
        if (!hasChanges(hslAdjustMap as Map<String, HSLAdjust>)) {
            isEnabled = true
            return
        }
        isEnabled = false
        // Each band has its own scales, and the map keys must equal HSLHue.projectName, for
        // example "red".
        val redShift = toShiftArray(hslAdjustMap[HSLHue.RED.projectName], 25f, 1f, 0.37037036f)
        val orangeShift = toShiftArray(hslAdjustMap[HSLHue.ORANGE.projectName], 15f, 1f, 0.37037036f)
        val yellowShift = toShiftArray(hslAdjustMap[HSLHue.YELLOW.projectName], 30f, 1f, 0.37037036f)
        val greenShift = toShiftArray(hslAdjustMap[HSLHue.GREEN.projectName], 30f, 1.1f, 0.37037036f)
        val cyanShift = toShiftArray(hslAdjustMap[HSLHue.CYAN.projectName], 40f, 1f, 0.45454544f)
        val blueShift = toShiftArray(hslAdjustMap[HSLHue.BLUE.projectName], 40f, 1.2f, 0.5f)
        val violetShift = toShiftArray(hslAdjustMap[HSLHue.VIOLET.projectName], 40f, 1f, 0.37037036f)
        val crimsonShift = toShiftArray(hslAdjustMap[HSLHue.CRIMSON.projectName], 40f, 1f, 0.37037036f)
        // The arrays are new for each call and captured by the lambda, so a later call cannot
        // alter the values an earlier queued upload will send.
        runOnDraw {
            applyShifts(this,
                redShift,
                orangeShift,
                yellowShift,
                greenShift,
                cyanShift,
                blueShift,
                violetShift,
                crimsonShift)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // The names must match the shader's uniform names exactly. A misspelled or inactive name
        // yields -1 and fails silently.
        redLocation = GLES20.glGetUniformLocation(programHandle, "redShift")
        orangeLocation = GLES20.glGetUniformLocation(programHandle, "orangeShift")
        yellowLocation = GLES20.glGetUniformLocation(programHandle, "yellowShift")
        greenLocation = GLES20.glGetUniformLocation(programHandle, "greenShift")
        cyanLocation = GLES20.glGetUniformLocation(programHandle, "cyanShift")
        blueLocation = GLES20.glGetUniformLocation(programHandle, "blueShift")
        violetLocation = GLES20.glGetUniformLocation(programHandle, "violetShift")
        crimsonLocation = GLES20.glGetUniformLocation(programHandle, "crimsonShift")

        // glGetError reports only one pending error flag and is only logged here, so
        // initialization carries on.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.error("onInitialized: error=$error")
        }
    }

    companion object {
        enum class HSLHue(val hue: Int) {
            RED(0),
            ORANGE(30),
            YELLOW(60),
            GREEN(120),
            CYAN(180),
            BLUE(240),
            VIOLET(270),
            CRIMSON(330);

            /**
             * This is the lowercase enum name, for example CRIMSON gives "crimson". Renaming a
             * constant changes the key looked up in the adjustment map.
             */
            val projectName: String
                get() = name.lowercase()
        }
    }
}
