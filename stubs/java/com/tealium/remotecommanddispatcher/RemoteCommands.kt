// Stand-in for Tealium's remote command dispatcher (com.tealium.remotecommanddispatcher), which
// no registry serves. Keeps the added commands by name; loads nothing from remoteUrl.
package com.tealium.remotecommanddispatcher

import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.Tealium
import com.tealium.remotecommands.RemoteCommand

object RemoteCommandsFactory : DispatcherFactory

val Dispatchers.RemoteCommands: DispatcherFactory
    get() = RemoteCommandsFactory

class RemoteCommandDispatcher {
    private val commands = linkedMapOf<String, RemoteCommand>()

    fun add(remoteCommand: RemoteCommand, filename: String? = null, remoteUrl: String? = null) {
        commands[remoteCommand.commandName] = remoteCommand
    }

    fun remove(commandId: String) {
        commands.remove(commandId)
    }

    fun commandNames(): List<String> = commands.keys.toList()
}

private val dispatchers = java.util.WeakHashMap<Tealium, RemoteCommandDispatcher>()

val Tealium.remoteCommands: RemoteCommandDispatcher?
    get() = synchronized(dispatchers) { dispatchers.getOrPut(this) { RemoteCommandDispatcher() } }
