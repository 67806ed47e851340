/*
 * Writes a decoded draft name into Glide's disk cache file as bytes in the default UTF-8 encoding,
 * which DraftNameDecoder reads back.
 */
package draftname

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import media.FileUtils
import java.io.File

class DraftNameEncoder : ResourceEncoder<DraftNameDrawable> {
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    override fun encode(data: Resource<DraftNameDrawable>, file: File, options: Options): Boolean {
        // Returns what writeBytesToFile reports, and Glide takes that value as the write's success
        // or failure.
        return FileUtils.writeBytesToFile(
            file.absolutePath,
            data.get().draftName.toByteArray()
        )
    }
}
