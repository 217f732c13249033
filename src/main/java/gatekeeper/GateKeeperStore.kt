/*
 * Keeps gate keeper flags per app id, with each app's flags keyed by name in concurrent maps.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val map = gateKeepers[appId]
        return map?.map { it.value }
    }

    /**
     * Replaces the app's whole set; when names repeat, the last entry wins.
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val newMap = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            newMap[it.name] = it
        }
        gateKeepers[appId] = newMap
    }


}
