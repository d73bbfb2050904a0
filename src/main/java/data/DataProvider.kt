package data

import kotlinx.coroutines.CoroutineScope

/** The SDK's data layer: the repositories that talk to the backend at baseUrl or keep the run's records. */
interface DataProvider {
    val baseUrl: String
    /** The partner's tag id, sent as a header with every request. */
    val header: String
    val roktCoroutineApplicationScope: CoroutineScope
    val initRepository: InitRepository
    val layoutRepository: LayoutRepository
    val eventRepository: EventRepository
    val diagnosticRepository: DiagnosticRepository
    val timingsRepository: TimingsRepository
    val fontRepository: FontRepository
    val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    val roktSignalViewedRepository: RoktSignalViewedRepository
}
