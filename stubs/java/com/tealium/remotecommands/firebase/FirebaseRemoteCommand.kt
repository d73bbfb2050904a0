// Stand-in for Tealium's Firebase remote command (com.tealium.remotecommands.firebase), which no
// registry serves. Runs no command.
package com.tealium.remotecommands.firebase

import android.app.Application
import com.tealium.remotecommands.RemoteCommand

class FirebaseRemoteCommand(application: Application) : RemoteCommand("firebaseAnalytics", "Tealium-Firebase Remote Command")
