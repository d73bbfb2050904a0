package com.raltetia.roktsdk

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import coil.ImageLoader
import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.roktsdk.layout.LayoutDocument
import com.raltetia.roktsdk.layout.LayoutDocumentReader
import com.raltetia.roktsdk.ui.PlacementLayout
import com.raltetia.roktsdk.ui.bottomsheet.BottomSheetActivity
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import java.lang.ref.WeakReference
import kotlinx.serialization.json.Json
import network.api.LayoutRequest
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The work behind the facade: asks the backend (baseUrl) for a view's experience, shows each
 * placement where its layout code says, and reports the events of each placement back to the
 * backend and to the partner's callbacks.
 */
class RoktInternalImplementation(
    private val context: Context,
    private val roktTagId: String,
    private val appVersion: String,
    baseUrl: String,
) {
    private val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    private val client = OkHttpClient()
    private val io = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    val appProvider: AppProvider = AppProvider(ApplicationStateRepository(mutableMapOf()), this.baseUrl)
    val imageLoader: ImageLoader by lazy { ImageLoader(context) }

    var isSdkInitialised: Boolean = true
        private set

    fun execute(
        viewName: String,
        attributes: Map<String, String>,
        callback: Rokt.RoktCallback?,
        placeholders: Map<String, WeakReference<ViewGroup>>,
        onEvent: Rokt.RoktEventCallback?,
    ) {
        val bag = ExecuteStateBag(UUID.randomUUID().toString(), viewName, callback, onEvent)
        appProvider.applicationStateRepository.addExecuteStateBag(bag)
        callback?.onShouldShowLoadingIndicator()
        appProvider.applicationStateRepository.notify(viewName, RoktEvent.ShowLoadingIndicator)
        io.execute {
            val document = runCatching { fetchExperience(viewName, attributes) }.getOrNull()
            main.post {
                callback?.onShouldHideLoadingIndicator()
                appProvider.applicationStateRepository.notify(viewName, RoktEvent.HideLoadingIndicator)
                when {
                    document == null -> callback?.onUnload(Rokt.UnloadReasons.NETWORK_FAILURE)
                    document.placements.isEmpty() -> callback?.onUnload(Rokt.UnloadReasons.NO_OFFERS)
                    else -> show(bag, document, placeholders)
                }
            }
        }
    }

    private fun fetchExperience(viewName: String, attributes: Map<String, String>): LayoutDocument {
        val body = Json.encodeToString(LayoutRequest.serializer(), LayoutRequest(viewName, attributes))
        val request = Request.Builder()
            .url(baseUrl + "v1/experiences")
            .header("rokt-tag-id", roktTagId)
            .header("rokt-sdk-app-version", appVersion)
            .post(body.toRequestBody(JSON))
            .build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "experience request failed: ${response.code}" }
            return LayoutDocumentReader.read(response.body!!.string())
        }
    }

    private fun show(bag: ExecuteStateBag, document: LayoutDocument, placeholders: Map<String, WeakReference<ViewGroup>>) {
        bag.document = document
        var shown = 0
        document.placements.forEach { placement ->
            when (placement.layoutCode) {
                LayoutDocument.BOTTOM_SHEET -> startScreen(BottomSheetActivity::class.java, bag, placement)
                LayoutDocument.OVERLAY, LayoutDocument.LIGHTBOX -> startScreen(OverlayActivity::class.java, bag, placement)
                else -> {
                    val target = placeholders[placement.targetElementSelector]?.get() ?: return@forEach
                    target.removeAllViews()
                    target.addView(ComposeView(target.context).apply {
                        setContent {
                            PlacementLayout(placement.layout.layout, onResponse = { onResponse(bag.executeId, placement.id, it) })
                        }
                    })
                }
            }
            shown++
            bag.loadedPlacements += placement.id
            onPlacementShown(bag, placement)
        }
        if (shown == 0) bag.callback?.onUnload(Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER) else bag.callback?.onLoad()
    }

    private fun startScreen(activity: Class<*>, bag: ExecuteStateBag, placement: Placement) {
        val info = PartnerDataInfo(bag.executeId, placement.id, bag.viewName)
        context.startActivity(
            Intent(context, activity)
                .putExtra(PartnerDataInfo.KEY, info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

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
    fun onResponse(executeId: String, placementId: String, option: ResponseOption): Boolean {
        val bag = appProvider.applicationStateRepository.getExecuteStateBag(executeId) ?: return false
        val document = bag.document ?: return false
        val type = when (option.signalType) {
            app.ui.model.ResponseSignal.SignalGatedResponse -> Rokt.RoktEventType.SignalGatedResponse
            app.ui.model.ResponseSignal.SignalResponse -> Rokt.RoktEventType.SignalResponse
        }
        sendEvent(document, type.name, option.instanceGuid, option.token)
        bag.onRoktEvent?.onEvent(type, Rokt.RoktEventHandler(placementId, option.instanceGuid, option.token))
        appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.OfferEngagement(placementId))
        if (option.isPositive) {
            appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.PositiveEngagement(placementId))
        }
        return document.placements.firstOrNull { it.id == placementId }?.layout?.closeOnComplete == true
    }

    /** The placement's screen closed (by a response or by the user). */
    fun onClosed(executeId: String, placementId: String) {
        val bag = appProvider.applicationStateRepository.getExecuteStateBag(executeId) ?: return
        appProvider.applicationStateRepository.notify(bag.viewName, RoktEvent.PlacementClosed(placementId))
        bag.onPlacementClosed(placementId)
    }

    fun placement(executeId: String, placementId: String): Placement? =
        appProvider.applicationStateRepository.getExecuteStateBag(executeId)
            ?.document?.placements?.firstOrNull { it.id == placementId }

    private fun sendEvent(document: LayoutDocument, eventType: String, instanceGuid: String, token: String) {
        val event = JSONObject()
            .put("sessionId", document.sessionId)
            .put("eventType", eventType)
            .put("instanceGuid", instanceGuid)
            .put("token", token)
            .put("pageInstanceGuid", document.placementContext.pageInstanceGuid)
        val request = Request.Builder()
            .url(baseUrl + "v1/events")
            .header("rokt-tag-id", roktTagId)
            .post(JSONArray().put(event).toString().toRequestBody(JSON))
            .build()
        io.execute { runCatching { client.newCall(request).execute().close() } }
    }

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
