/*
 * Turns a MelsaVexMaterialKey into a key paired with a MelsaVexDataFetcher. A Factory holds one
 * modelCache and gives it to every loader it creates. Each call to a first looks the model up
 * there and stores the model itself when nothing is found. The fetcher's timeout comes from the
 * options.
 */
package app.melsavex

import a0.d
import a0.e
import e0.n
import e0.o
import e0.p
import e0.s_2

class MelsaVexModelLoader(
    private var modelCache: n<MelsaVexMaterialKey, MelsaVexMaterialKey>?
) : o<MelsaVexMaterialKey, String> {
    companion object {
        private val TIMEOUT_OPTION: d<Int> = d.f("c com.fendevan.flowmaterial.component.glide.melsaVex.MelsaVexMaterialHttpUrlLoader.Timeout", 2500)
    }

    override fun b(model: MelsaVexMaterialKey): Boolean {
        return true
    }

    override fun a(model: MelsaVexMaterialKey, width: Int, height: Int, options: e): o.a_2<String> {
        // With a null cache, the model is used as it is.
        val decodeKey = if (modelCache != null) {
            val key = modelCache?.a(model, 0, 0)
            if (key == null) {
                modelCache?.b(model, 0, 0, model)
                model
            } else {
                key
            }
        } else {
            model
        }
        // Falls back to 2500 when c yields null.
        val timeout = options.c(TIMEOUT_OPTION) ?: 2500
        return o.a_2(decodeKey, MelsaVexDataFetcher(decodeKey, timeout))
    }

    class Factory : p<MelsaVexMaterialKey, String> {
        // Memory cache of model keys; the delivered flow frame contents are not cached here.
        private val modelCache = n<MelsaVexMaterialKey, MelsaVexMaterialKey>(500L)

        override fun e() {
        }

        override fun c(multiFactory: s_2): o<MelsaVexMaterialKey, String> {
            return MelsaVexModelLoader(modelCache)
        }
    }
}
