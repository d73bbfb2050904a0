package app.analytics3

import android.app.Application
import app.analytics.AnalyticsEnvironment
import app.analytics.AnalyticsTracker
import app.badge.BadgeRepository
import app.data.BadgeDatabaseUseCaseImpl
import app.data.BadgeLocalSource
import app.usecase.BadgeDatabaseUseCase
import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import app.lifecycle2.p_2
import app.lifecycle2.t_2
import app.lifecycle2.u_2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class TealiumAnalytics : AnalyticsTracker {
    private var application: Application? = null
    private val job = Job()
    /**
     * Database reads and writes in syncBadges run on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private lateinit var firebaseRemoteCommand: tr.a_2
    private lateinit var badgeDataBaseUseCase: BadgeDatabaseUseCase

    override fun initialize(application: Application, environment: AnalyticsEnvironment) {
        this.application = application
        initDatabase(application)
        val tealiumEnvironment = environment.toEnvironment()
        val modulesRequired = mutableSetOf<p_2>(qr.b_2.k, ur.e_2.e)
        val tagManagementConfig = rr.c_2.a(fr.g_2.a)
        val modulesToInstall = mutableSetOf<fr.f_2>(er.a_2.f, tagManagementConfig)
        val settings = u_2(
            application,
            "exampleaccount",
            "main",
            tealiumEnvironment,
            "YOUR_DATA_SOURCE_KEY",
            modules = modulesToInstall,
            modulesRequired = modulesRequired
        )
        // The command is assigned only in this callback, so later uses check whether it is
        // initialized.
        t_2.F.e("exampleaccount", settings) {
            firebaseRemoteCommand = tr.a_2(application)
            rr.c_2.b(this)?.K(firebaseRemoteCommand, remoteUrl = "https://tags.tiqcdn.com/dle/exampleaccount/main/firebase.json")
            o().a(object : ur.g_2 {
                override fun c(visitorProfile: ur.c_2) {
                    val audienceList = visitorProfile.d()?.values?.toList() ?: emptyList()
                    // Only badges whose flag is true are kept; audiences are the map's values.
                    val badgeList = visitorProfile.e()?.filter { it.value }?.keys?.toList() ?: emptyList()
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

    private fun AnalyticsEnvironment.toEnvironment(): fr.h_2 = when (this) {
        is AnalyticsEnvironment.Production -> fr.h_2.PROD
    }

    override fun updateFirebaseCommand(shouldRemove: Boolean) {
        if (shouldRemove) {
            removeFirebaseCommand()
        } else {
            sendFirebaseCommand()
        }
    }

    override fun trackEvent(name: String, data: Map<String, Any>) {
        // On a key clash the right-hand map wins, so the generated "standard_event_name" replaces
        // any caller value; "User Signed in" becomes "user_signed_in".
        val mergedData = data + eventParams(name)
        if (name == "User Signed in") {
            val badges = getStoredBadges()
            val audiences = getStoredAudiences()
            // Wrapping in a list and stripping brackets later flattens both snapshots: badges [a,
            // b] and audiences [x] give "a, b, x"; a list not stored shows as "null".
            val badgesSnapshot = listOf(badges).toString()
            val audiencesSnapshot = listOf(audiences).toString()
            val profileParams = buildVisitorProfile(badgesSnapshot, audiencesSnapshot)
            getTealium()?.s(
                pr.d_2(
                    name,
                    mergedData + profileParams
                )
            )
        } else {
            getTealium()?.s(
                pr.d_2(
                    name,
                    mergedData
                )
            )
        }
    }

    override fun removeVisitorKeys(data: MutableList<String>) {
        for (key in data) {
            getTealium()?.n()?.remove(key)
        }
    }

    override fun setStringProfile(data: MutableMap<String,String>) {
        for ((k, v) in data) {
            getTealium()?.n()?.y(k, v, mr.c_2.c)
        }
    }

    override fun setStringAttributes(data: MutableMap<String, String>) {
        for ((k, v) in data) {
            getTealium()?.n()?.y(k, v, mr.c_2.b)
        }
    }

    override fun setBooleanAttributes(data: MutableMap<String, Boolean>) {
        for ((k, v) in data) {
            getTealium()?.n()?.z(k, v, mr.c_2.c)
        }
    }

    fun setStringArrayAttributes(data: Map<String, List<String>>) {
        for ((k, v) in data) {
            getTealium()?.n()?.l(k, v.toTypedArray(), mr.c_2.b)
        }
    }

    override suspend fun refreshVisitorProfile() {
        getTealium()?.let { ur.f_2.a(it) }?.c()
    }

    override suspend fun fetchBadges(): ss.h_2<List<String>> {
        return badgeDataBaseUseCase.getBadges()
    }

    override fun sendEvent(name: String, data: Map<String, Any>) {
        getTealium()?.s(
            pr.e_2(
                name,
                data
            )
        )
    }

    override fun getVisitorId(): String {
        return getTealium()?.r() ?: ""
    }

    private fun sendFirebaseCommand() {
        val tealium = getTealium() ?: return
        // Reuses the command from the initialize callback; otherwise builds one from the
        // application, and does nothing if there is none.
        val command = if (::firebaseRemoteCommand.isInitialized) 
            firebaseRemoteCommand 
        else 
            application?.let { tr.a_2(it) } ?: return
        rr.c_2.b(tealium)?.K(command, remoteUrl = "https://tags.tiqcdn.com/dle/exampleaccount/main/firebase.json")
    }

    private fun removeFirebaseCommand() {
        val tealium = getTealium() ?: return
        // Nothing to remove until the initialize callback has created the command.
        if (::firebaseRemoteCommand.isInitialized)
            rr.c_2.b(tealium)?.remove(firebaseRemoteCommand.a())
    }

    private fun eventParams(eventName: String): Map<String, Any> =
        mutableMapOf<String, Any>("standard_event_name" to toSnakeCase(eventName))

    /**
     * Only spaces are replaced; Locale.ROOT keeps lowercasing independent of the device locale.
     */
    private fun toSnakeCase(value: String): String =
        value.replace(" ", "_").lowercase(Locale.ROOT)

    // Joins both list snapshots into one value without the list brackets.
    private fun buildVisitorProfile(listBadges: String, listAudiences: String): Map<String, String> =
        mapOf("tealium_visitor_profile" to "$listBadges, $listAudiences".replace("[", "").replace("]", ""))

    private fun getStoredAudiences(): List<String>? =
        getTealium()?.n()?.v("tealium_audiences")?.toList()

    private fun getStoredBadges(): List<String>? =
        getTealium()?.n()?.v("tealium_badges")?.toList()

    private fun storeList(nameItem: String, listAudiences: List<String>) {
        setStringArrayAttributes(mapOf(nameItem to listAudiences))
    }

    private fun syncAudiences(listAudiences: List<String>): Boolean {
        // A list not stored yet reads as null, which never equals the incoming list, so the first
        // profile is stored.
        if (listAudiences != getStoredAudiences()) {
            storeList("tealium_audiences", listAudiences)
            return true
        }
        return false
    }

    // Stores the badges and saves them to the database unless the saved ones are all among them.
    private fun syncBadges(badges: List<String>) {
        // Skipped before initialize and for an empty list, so an empty profile never clears stored
        // badges.
        if (::badgeDataBaseUseCase.isInitialized && badges.isNotEmpty()) {
            scope.launch {
                val storedBadges = badgeDataBaseUseCase.getBadges().first()
                // Saves when nothing is stored yet or an incoming list lacks a stored badge:
                // stored [a, c] with [a, b] saves, stored [a] with [a, b] does not.
                if (storedBadges.isEmpty() || !badges.containsAll(storedBadges)) {
                    storeList("tealium_badges", badges)
                    badgeDataBaseUseCase.saveBadges(badges)
                }
            }
        }
    }

    /**
     * Looked up by account name on each call; until the instance exists this is null and every
     * call through ?. does nothing.
     */
    fun getTealium() = t_2.F.f("exampleaccount")
}
