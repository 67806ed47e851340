/*
 * Tiles the frame into a grid given by the effect's horizontal and vertical counts, each tile
 * showing a centred crop of the source. Counts below 1 are raised to 1 in the shader, and
 * applyAdjust sets the uniforms at locations found in onInitialized.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.EffectRenderer
import com.fendevan.data.bean.EffectAdjust

/**
 * 拆分之后但呈现画面
 */
class SplitFilter : EffectRenderer(
    FRAGMENT_SHADER = """precision highp float;
uniform sampler2D inputImageTexture;
varying vec2 textureCoordinate;
uniform float horizontal;  
uniform float vertical;
void main (void) {   
  float horizontalCount = max(horizontal, 1.0);  
  float verticalCount = max(vertical, 1.0);    
  float ratio = verticalCount / horizontalCount;    
  vec2 originSize = vec2(1.0, 1.0);   
  vec2 newSize = originSize;      
  if (ratio > 1.0) {       
    newSize.y = 1.0 / ratio;   
  } else {      
    newSize.x = ratio;   
  }     
  vec2 offset = (originSize - newSize) / 2.0;  
  vec2 position = offset + mod(textureCoordinate * min(horizontalCount, verticalCount), newSize);  
  gl_FragColor = texture2D(inputImageTexture, position);  
}""",
    VERTEX_SHADER = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""
) {

    companion object

    private var horizontalLocation: Int = -1
    private var verticalLocation: Int = -1

    /**
     * Example through the shader: horizontal 2 and vertical 4 give ratio 2, so the crop is 1 wide
     * and 0.5 tall, offset 0.25 in y. Coordinates are scaled by 2 before the mod, giving 2 repeats
     * across and 4 down.
     */
    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        val horizontalValue = effectAdjust.getFloatValue(relativeTime, "horizontal")
        val verticalValue = effectAdjust.getFloatValue(relativeTime, "vertical")
        setUniformFloat(horizontalLocation, horizontalValue)
        setUniformFloat(verticalLocation, verticalValue)
    }

    override fun onInitialized() {
        super.onInitialized()
        horizontalLocation = GLES20.glGetUniformLocation(handle, "horizontal")
        verticalLocation = GLES20.glGetUniformLocation(handle, "vertical")
    }

    override fun getShaderName() = "split"
}
