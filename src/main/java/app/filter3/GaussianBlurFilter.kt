/*
 * Blurs the first input texture with a cross-shaped kernel of eight taps left, right, up and down
 * around the centre, whose reach grows and shrinks with mixturePercent. The shader takes blurSize
 * and the output size in pixels as uniforms. onInitialized looks up their locations once the
 * program exists, onOutputSizeChanged records the size, and onDrawArraysPre uploads both before
 * every draw.
 */
package app.filter3

import android.opengl.GLES20
import app.filter.BaseMixFilter

/**
 * Weights are divided by their total, 0.2 + 4 × 0.9 = 3.8, so the blur keeps overall brightness.
 * Tap spacing is blurSize/size × 1.25 × ramp. With 1.5 on a 1000-pixel-wide output at
 * mixturePercent 0.5, the step is 1.875 px and reaches 15 px. At 0 or 1 the ramp is 0, every tap
 * lands on the centre, and the pixel is unchanged.
 */
class GaussianBlurFilter(private var blurSize: Float) :
    BaseMixFilter(
        """precision highp float;
varying highp vec2 textureCoordinate;          
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float mixturePercent;
uniform vec2 realSize;
uniform float blurSize;

void main()
{
    const int radius = 8;
    float half_gaussian_weight[9];
    
    half_gaussian_weight[0]= 0.2;
    half_gaussian_weight[1]= 0.19;
    half_gaussian_weight[2]= 0.17;
    half_gaussian_weight[3]= 0.15;
    half_gaussian_weight[4]= 0.13;
    half_gaussian_weight[5]= 0.11;
    half_gaussian_weight[6]= 0.08;
    half_gaussian_weight[7]= 0.05;
    half_gaussian_weight[8]= 0.02;

    vec4 sum = vec4(0.0);
    vec4 result = vec4(0.0);
    float coverPercent = mix(mixturePercent * 2.0, (1.0 - mixturePercent) * 2.0, step(.5, mixturePercent));

    vec2 unit_uv = vec2(blurSize/realSize.x,blurSize/realSize.y) * 1.25 * coverPercent;
    vec4 curColor = texture2D(inputImageTexture, textureCoordinate);
    vec4 centerPixel = curColor*half_gaussian_weight[0];
    
    float sum_weight = half_gaussian_weight[0];
    for(int i=1;i<=radius;i++)
    {
        vec2 curRightCoordinate = textureCoordinate+vec2(float(i),0.0)*unit_uv;
        vec2 curLeftCoordinate  = textureCoordinate+vec2(float(-i),0.0)*unit_uv;
        vec4 rightColor = texture2D(inputImageTexture,curRightCoordinate);
        vec4 leftColor = texture2D(inputImageTexture,curLeftCoordinate);
        sum+=rightColor*half_gaussian_weight[i];
        sum+=leftColor*half_gaussian_weight[i];
        
        vec2 curTopCoordinate = textureCoordinate+vec2(0.0,float(i))*unit_uv;
        vec2 curBottomCoordinate  = textureCoordinate+vec2(0.0,float(-i))*unit_uv;
        vec4 topColor = texture2D(inputImageTexture,curTopCoordinate);
        vec4 bottomColor = texture2D(inputImageTexture,curBottomCoordinate);
        sum+=topColor*half_gaussian_weight[i];
        sum+=bottomColor*half_gaussian_weight[i];
        
        sum_weight+=half_gaussian_weight[i]*4.0;
    }
    
    result = (sum+centerPixel)/sum_weight; 
    gl_FragColor = result;
}"""
    ) {

    companion object

    // Stays -1 until onInitialized; GL ignores uniform uploads to location -1.
    private var blurSizeLocation = -1
    private var sizeLocation = -1
    // Pixel size of the output, used to turn blurSize into texture-coordinate steps; it is 1×1
    // until onOutputSizeChanged runs.
    private var outputSize = floatArrayOf(1f, 1f)

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        outputSize[0] = width.toFloat()
        outputSize[1] = height.toFloat()
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniform1f(blurSizeLocation, blurSize)
        GLES20.glUniform2f(sizeLocation, outputSize[0], outputSize[1])
    }

    override fun onInitialized() {
        super.onInitialized()
        blurSizeLocation = GLES20.glGetUniformLocation(programHandle, "blurSize")
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "realSize")
    }
}
