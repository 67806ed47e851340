package app.gpu

/**
 * Texture coordinates matching [FilterChain.CUBE] vertex for vertex (bottom-left, bottom-right,
 * top-left, top-right), unrotated and unflipped: a frame buffer texture is drawn as it was written.
 */
object EditorTextureUtil {

    @JvmField
    val TEXTURE_NO_ROTATION = floatArrayOf(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f)

    @JvmField
    val TEXTURE_COORDINATES = TEXTURE_NO_ROTATION

    @JvmField
    val TEXTURE_COORDS = TEXTURE_NO_ROTATION

    @JvmField
    val texCoords = TEXTURE_NO_ROTATION

    @JvmField
    val textureCoordinates = TEXTURE_NO_ROTATION

    @JvmField
    val textureCoords = TEXTURE_NO_ROTATION
}
