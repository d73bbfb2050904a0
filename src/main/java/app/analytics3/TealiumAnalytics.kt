/*
 * Sends analytics through Tealium: initialize builds a named Tealium instance with Collect and
 * remote-command dispatchers plus Lifecycle and VisitorService modules, registers a Firebase
 * remote command and subscribes to visitor profile updates. Each profile update copies the true
 * badges and the audiences into the data layer, and also saves the badges to a badge database on
 * an IO coroutine. Tracking and data-layer methods look up the instance through getTealium on
 * every call, so they do nothing while it does not exist. A sign-in event also carries the stored
 * badges and audiences joined into one string.
 */
package app.analytics3

import android.app.Application
import app.analytics.AnalyticsEnvironment
import app.analytics.AnalyticsTracker
import app.badge.BadgeRepository
import app.data.BadgeDatabaseUseCaseImpl
import app.data.BadgeLocalSource
import app.usecase.BadgeDatabaseUseCase
import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import com.tealium.collectdispatcher.Collect
import com.tealium.core.DispatcherFactory
import com.tealium.core.Environment
import com.tealium.core.ModuleFactory
import com.tealium.core.Modules
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.persistence.Expiry
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.tealium.lifecycle.Lifecycle
import com.tealium.remotecommanddispatcher.RemoteCommands
import com.tealium.remotecommanddispatcher.remoteCommands
import com.tealium.remotecommands.firebase.FirebaseRemoteCommand
import com.tealium.visitorservice.VisitorProfile
import com.tealium.visitorservice.VisitorService
import com.tealium.visitorservice.VisitorUpdatedListener
import com.tealium.visitorservice.visitorService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.tealium.core.Dispatchers as TealiumDispatchers
import kotlinx.coroutines.flow.first

class TealiumAnalytics : AnalyticsTracker {
    /**
     * Kept so sendFirebaseCommand can build a command later; null until initialize runs.
     */
    private var application: Application? = null
    private val job = Job()
    /**
     * Badge syncing runs on the IO dispatcher under this single job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Set only inside the create block; both Firebase helpers check isInitialized before using it.
     */
    private lateinit var firebaseRemoteCommand: FirebaseRemoteCommand
    /**
     * Assigned by initDatabase; syncBadges skips work until it is set, and fetchBadges needs
     * initialize to have run first.
     */
    private lateinit var badgeDataBaseUseCase: BadgeDatabaseUseCase

    override fun initialize(application: Application, environment: AnalyticsEnvironment) {
        this.application = application
        // The database must exist before create, because the visitor listener registered below
        // calls syncBadges.
        initDatabase(application)
        val tealiumEnvironment = environment.toEnvironment()
        val modulesRequired = mutableSetOf<ModuleFactory>(Modules.Lifecycle, Modules.VisitorService)
        val tagManagementConfig = TealiumDispatchers.RemoteCommands
        val modulesToInstall = mutableSetOf<DispatcherFactory>(TealiumDispatchers.Collect, tagManagementConfig)
        val settings = TealiumConfig(
            application,
            "exampleaccount",
            "main",
            tealiumEnvironment,
            "YOUR_DATA_SOURCE_KEY",
            dispatchers = modulesToInstall,
            modules = modulesRequired
        )
        // Inside the block, remoteCommands and events resolve against the created instance;
        // getTealium later finds it by the same name.
        Tealium.create("exampleaccount", settings) {
            firebaseRemoteCommand = FirebaseRemoteCommand(application)
            remoteCommands?.add(firebaseRemoteCommand, remoteUrl = "https://tags.tiqcdn.com/dle/exampleaccount/main/firebase.json")
            events.subscribe(object : VisitorUpdatedListener {
                override fun onVisitorUpdated(visitorProfile: VisitorProfile) {
                    // Audiences keep only the map values; badges keep the keys whose value is
                    // true, so {a=true, b=false} gives [a].
                    val audienceList = visitorProfile.audiences?.values?.toList() ?: emptyList()
                    val badgeList = visitorProfile.badges?.filter { it.value }?.keys?.toList() ?: emptyList()
                    syncBadges(badgeList)
                    syncAudiences(audienceList)
                }
            })
        }
    }

    private fun initDatabase(application: Application) {
        badgeDataBaseUseCase = BadgeDatabaseUseCaseImpl(
            badgeRepository = BadgeRepository(
               BadgeLocalSource(
                   AnalyticsDatabase.getInstance(application)
               )
           )
        )
    }

    private fun AnalyticsEnvironment.toEnvironment(): Environment = when (this) {
        is AnalyticsEnvironment.Production -> Environment.PROD
    }

    /**
     * true removes the Firebase remote command, false adds it again.
     */
    override fun updateFirebaseCommand(shouldRemove: Boolean) {
        if (shouldRemove) {
            removeFirebaseCommand()
        } else {
            sendFirebaseCommand()
        }
    }

    override fun trackEvent(name: String, data: Map<String, Any>) {
        // Adds standard_event_name, so "User Signed in" becomes user_signed_in; on a duplicate key
        // the right-hand map wins.
        val mergedData = data + eventParams(name)
        // Only this exact event name attaches the profile snapshot.
        if (name == "User Signed in") {
            val badges = getStoredBadges()
            val audiences = getStoredAudiences()
            // Each list is wrapped once more, so [a, b] and [x] print as [[a, b]] and [[x]], and
            // buildVisitorProfile strips brackets to give "a, b, x"; a missing list prints as
            // null.
            val badgesSnapshot = listOf(badges).toString()
            val audiencesSnapshot = listOf(audiences).toString()
            val profileParams = buildVisitorProfile(badgesSnapshot, audiencesSnapshot)
            getTealium()?.track(
                TealiumEvent(
                    name,
                    mergedData + profileParams
                )
            )
        } else {
            getTealium()?.track(
                TealiumEvent(
                    name,
                    mergedData
                )
            )
        }
    }

