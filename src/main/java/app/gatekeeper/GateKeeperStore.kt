/*
 * Caches gatekeepers per app id, keyed by name; each put replaces an app's whole set (a repeated
 * name keeps its last entry) and each get returns a copied list, or null for an unknown app.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.let { ArrayList(it.values) }
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            map[gateKeeper.name] = gateKeeper
        }
        gateKeepersByApp[appId] = map
    }
}
