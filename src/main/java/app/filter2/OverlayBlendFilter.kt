/*
 * This fragment shader for a two-texture filter keeps the first texture's colour and takes the
 * output alpha from the second texture's red channel, so a grey mask image becomes transparency.
 */
package app.filter2

import glfilter.BaseFilter

class OverlayBlendFilter : BaseFilter(
    "precision mediump float;\n" +
        "varying highp vec2 textureCoordinate;\n" +
        "varying highp vec2 textureCoordinate2;\n" +
        "\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "uniform sampler2D inputImageTexture2;\n" +
        " \n" +
        "void main()\n" +
        "{\n" +
        "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
        "    gl_FragColor = vec4(base.rgb, overlay.r);\n" +
        "}"
) {
    companion object
}
