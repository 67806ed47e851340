/*
 * Zoom blur as a GL filter: for each pixel, the fragment shader averages 41 samples taken on the
 * line from that pixel toward (centerX, centerY), scaled by blurSize. The three uniform locations
 * are looked up in onInitialized and written by the setters. applyAdjust maps an EffectAdjust onto
 * them by progress so the filter can act as an Effect2.
 */
package app.blur;

import android.opengl.GLES20;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.fendevan.data.bean.EffectAdjust;

import app.effect.Effect2;
import app.video.buffers.CallbackFilter;

public class ZoomBlurFilter extends CallbackFilter implements Effect2 {

    /**
     * These stay -1 until onInitialized reads them from the linked program, so setter calls made
     * before that pass -1.
     */
    private int blurSizeLocation = -1;
    private int centerXLocation = -1;
    private int centerYLocation = -1;

    public ZoomBlurFilter() {
        // Samples use percent = (t + offset) / 40 for t from 0 to 40 and weight 4(p - p*p), which
        // is 0 at p = 0 and about 1 near p = 0.5; offset is a per-pixel pseudo-random jitter. A
        // blurSize below 0.001 in magnitude returns the plain texel, and a negative size samples
        // away from the center.
        super(
"precision mediump float;\n" +
"attribute vec4 position;\n" +
"attribute vec4 inputTextureCoordinate;\n" +
" \n" +
"varying vec2 textureCoordinate;\n" +
" \n" +
"void main()\n" +
"{\n" +
"    gl_Position = position;\n" +
"    textureCoordinate = inputTextureCoordinate.xy;\n" +
"}",
"precision highp float;\n" +
"varying highp vec2 textureCoordinate;\n" +
"uniform sampler2D inputImageTexture;\n" +
"uniform float blurSize;\n" +
"uniform float centerX;\n" +
"uniform float centerY;\n" +
"uniform int blurRedEqualAlpha;\n" +
"\n" +
"float rand(vec2 co) {\n" +
"  return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
"}\n" +
"\n" +
"vec4 crossFade(in vec2 uv) {\n" +
"    return texture2D(inputImageTexture, uv);\n" +
"}\n" +
"\n" +
"void main() {\n" +
"    vec2 texCoord = textureCoordinate;\n" +
"    vec2 center = vec2(centerX, centerY);\n" +
"\n" +
"    vec4 color = vec4(0.0);\n" +
"    float total = 0.0;\n" +
"    vec2 toCenter = center - texCoord;\n" +
"    if(abs(blurSize) < 0.001){\n" +
"        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
"        return;\n" +
"    }\n" +
"    float offset = rand(texCoord);\n" +
"    for (float t = 0.0; t <= 40.0; t++) {\n" +
"        float percent = (t + offset)/ 40.0;\n" +
"        float weight = 4.0 * (percent - percent * percent);\n" +
"        vec4 sample = crossFade(texCoord + toCenter * percent * blurSize);\n" +
"        color += sample * weight;\n" +
"        total += weight;\n" +
"    }\n" +
"\n" +
"    vec4 oriColor = vec4(color / total);\n" +
"    gl_FragColor = oriColor;\n" +
"}");
    }

    public void setCenter(float x, float y) {
        setUniformFloat(centerXLocation, x);
        setUniformFloat(centerYLocation, y);
    }

    public void setBlurSize(@FloatRange(from=-0.5, to=0.5) float blurSize) {
        setUniformFloat(blurSizeLocation, blurSize);
    }

    public void setAll(@FloatRange(from=-0.5, to=0.5) float blurSize, float x, float y) {
        setUniformFloat(blurSizeLocation, blurSize);
        setUniformFloat(centerXLocation, x);
        setUniformFloat(centerYLocation, y);
    }

    @Override
    public void applyAdjust(float progress, float time, @NonNull EffectAdjust adjust) {
        // Adjust values are divided by 200, so 100 gives 0.5, the top of setBlurSize's range; the
        // center defaults to 0.5, 0.5.
        setAll(adjust.getFloatValue(progress, "blurSize", 0.0f) / 200f,
                adjust.getFloatValue(progress, "centerX", 0.5f),
                adjust.getFloatValue(progress, "centerY", 0.5f));
    }

    @NonNull
    @Override
    public String getShaderName() {
        return "zoomBlur";
    }

    @NonNull
    @Override
    public CallbackFilter asRenderer() {
        return this;
    }

    @Override
    public void onInitialized() {
        blurSizeLocation = GLES20.glGetUniformLocation(getProgramHandle(), "blurSize");
        centerXLocation = GLES20.glGetUniformLocation(getProgramHandle(), "centerX");
        centerYLocation = GLES20.glGetUniformLocation(getProgramHandle(), "centerY");
    }
}
