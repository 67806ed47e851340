/*
 * Cache key whose identity is the cacheKey string alone: equality, hash and digest ignore
 * component and player, which travel with the key only for the fetcher. Two keys with the same
 * cacheKey but different components are therefore equal and share one cached image.
 */
package app.layer

import com.fendevan.data.bean.EditorComponent
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import e0.b_2
import java.security.MessageDigest

class LayerKey(
    component: EditorComponent,
    player: ImageCaptureVideoPlayer,
    cacheKey: String
) : b_2 {

    var component: EditorComponent = component
        private set

    var player: ImageCaptureVideoPlayer = player
        private set

    var cacheKey: String = cacheKey
        private set

    override fun b(messageDigest: MessageDigest) {
        // The encoding comes from a Charset constant on the parent type, so the digest depends
        // only on cacheKey's characters.
        val data = cacheKey.toByteArray(b_2.a_5)
        messageDigest.update(data)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is LayerKey) {
            other.cacheKey == cacheKey
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
