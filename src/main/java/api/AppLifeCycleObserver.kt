package api

/** Whether the app is in the foreground, from the process lifecycle. */
interface AppLifeCycleObserver {
    val isAppInForeground: Boolean
}
