package app.decode

import t2.c_2
import z2.e
import z2.i
import z2.n

/**
 * Decodes an encoded image.
 *
 */
interface ImageDecoder2 {

    /**
     * Decodes an image given the encoded image and its length.
     *
     * @param encodedImage the encoded image
     * @param length the length of the encoded image
     * @param qualityInfo quality information for the image
     * @param options options to pass to the decoder
     * @return the decoded image
     */
    fun decode(
            encodedImage: i,
            length: Int,
            qualityInfo: n,
            options: c_2
    ): e?
}
