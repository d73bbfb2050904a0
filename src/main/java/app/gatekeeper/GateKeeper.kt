/*
 * A named on/off switch; GateKeeperCache keys these by name within each app.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
