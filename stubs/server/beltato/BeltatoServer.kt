// Stand-in for the Beltato SDK's matching server (test code): a MockWebServer on loopback whose
// dispatcher serves each site's configuration, groups and campaigns from sites.json beside this file
// and keeps, per shopper uuid, the session and what the SDK sent (cart, wish list, shopper id, page,
// site state, events), plus every order and log entry.
//
//   GET  /sites/{site}/config  the site's configuration
//   POST /match                match request -> {"session_id", "matching_group", "offers": [{"offer_id", "campaign_id",
//                              "asset_url", "layouts", "close_button", "config_script", "safe_area_offsets"}]}
//   GET  /campaigns/{id}/widget the campaign's page (campaigns/{id}.html beside this file), for the slider's web view
//   POST /order                order -> {"accepted": true, "order_id"}
//   POST /log                  {"logs": [...]} -> {"accepted": n}
package beltato

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class BeltatoServer(sitesFile: File = defaultSites()) : Dispatcher() {
    private val sites: JSONObject = JSONObject(sitesFile.readText()).getJSONObject("sites")
    private val campaignsDir = File(sitesFile.absoluteFile.parentFile, "campaigns")
    private val server = MockWebServer()
    private val sessionIds = AtomicLong(1000)

    /** What the server knows of one shopper (by uuid). */
    class Shopper(val uuid: String, val siteId: String) {
        @Volatile var sessionId: Long = 0
        @Volatile var matchingGroup: JSONObject? = null
        @Volatile var cart: JSONObject? = null
        @Volatile var cartItemInfo: JSONObject? = null
        @Volatile var wishList: JSONObject? = null
        /** The site's shopper id; JSONObject.NULL after the SDK cleared it, null if never sent. */
        @Volatile var siteShopperId: Any? = null
        @Volatile var page: JSONObject? = null
        @Volatile var siteStateData: JSONObject? = null
        @Volatile var childSiteId: String? = null
        val events = CopyOnWriteArrayList<JSONObject>()
    }

    private val shoppers = ConcurrentHashMap<String, Shopper>()
    val matchRequests = CopyOnWriteArrayList<JSONObject>()
    val orders = CopyOnWriteArrayList<JSONObject>()
    val logs = CopyOnWriteArrayList<JSONObject>()
    /** The offer id of each campaign page served. */
    val widgetLoads = CopyOnWriteArrayList<String>()
    /** Why each rejected request was rejected. */
    val rejected = CopyOnWriteArrayList<String>()

    fun start(): BeltatoServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun stop() = server.shutdown()

    /** Base URL without the trailing "/", for the SDK's matching server address. */
    fun baseUrl(): String = server.url("/").toString().trimEnd('/')

    fun shopper(uuid: String): Shopper? = shoppers[uuid]

    fun shoppers(): Collection<Shopper> = shoppers.values

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return error(400, "no path")
        return try {
            when {
                request.method == "GET" && path.matches(Regex("/sites/[^/]+/config")) -> siteConfig(path.split('/')[2])
                request.method == "POST" && path == "/match" -> match(body(request))
                request.method == "GET" && path.matches(Regex("/campaigns/[^/]+/widget")) -> widget(path.split('/')[2], request)
                request.method == "POST" && path == "/order" -> order(body(request))
                request.method == "POST" && path == "/log" -> log(body(request))
                else -> error(404, "no route ${request.method} $path")
            }
        } catch (e: JSONException) {
            error(400, "bad request: ${e.message}")
        }
    }

    private fun body(request: RecordedRequest) = JSONObject(request.body.readUtf8())

    private fun json(obj: JSONObject, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(obj.toString())

    private fun error(code: Int, message: String): MockResponse {
        rejected.add(message)
        return json(JSONObject().put("error", message), code)
    }

    private fun siteConfig(siteId: String): MockResponse {
        val site = sites.optJSONObject(siteId) ?: return error(404, "unknown site $siteId")
        return json(site.getJSONObject("config"))
    }

    private fun match(req: JSONObject): MockResponse {
        val siteId = req.getString("site_id")
        val site = sites.optJSONObject(siteId) ?: return error(404, "unknown site $siteId")
        val uuid = req.getString("UUID")
        matchRequests.add(req)
        val shopper = shoppers.getOrPut(uuid) { Shopper(uuid, siteId) }
        synchronized(shopper) {
            if (shopper.sessionId == 0L || req.optBoolean("reset_session")) {
                shopper.sessionId = sessionIds.incrementAndGet()
                shopper.matchingGroup = null
            }
            // A group the SDK sends (from the app's provider) wins; otherwise the site's groups
            // are dealt out by uuid.
            req.optJSONObject("matching_group")?.let { shopper.matchingGroup = it }
            if (shopper.matchingGroup == null) {
                val groups = site.getJSONArray("groups")
                shopper.matchingGroup = groups.getJSONObject(Math.floorMod(uuid.hashCode(), groups.length()))
            }
            req.optJSONObject("cart")?.let { shopper.cart = it }
            req.optJSONObject("cart_item_info")?.let { shopper.cartItemInfo = it }
            req.optJSONObject("wish_list")?.let { shopper.wishList = it }
            if (req.has("site_shopper_id")) shopper.siteShopperId = req.get("site_shopper_id")
            req.optJSONObject("page")?.let { shopper.page = it }
            req.optJSONObject("site_state_data")?.let { shopper.siteStateData = it }
            if (req.has("csid")) shopper.childSiteId = req.getString("csid")
            req.optJSONArray("events")?.let { events -> (0 until events.length()).forEach { shopper.events.add(events.getJSONObject(it)) } }

            val offers = JSONArray()
            offersFor(site, shopper, req).forEach { campaign ->
                val campaignId = campaign.getString("campaign_id")
                val offerId = "$campaignId-${shopper.sessionId}"
                offers.put(
                    JSONObject().put("offer_id", offerId).put("campaign_id", campaignId)
                        .put("asset_url", "/campaigns/$campaignId/widget?offer_id=$offerId")
                        .put("layouts", campaign.optJSONArray("layouts") ?: JSONArray().put("wide"))
                        .put("close_button", campaign.optString("close_button", "dark"))
                        .put("config_script", "configureOffer(" + JSONObject().put("offer_id", offerId).put("campaign_id", campaignId) + ")")
                        .put("safe_area_offsets", campaign.optJSONArray("safe_area_offsets") ?: JSONArray())
                )
            }
            return json(
                JSONObject()
                    .put("session_id", shopper.sessionId)
                    .put("matching_group", shopper.matchingGroup)
                    .put("offers", offers)
            )
        }
    }

    /**
     * A forced campaign is offered alone. Otherwise nothing is offered while restricted, and a
     * campaign is offered on its page types to its groups.
     */
    private fun offersFor(site: JSONObject, shopper: Shopper, req: JSONObject): List<JSONObject> {
        val campaigns = site.getJSONArray("campaigns")
        val all = (0 until campaigns.length()).map { campaigns.getJSONObject(it) }
        val forced = req.optString("force_match_campaign", "")
        if (forced.isNotEmpty()) return all.filter { it.getString("campaign_id") == forced }
        if (req.optBoolean("restricted") || req.optBoolean("page_restricted")) return emptyList()
        val pageType = shopper.page?.optString("page_type") ?: return emptyList()
        val groupId = shopper.matchingGroup?.optInt("group_id")
        return all.filter { campaign ->
            campaign.getJSONArray("page_types").let { types -> (0 until types.length()).any { types.getString(it) == pageType } } &&
                campaign.optJSONArray("groups")?.let { groups -> (0 until groups.length()).any { groups.getInt(it) == groupId } } != false
        }
    }

    /** The page of a campaign some site offers; the offer it is loaded for is recorded. */
    private fun widget(campaignId: String, request: RecordedRequest): MockResponse {
        val known = sites.keys().asSequence().any { siteId ->
            val campaigns = sites.getJSONObject(siteId).getJSONArray("campaigns")
            (0 until campaigns.length()).any { campaigns.getJSONObject(it).getString("campaign_id") == campaignId }
        }
        val page = File(campaignsDir, "$campaignId.html")
        if (!known || !page.isFile) return error(404, "unknown campaign $campaignId")
        widgetLoads.add(request.requestUrl?.queryParameter("offer_id") ?: "")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page.readText())
    }

    private fun order(req: JSONObject): MockResponse {
        val siteId = req.getString("site_id")
        if (!sites.has(siteId)) return error(404, "unknown site $siteId")
        val orderId = req.getString("order_id")
        if (orders.any { it.getString("order_id") == orderId && it.getString("site_id") == siteId }) {
            return error(409, "order $orderId already tracked")
        }
        orders.add(req)
        return json(JSONObject().put("accepted", true).put("order_id", orderId))
    }

    private fun log(req: JSONObject): MockResponse {
        val entries = req.getJSONArray("logs")
        (0 until entries.length()).forEach { logs.add(entries.getJSONObject(it)) }
        return json(JSONObject().put("accepted", entries.length()))
    }

    companion object {
        fun defaultSites(): File = File(System.getProperty("beltato.stub.sites") ?: "stubs/server/beltato/sites.json")
    }
}
