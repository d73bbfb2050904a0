package app.lifecycle2

import android.app.Application

/** What a ProviderFactory builds its SnapshotProvider from: the application and its activity tracker. */
class ProviderContext(
    val application: Application,
    val environment: Environment,
    val activityTracker: ActivityTracker = ActivityTracker.getInstance(application)
)
