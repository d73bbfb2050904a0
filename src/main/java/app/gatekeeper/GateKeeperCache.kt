/*
 * Thread-safe in-memory store of gatekeepers, grouped by app id and then by gatekeeper name.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an app id that was never stored; the order of the list is not guaranteed.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? =
        gateKeepers[appId]?.values?.toList()

    /**
     * Replaces the app's whole set at once; among entries with a duplicate name, the last one
     * wins.
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach { map[it.name] = it }

        gateKeepers[appId] = map
    }

}
