/*
 * Runs one SDK instance. Construction builds the core and application components, injects the
 * lateinit members, registers the activity observer and starts init in the background as one
 * shared Deferred. Each execute registers an ExecuteStateBag under a fresh id, awaits that
 * Deferred, fetches the layout document on the IO dispatcher and shows its placements on the main
 * dispatcher. Screens later reach the same bag by execute id through onResponse, onClosed and
 * placement. These return nothing useful until show has stored the document in the bag. sendEvent
 * posts each signal to the backend without the caller waiting.
 */
package com.raltetia.roktsdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import coil.ImageLoader
import com.raltetia.core.model.placement.Placement
import app.ui.model.ResponseOptionUiModel
import com.raltetia.roktsdk.di.application.DaggerApplicationComponent
import com.raltetia.roktsdk.layout.LayoutDocument
import com.raltetia.roktsdk.ui.RoktScreen
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import config.RoktSdkConfig
import data.DiagnosticRepository
import data.EventRepository
import data.LayoutRepository
import data.RoktBackend
import data.RoktDataProvider
import data.TimingsRepository
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rokt.core.di.CoreComponent
import rokt.core.di.DaggerCoreComponent

/**
 * The work behind the facade, built by the SDK's application component: asks the backend (baseUrl)
 * for a view's experience through the layout repository, shows each placement where its layout
 * code says, and reports the events of each placement back to the backend and to the partner's
 * callbacks. Execute waits for the SDK's init (feature flags, fonts); a failed init unloads.
 */
