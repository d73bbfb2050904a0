package app.tmxmanager

/** The device profiler TmxProfiler drives (ThreatMetrixProfiler). */
typealias TMXWrapper = tmx.TmxProfiler
