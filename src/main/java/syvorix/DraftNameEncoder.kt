package syvorix

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import media.FileUtils
import java.io.File

class DraftNameEncoder : e0.g_2<DraftNameDrawable> {
    override fun b(options: e0.e_2): EncodeStrategy = EncodeStrategy.SOURCE

    /**
     * Writes the same UTF-8 bytes the fetcher produces.
     */
    override fun a(data: Resource<DraftNameDrawable>, file: File, options: e0.e_2): Boolean {
        return FileUtils.writeBytesToFile(
            file.absolutePath,
            data.get().draftName.toByteArray()
        )
    }
}
