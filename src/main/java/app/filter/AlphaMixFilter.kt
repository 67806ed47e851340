package app.filter

/**
 * 按第二个纹理的 alpha 将其叠加到第一个纹理上
 */
class AlphaMixFilter : BaseMixFilter(
    """precision mediump float;
varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float mixturePercent;

void main()
{
    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
    gl_FragColor = mix(textureColor, textureColor2, textureColor2.a);
}"""
)
