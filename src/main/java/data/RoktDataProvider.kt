/*
 * Builds every repository of one SDK init. The backend-bound repositories share a single
 * RoktBackend, so they use one client, base url and set of headers. The header is kept as given.
 */
package data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The data layer of one SDK init: every repository over one backend connection. */
class RoktDataProvider(
    private val backend: RoktBackend,
    override val header: String,
    ioDispatcher: CoroutineDispatcher,
) : DataProvider {
    override val baseUrl: String get() = backend.baseUrl
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    override val roktCoroutineApplicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)
    override val initRepository = InitRepository(backend)
    override val layoutRepository = LayoutRepository(backend)
    override val eventRepository = EventRepository(backend)
    override val diagnosticRepository = DiagnosticRepository(backend)
    /**
     * Unlike the backend-bound repositories, this one and the two signal repositories are built
     * without the backend.
     */
    override val timingsRepository = TimingsRepository()
    override val fontRepository = FontRepository(backend)
    override val roktSignalTimeOnSiteRepository = RoktSignalTimeOnSiteRepository()
    override val roktSignalViewedRepository = RoktSignalViewedRepository()
}