class RoktInternalImplementation(
    private val context: Context,
    roktTagId: String,
    appVersion: String,
    baseUrl: String,
) {
    /**
     * These members are set by the application component's inject in the first init block. Reading
     * any of them before that throws UninitializedPropertyAccessException, so nothing in the
     * constructor may use them before inject runs.
     */
    lateinit var roktCoroutineApplicationScope: CoroutineScope
    lateinit var roktLayoutRepository: LayoutRepository
    lateinit var initRequestHandler: InitRequestHandler
    lateinit var activityLifeCycleObserver: ActivityLifeCycleObserver
    lateinit var applicationStateRepository: ApplicationStateRepository
    lateinit var roktEventRepository: EventRepository
    lateinit var roktDiagnosticRepository: DiagnosticRepository
    lateinit var timingsRepository: TimingsRepository
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var roktSdkConfig: RoktSdkConfig
    lateinit var deviceConfigurationProvider: DeviceConfigurationProvider

    /**
     * This is a property initializer written above the init block, so it runs first and the
     * RoktDataProvider built in init can already use it.
     */
    private val backend = RoktBackend(baseUrl, roktTagId, appVersion)
    private val core: CoreComponent
    private val initialised: Deferred<Boolean>

    init {
        // The core component is built before the application component because the application
        // factory takes it as its common provider and needs its IO dispatcher.
        core = DaggerCoreComponent.factory().create(context, emptyMap())
        // inject fills every lateinit member above. The scope, the init handler and the observer
        // are used right after this call, so it must stay ahead of them.
        DaggerApplicationComponent.factory()
            .create(core, RoktDataProvider(backend, roktTagId, core.coroutineIODispatcher), mutableMapOf())
            .inject(this)
        (context as? Application)?.registerActivityLifecycleCallbacks(activityLifeCycleObserver)
        // Init starts once, at construction. Every execute awaits this same Deferred, so later
        // executes do not repeat the backend call and only wait while it is still running.
        initialised = roktCoroutineApplicationScope.async { initRequestHandler.handleInit() }
    }

    /**
     * Built on first use, after core and the injected repository exist. Rokt.events and execute
     * both go through it to reach the ApplicationStateRepository.
     */
    val appProvider: AppProvider by lazy { AppProvider(applicationStateRepository, backend.baseUrl, core) }
    val imageLoader: ImageLoader by lazy { ImageLoader(context) }

    /**
     * This flag is written by the coroutine in the next init block and read on the partner's
     * thread by Rokt.execute, so it is Volatile to make the write visible there. It starts true,
     * so executes made while init is still running get past the facade and wait on initialised
     * inside execute. It turns false only after init has answered false or thrown.
     */
    @Volatile
    private var sdkInitialised: Boolean = true

    init {
        roktCoroutineApplicationScope.launch {
            // runCatching turns a thrown or cancelled init into false, so the flag never stays
            // true after a failure.
            sdkInitialised = runCatching { initialised.await() }.getOrDefault(false)
        }
    }

    fun isSdkInitialised(): Boolean = sdkInitialised

    fun execute(
        viewName: String,
        attributes: Map<String, String>,
        callback: Rokt.RoktCallback?,
        placeholders: Map<String, WeakReference<ViewGroup>>,
        onEvent: Rokt.RoktEventCallback?,
    ) {
        // The bag is registered under a random execute id before anything is launched. Screens,
        // onResponse and onClosed can find it by that id even before the document arrives.
        val bag = ExecuteStateBag(UUID.randomUUID().toString(), viewName, callback, onEvent)
        appProvider.applicationStateRepository.addExecuteStateBag(bag)
        callback?.onShouldShowLoadingIndicator()
        appProvider.applicationStateRepository.notify(viewName, RoktEvent.ShowLoadingIndicator)
        // The coroutine runs on the main dispatcher because show adds and removes views. Only the
        // network fetch moves to the IO dispatcher.
        roktCoroutineApplicationScope.launch(mainDispatcher) {
            val initOk = initialised.await()
            val document = if (!initOk) null else withContext(ioDispatcher) {
                runCatching {
                    // Map plus keeps the right-hand value on a duplicate key. A partner attribute
                    // therefore overrides a device attribute of the same name, for example "os"
                    // given by both.
                    roktLayoutRepository.getExperience(viewName, deviceConfigurationProvider.deviceAttributes(context) + attributes)
                }.onFailure { roktDiagnosticRepository.report("EXPERIENCE", "experience of $viewName failed: ${it.message}") }
                    .getOrNull()
            }
            callback?.onShouldHideLoadingIndicator()
            appProvider.applicationStateRepository.notify(viewName, RoktEvent.HideLoadingIndicator)
            // The order of the branches picks one unload reason. A failed init gives INIT_FAILED
            // even though no fetch was made. A failed fetch gives NETWORK_FAILURE. A document with
            // no placements gives NO_OFFERS.
            when {
                !initOk -> callback?.onUnload(Rokt.UnloadReasons.INIT_FAILED)
                document == null -> callback?.onUnload(Rokt.UnloadReasons.NETWORK_FAILURE)
                document.placements.isEmpty() -> callback?.onUnload(Rokt.UnloadReasons.NO_OFFERS)
                else -> {
                    // The timing is keyed by the page instance guid, so it can be matched with the
                    // events sent for the same page.
                    timingsRepository.record(document.placementContext.pageInstanceGuid, "experienceReceived", System.currentTimeMillis())
                    show(bag, document, placeholders)
                }
            }
        }
    }

    /**
     * The document is stored in the bag first, because onPlacementShown, onResponse and placement
     * all read it from there.
     */
    private fun show(bag: ExecuteStateBag, document: LayoutDocument, placeholders: Map<String, WeakReference<ViewGroup>>) {
        bag.document = document
        var shown = 0
        document.placements.forEach { placement ->
            when (placement.layoutCode) {
                // Any layout code other than bottom sheet, overlay or lightbox, EMBEDDED included,
                // falls to the embedded branch.
                LayoutDocument.BOTTOM_SHEET -> startScreen(BottomSheetActivity::class.java, bag, placement)
                LayoutDocument.OVERLAY, LayoutDocument.LIGHTBOX -> startScreen(OverlayActivity::class.java, bag, placement)
                else -> {
                    // If the placeholder is missing or its view has been collected, the placement
                    // is skipped: it is not counted, gets no impression and is not added to
                    // loadedPlacements.
                    val target = placeholders[placement.targetElementSelector]?.get() ?: return@forEach
                    // The placeholder is cleared so that a second execute into the same view
                    // replaces the earlier placement instead of stacking under it.
                    target.removeAllViews()
                    val view = ComposeView(target.context).apply {
                        setContent {
                            RoktScreen(viewName = bag.viewName, executeId = bag.executeId, pluginId = placement.id, timeStampedViewName = bag.viewName)
                        }
                    }
                    target.addView(view)
                    // Only embedded views are remembered, by placement id, so onClosed can detach
                    // them later. Screen placements have no entry here.
                    bag.embeddedViews[placement.id] = WeakReference(view)
                }
            }
            // Launched screens count as shown as soon as their activity is started.
            shown++
            bag.loadedPlacements += placement.id
            onPlacementShown(bag, placement)
        }
        // With two placements, a bottom sheet and an embedded one whose selector is not in
        // placeholders, shown is 1 and onLoad fires. Only when every placement is skipped does the
        // partner get UNKNOWN_PLACEHOLDER.
        if (shown == 0) bag.callback?.onUnload(Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER) else bag.callback?.onLoad()
    }

    private fun startScreen(activity: Class<*>, bag: ExecuteStateBag, placement: Placement) {
        // This uses the primary constructor, so the screen gets the real placement id and the view
        // name as its time-stamped name.
        val info = PartnerDataInfo(bag.executeId, placement.id, bag.viewName)
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context, such
        // as the application context that Rokt.init passes in.
        context.startActivity(
            Intent(context, activity)
                .putExtra(PartnerDataInfo.KEY, info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * PlacementReady goes to listeners even without a document. The backend impression and the
     * partner's SignalImpression need the document's session and are sent only when it is set.
     */
    private fun onPlacementShown(bag: ExecuteStateBag, placement: Placement) {
        appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.PlacementReady(placement.id))
        val document = bag.document ?: return
        sendEvent(document, "SignalImpression", placement.instanceGuid, placement.token)
        bag.onRoktEvent?.onEvent(
            Rokt.RoktEventType.SignalImpression,
            Rokt.RoktEventHandler(placement.id, placement.instanceGuid, placement.token),
        )
    }

    /** A response button was tapped: tell the backend and the partner, then close if the layout asks. */
    fun onResponse(executeId: String, placementId: String, option: ResponseOptionUiModel): Boolean {
        // An unknown execute id or a bag without a document answers false, so the caller keeps the
        // placement open.
        val bag = appProvider.applicationStateRepository.getExecuteStateBag(executeId) ?: return false
        val document = bag.document ?: return false
        // The when covers both ResponseSignal values, so every option maps to exactly one event
        // type.
        val type = when (option.signalType) {
            app.ui.model.ResponseSignal.SignalGatedResponse -> Rokt.RoktEventType.SignalGatedResponse
            app.ui.model.ResponseSignal.SignalResponse -> Rokt.RoktEventType.SignalResponse
        }
        // The backend, the partner callback and then the listeners are told, in that order.
        // PositiveEngagement is added after OfferEngagement only for positive options.
        sendEvent(document, type.name, option.instanceGuid, option.token)
        bag.onRoktEvent?.onEvent(type, Rokt.RoktEventHandler(placementId, option.instanceGuid, option.token))
        appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.OfferEngagement(placementId))
        if (option.isPositive) {
            appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.PositiveEngagement(placementId))
        }
        // Returns true only when the placement is found and its root layout has closeOnComplete
        // true. An unknown placement id gives false.
        return document.placements.firstOrNull { it.id == placementId }?.layout?.closeOnComplete == true
    }

    /** The placement's screen closed (by a response or by the user); an embedded one leaves its placeholder. */
    fun onClosed(executeId: String, placementId: String) {
        // Does nothing when the execute id is unknown.
        val bag = appProvider.applicationStateRepository.getExecuteStateBag(executeId) ?: return
        // remove gives null for bottom sheet and overlay placements, so only embedded views are
        // detached from their placeholder.
        bag.embeddedViews.remove(placementId)?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.PlacementClosed(placementId))
        bag.onPlacementClosed(placementId)
    }

    /**
     * Returns null when the execute is unknown, its document has not arrived yet, or no placement
     * has this id.
     */
    fun placement(executeId: String, placementId: String): Placement? =
        appProvider.applicationStateRepository.getExecuteStateBag(executeId)
            ?.document?.placements?.firstOrNull { it.id == placementId }

    /**
     * This is fire and forget: the caller returns at once. A failed post is only reported to
     * diagnostics with the session id and is not retried.
     */
    private fun sendEvent(document: LayoutDocument, eventType: String, instanceGuid: String, token: String) {
        roktCoroutineApplicationScope.launch(ioDispatcher) {
            runCatching {
                roktEventRepository.postEvent(document.sessionId, document.placementContext.pageInstanceGuid, eventType, instanceGuid, token)
            }.onFailure { roktDiagnosticRepository.report("EVENT", "$eventType not sent: ${it.message}", document.sessionId) }
        }
    }
}