    override fun removeVisitorKeys(data: MutableList<String>) {
        for (key in data) {
            getTealium()?.dataLayer?.remove(key)
        }
    }

    /**
     * Uses FOREVER expiry, while setStringAttributes and setStringArrayAttributes use SESSION.
     */
    override fun setStringProfile(data: MutableMap<String,String>) {
        for ((k, v) in data) {
            getTealium()?.dataLayer?.putString(k, v, Expiry.FOREVER)
        }
    }

    override fun setStringAttributes(data: MutableMap<String, String>) {
        for ((k, v) in data) {
            getTealium()?.dataLayer?.putString(k, v, Expiry.SESSION)
        }
    }

    override fun setBooleanAttributes(data: MutableMap<String, Boolean>) {
        for ((k, v) in data) {
            getTealium()?.dataLayer?.putBoolean(k, v, Expiry.FOREVER)
        }
    }

    /**
     * storeList goes through here, so synced badges and audiences in the data layer last only for
     * the session.
     */
    fun setStringArrayAttributes(data: Map<String, List<String>>) {
        for ((k, v) in data) {
            getTealium()?.dataLayer?.putStringArray(k, v.toTypedArray(), Expiry.SESSION)
        }
    }

    /**
     * Only requests a profile; the result arrives through the VisitorUpdatedListener registered in
     * initialize.
     */
    override suspend fun refreshVisitorProfile() {
        getTealium()?.visitorService?.requestVisitorProfile()
    }

    override suspend fun fetchBadges(): Flow<List<String>> {
        return badgeDataBaseUseCase.getBadges()
    }

    /**
     * Tracks a view rather than an event, and without the standard_event_name that trackEvent
     * adds.
     */
    override fun sendEvent(name: String, data: Map<String, Any>) {
        getTealium()?.track(
            TealiumView(
                name,
                data
            )
        )
    }

    override fun getVisitorId(): String {
        // Empty string when no instance exists.
        return getTealium()?.visitorId ?: ""
    }

    private fun sendFirebaseCommand() {
        val tealium = getTealium() ?: return
        // Prefers the command from initialize, otherwise builds one from the stored application,
        // and returns early if initialize never ran.
        val command = if (::firebaseRemoteCommand.isInitialized) 
            firebaseRemoteCommand 
        else 
            application?.let { FirebaseRemoteCommand(it) } ?: return
        tealium.remoteCommands?.add(command, remoteUrl = "https://tags.tiqcdn.com/dle/exampleaccount/main/firebase.json")
    }

    private fun removeFirebaseCommand() {
        val tealium = getTealium() ?: return
        if (::firebaseRemoteCommand.isInitialized)
            // Removes by command name, and only when the field was set in the create block.
            tealium.remoteCommands?.remove(firebaseRemoteCommand.commandName)
    }

    private fun eventParams(eventName: String): Map<String, Any> =
        mutableMapOf<String, Any>("standard_event_name" to toSnakeCase(eventName))

    private fun toSnakeCase(value: String): String =
        value.replace(" ", "_").lowercase(Locale.ROOT)

    // Joins both list snapshots into one value without the list brackets.
    private fun buildVisitorProfile(listBadges: String, listAudiences: String): Map<String, String> =
        mapOf("tealium_visitor_profile" to "$listBadges, $listAudiences".replace("[", "").replace("]", ""))

    private fun getStoredAudiences(): List<String>? =
        getTealium()?.dataLayer?.getStringArray("tealium_audiences")?.toList()

    private fun getStoredBadges(): List<String>? =
        getTealium()?.dataLayer?.getStringArray("tealium_badges")?.toList()

    private fun storeList(nameItem: String, listAudiences: List<String>) {
        setStringArrayAttributes(mapOf(nameItem to listAudiences))
    }

    /**
     * A null stored array counts as different, and an empty incoming list still overwrites the
     * store; returns whether it wrote.
     */
    private fun syncAudiences(listAudiences: List<String>): Boolean {
        if (listAudiences != getStoredAudiences()) {
            storeList("tealium_audiences", listAudiences)
            return true
        }
        return false
    }

    // Stores the badges and saves them to the database unless they match the saved ones.
    private fun syncBadges(badges: List<String>) {
        // An empty badge list never clears stored badges, unlike syncAudiences.
        if (::badgeDataBaseUseCase.isInitialized && badges.isNotEmpty()) {
            scope.launch {
                // Uses only the first emission of the database flow as the current stored badges.
                val storedBadges = badgeDataBaseUseCase.getBadges().first()
                // Saves when nothing is stored yet or the incoming badges differ from the stored ones:
                // stored [a, c] with [a, b] saves, stored [a] with [a, b] saves too.
                if (storedBadges.isEmpty() || badges.toSet() != storedBadges.toSet()) {
                    storeList("tealium_badges", badges)
                    badgeDataBaseUseCase.saveBadges(badges)
                }
            }
        }
    }

    /**
     * Same name as passed to create; returns null until that instance exists.
     */
    fun getTealium() = Tealium.get("exampleaccount")
}
