/*
 * Identifies a material by creation time and unique id. One string feeds equals, hashCode and the
 * digest bytes, so keys match whenever both values match.
 */
package app.melsavex

import com.fendevan.flowmaterial.api.model.Material
import java.security.MessageDigest

class MelsaVexMaterialKey(val material: Material) : a0.b_2 {

    /**
     * For createdAtMs 1000 and uniqueId "x", this is "melsaVex_created_at_ms_1000_id_x".
     */
    private val cacheKey = "melsaVex_created_at_ms_" + material.createdAtMs + "_id_" + material.uniqueId

    override fun b(md: MessageDigest) {
        md.update(cacheKey.toByteArray(a0.b_2.a_5))
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MelsaVexMaterialKey) {
            cacheKey == other.cacheKey
        } else false
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
