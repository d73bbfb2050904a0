package com.garnora.granifysdk

import android.content.Context
import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.slider.SliderWidget
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.helpers.LocalDataStore
import com.garnora.granifysdk.helpers.Notifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.requests.ResponseDeserializer
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.requests.matching.match.MatchResponseModel
import com.garnora.granifysdk.state.State
import java.util.UUID

/**
 * The SDK behind the [Beltato] facade: activation, running commands against the activated context,
 * and the match requests they cause.
 */
internal class SDK(private val requesterFactory: (Context) -> VolleyRequester = { VolleyRequester(it) }) {
    @Volatile
    var context: ActivatedSDKContext? = null
        private set

    val errorNotifier = Notifier<Pair<ErrorType, String>>()
    val groupAssignedNotifier = Notifier<MatchingGroup>()
    val messageShownNotifier = Notifier<DisplayStatus>()

    @Volatile
    var groupAssignmentProvider: (() -> MatchingGroup)? = null

    /**
     * Activates once; later calls are ignored. Without a matching server address the SDK reports
     * NOT_ACTIVATED and stays inactive. The site's configuration is then fetched from
     * <address>/sites/<site id>/config; until it arrives (or if that fails) the defaults apply.
     */
    @Synchronized
    fun activate(configuration: BeltatoConfiguration): Boolean {
        if (context != null) {
            Logger.write("activateBeltato called again; ignored", Level.WARN)
            return false
        }
        val address = configuration.matchingServerAddress?.trimEnd('/')
        if (address.isNullOrBlank()) {
            reportError(ErrorType.NOT_ACTIVATED, "No matching server address configured")
            return false
        }
        val appContext = configuration.applicationContext.applicationContext ?: configuration.applicationContext
        LocalDataStore.initialize(appContext)
        val sdkConfig = SDKConfiguration(configuration, SiteConfiguration(address))
        val state = State(configuration.siteIdentifier, shopperUuid(appContext))
        val requester = requesterFactory(appContext)
        val activated = ActivatedSDKContext(sdkConfig, state, requester)
        context = activated

        val siteUrl = "$address/sites/${configuration.siteIdentifier.id}/config"
        requester.queueGetRequest(siteUrl, ResponseDeserializer { SiteConfiguration.fromJson(address, it) }, { error ->
            Logger.log(error)
            Logger.configureLogEndpoints(sdkConfig, state, requester)
        }) { siteConfiguration ->
            sdkConfig.siteConfiguration = siteConfiguration
            Logger.configureLogEndpoints(sdkConfig, state, requester)
        }
        Logger.write(ActivateBeltatoCompletedMessage(this), Level.INFO)
        return true
    }

    /** The shopper's uuid, made once per installation and kept in the SDK's preferences. */
    private fun shopperUuid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_UUID, null)?.let { return it }
        val uuid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_UUID, uuid).apply()
        return uuid
    }

    /**
     * Runs a command against the activated context and then sends a match request if the command
     * left mutations for it (or always, with alwaysMatch). Before activation the command is dropped
     * and NOT_ACTIVATED reported; an exception from the command is reported, not thrown.
     */
    fun runCommand(name: String, completed: (() -> String)?, alwaysMatch: Boolean = false, command: (ActivatedSDKContext) -> Unit) {
        val activated = context
        if (activated == null) {
            reportError(ErrorType.NOT_ACTIVATED, "$name called before activateBeltato")
            return
        }
        Logger.write("Processing: $name", Level.CALL)
        try {
            command(activated)
        } catch (e: Exception) {
            reportError(ErrorType.INVALID_INPUT, "$name failed: ${e.message}")
            return
        }
        if (alwaysMatch || activated.matchRequestMutator.hasPendingMutations()) {
            sendMatchRequest(activated)
        }
        completed?.let { Logger.write(it, Level.INFO) }
    }

    /** Events travel with the next match request. */
    fun sendEvent(event: Event, context: ActivatedSDKContext) {
        context.matchRequestMutator.addMutation { it.events.add(event) }
    }

    fun sendMatchRequest(context: ActivatedSDKContext) {
        context.matchRequester.send(groupAssignmentProvider, { error ->
            Logger.log(error)
            reportError(ErrorType.NETWORK, "Match request failed: ${error.message}")
        }) { response -> onMatchResponse(context, response) }
    }

    /**
     * Takes the session id and group from the answer; a group different from the session's is
     * published to the group-assigned subscribers. Each offer new to the session is shown in a
     * slider over the current page's activity.
     */
    internal fun onMatchResponse(context: ActivatedSDKContext, response: MatchResponseModel) {
        var newGroup: MatchingGroup? = null
        val newOffers = context.state.runSynced {
            val session = session ?: return@runSynced emptyList<CampaignWidget>()
            session.sessionId = response.sessionId
            page?.onMatchResponse()
            response.matchingGroup?.let { group ->
                if (group != session.matchingGroup) {
                    session.matchingGroup = group
                    newGroup = group
                }
            }
            val page = page ?: return@runSynced emptyList<CampaignWidget>()
            response.offers.filter { it.offerId !in session.activeOffers }.mapNotNull { offer ->
                SliderWidget.fromOffer(
                    offer, context.sdkConfiguration.siteConfiguration.matchingServerAddress, context.state,
                    page.activity, page.identifier.pageType, page.safeAreaCallback, messageShownNotifier
                )?.also { session.activeOffers[offer.offerId] = it }
            }
        }
        newGroup?.let { groupAssignedNotifier.publish(it) }
        newOffers.forEach { it.show() }
    }

    fun reportError(type: ErrorType, message: String) {
        Logger.write(message, Level.ERROR)
        errorNotifier.publish(type to message)
    }

    companion object {
        private const val PREFS = "beltato_sdk"
        private const val KEY_UUID = "shopper_uuid"
    }
}
