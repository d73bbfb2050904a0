package com.raltetia.roktsdk

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * The SDK's public entry: init once with the tag id, then execute a view to fetch its placements
 * and show them in the given placeholders (embedded) or in their own screen (bottom sheet,
 * overlay).
 */
object Rokt {

    /** The SDK's default backend; tests and runs point init's baseUrl elsewhere. */
    const val DEFAULT_BASE_URL: String = "https://127.0.0.1/"

    lateinit var roktImplementation: RoktInternalImplementation
        private set

    fun init(
        roktTagId: String,
        appVersion: String,
        context: Context,
        baseUrl: String = DEFAULT_BASE_URL,
    ) {
        roktImplementation = RoktInternalImplementation(context.applicationContext, roktTagId, appVersion, baseUrl)
    }

    /**
     * Fetches the placements of viewName and shows them. placeholders maps a placement's target
     * (its targetElementSelector) to the view it is embedded in.
     */
    fun execute(
        viewName: String,
        attributes: Map<String, String>,
        callback: RoktCallback? = null,
        placeholders: Map<String, WeakReference<ViewGroup>> = emptyMap(),
        onEvent: RoktEventCallback? = null,
    ) {
        if (!::roktImplementation.isInitialized || !roktImplementation.isSdkInitialised()) {
            callback?.onUnload(UnloadReasons.INIT_FAILED)
            return
        }
        roktImplementation.execute(viewName, attributes, callback, placeholders, onEvent)
    }

    /** Listens to the events of every execute of viewName. */
    fun events(viewName: String, listener: RoktEventListener) {
        if (!::roktImplementation.isInitialized) return
        roktImplementation.appProvider.applicationStateRepository.addListener(viewName, listener)
    }

    interface RoktCallback {
        fun onLoad()
        fun onUnload(reason: UnloadReasons)
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
    }

    fun interface RoktEventCallback {
        fun onEvent(eventType: RoktEventType, roktEventHandler: RoktEventHandler)
    }

    /** Which offer and response an event belongs to; its instanceGuid names the response option. */
    class RoktEventHandler(
        val placementId: String,
        val instanceGuid: String,
        val token: String,
    )

    enum class RoktEventType {
        SignalImpression,
        SignalActivation,
        SignalResponse,
        SignalGatedResponse,
        SignalDismissal,
        FirstPositiveEngagement,
    }

    enum class UnloadReasons {
        NO_OFFERS,
        FINISHED,
        TIMEOUT,
        NETWORK_FAILURE,
        NO_WIDGET,
        INIT_FAILED,
        UNKNOWN_PLACEHOLDER,
        UNKNOWN,
    }
}
