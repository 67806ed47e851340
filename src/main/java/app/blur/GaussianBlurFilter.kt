/*
 * Builds a two-pass blur as a FilterGroup2: a horizontal 17-tap fragment shader and a vertical
 * 17-tap fragment shader, each wrapped in a GaussianBlurPassShader. The horizontal pass is added
 * first. Callers drive it as an Effect2 through applyAdjust, which reads a time-varying blurSize.
 * It then rescales that value and pushes the same result into both passes, whose weights and
 * sampling step are identical.
 */
package app.blur

import app.effect.Effect2
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import com.fendevan.data.bean.EffectAdjust

/**
 * Open, and returns the same shaderName string as ConfigurableGaussianBlur.
 */
open class GaussianBlurFilter : FilterGroup2(), Effect2 {
    override val shaderName: String
        get() = "gaussianBlur"

    private val horizontalPass: GaussianBlurPassShader
    private val verticalPass: GaussianBlurPassShader

    init {
        // The horizontal pass first rescales the output size so its shorter side is 720. For
        // example, 1080x1920 becomes 720x1280. It then samples 8 texels on each side of the centre
        // at steps of blurSize*1.25/720 in x. The nine weights sum to 0.20 + 2*0.90 = 2.0, so
        // dividing by sum_weight normalises the result. With blurSize 1.0 at 1080 wide, the
        // outermost tap lands 8*1.25/720 ≈ 0.0139 texture units, or about 15 pixels, from the
        // centre. The output alpha is copied from the centre texel instead of being blurred.
        horizontalPass = GaussianBlurPassShader(
            "precision highp float;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform int inputWidth;\n" +
                    "uniform int inputHeight;\n" +
                    "uniform float blurSize;\n" +
                    "\n" +
                    "float setMaskVal(vec4 color,vec3 weight)\n" +
                    "{\n" +
                    "    if(dot(color.rgb,weight)>0.5)\n" +
                    "        return 0.0;             //-57344532780098428862397921164678988182-52084670953106374865722661143080398637\uff0c3437747561961715663-7982294018846224443-52084670953106374865722661143080398637\n" +
                    "    else\n" +
                    "        return 1.0;\n" +
                    "}\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec2 screenSize = vec2(inputWidth,inputHeight);\n" +
                    "    screenSize = screenSize/min(screenSize.x,screenSize.y)*720.;\n" +
                    "    const int  radius = 8;\n" +
                    "    vec3 W = vec3(0.299,0.587,0.114);\n" +
                    "\n" +
                    "    float half_gaussian_weight[9];\n" +
                    "    \n" +
                    "    half_gaussian_weight[0]= 0.20;//0.137401;\n" +
                    "    half_gaussian_weight[1]= 0.19;//0.125794;\n" +
                    "    half_gaussian_weight[2]= 0.17;//0.106483;\n" +
                    "    half_gaussian_weight[3]= 0.15;//0.080657;\n" +
                    "    half_gaussian_weight[4]= 0.13;//0.054670;\n" +
                    "    half_gaussian_weight[5]= 0.11;//0.033159;\n" +
                    "    half_gaussian_weight[6]= 0.08;//0.017997;\n" +
                    "    half_gaussian_weight[7]= 0.05;//0.008741;\n" +
                    "    half_gaussian_weight[8]= 0.02;//0.003799;\n" +
                    "    \n" +
                    "    \n" +
                    "    vec4 sum            = vec4(0.0);\n" +
                    "    vec4 result         = vec4(0.0);\n" +
                    "    vec2 unit_uv        = vec2(blurSize/screenSize.x,blurSize/screenSize.y)*1.25;\n" +
                    "    vec4 curColor       = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    // curColor.a = setMaskVal(curColor,W);\n" +
                    "    vec4 centerPixel    = curColor*half_gaussian_weight[0];\n" +
                    "    \n" +
                    "    float sum_weight    = half_gaussian_weight[0];\n" +
                    "    //horizontal\n" +
                    "    for(int i=1;i<=radius;i++)\n" +
                    "    {\n" +
                    "        vec2 curRightCoordinate = textureCoordinate+vec2(float(i),0.0)*unit_uv;\n" +
                    "        vec2 curLeftCoordinate  = textureCoordinate+vec2(float(-i),0.0)*unit_uv;\n" +
                    "        vec4 rightColor = texture2D(inputImageTexture,curRightCoordinate);\n" +
                    "        vec4 leftColor = texture2D(inputImageTexture,curLeftCoordinate);\n" +
                    "        // rightColor.a = setMaskVal(rightColor,W);\n" +
                    "        // leftColor.a = setMaskVal(leftColor,W);\n" +
                    "        sum+=rightColor*half_gaussian_weight[i];\n" +
                    "        sum+=leftColor*half_gaussian_weight[i];\n" +
                    "        sum_weight+=half_gaussian_weight[i]*2.0;\n" +
                    "    }\n" +
                    "    \n" +
                    "    result = (sum+centerPixel)/sum_weight; \n" +
                    "    // result.a = 1.0;\n" +
                    "    result.a = curColor.a;\n" +
                    "    gl_FragColor = result;\n" +
                    "}\n"
        )
        // Same weights, radius and 720-normalised step as the horizontal pass, but it offsets only
        // along y. It also re-samples the centre texel to copy its alpha, so transparency passes
        // through both passes unchanged.
        verticalPass = GaussianBlurPassShader(
            "precision highp float;\n" +
                    "varying  vec2 textureCoordinate;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform int inputWidth;\n" +
                    "uniform int inputHeight;\n" +
                    "uniform float blurSize;\n" +
                    "\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec2 screenSize = vec2(inputWidth,inputHeight);\n" +
                    "    screenSize = screenSize/min(screenSize.x,screenSize.y)*720.;\n" +
                    "    const int  radius = 8;\n" +
                    "\n" +
                    "    float half_gaussian_weight[9];\n" +
                    "    \n" +
                    "    half_gaussian_weight[0]= 0.2; //0.2;//0.137401;\n" +
                    "    half_gaussian_weight[1]= 0.19;//0.2;//0.125794;\n" +
                    "    half_gaussian_weight[2]= 0.17;//0.2;//0.106483;\n" +
                    "    half_gaussian_weight[3]= 0.15;//0.2;//0.080657;\n" +
                    "    half_gaussian_weight[4]= 0.13;//0.2;//0.054670;\n" +
                    "    half_gaussian_weight[5]= 0.11;//0.2;//0.033159;\n" +
                    "    half_gaussian_weight[6]= 0.08;//0.2;//0.017997;\n" +
                    "    half_gaussian_weight[7]= 0.05;//0.2;//0.008741;\n" +
                    "    half_gaussian_weight[8]= 0.02;//0.2;//0.003799;\n" +
                    "    \n" +
                    "    vec4 sum            = vec4(0.0);\n" +
                    "    vec4 result         = vec4(0.0);\n" +
                    "    vec2 unit_uv        = vec2(blurSize/screenSize.x,blurSize/screenSize.y)*1.25;\n" +
                    "    vec4 centerPixel    = texture2D(inputImageTexture, textureCoordinate)*half_gaussian_weight[0];\n" +
                    "    float  sum_weight   = half_gaussian_weight[0];\n" +
                    "    \n" +
                    "    //vertical\n" +
                    "    for(int i=1;i<=radius;i++)\n" +
                    "    {\n" +
                    "        vec2 curBottomCoordinate    = textureCoordinate+vec2(0.0,float(i))*unit_uv;\n" +
                    "        vec2 curTopCoordinate       = textureCoordinate+vec2(0.0,float(-i))*unit_uv;\n" +
                    "        sum+=texture2D(inputImageTexture,curBottomCoordinate)*half_gaussian_weight[i];\n" +
                    "        sum+=texture2D(inputImageTexture,curTopCoordinate)*half_gaussian_weight[i];\n" +
                    "        sum_weight+=half_gaussian_weight[i]*2.0;\n" +
                    "    }\n" +
                    "    \n" +
                    "    result = (sum+centerPixel)/sum_weight;\n" +
                    "    // result.a = 1.0;    \n" +
                    "    result.a = texture2D(inputImageTexture, textureCoordinate).a;\n" +
                    "    gl_FragColor = result;\n" +
                    "\n" +
                    "}\n"
        )
        // The horizontal pass is added before the vertical one.
        addFilter(horizontalPass)
        addFilter(verticalPass)
    }


    /**
     * Divides by 25 before the pass shaders clamp to 0..4. So an adjust value of 25 gives a shader
     * blurSize of 1.0 and 100 gives 4.0. Anything above 100 behaves like 100, and negative values
     * behave like 0. At the 4.0 ceiling on a 1080-wide frame, the horizontal reach is about 60
     * pixels per side.
     */
    fun setBlurSize(blurSize: Float) {
        val size = blurSize / 25.0f
        horizontalPass.setBlurSize(size)
        verticalPass.setBlurSize(size)
    }

    override fun asRenderer(): CallbackFilter = this

    /**
     * Called with the effect's relative time, so blurSize can be animated. sourceRatio is not used
     * here.
     */
    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        val blurSize = effectAdjust.getFloatValue(relativeTime, "blurSize")
        setBlurSize(blurSize)
    }
}
