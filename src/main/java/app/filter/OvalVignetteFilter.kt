/*
 * Oval vignette driven by the mix: the ellipse's vertical semi-axis is 2·|0.5 − mix| and its
 * horizontal one is aOval; pixels outside it turn black, and pixels inside are a blurred first
 * input that darkens toward the rim.
 */
package app.filter

import android.opengl.GLES20
import kotlin.math.sqrt

/**
 * Within 0.001 of mix 0.5 the whole frame is black; the blur spread is 0.1·(0.5 − |0.5 − mix|),
 * zero at mix 0 or 1 and 0.05 at 0.5, averaged over a 10 by 10 sample grid.
 */
class OvalVignetteFilter : BaseMixFilter(
    """precision mediump float;

varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float mixturePercent;
uniform float aOval;

vec4 linearBlur(vec2 uv){
    const int passes = 10;
    const float intensity = 0.1;
    vec4 result = vec4(0.0);
    float disp = intensity*(0.5-distance(0.5, mixturePercent));
    for (int xi=0; xi<passes; xi++)
    {
      float x = float(xi) / float(passes) - 0.5;
      for (int yi=0; yi<passes; yi++)
      {
          float y = float(yi) / float(passes) - 0.5;
          vec2 v = vec2(x,y);
          float d = disp;
          result += texture2D(inputImageTexture,uv + d*v);
      }
    }
    result /= float(passes*passes);
    return result;
}

void main() {
    const vec4 backColor = vec4(0.0, 0.0, 0.0, 1.0);
    if (abs(mixturePercent - 0.5) <= 0.001) {
          gl_FragColor = backColor;
          return;
    }
    vec2 ab = vec2(aOval,2.0 * abs(0.5-mixturePercent));  
    float c = pow(textureCoordinate.x-0.5, 2.0)/pow(ab.x, 2.0) + pow(textureCoordinate.y-0.5, 2.0)/pow(ab.y, 2.0);  
    if (c > 1.0) {    
         gl_FragColor = backColor;
    }else {
         const float edge = 0.3;
         const float length = 1.0 - edge;
         float x = max(0.0, c - edge) / length;
         x *= smoothstep(0.0, 1.0, c);
         gl_FragColor = mix(linearBlur(textureCoordinate),backColor,x);
    }
}"""
) {

    private var ovalLocation = -1

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // Fourth root of height over width: a 1080 by 1920 output gives 1.778, then 1.333, then
        // 1.155.
        val ovalValue = sqrt(sqrt(height.toFloat() / width))
        runOnDraw { setFloatUniform(this, ovalValue) }
    }

    override fun onInitialized() {
        super.onInitialized()
        // The aOval location is found only here, after the base class has initialized.
        ovalLocation = GLES20.glGetUniformLocation(programHandle, "aOval")
    }

    private fun setFloatUniform(filter: OvalVignetteFilter, value: Float) {
        GLES20.glUniform1f(filter.ovalLocation, value)
    }
}
