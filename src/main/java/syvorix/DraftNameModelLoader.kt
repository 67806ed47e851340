package syvorix

import i0.o_2
import i0.p
import i0.s_2
import java.nio.ByteBuffer

class DraftNameModelLoader : o_2<DraftNameCacheKey, ByteBuffer> {
    override fun a(model: DraftNameCacheKey,
                   width: Int,
                   height: Int,
                   options: e0.e_2): o_2.a_2<ByteBuffer> {
        // A new fetcher per load; it reads the DraftBrief from the key, so the key carries all
        // input.
        return o_2.a_2(model, DraftNameDataFetcher(model))
    }

    override fun b(model: DraftNameCacheKey): Boolean {
        return true
    }

    class DraftNameModelLoaderFactory : p<DraftNameCacheKey, ByteBuffer> {
        override fun e(multiFactory: s_2): o_2<DraftNameCacheKey, ByteBuffer> {
            return DraftNameModelLoader()
        }

        override fun d() {
        }
    }
}
