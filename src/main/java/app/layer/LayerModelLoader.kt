/*
 * Accepts every LayerKey, ignoring width, height and options, and pairs the key with a fresh
 * LayerImageFetcher; the factory returns a new loader each time without using its argument.
 */
package app.layer

import e0.e_2
import i0.o_2
import i0.p
import i0.s_2
import java.io.InputStream

class LayerModelLoader : o_2<LayerKey, InputStream> {
    override fun a(
        model: LayerKey, width: Int, height: Int, options: e_2
    ): o_2.a_2<InputStream> {
        return o_2.a_2(model, LayerImageFetcher(model))
    }

    override fun b(model: LayerKey): Boolean {
        return true
    }

    class LayerModelLoaderFactory : p<LayerKey, InputStream> {
        override fun e(
            multiFactory: s_2
        ): o_2<LayerKey, InputStream> {
            return LayerModelLoader()
        }

        override fun d() {}
    }
}
