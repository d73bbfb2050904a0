// Stand-in for Tealium's remote command base (com.tealium.remotecommands), which no registry serves.
package com.tealium.remotecommands

abstract class RemoteCommand(val commandName: String, val description: String? = null)
