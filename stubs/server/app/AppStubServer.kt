// Stand-in for the app's own API (test code): a MockWebServer on loopback whose dispatcher answers
// the paths of the app's Retrofit services from catalog.json beside this file and from state kept
// for the run (sessions, tokens, addresses, payment methods, bag promotions, gift cards, orders).
package app

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class AppStubServer(catalogFile: File = defaultCatalog()) : Dispatcher() {

    val catalog: JsonObject = JsonParser.parseString(catalogFile.readText()).asJsonObject
    private val server = MockWebServer()
    private val gson = Gson()

    // State for the run.
    private val sessions = ConcurrentHashMap<String, String>()           // sessionId -> unknownShopperId
    private val accessTokens = ConcurrentHashMap<String, String>()       // access token -> customerId (ANON: anonymous)
    private val refreshTokens = ConcurrentHashMap<String, String>()      // refresh token -> customerId
    private val authCodes = ConcurrentHashMap<String, String>()          // authorization code -> customerId
    private val authFlows = ConcurrentHashMap.newKeySet<String>()        // sign-in flow ids handed out
    private val addresses = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()  // owner -> id -> address
    private val paymentMethods = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val appliedPromos = ConcurrentHashMap<String, MutableSet<String>>()           // owner -> codes
    private val chosenShipping = ConcurrentHashMap<String, String>()                     // owner -> shipping method id
    private val shippingTo = ConcurrentHashMap<String, JsonObject>()                         // owner -> checkout shipping address
    private val pickupPeople = ConcurrentHashMap<String, JsonObject>()                       // owner -> who picks up the pickup lines
    private val billing = ConcurrentHashMap<String, JsonObject>()                            // owner -> {billingAddress, card}
    private val cardTokens = ConcurrentHashMap<String, String>()                             // card token -> last four digits
    private val appliedGiftCards = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val appliedPoints = ConcurrentHashMap<String, JsonObject>()                       // owner -> points conversion redeemed {points, amount}
    private val afterpay = ConcurrentHashMap<String, JsonObject>()                           // owner -> Afterpay checkout {token, status}
    private val braintreeFingerprints = ConcurrentHashMap<String, String>()                  // Braintree authorization fingerprint -> owner
    private val payPalPayments = ConcurrentHashMap<String, JsonObject>()                     // PayPal EC token -> {fingerprint, amount, returnUrl, approved}
    private val payPalNonces = ConcurrentHashMap<String, JsonObject>()                       // PayPal account nonce -> {token, email}
    private val paypal = ConcurrentHashMap<String, JsonObject>()                             // owner -> PayPal account paying the checkout {email}
    private val orders = CopyOnWriteArrayList<JsonObject>()
    /** Reviews posted in this run, by product id. */
    private val postedReviews = java.util.concurrent.ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()
    private val bags = ConcurrentHashMap<String, MutableList<JsonObject>>()                 // owner -> bag lines
    private val customerSessions = ConcurrentHashMap<String, MutableList<JsonObject>>()     // customerId -> signed-in sessions
    private val favorites = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()      // accountId -> productId -> favorite
    private val idCounter = AtomicInteger(1)
    private val resetCodes = ConcurrentHashMap<String, String>()                             // email -> last reset code
    /** The store-card API (cards, payments, card sign-in): served by the card stand-in, state kept for the run. */
    val cards = wallet.WalletServer()

    /** Set true to answer every request with 503 (the server "down" while still listening). */
    @Volatile var unavailable: Boolean = false

    fun start(port: Int = 0): AppStubServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun stop() = server.shutdown()

    val port: Int get() = server.port

    /** Base URL (ends in "/") to give the app's base URL setting. */
    fun baseUrl(): String = "http://127.0.0.1:${server.port}/"

    fun requestCount(): Int = server.requestCount

    fun takeRequest(): RecordedRequest = server.takeRequest()

    fun orders(): List<JsonObject> = orders.toList()

    /** The address the checkout of session [sessionId] ships to, once one is set on it. */
    fun checkoutShippingAddress(sessionId: String): JsonObject? = shippingTo["session:$sessionId"]

    /** The billing address and card the checkout of session [sessionId] is paid with, once set. */
    fun checkoutBilling(sessionId: String): JsonObject? = billing["session:$sessionId"]

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (unavailable) return error(503, "unavailable", "Service unavailable")
        val url = request.requestUrl ?: return error(400, "bad_request", "No URL")
        val segs = url.pathSegments.filter { it.isNotEmpty() }
        val method = request.method ?: "GET"
        return try {
            route(method, segs, url, request)
        } catch (e: IllegalArgumentException) {
            error(400, "bad_request", e.message ?: "Bad request")
        } catch (e: RuntimeException) {
            error(500, "server_error", e.toString())
        }
    }

    private fun route(method: String, s: List<String>, url: HttpUrl, req: RecordedRequest): MockResponse {
        val p = s.joinToString("/")
        return when {
            p.startsWith("ux/mobile/v1/barclays/") || p.startsWith("v1/barclays/") -> cards.dispatch(req)
            p.startsWith("ux/mobile/v1/loyalty/card-applications/") -> cards.dispatch(req)
            method == "POST" && p == "sessions" -> createSession()
            method == "POST" && p == "token" -> token(form(req), req.getHeader("User-Agent"))
            method == "GET" && p == "authorize" && url.queryParameter("response_mode") == "pi.flow" -> openAuthFlow(url)
            method == "POST" && p == "postlogin" -> postLogin(req, url)
            method == "GET" && p == "authorize" && req.getHeader("unknownShopperId") != null -> sessionAuthorize(url, req.getHeader("unknownShopperId")!!)
            method == "GET" && p == "authorize" -> signInPage(url)
            method == "POST" && p == "authorize" -> signInPageSubmit(form(req))
            method == "POST" && s.size == 4 && p.startsWith("pf-ws/authn/flows/") -> authFlow(s[3], url, body(req))
            method == "GET" && p == "ux/mobile/v1/user/authentication-status" -> authStatus(req)
            method == "POST" && p == "ux/mobile/v1/user/email-lookup" -> emailLookup(body(req))
            method == "POST" && p == "ux/mobile/v1/user/password-reset/otp" -> sendResetCode(body(req))
            method == "PUT" && p == "ux/mobile/v1/user/password-reset" -> resetPassword(body(req))
            method == "POST" && p == "ux/mobile/v1/user/registration" -> register(body(req))
            method == "GET" && p == "ux/mobile/v1/status/dynamic-content" -> ok(catalog["dynamicContent"])
            method == "GET" && p == "ux/mobile/v1/status/customer-service" -> ok(catalog["customerService"])
            method == "GET" && p == "ux/mobile/v1/user/rewards/points-conversion" -> ok(catalog["pointsConversion"])
            method == "GET" && p == "ux/mobile/v1/status/app-config" -> appConfig(url)
            method == "GET" && s.size == 4 && s[2] == "navigation" && s[3] == "all.json" -> navigation(url)
            method == "GET" && s.size == 5 && s[1] == "time-travel" -> navigation(url)
            method == "GET" && s.size == 4 && s[1] == "pages" && s[3] == "feed" -> pageFeed(s[2])
            method == "GET" && p == "ux/mobile/v1/products/search" -> search(url)
            method == "GET" && p == "api/v2/suggest" -> suggest(url)
            method == "GET" && s.size == 6 && p.startsWith("ux/mobile/v1/products/barcode/") -> storeAvailability(s[5], url)
            method == "GET" && s.size == 5 && p.startsWith("ux/mobile/v1/products/") -> productDetail(s[4])
            method == "GET" && p == "catalog_products/v3/cards" -> availability(url)
            method == "GET" && p == "catalog_products/v3/lookup" -> lookup(url)
            method == "GET" && p.startsWith("commerce/catalog/aggregation/v2/products/") && s.size == 7 -> productStyles(s[6])
            // The catalog's asset host: each product image a plain solid placeholder
            method == "GET" && s.size == 2 && s[0] == "images" -> placeholderImage()
            method == "GET" && s.size == 2 && s[0] == "size-charts" -> sizeChart(s[1])
            method == "GET" && p == "api/v2/albums/from_sku" -> pixleeAlbum(url)
            method == "GET" && p == "product_recommendations/v1" -> recommendations(url)
            // The reviews service: /m/{merchant}/l/{locale}/product/{page_id}/reviews|snippet
            method == "GET" && s.size == 7 && s[0] == "m" && s[2] == "l" && s[4] == "product" && s[6] == "reviews" -> reviews(s, url)
            method == "GET" && s.size == 7 && s[0] == "m" && s[2] == "l" && s[4] == "product" && s[6] == "snippet" -> reviewSnippet(s[5])
            // The write-review service: the form of a product, and a filled form posted as a review
            method == "GET" && p == "api/b2b/writereview/review_template" -> reviewTemplate(url)
            method == "POST" && p == "api/b2b/writereview/submit_review" -> submitReview(url, body(req))
            method == "GET" && p == "ws/r2/resonance.aspx" -> resonance(url)
            method == "GET" && s.size == 5 && p.startsWith("ux/mobile/v1/promotions/") -> promotion(s[4])
            p == "shipping_addresses/v1" || p.startsWith("shipping_addresses/v1/") -> shippingAddresses(method, s, url, req)
            p == "address_verifications/v1" && method == "POST" -> validateAddress(body(req))
            method == "POST" && p == "llsi_sessions/v1/revocations/users" -> revokeSessions(body(req))
            method == "GET" && s.size == 3 && p.startsWith("llsi_sessions/v1/") -> remoteSessions(s[2])
            method == "GET" && p == "ux/mobile/v1/bag/card-promo" -> cardPromo(req)
            (p == "ux/mobile/v1/bag/reward-points" || p == "ux/mobile/v1/checkout/points") && (method == "POST" || method == "DELETE") -> rewardPoints(method, req)
            p == "ux/mobile/v1/bag" || p.startsWith("ux/mobile/v1/bag/") -> bag(method, s, req)
            p == "ux/mobile/v1/user/payment-methods" || p.startsWith("ux/mobile/v1/user/payment-methods/") ->
                userPaymentMethods(method, s, req)
            p == "credit_cards/v1/tokens" && method == "POST" -> tokenizeCard(body(req))
            p == "credit_cards/v1" || p.startsWith("credit_cards/v1/") -> creditCards(method, s, url, req)
            p == "ux/mobile/v1/checkout" && method == "GET" ->
                owner(req)?.let { ok(checkoutSummary(it, null)) } ?: error(401, "unauthorized", "Session required")
            p == "ux/mobile/v1/checkout/promotions" && method == "POST" -> addPromo(req)
            p == "ux/mobile/v1/checkout/shipping-method" && method == "PUT" -> chooseShipping(req)
            p == "ux/mobile/v1/checkout/shipping-info" && method == "PUT" -> shippingInfo(req)
            p == "ux/mobile/v1/checkout/billing-info" && method == "PUT" -> billingInfo(req)
            p == "ux/mobile/v1/checkout/billing-info/card" && method == "PUT" -> updateBillingCard(req)
            p == "ux/mobile/v1/checkout/billing-info/payment-method" && method == "PUT" -> selectSavedPaymentMethod(req)
            p.startsWith("ux/mobile/v1/checkout/promotions/") && method == "DELETE" -> removePromo(req, s[5])
            p == "ux/mobile/v1/checkout/gift-card" && method == "POST" -> addGiftCard(req)
            p == "ux/mobile/v1/checkout/afterpay" && method == "POST" -> startAfterpay(req)
            p == "afterpay/checkout" && method == "POST" -> answerAfterpay(url)
            p == "ux/mobile/v1/checkout/paypal/client-token" && method == "GET" -> payPalClientToken(req)
            p == "ux/mobile/v1/checkout/paypal" && method == "PUT" -> applyPayPal(req)
            p == "braintree/client_api/v1/configuration" && method == "GET" -> braintreeConfiguration(url)
            p == "braintree/client_api/v1/paypal_hermes/create_payment_resource" && method == "POST" -> createPayPalPayment(req)
            p == "braintree/client_api/v1/payment_methods/paypal_accounts" && method == "POST" -> tokenizePayPalAccount(req)
            p == "paypal/checkout" && method == "GET" -> approvePayPal(url)
            p.startsWith("ux/mobile/v1/checkout/gift-card/") && method == "DELETE" -> removeGiftCard(req, s[5])
            p == "ux/mobile/v1/user/favorites" -> favoriteProducts(method, url, req)
            p == "ux/mobile/v2/orders" && method == "POST" -> placeOrder(req)
            p == "ux/mobile/v2/orders" && method == "GET" -> orderHistory(req, url)
            p.startsWith("ux/mobile/v2/orders/") -> orderById(method, s, req)
            p == "ux/mobile/v2/user/value-center" && method == "GET" -> valueCenter(req)
            p == "ux/mobile/v2/user/value-center/offers" && method == "GET" -> valueCenterOffers(req)
            p == "ux/mobile/v1/stores" && method == "GET" -> storesNear(url)
            p == "ux/mobile/v1/stores/availability" && method == "GET" -> skuAvailability(url)
            method == "GET" && s.size == 5 && p.startsWith("commerce/customer_privacy_preferences/v1/") && s[4] == "jwt" -> consentJwt(s[3], req)
            p == "ux/mobile/v1/user/personalization" && method == "GET" -> personalization(req)
            method == "POST" && p == "anr_reports" -> anrReports(body(req))
            p == "ux/mobile/v1/loyalty/points-statement" && method == "GET" -> pointsStatement(req)
            p == "ux/mobile/v1/loyalty/charities" && method == "GET" -> ok(catalog["charities"])
            p == "ux/mobile/v1/loyalty/donations" && method == "POST" -> donate(req)
            p == "ux/mobile/v1/loyalty/expired-cash/conversions" && method == "POST" -> convertExpiredCash(req)
            method == "GET" && s.size == 2 && s[0] == "datafiles" -> if (catalog["flagSdkKeys"].asJsonArray.any { it.asString + ".json" == s[1] })
                ok(catalog["flagDatafile"]) else error(404, "not_found", "No datafile ${s[1]}")
            method == "GET" && (p == "help/shipping-policy" || p == "help/return-policy") -> policyPage(s[1])
            p == "ux/mobile/v1/checkout/gift-message" && method == "PUT" -> saveGiftMessage(req)
            method == "GET" && p == "ux/mobile/v1/departments" -> browseDepartments()
            method == "GET" && s.size == 2 && s[0] == "help" && s[1] in GIFT_CARD_PAGES -> giftCardPage(s[1])
            method == "GET" && s.size == 2 && s[0] == "help" && s[1] in WALLET_PAGES -> walletPage(s[1])
            method == "POST" && p == "logout" -> logout(req)
            method == "POST" && p == "revoke" -> revoke(form(req))
            else -> error(404, "not_found", "No route for $method /$p")
        }
    }

    /**
     * The browse tree of the departments screen as one flat list: each top-level catalog department
     * is a "division"; browseCategories puts categories under them, each either a catalog department
     * itself (a category that opens by itself) or a group (id, name) of catalog departments, its
     * options. Each entry names its parent in parentCategoryIds and its children in subCategoryIds.
     * topSearchTerms go along.
     */
    private fun browseDepartments(): MockResponse {
        val depts = catalog["departments"].asJsonArray.map { it.asJsonObject }
        fun dept(id: String) = depts.firstOrNull { it["id"].asString == id } ?: throw IllegalStateException("No department $id")
        fun ids(list: List<String>) = JsonArray().also { a -> list.forEach { a.add(it) } }
        val groups = catalog["browseCategories"].asJsonArray.map { it.asJsonObject }
        val out = JsonArray()
        depts.filter { !it.has("parent") }.forEach { division ->
            val divisionId = division["id"].asString
            val categories = groups.filter { it["division"].asString == divisionId }
            val categoryIds = categories.map { (it["department"] ?: it["id"]).asString }
            out.add(obj("id" to divisionId, "name" to division["name"].asString, "type" to "division",
                "parentCategoryIds" to JsonArray(), "subCategoryIds" to ids(categoryIds)))
            categories.forEach { c ->
                val options = c["options"]?.asJsonArray?.map { it.asString }.orEmpty()
                val id = (c["department"] ?: c["id"]).asString
                val name = c["name"]?.asString ?: dept(id)["name"].asString
                out.add(obj("id" to id, "name" to name, "type" to "category",
                    "parentCategoryIds" to ids(listOf(divisionId)), "subCategoryIds" to ids(options)))
                options.forEach { o ->
                    out.add(obj("id" to o, "name" to dept(o)["name"].asString, "type" to "category",
                        "parentCategoryIds" to ids(listOf(id)), "subCategoryIds" to JsonArray()))
                }
            }
        }
        return ok(obj("departments" to out, "topSearchTerms" to catalog["topSearchTerms"].deepCopy()))
    }

    private val giftMessages = ConcurrentHashMap<String, String>()                       // owner -> gift message

    /** {message}: the checkout's gift message (blank takes it off); answers the checkout, which carries it as giftMessage. */
    private fun saveGiftMessage(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val message = str(body(req), "message") ?: return error(400, "bad_request", "message missing")
        if (message.length > 250) return error(422, "message_too_long", "The gift message is longer than 250 characters")
        if (message.isBlank()) giftMessages.remove(owner) else giftMessages[owner] = message
        return ok(checkoutSummary(owner, null))
    }

    /** The site's shipping or return policy page (the bag's dropship info sheet opens them). */
    private fun policyPage(name: String): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><body><h1>${if (name == "shipping-policy") "Shipping policy" else "Return policy"}</h1></body></html>")

    // ---- sessions and tokens (a plain stand-in that issues tokens) ----

    private fun createSession(): MockResponse {
        val id = UUID.randomUUID().toString()
        val shopper = UUID.randomUUID().toString()
        sessions[id] = shopper
        return ok(obj("sessionId" to id, "unknownShopperId" to shopper, "sessionToken" to newToken("st")))
    }

    private fun token(form: Map<String, String>, userAgent: String?): MockResponse {
        // In this stub, a request with no grant_type is treated like client_credentials and gets
        // an anonymous token. An OAuth 2.0 token endpoint requires grant_type and answers
        // invalid_request without it.
        val customer: String? = when (form["grant_type"]) {
            "authorization_code" -> {
                val code = form["code"] ?: return error(400, "invalid_request", "code missing")
                // In this stub, an authorization code is redeemed on the code alone. The PKCE
                // code_verifier is never compared with the code_challenge that the authorize steps
                // demand, and redirect_uri is not compared either. An OAuth 2.0 server using PKCE
                // checks both before it issues tokens.
                if (!authCodes.containsKey(code)) return error(400, "invalid_grant", "Unknown code")
                authCodes.remove(code)?.takeIf { it != ANON }
            }
            "refresh_token" -> {
                val rt = form["refresh_token"] ?: return error(400, "invalid_request", "refresh_token missing")
                if (!refreshTokens.containsKey(rt)) return error(400, "invalid_grant", "Unknown refresh token")
                refreshTokens.remove(rt)?.takeIf { it != ANON }
            }
            "client_credentials", null -> null
            else -> return error(400, "unsupported_grant_type", "Unsupported grant ${form["grant_type"]}")
        }
        val access = newToken("at")
        // In this stub, a refresh token is issued for every grant, client_credentials included.
        // OAuth 2.0 says a client-credentials answer should not include one.
        val refresh = newToken("rt")
        accessTokens[access] = customer ?: ANON
        refreshTokens[refresh] = customer ?: ANON
        if (customer != null) {
            sessionsOf(customer, accounts().first { it["customerId"].asString == customer }).add(obj("type" to "MOBILE_APP",
                "userAgent" to (userAgent ?: "unknown"), "lastActivityTime" to java.time.Instant.now().toString(),
                "accessToken" to access, "refreshToken" to refresh))
        }
        // The answer says the token expires in 1800 seconds, but in this stub no token ever
        // lapses: it works until logout, revoke or a session revocation removes it. A real OAuth
        // 2.0 token stops working once that lifetime is over.
        return ok(obj(
            "access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer",
            "expires_in" to 1800, "id_token" to idToken(customer),
        ))
    }

    /**
     * An unsigned JWT (alg none) with the shopper's claims: an account gets sub, email and a session id (sid);
     * an anonymous or guest shopper gets an id as both sub and ssub.
     */
    private fun idToken(customer: String?): String {
        val claims = if (customer != null) {
            val account = accounts().first { it["customerId"].asString == customer }
            obj("sub" to customer, "email" to account["email"].asString, "user_type" to "AUTHENTICATED",
                "sid" to UUID.randomUUID().toString())
        } else {
            val guest = newToken("guest")
            obj("sub" to guest, "ssub" to guest, "user_type" to "GUEST")
        }
        // In this stub, the ID token has alg none and an empty signature part, and lacks the iss,
        // aud, exp and iat claims. An OpenID Connect provider signs its ID tokens and always
        // includes those claims, so a client that validates them would reject this one.
        val enc = java.util.Base64.getUrlEncoder().withoutPadding()
        return enc.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + enc.encodeToString(gson.toJson(claims).toByteArray()) + "."
    }

    /** The sign-in page the sign-in web view opens: a form posting the credentials back with the request's state. */
    private fun signInPage(url: HttpUrl): MockResponse {
        fun esc(v: String?) = (v ?: "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
        val page = """<html><head><title>Sign in</title></head><body><form method="post" action="authorize">
            <input name="username" type="email"><input name="password" type="password">
            <input type="hidden" name="state" value="${esc(url.queryParameter("state"))}">
            <input type="hidden" name="redirect_uri" value="${esc(url.queryParameter("redirect_uri"))}">
            <button type="submit">Sign in</button></form></body></html>"""
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page)
    }

    /** Right credentials redirect with a code for the account and the state; wrong ones redirect with the error code. */
    private fun signInPageSubmit(form: Map<String, String>): MockResponse {
        // In this stub, the browser is sent to whatever redirect_uri the form posts back. An OAuth
        // 2.0 authorization server redirects only to a URI registered for the client.
        val redirect = form["redirect_uri"] ?: return error(400, "invalid_request", "redirect_uri missing")
        val account = accounts().firstOrNull { it["email"].asString.equals(form["username"], true) }
        val query = if (account == null || account["password"].asString != form["password"]) {
            "error=authn.srvr.msg.invalid.credentials&error_message=" + java.net.URLEncoder.encode("Email or password is incorrect", "UTF-8")
        } else {
            val code = newToken("code")
            authCodes[code] = account["customerId"].asString
            "code=$code&state=" + java.net.URLEncoder.encode(form["state"].orEmpty(), "UTF-8")
        }
        return MockResponse().setResponseCode(302).setHeader("Location", redirect + (if ('?' in redirect) "&" else "?") + query)
    }

    /** Post-login step for a new token: with mergeBag, the session's bag lines move into the shopper's bag (which is then to be reviewed). */
    private fun postLogin(req: RecordedRequest, url: HttpUrl): MockResponse {
        if (bearer(req)?.let { accessTokens.containsKey(it) } != true) return error(401, "unauthorized", "Unknown token")
        val owner = owner(req) ?: return error(401, "unauthorized", "Unknown token")
        val guest = req.getHeader("sessionId")?.let { "session:$it" }
        val merged = if (url.queryParameter("mergeBag") == "true" && guest != null && guest != owner) bags.remove(guest).orEmpty() else emptyList()
        val lines = bags.getOrPut(owner) { mutableListOf() }.apply { addAll(merged) }
        return ok(obj("bagId" to "bag_$owner", "itemCount" to lines.size, "showReviewMessage" to merged.isNotEmpty()))
    }

    /** Authorize in flow mode (native sign-in): opens a flow that asks for the shopper's credentials; needs a PKCE challenge. */
    private fun openAuthFlow(url: HttpUrl): MockResponse {
        if (url.queryParameter("client_id").isNullOrEmpty() || url.queryParameter("code_challenge").isNullOrEmpty()) {
            return error(400, "invalid_request", "client_id and code_challenge are required")
        }
        return ok(obj("id" to newToken("flow").also { authFlows.add(it) }, "status" to "USERNAME_PASSWORD_REQUIRED"))
    }

    /** Sign-in flow (one that authorize opened): an anonymous start gives a code for an unknown shopper; credentials give one for the account. */
    private fun authFlow(flowId: String, url: HttpUrl, body: JsonObject): MockResponse {
        if (flowId !in authFlows) return error(404, "not_found", "No sign-in flow $flowId")
        val email = str(body, "username") ?: str(body, "email") ?: str(body, "identifier")
        val password = str(body, "password")
        if (email == null) {
            val code = newToken("code")
            authCodes[code] = ANON
            return ok(obj("id" to flowId, "status" to "COMPLETED", "authorizeResponse" to obj("code" to code)))
        }
        val account = accounts().firstOrNull { it["email"].asString.equals(email, true) }
        if (url.queryParameter("action") == "submitIdentifier" && password == null) {
            return if (account != null) ok(obj("id" to flowId, "status" to "PASSWORD_REQUIRED"))
            else ok(obj("id" to flowId, "status" to "REGISTRATION_REQUIRED"))
        }
        if (account == null || account["password"].asString != password) {
            return error(401, "INVALID_CREDENTIALS", "Email or password is incorrect")
        }
        val code = newToken("code")
        authCodes[code] = account["customerId"].asString
        return ok(obj("id" to flowId, "status" to "COMPLETED", "authorizeResponse" to obj("code" to code)))
    }

    private fun authStatus(req: RecordedRequest): MockResponse {
        val token = bearer(req)
        val known = token != null && accessTokens.containsKey(token)
        val customer = if (known) accessTokens[token]?.takeIf { it != ANON } else null
        val status = when {
            !known -> "UNAUTHENTICATED"
            customer == null -> "GUEST"
            else -> "AUTHENTICATED"
        }
        val account = customer?.let { c -> accounts().firstOrNull { it["customerId"].asString == c } }
        return ok(obj("status" to status, "customerId" to customer, "isAuthenticated" to (customer != null),
            "isNewCustomer" to (account?.get("isNewCustomer")?.asBoolean ?: false)))
    }

    private fun emailLookup(body: JsonObject): MockResponse {
        val email = str(body, "email") ?: return error(400, "bad_request", "email missing")
        return if (accounts().any { it["email"].asString.equals(email, true) }) MockResponse().setResponseCode(200)
        else error(404, "not_found", "No account for that email")
    }

    /** A one-time reset code for a known email (any earlier code for it stops working). */
    private fun sendResetCode(body: JsonObject): MockResponse {
        val email = str(body, "email")?.lowercase() ?: return error(400, "bad_request", "email missing")
        if (accounts().none { it["email"].asString.equals(email, true) }) return error(404, "not_found", "No account for that email")
        resetCodes[email] = "%06d".format(100000 + idCounter.getAndIncrement())
        return MockResponse().setResponseCode(204)
    }

    /** Sets the new password when the code is the last one sent to that email; a code works once. */
    private fun resetPassword(body: JsonObject): MockResponse {
        val email = str(body, "email")?.lowercase() ?: return error(400, "bad_request", "email missing")
        val password = str(body, "password")?.takeIf { it.length >= 8 } ?: return error(400, "invalid_password", "Password too short")
        if (str(body, "otp") == null || resetCodes[email] != str(body, "otp")) return error(401, "invalid_code", "Wrong or used code")
        resetCodes.remove(email)
        accounts().first { it["email"].asString.equals(email, true) }.addProperty("password", password)
        return MockResponse().setResponseCode(204)
    }

    /** The reset code last sent to [email] (what the shopper would read in the mail). */
    fun resetCodeFor(email: String): String? = resetCodes[email.lowercase()]

    /**
     * Registration: {account: {userEmail, userPassword, firstName, lastName, phoneNumber}} makes a new
     * customer who can sign in for the rest of the run; an email already known is a 409.
     */
    private fun register(body: JsonObject): MockResponse {
        val account = body["account"]?.takeIf { it.isJsonObject }?.asJsonObject ?: body
        val email = str(account, "userEmail")?.trim() ?: return error(400, "bad_request", "userEmail missing")
        val password = str(account, "userPassword") ?: return error(400, "bad_request", "userPassword missing")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return error(400, "invalid_email", "Email is not valid")
        if (password.length < 8) return error(400, "weak_password", "Password is too short")
        synchronized(catalog) {
            if (accounts().any { it["email"].asString.equals(email, true) }) {
                return error(409, "email_exists", "An account already uses this email")
            }
            val customerId = "C-" + (1000 + idCounter.getAndIncrement())
            catalog["accounts"].asJsonArray.add(obj("email" to email, "password" to password, "customerId" to customerId,
                "firstName" to str(account, "firstName"), "lastName" to str(account, "lastName"), "isNewCustomer" to true))
            return created(obj("customerId" to customerId, "externalCustomerId" to "X$customerId", "email" to email,
                "firstName" to str(account, "firstName"), "lastName" to str(account, "lastName")))
        }
    }

    private fun appConfig(url: HttpUrl): MockResponse {
        val config = catalog["config"].asJsonObject.deepCopy()
        val version = url.queryParameter("appVersion")
        if (version != null) {
            config.addProperty("updateRequired", compareVersions(version, config["minimumVersion"].asString) < 0)
            config.addProperty("updateAvailable", compareVersions(version, config["latestVersion"].asString) < 0)
        }
        // The kill switch as the app reads it: a forced update (or the switch itself) with its message.
        val forced = config["killSwitch"].asBoolean || config["updateRequired"]?.asBoolean == true
        config.addProperty("forceUpdate", forced)
        if (forced) config.addProperty("userMessage", config["killSwitchMessage"].asString)
        return ok(config)
    }

    // ---- content ----

    private fun navigation(url: HttpUrl): MockResponse {
        val all = catalog["departments"].asJsonArray.map { it.asJsonObject }
        // A department's id picks it; the home feed's audience filter (the shopper's wallet audiences) gets the top level.
        val filter = url.queryParameter("filter")?.takeIf { f -> all.any { it["id"].asString == f } }
        val picked = when (filter) {
            null, "" -> all.filter { !it.has("parent") }
            else -> all.filter { it["id"].asString == filter || it["parent"]?.asString == filter }
        }
        val out = JsonArray()
        picked.forEach { dept ->
            val copy = dept.deepCopy()
            val children = JsonArray()
            all.filter { it["parent"]?.asString == dept["id"].asString }.forEach { children.add(it.deepCopy()) }
            copy.add("children", children)
            copy.addProperty("productCount", products().count { inDepartment(it, dept["id"].asString) })
            out.add(copy)
        }
        // The promo drawer ("peldeTo") goes with the top level only; an item names its promo's title as alternative text.
        val drawer = JsonArray()
        if (filter.isNullOrEmpty()) catalog["promoDrawer"]?.asJsonArray?.forEach { e ->
            val d = e.asJsonObject
            val promo = d["promoId"]?.let { id -> promos().firstOrNull { it["id"].asString == id.asString } }
            val dims = JsonArray().also { it.add(obj("width" to d["width"].asInt, "height" to d["height"].asInt)) }
            drawer.add(obj("name" to d["name"].asString, "image" to d["image"].asString, "dimensions" to dims,
                "accessibilityAltText" to promo?.get("title")?.asString, "link" to d["link"]?.asString))
        }
        val answer = obj("navigation" to out, "peldeTo" to drawer)
        // The feed's key-value pairs go with the top level only.
        if (filter.isNullOrEmpty()) catalog["amsKeyValues"]?.let { answer.add("keyValuePairs", it.deepCopy()) }
        // The home feed's entries (image tiles, product carousels by category, full-width banners) go with the top level only.
        if (filter.isNullOrEmpty()) catalog["homeDiscover"]?.let { answer.add("discover", it.deepCopy()) }
        return ok(answer)
    }

    private fun pageFeed(pageId: String): MockResponse {
        val page = catalog["homePage"].asJsonObject
        if (pageId != page["id"].asString) return error(404, "not_found", "No page $pageId")
        val modules = JsonArray()
        page["modules"].asJsonArray.forEach { m ->
            val module = m.asJsonObject.deepCopy()
            module["promoId"]?.let { id -> promos().firstOrNull { it["id"].asString == id.asString }?.let { module.add("promo", it) } }
            module["productIds"]?.let { ids ->
                val list = JsonArray()
                ids.asJsonArray.forEach { id -> findProduct(id.asString)?.let { list.add(productCard(it)) } }
                module.add("products", list)
            }
            modules.add(module)
        }
        return ok(obj("id" to pageId, "modules" to modules))
    }

    /**
     * Product search and category listing as the app's ProductsApiService asks for it: keyword,
     * categoryId, facet filters (department, color, size, price "min-max", reviewScore "4" = 4 stars
     * and up; several values of one facet are or-ed), sort (price_asc, price_desc, rating, name),
     * zero-based page of limit items. Answers the page, the total, the facets of the matching
     * products with the applied entries selected, the sort options and the category's name.
     */
    private fun search(url: HttpUrl): MockResponse {
        val query = (url.queryParameter("keyword") ?: url.queryParameter("q") ?: url.queryParameter("searchTerm"))
            ?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
        val depts = catalog["departments"].asJsonArray.map { it.asJsonObject }
        // A category's numeric id (its "cid", as the site's category links give it) names it as its id does.
        val category = (url.queryParameter("categoryId") ?: url.queryParameter("category") ?: url.queryParameter("cat"))
            ?.let { c -> depts.firstOrNull { it["cid"]?.asString == c }?.get("id")?.asString ?: c }
        val sort = url.queryParameter("sort")
        val withRatingSort = url.queryParameter("showSortByRating") == "true"
        val limit = url.queryParameter("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = url.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        if (category != null && depts.none { it["id"].asString == category }) return error(404, "not_found", "No category $category")
        val base = products().filter { p ->
            (query == null || query.split(Regex("\\s+")).all { w ->
                p["name"].asString.lowercase().contains(w) || p["brand"].asString.lowercase().contains(w) ||
                    depts.firstOrNull { it["id"].asString == p["department"].asString }?.get("name")?.asString?.lowercase()?.contains(w) == true
            }) && (category == null || inDepartment(p, category))
        }
        fun values(key: String) = (url.queryParameterValues(key).filterNotNull().flatMap { it.split(",") } +
            // A search's size picks come as size=<Fit>:<size>, for the facet fit-<fit> (the app sends the
            // value encoded once more than the query needs).
            url.queryParameterValues("size").filterNotNull().flatMap { java.net.URLDecoder.decode(it, "UTF-8").split(",") }
                .filter { key.startsWith("fit-") && it.substringBefore(':').equals(key.removePrefix("fit-"), true) }
                .map { it.substringAfter(':') }).filter { it.isNotBlank() }
        val facets: Map<String, (JsonObject) -> List<String>> = linkedMapOf(
            "department" to { p -> listOf(p["department"].asString) },
            "color" to { p -> p["colors"].asJsonArray.map { it.asString } },
            "fit-regular" to { p -> p["sizes"].asJsonArray.map { it.asString } },
            "price" to { p -> listOf(priceBand(currentPrice(p))) },
            "reviewScore" to { p -> (1..p["rating"].asDouble.toInt()).map { it.toString() } },
        )
        val applied = facets.keys.associateWith { k -> values(k).toSet() }.filterValues { it.isNotEmpty() }
        fun matches(p: JsonObject, except: String? = null) = applied.all { (k, vs) ->
            k == except || when (k) {
                "price" -> vs.any { inPriceBand(currentPrice(p), it) }
                else -> facets.getValue(k)(p).any { it in vs }
            }
        }
        var found = base.filter { matches(it) }
        found = when (sort) {
            "price_asc" -> found.sortedBy { currentPrice(it) }
            "price_desc" -> found.sortedByDescending { currentPrice(it) }
            "rating" -> found.sortedByDescending { it["rating"].asDouble }
            "name" -> found.sortedBy { it["name"].asString }
            else -> found
        }
        val filters = JsonArray()
        facets.forEach { (k, of) ->
            // Counts of one facet take the other facets' selections into account, not its own.
            val counts = linkedMapOf<String, Int>()
            base.filter { matches(it, except = k) }.forEach { p -> of(p).distinct().forEach { counts[it] = (counts[it] ?: 0) + 1 } }
            // An applied price range that is no band is answered as an entry of its own (selected).
            if (k == "price") applied[k].orEmpty().filter { it !in counts }.forEach { v -> counts[v] = found.size }
            if (counts.isEmpty()) return@forEach
            val entries = JsonArray()
            counts.entries.sortedBy { it.key }.forEach { (v, n) ->
                val label = if (k == "department") depts.firstOrNull { it["id"].asString == v }?.get("name")?.asString ?: v else v
                entries.add(obj("value" to v, "label" to label, "matchingProduct" to n, "isSelected" to (applied[k]?.contains(v) == true),
                    "queryName" to k))
            }
            filters.add(obj("id" to k, "name" to k.replaceFirstChar { it.uppercase() }, "entries" to entries,
                "type" to if (k == "price" || k == "reviewScore") "SINGLE" else "MULTIPLE"))
        }
        val sortOptions = JsonArray()
        (listOf("Featured" to "", "Price: Low to High" to "price_asc", "Price: High to Low" to "price_desc", "Name" to "name") +
            if (withRatingSort) listOf("Top Rated" to "rating") else emptyList()).forEach { (label, v) ->
            sortOptions.add(obj("label" to label, "sort" to v, "isSelected" to ((sort ?: "") == v)))
        }
        val items = JsonArray()
        found.drop(page * limit).take(limit).forEach { items.add(productCard(it)) }
        val categoryName = category?.let { c -> depts.first { it["id"].asString == c }["name"].asString } ?: ""
        val totalPages = (found.size + limit - 1) / limit
        return ok(obj("products" to items, "totalResults" to found.size, "total" to found.size, "page" to page,
            "totalPages" to totalPages, "hasNextPage" to (page + 1 < totalPages), "filters" to filters,
            "sortOptions" to sortOptions, "categoryName" to categoryName))
    }

    private fun priceBand(price: Double): String = when {
        price < 25 -> "0-25"
        price < 50 -> "25-50"
        price < 100 -> "50-100"
        else -> "100-1000"
    }

    private fun inPriceBand(price: Double, band: String): Boolean {
        val (lo, hi) = band.split("-").map { it.toDoubleOrNull() ?: throw IllegalArgumentException("Bad price range $band") }
        return price >= lo && price < hi
    }

    private fun productDetail(id: String): MockResponse {
        val p = findProduct(id) ?: return error(404, "not_found", "No product $id")
        val detail = p.deepCopy()
        detail.addProperty("currentPrice", currentPrice(p))
        detail.addProperty("inStock", p["inventory"].asJsonObject.entrySet().any { it.value.asInt > 0 })
        return ok(detail)
    }

    // ---- reviews (catalog "reviews": product id -> reviews) ----

    private fun reviewsOf(page: String): List<JsonObject>? {
        val p = findProduct(page) ?: return null
        val served = catalog["reviews"]?.asJsonObject?.get(p["id"].asString)?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        return served + postedReviews[p["id"].asString].orEmpty()
    }

    /** The write-review form (catalog "writeReviewTemplate") for a known product. */
    private fun reviewTemplate(url: HttpUrl): MockResponse {
        val page = url.queryParameter("page_id") ?: return error(400, "bad_request", "page_id required")
        val p = findProduct(page) ?: return error(404, "not_found", "No product $page")
        val template = catalog["writeReviewTemplate"].asJsonObject.deepCopy()
        template.addProperty("page_id", p["id"].asString)
        return ok(template)
    }

    /**
     * A filled form: every required field answered, a rating of 1..5; it becomes a review of the
     * product (newest), listed with the served ones.
     */
    private fun submitReview(url: HttpUrl, form: JsonObject): MockResponse {
        val page = url.queryParameter("page_id") ?: return error(400, "bad_request", "page_id required")
        val p = findProduct(page) ?: return error(404, "not_found", "No product $page")
        val fields = form["fields"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val answers = fields.associate { f ->
            val value = f["value"]?.takeIf { it.isJsonPrimitive }?.asString
                ?: f["values"]?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.asJsonObject?.let { str(it, "id") }
            str(f, "key").orEmpty() to value?.trim().orEmpty()
        }
        val required = catalog["writeReviewTemplate"].asJsonObject["fields"].asJsonArray.map { it.asJsonObject }
            .filter { it["required"]?.asBoolean == true }.map { it["key"].asString }
        val missing = required.filter { answers[it].isNullOrEmpty() }
        if (missing.isNotEmpty()) return error(400, "missing_fields", "Required: " + missing.joinToString(","))
        val rating = answers["rating"]?.toIntOrNull()?.takeIf { it in 1..5 } ?: return error(400, "bad_rating", "Rating must be 1 to 5")
        val id = p["id"].asString
        val list = postedReviews.getOrPut(id) { CopyOnWriteArrayList() }
        val review = obj(
            "review_id" to 9000 + postedReviews.values.sumOf { it.size },
            "details" to obj("headline" to answers["headline"], "comments" to answers["comments"],
                "nickname" to answers["nickname"], "location" to answers["location"],
                "created_date" to System.currentTimeMillis(), "properties" to JsonArray()),
            "badges" to obj("is_verified_buyer" to false, "is_staff_reviewer" to false),
            "metrics" to obj("rating" to rating, "helpful_votes" to 0, "not_helpful_votes" to 0),
            "media" to JsonArray())
        list.add(review)
        return ok(obj("review_id" to review["review_id"].asInt))
    }

    /** The roll-up of a product's reviews: average, counts and how many reviews gave 5..1 stars (the highest first). */
    private fun rollup(list: List<JsonObject>): JsonObject {
        val ratings = list.map { it["metrics"].asJsonObject["rating"].asInt }
        val histogram = JsonArray().apply { (5 downTo 1).forEach { star -> add(ratings.count { it == star }) } }
        val average = if (ratings.isEmpty()) 0.0 else Math.round(ratings.average() * 10) / 10.0
        return obj("average_rating" to average, "rating_count" to ratings.size, "review_count" to list.size,
            "rating_histogram" to histogram)
    }

    /** One page of reviews, sorted as asked (Newest, Oldest, MostHelpful, HighestRating, LowestRating). */
    private fun reviews(s: List<String>, url: HttpUrl): MockResponse {
        val all = reviewsOf(s[5]) ?: return error(404, "not_found", "No product ${s[5]}")
        val from = url.queryParameter("paging.from")?.toIntOrNull() ?: 0
        val size = url.queryParameter("paging.size")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val rating = { r: JsonObject -> r["metrics"].asJsonObject["rating"].asInt }
        val date = { r: JsonObject -> r["details"].asJsonObject["created_date"].asLong }
        val sorted = when (url.queryParameter("sort")) {
            "Oldest" -> all.sortedBy(date)
            "MostHelpful" -> all.sortedByDescending { it["metrics"].asJsonObject["helpful_votes"]?.asInt ?: 0 }
            "HighestRating" -> all.sortedByDescending(rating)
            "LowestRating" -> all.sortedBy(rating)
            else -> all.sortedByDescending(date)
        }
        val page = sorted.drop(from).take(size)
        val next = if (from + size < sorted.size) {
            url.newBuilder().setQueryParameter("paging.from", (from + size).toString()).setQueryParameter("paging.size", size.toString())
                .build().let { it.encodedPath + "?" + it.encodedQuery }
        } else null
        val result = obj("page_id" to s[5], "rollup" to rollup(all), "reviews" to JsonArray().apply { page.forEach { add(it) } })
        val paging = obj("total_results" to sorted.size, "page_size" to size, "current_page_number" to from / size + 1,
            "pages_total" to (sorted.size + size - 1) / size, "next_page_url" to next)
        return ok(obj("results" to JsonArray().apply { add(result) }, "paging" to paging))
    }

    private fun reviewSnippet(page: String): MockResponse {
        val all = reviewsOf(page) ?: return error(404, "not_found", "No product $page")
        return ok(obj("results" to JsonArray().apply { add(obj("page_id" to page, "rollup" to rollup(all))) }))
    }

    /** A 64x64 PNG of one solid grey-blue, for any catalog image path. */
    private fun placeholderImage(): MockResponse {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, 0x7A8CA5)
        val png = okio.Buffer().also { javax.imageio.ImageIO.write(image, "png", it.outputStream()) }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(png)
    }

    /** The catalog aggregation answer: one style, one variant, a customer choice per color, a sku per size. */
    private fun productStyles(id: String): MockResponse {
        val p = findProduct(id) ?: return error(404, "not_found", "No product $id")
        val regular = p["price"].asDouble
        val effective = currentPrice(p)
        val discount = if (effective < regular) round2((regular - effective) * 100 / regular) else null
        val sizes = p["sizes"].asJsonArray.map { it.asString }
        val inventory = p["inventory"].asJsonObject
        val choices = JsonArray()
        p["colors"].asJsonArray.forEachIndexed { ci, color ->
            val ccNumber = p["id"].asString + String.format("%03d", ci + 1)
            val images = JsonArray()
            p["images"].asJsonArray.forEachIndexed { ii, url ->
                val crops = JsonArray().apply {
                    add(obj("type" to "VIEW LARGE IMAGE", "url" to url.asString)); add(obj("type" to "ZOOM", "url" to url.asString))
                    if (ii == 0) add(obj("type" to "SWATCH", "url" to url.asString))
                }
                images.add(obj("sequenceNumber" to ii + 1, "legacyPlacement" to if (ii == 0) "P01" else "AV$ii", "crops" to crops))
            }
            val skus = JsonArray()
            sizes.forEachIndexed { si, size ->
                val stock = inventory[size]?.asInt ?: 0
                skus.add(obj("skuNumber" to ccNumber + String.format("%03d", si + 1), "sizeDimension1" to size,
                    "inventoryStatus" to obj("status" to if (stock > 0) "IN_STOCK" else "OUT_OF_STOCK"),
                    "price" to (colorPrice(p, color.asString) ?: skuPrice(p, size, effective, regular, discount))))
            }
            // The product's video (catalog "video"), its poster the first image.
            val videos = JsonArray()
            p["video"]?.let { video ->
                val poster = p["images"].asJsonArray[0].asString
                videos.add(obj("type" to "VIDEO", "url" to video.asString, "image" to obj("sequenceNumber" to 1, "legacyPlacement" to "P01",
                    "crops" to JsonArray().apply { add(obj("type" to "VIEW LARGE IMAGE", "url" to poster)); add(obj("type" to "ZOOM", "url" to poster)) })))
            }
            choices.add(obj("customerChoiceNumber" to ccNumber, "colorDescription" to color.asString,
                "vendorName" to p["brand"].asString, "images" to images, "videos" to videos,
                "sortOrder" to ci + 1, "isBopisEligible" to true, "skus" to skus))
        }
        val sizeList = JsonArray()
        sizes.forEachIndexed { i, size -> sizeList.add(obj("dimension" to size, "sortOrder" to i + 1)) }
        val variant = obj("variantNumber" to p["styleId"].asString + "1", "variantName" to "Regular",
            "styleDescription" to p["name"].asString, "customerChoices" to choices,
            "sizeDimension1LabelName" to "Size", "sizeDimension1List" to sizeList)
        val copy = JsonArray().apply {
            add(obj("label" to "Overview", "name" to "overview", "description" to (p["description"]?.asString ?: p["name"].asString),
                "bullets" to JsonArray()))
        }
        val style = obj("styleNumber" to p["styleId"].asString, "styleDescription" to p["name"].asString,
            "price" to obj("minEffectivePrice" to effective, "maxEffectivePrice" to effective,
                "minRegularPrice" to regular, "maxRegularPrice" to regular),
            "variants" to JsonArray().apply { add(variant) }, "copyHeaders" to copy,
            "webProductType" to p["department"].asString, "isGiftCard" to false, "productPageMaxQuantity" to 10,
            "isExcludedFromPromotion" to (p["excludedFromPromotion"]?.asBoolean ?: false))
        p["sizeChartId"]?.let { style.add("sizeChartId", it) }
        p["fitAndSizing"]?.let { copy.add(obj("label" to "Fit & Sizing", "name" to "fit", "description" to it.asString, "bullets" to JsonArray())) }
        p["fabricAndCare"]?.let { copy.add(obj("label" to "Fabric & Care", "name" to "fabric", "description" to it.asString, "bullets" to JsonArray())) }
        return ok(obj("styles" to JsonArray().apply { add(style) }))
    }

    /** The shopper photos of a style (catalog "pixleePhotos": style id -> photos), one page (page, per_page). */
    private fun pixleeAlbum(url: HttpUrl): MockResponse {
        val sku = url.queryParameter("sku") ?: return error(400, "bad_request", "sku required")
        val photos = catalog["pixleePhotos"]?.asJsonObject?.get(sku)?.asJsonArray?.toList() ?: emptyList()
        val page = url.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val perPage = url.queryParameter("per_page")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val data = JsonArray().apply { photos.drop((page - 1) * perPage).take(perPage).forEach { add(it) } }
        return ok(obj("status" to 200, "total" to photos.size, "page" to page, "per_page" to perPage, "data" to data))
    }

    /** A size chart page (catalog "sizeCharts": id -> rows of size and measurements), as HTML. */
    private fun sizeChart(id: String): MockResponse {
        val rows = catalog["sizeCharts"]?.asJsonObject?.get(id)?.asJsonArray ?: return error(404, "not_found", "No size chart $id")
        val html = rows.joinToString("", "<html><body><table>", "</table></body></html>") { row ->
            row.asJsonArray.joinToString("", "<tr>", "</tr>") { "<td>" + it.asString + "</td>" } }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody(html)
    }

    /** product_ids is one comma-separated value; unknown ids are left out of data. */
    private fun lookup(url: HttpUrl): MockResponse {
        val ids = url.queryParameter("product_ids")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: return error(400, "bad_request", "product_ids missing")
        val data = JsonObject()
        ids.forEach { id -> findProduct(id)?.let { data.add(id, obj("info" to obj("legacyStyleId" to it["styleId"].asString))) } }
        return ok(obj("data" to data))
    }

    private fun availability(url: HttpUrl): MockResponse {
        val ids = url.queryParameter("product_ids")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: return error(400, "bad_request", "product_ids missing")
        val includeInactive = url.queryParameter("include_inactive")?.toBoolean() ?: true
        val out = JsonArray()
        ids.forEach { id ->
            val p = findProduct(id)
            if (p == null) {
                if (includeInactive) out.add(obj("productId" to id, "active" to false, "available" to false))
            } else {
                out.add(obj("productId" to id, "active" to true,
                    "available" to p["inventory"].asJsonObject.entrySet().any { it.value.asInt > 0 },
                    "price" to currentPrice(p)))
            }
        }
        return ok(obj("cards" to out))
    }

    private fun storeAvailability(sku: String, url: HttpUrl): MockResponse {
        val storeId = url.queryParameter("storeId") ?: return error(400, "bad_request", "storeId missing")
        val store = catalog["stores"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == storeId }
            ?: return error(404, "not_found", "No store $storeId")
        val p = findProduct(sku) ?: return error(404, "not_found", "No product $sku")
        val stocked = catalog["storeInventory"].asJsonObject[storeId]?.asJsonArray?.any { it.asString == p["id"].asString } == true
        return ok(obj("productId" to p["id"].asString, "store" to store, "available" to stocked,
            "product" to productCard(p)))
    }

    private fun recommendations(url: HttpUrl): MockResponse {
        val id = url.queryParameter("product_id") ?: url.queryParameter("productId")
        val base = id?.let { findProduct(it) }
        val list = products().filter { it != base && (base == null || it["department"].asString == base["department"].asString) }
            .ifEmpty { products().filter { it != base } }
        val out = JsonArray()
        val picked = list.take(url.queryParameter("limit")?.toIntOrNull() ?: 4)
        picked.forEach { out.add(productCard(it)) }
        // The internal recommendation format: one box of items with details, for the context asked.
        val items = JsonArray()
        picked.forEach { p ->
            val inStock = p["inventory"].asJsonObject.entrySet().any { it.value.asInt > 0 }
            val images = JsonArray()
            p["images"].asJsonArray.forEachIndexed { i, img -> images.add(obj("type" to "P0${i + 1}", "url" to img.asString, "lightWeightUrl" to img.asString)) }
            items.add(obj("id" to p["id"].asString, "stockStatus" to if (inStock) "IN_STOCK" else "OUT_OF_STOCK",
                "details" to obj("name" to p["name"].asString, "images" to images,
                    "price" to obj("originalPrice" to p["price"].asDouble, "currentPrice" to currentPrice(p)),
                    "stock" to obj("rating" to p["rating"].asDouble, "reviewCount" to (p["reviewCount"]?.asInt ?: 0)))))
        }
        val schemes = JsonArray().apply { add(obj("boxTitle" to (url.queryParameter("context") ?: "recommended"), "items" to items)) }
        return ok(obj("recommendations" to out, "schemes" to schemes))
    }

    /**
     * The recommendation engine's format: one scheme per name in "scheme" (";"-separated; the
     * event's name when none), each filled with catalog products other than "itemid", in turn, and
     * titled from the catalog's schemeTitles (by the name, else by its end: a brand's prefix aside; else the name's last part). Needs appid and sessionid; answers in JSON only when output=json.
     */
    private fun resonance(url: HttpUrl): MockResponse {
        if (url.queryParameter("appid").isNullOrEmpty() || url.queryParameter("sessionid").isNullOrEmpty())
            return error(400, "bad_request", "appid and sessionid are required")
        if (url.queryParameter("output") != "json") return error(406, "not_acceptable", "Only output=json")
        val exclude = url.queryParameter("itemid")
        val names = url.queryParameter("scheme").orEmpty().split(";").filter { it.isNotBlank() }
            .ifEmpty { listOf(url.queryParameter("event") ?: "recommended") }
        val pool = products().filter { it["id"].asString != exclude }
        val schemes = JsonArray()
        names.forEachIndexed { n, name ->
            val items = JsonArray()
            pool.indices.map { pool[(it + n) % pool.size] }.take(4).forEach { prod ->
                val inStock = prod["inventory"].asJsonObject.entrySet().any { it.value.asInt > 0 }
                val image = prod["images"].asJsonArray.firstOrNull()?.asString.orEmpty()
                items.add(obj("id" to prod["id"].asString, "productName" to prod["name"].asString,
                    "imageURL" to image, "lightWeightImageURL" to image, "detailURL" to "/products/${prod["id"].asString}",
                    "detailStyleColorID" to (prod["id"].asString.toIntOrNull() ?: 0), "instock" to inStock,
                    "originalPrice" to "%.2f".format(prod["price"].asDouble), "currentPrice" to "%.2f".format(currentPrice(prod)),
                    "rating" to prod["rating"].asDouble.toString(), "reviewCount" to (prod["reviewCount"]?.asInt ?: 0).toString()))
            }
            val titles = catalog["schemeTitles"]?.asJsonObject
            val title = (titles?.get(name) ?: titles?.entrySet()?.firstOrNull { name.endsWith(it.key) }?.value)?.asString
                ?: name.substringAfterLast('_').ifEmpty { name }
            schemes.add(obj("scheme" to name, "boxtitle" to title, "items" to items))
        }
        return ok(obj("resonance" to obj("schemes" to schemes, "pageid" to (url.queryParameter("url") ?: ""))))
    }

    private fun promotion(id: String): MockResponse {
        val promo = promos().firstOrNull { it["id"].asString == id || it["code"].asString.equals(id, true) }
            ?: return error(404, "not_found", "No promotion $id")
        val out = promo.deepCopy()
        out.addProperty("marketingDescription", promo["description"].asString)
        out.addProperty("legalTermsText", promo["legalTerms"]?.asString
            ?: "Offer ${promo["code"].asString}: ${promo["title"].asString}. One code per order.")
        return ok(out)
    }

    // ---- account data ----

    /** The address book of external_customer_id (else the caller's session), in the service's snake_case names. */
    private fun shippingAddresses(method: String, s: List<String>, url: HttpUrl, req: RecordedRequest): MockResponse {
        val owner = url.queryParameter("external_customer_id") ?: owner(req)
            ?: return error(401, "unauthorized", "Sign in required")
        val country = url.queryParameter("country_code")
        val book = addresses.getOrPut(owner) { ConcurrentHashMap() }
        val id = s.getOrNull(2)
        return when (method) {
            "GET" -> ok(JsonArray().also { a ->
                book.values.filter { country == null || str(it, "country_code") == null || str(it, "country_code") == country }
                    .sortedBy { it["address_id"].asString.drop(1).toIntOrNull() ?: 0 }.forEach { a.add(it) }
            })
            "POST" -> {
                val address = validAddress(body(req), country) ?: return error(422, "invalid_address", "Address is incomplete")
                val newId = "A" + idCounter.getAndIncrement()
                address.addProperty("address_id", newId)
                address.addProperty("default_address", book.isEmpty())
                book[newId] = address
                created(address)
            }
            "PUT" -> {
                val old = id?.let { book[it] } ?: return error(404, "not_found", "No address $id")
                val address = validAddress(body(req), country) ?: return error(422, "invalid_address", "Address is incomplete")
                address.addProperty("address_id", id)
                address.add("default_address", old["default_address"])
                book[id] = address
                ok(address)
            }
            "DELETE" -> {
                if (id == null || book.remove(id) == null) return error(404, "not_found", "No address $id")
                MockResponse().setResponseCode(204)
            }
            else -> error(405, "method_not_allowed", method)
        }
    }

    private fun validAddress(body: JsonObject, country: String?): JsonObject? {
        val required = listOf("first_name", "last_name", "address_line_1", "city", "state", "zip_code")
        val address = body.deepCopy()
        if (str(address, "country_code").isNullOrBlank()) address.addProperty("country_code", country ?: "US")
        if (str(address, "address_line_2") == null) address.addProperty("address_line_2", "")
        if (str(address, "day_phone") == null) address.addProperty("day_phone", "")
        if (str(address, "address_verified_status").isNullOrBlank()) address.addProperty("address_verified_status", "NOT_VERIFIED")
        return if (required.all { !str(address, it).isNullOrBlank() }) address else null
    }

    /** Checks {address:{...}}: bad fields are named in invalidFields; a tidied form is the normalized address. */
    private fun validateAddress(body: JsonObject): MockResponse {
        val address = body["address"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return error(400, "bad_request", "address missing")
        val errors = JsonArray()
        val zip = str(address, "postalCode")?.trim()
        if (zip == null || !Regex("\\d{5}(-\\d{4})?").matches(zip)) errors.add("postalCode")
        val state = str(address, "stateProvinceCode")?.trim()
        if (state == null || !Regex("[A-Za-z]{2}").matches(state)) errors.add("stateProvinceCode")
        if (str(address, "addressLine1").isNullOrBlank()) errors.add("addressLine1")
        if (str(address, "cityName").isNullOrBlank()) errors.add("cityName")
        if (errors.size() > 0) {
            return ok(obj("matchAccuracy" to "NO_MATCH_FOUND", "normalizedAddress" to address.deepCopy(),
                "suggestedAddresses" to JsonArray(), "invalidFields" to errors))
        }
        fun words(v: String) = v.trim().split(Regex("\\s+")).joinToString(" ") { w -> w.lowercase().replaceFirstChar { it.uppercase() } }
        val normalized = obj("addressLine1" to words(str(address, "addressLine1")!!),
            "addressLine2" to str(address, "addressLine2")?.takeIf { it.isNotBlank() }?.let { words(it) },
            "cityName" to words(str(address, "cityName")!!), "stateProvinceCode" to state!!.uppercase(),
            "postalCode" to zip!!, "countryCode" to (str(address, "countryCode") ?: "US"))
        val same = listOf("addressLine1", "cityName", "stateProvinceCode", "postalCode").all { str(address, it) == str(normalized, it) } &&
            (str(address, "addressLine2")?.takeIf { it.isNotBlank() }) == str(normalized, "addressLine2")
        val suggestions = JsonArray()
        if (same) {
            normalized.addProperty("verificationStatus", "VERIFIED")
        } else {
            suggestions.add(normalized.deepCopy().apply { addProperty("verificationStatus", "VERIFIED") })
            normalized.addProperty("verificationStatus", "NOT_VERIFIED")
        }
        return ok(obj("matchAccuracy" to if (same) "MATCH_FOUND" else "APPROXIMATE_MATCH_FOUND",
            "normalizedAddress" to normalized, "suggestedAddresses" to suggestions, "invalidFields" to JsonArray()))
    }

    /** The signed-in wallet as PaymentMethod{id, paymentObject}; the app sends no card number here. */
    private fun userPaymentMethods(method: String, s: List<String>, req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val wallet = paymentMethods.getOrPut(owner) { ConcurrentHashMap() }
        when (method) {
            "GET" -> {}
            "POST" -> {
                val body = body(req)
                val card = body["paymentObject"]?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: return error(400, "bad_request", "paymentObject missing")
                val lastFour = str(card, "lastFour")
                if (lastFour == null || !Regex("\\d{4}").matches(lastFour)) return error(422, "invalid_card", "lastFour must be four digits")
                val expiry = str(card, "expirationDate")
                if (expiry == null || !expiryValid(expiry)) return error(422, "invalid_card", "expirationDate must be a future MM-YYYY")
                val billing = card["billingAddress"]?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: return error(422, "invalid_card", "billingAddress missing")
                if (listOf("firstName", "lastName", "address1", "city", "zip").any { str(billing, it).isNullOrBlank() }) {
                    return error(422, "invalid_address", "Billing address is incomplete")
                }
                val id = str(body, "id")?.takeIf { it.isNotBlank() } ?: ("PM" + idCounter.getAndIncrement())
                val stored = obj("cardNumber" to "************$lastFour", "lastFour" to lastFour,
                    "billingAddress" to billing.deepCopy().apply { addProperty("billingId", "B$id") },
                    "cvvValidated" to false, "cardType" to str(card, "cardType"), "cardBrand" to str(card, "cardBrand"),
                    "expirationDate" to expiry, "defaultCard" to wallet.isEmpty(),
                    "temporary" to (card["temporary"]?.asBoolean ?: false))
                wallet[id] = obj("id" to id, "paymentObject" to stored)
            }
            "DELETE" -> if (wallet.remove(s.getOrNull(4)) == null) return error(404, "not_found", "No payment method")
            else -> return error(405, "method_not_allowed", method)
        }
        return ok(JsonArray().also { a -> wallet.values.forEach { a.add(it) } })
    }

    /** {card_number}: a number that passes the check digit gets a token (the vault keeps its last four digits). */
    private fun tokenizeCard(body: JsonObject): MockResponse {
        val number = str(body, "card_number")?.filter { it.isDigit() }
        if (number == null || number.length !in 12..19 || !luhn(number)) return error(422, "invalid_card", "The card number is not valid")
        val token = "tok_card_" + idCounter.getAndIncrement()
        cardTokens[token] = number.takeLast(4)
        return ok(obj("token" to token, "lastFourDigits" to number.takeLast(4)))
    }

    /** Stored cards of external_customer_id in the vault's snake_case names. */
    private fun creditCards(method: String, s: List<String>, url: HttpUrl, req: RecordedRequest): MockResponse {
        val owner = url.queryParameter("external_customer_id") ?: return error(400, "bad_request", "external_customer_id missing")
        if (req.getHeader("X-App-Name").isNullOrBlank()) return error(400, "bad_request", "X-App-Name missing")
        val country = url.queryParameter("country_code")
        val wallet = paymentMethods.getOrPut("ext:$owner") { ConcurrentHashMap() }
        return when (method) {
            "GET" -> ok(JsonArray().also { a ->
                wallet.values.filter { country == null || str(it["billing_address"].asJsonObject, "country_code") in listOf(null, country) }
                    .forEach { a.add(it) }
            })
            "POST" -> {
                val card = vaultCard(body(req), wallet.isEmpty(), wallet.keys) ?: return error(422, "invalid_card", "Card failed validation")
                if (card["default_card"].asBoolean) wallet.values.forEach { it.addProperty("default_card", false) }
                wallet[card["id"].asString] = card
                created(card)
            }
            "DELETE" -> if (wallet.remove(s.getOrNull(2)) == null) error(404, "not_found", "No card") else MockResponse().setResponseCode(204)
            else -> error(405, "method_not_allowed", method)
        }
    }

    /** A card number, when sent, must pass the Luhn check and end in last_four_digits; only the last four are kept. A new card gets its id here; an id of a [stored] card updates that card. */
    private fun vaultCard(body: JsonObject, first: Boolean, stored: Set<String>): JsonObject? {
        val number = str(body, "card_number")?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }
        if (number != null && (number.length < 12 || !luhn(number))) return null
        val lastFour = str(body, "last_four_digits") ?: number?.takeLast(4) ?: return null
        if (!Regex("\\d{4}").matches(lastFour) || (number != null && !number.endsWith(lastFour))) return null
        val billing = body["billing_address"]?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy() ?: return null
        if (listOf("first_name", "last_name", "address_line_1", "city", "zip_code").any { str(billing, it).isNullOrBlank() }) return null
        if (str(billing, "day_phone") == null) billing.addProperty("day_phone", "")
        if (str(billing, "address_verified_status") == null) billing.addProperty("address_verified_status", "NOT_VERIFIED")
        val id = str(body, "id")?.takeIf { it in stored } ?: ("V" + idCounter.getAndIncrement())
        billing.addProperty("id", "B$id")
        val brand = str(body, "card_brand") ?: number?.let { brandOf(it) }
        return obj("id" to id, "id_type" to (str(body, "id_type") ?: "VAULT"), "last_four_digits" to lastFour,
            "type" to (str(body, "type") ?: typeOf(brand)), "card_brand" to brand,
            "expiration_year" to str(body, "expiration_year"), "expiration_month" to str(body, "expiration_month"),
            "cvv_validated" to false, "default_card" to (body["default_card"]?.takeIf { !it.isJsonNull }?.asBoolean ?: first),
            "billing_address" to billing)
    }

    private fun brandOf(number: String) = when {
        number.startsWith("4") -> "VISA"
        number.startsWith("5") -> "MASTERCARD"
        number.startsWith("34") || number.startsWith("37") -> "AE"
        number.startsWith("6") -> "DISCOVER"
        else -> "OTHER"
    }

    /** The vault's numeric card type for a brand (0 when unknown). */
    private fun typeOf(brand: String?) = when (brand) { "VISA" -> "1"; "MASTERCARD" -> "2"; "AE" -> "3"; "DISCOVER" -> "4"; else -> "0" }

    /** MM-YYYY, not before the current month. */
    private fun expiryValid(expiry: String): Boolean {
        val m = Regex("(\\d{2})-(\\d{4})").matchEntire(expiry) ?: return false
        val month = m.groupValues[1].toInt()
        val year = m.groupValues[2].toInt()
        if (month !in 1..12) return false
        val now = java.time.YearMonth.now()
        return java.time.YearMonth.of(year, month) >= now
    }

    // ---- checkout ----

    private fun addPromo(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val code = str(body(req), "code") ?: str(body(req), "promoCode") ?: return error(400, "bad_request", "code missing")
        val promo = promos().firstOrNull { it["code"].asString.equals(code, true) } ?: return error(422, "invalid_promo", "Code $code is not valid")
        // A code is refused while the bag is under its minimum (one applied before the bag shrank stays, giving nothing).
        if (checkoutSummary(owner, body(req))["subtotal"].asDouble < promo["minimumSubtotal"].asDouble)
            return error(422, "minimum_not_met", "Code $code needs an order of ${promo["minimumSubtotal"].asDouble.let { "$%.2f".format(it) }}")
        appliedPromos.getOrPut(owner) { ConcurrentHashMap.newKeySet() }.add(code.uppercase())
        return ok(checkoutSummary(owner, body(req)))
    }

    /**
     * Starts an Afterpay checkout for the session's bag: only shipped orders within Afterpay's range
     * (35 to 1000) get a token, pending until the shopper answers on Afterpay's page.
     */
    private fun startAfterpay(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val summary = checkoutSummary(owner, null)
        val lines = summary["items"].asJsonArray
        if (lines.size() == 0 || lines.any { it.asJsonObject.has("shipToNode") } || summary["total"].asDouble !in 35.0..1000.0)
            return error(422, "afterpay_unavailable", "Afterpay is not available for this order")
        val token = "AP" + (100000 + idCounter.getAndIncrement())
        afterpay[owner] = obj("token" to token, "status" to "PENDING")
        return ok(obj("token" to token, "redirectCheckoutUrl" to baseUrl() + "afterpay/checkout?token=" + token))
    }

    /** Afterpay's checkout page, as the shopper leaves it (?token=&status=SUCCESS|CANCELLED): approves or drops the token. */
    private fun answerAfterpay(url: HttpUrl): MockResponse {
        val token = url.queryParameter("token")
        val entry = afterpay.entries.firstOrNull { it.value["token"].asString == token } ?: return error(404, "not_found", "Unknown token")
        if (url.queryParameter("status") == "SUCCESS") entry.value.addProperty("status", "APPROVED") else afterpay.remove(entry.key)
        return ok(entry.value)
    }

    /**
     * PayPal through Braintree: a client token for the session's checkout (base64 JSON naming this server's
     * Braintree configuration and an authorization fingerprint that stands for the session).
     */
    private fun payPalClientToken(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val fingerprint = "fp_" + UUID.randomUUID().toString().replace("-", "")
        braintreeFingerprints[fingerprint] = owner
        val token = obj("configUrl" to baseUrl() + "braintree/client_api/v1/configuration", "authorizationFingerprint" to fingerprint)
        return ok(obj("clientToken" to java.util.Base64.getEncoder().encodeToString(token.toString().toByteArray())))
    }

    /** Braintree's client configuration for a known fingerprint: PayPal on, its API on this server. */
    private fun braintreeConfiguration(url: HttpUrl): MockResponse {
        if ((url.queryParameter("authorizationFingerprint") ?: url.queryParameter("authorization_fingerprint")).let { it == null || !braintreeFingerprints.containsKey(it) }) return error(401, "unauthorized", "Unknown authorization")
        return ok(obj("clientApiUrl" to baseUrl() + "braintree/client_api", "environment" to "development", "merchantId" to "bronga",
            "paypalEnabled" to true, "paypal" to obj("displayName" to "Bronga", "clientId" to "bronga-paypal", "environment" to "custom",
                "directBaseUrl" to baseUrl() + "paypal", "currencyIsoCode" to "USD", "environmentNoNetwork" to false)))
    }

    /** Braintree's PayPal one-time payment: the approval page of a new EC token, which returns to the request's return_url. */
    private fun createPayPalPayment(req: RecordedRequest): MockResponse {
        val b = body(req)
        val fingerprint = str(b, "authorization_fingerprint") ?: str(b, "authorizationFingerprint") ?: return error(401, "unauthorized", "Unknown authorization")
        if (!braintreeFingerprints.containsKey(fingerprint)) return error(401, "unauthorized", "Unknown authorization")
        val token = "EC-" + (100000 + idCounter.getAndIncrement())
        payPalPayments[token] = obj("fingerprint" to fingerprint, "amount" to str(b, "amount"), "returnUrl" to str(b, "return_url"), "approved" to false)
        return ok(obj("paymentResource" to obj("redirectUrl" to baseUrl() + "paypal/checkout?token=" + token)))
    }

    /** PayPal's approval page, as the shopper approves there: back to the app's return URL with the token. */
    private fun approvePayPal(url: HttpUrl): MockResponse {
        val token = url.queryParameter("token")
        val payment = payPalPayments[token] ?: return error(404, "not_found", "Unknown token")
        payment.addProperty("approved", true)
        // In this stub, PayerID is always PAYER1, whoever approves. PayPal's return URL carries
        // the approving payer's own id.
        return MockResponse().setResponseCode(302).setHeader("Location", "${payment["returnUrl"].asString}?token=$token&PayerID=PAYER1")
    }

    /** Braintree's tokenization of the approved PayPal account (the return URL the app was sent back with): a nonce. */
    private fun tokenizePayPalAccount(req: RecordedRequest): MockResponse {
        val b = body(req)
        val webUrl = b["paypalAccount"]?.asJsonObject?.get("response")?.asJsonObject?.let { str(it, "webURL") }
            ?: return error(422, "invalid", "No PayPal response")
        val token = HttpUrl.Builder().scheme("http").host("x").encodedQuery(webUrl.substringAfter('?', "")).build().queryParameter("token")
        val payment = payPalPayments[token]?.takeIf { it["approved"].asBoolean } ?: return error(422, "invalid", "PayPal payment not approved")
        val nonce = "pp-nonce-" + UUID.randomUUID()
        // In this stub, every nonce carries the same fixed email and payer details. Braintree
        // answers with the details of the PayPal account that approved the payment.
        payPalNonces[nonce] = obj("token" to token, "email" to "shopper@paypal.example", "fingerprint" to payment["fingerprint"].asString)
        return ok(obj("paypalAccounts" to JsonArray().apply { add(obj("nonce" to nonce, "type" to "PayPalAccount", "default" to false,
            "details" to obj("email" to "shopper@paypal.example", "payerInfo" to obj("email" to "shopper@paypal.example",
                "firstName" to "Ana", "lastName" to "Ruiz", "payerId" to "PAYER1")))) }))
    }

    /** The checkout takes the PayPal nonce (of this session's client token) as its payment; the answer is the checkout. */
    private fun applyPayPal(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val nonce = payPalNonces.remove(str(body(req), "nonce") ?: "") ?: return error(422, "invalid_nonce", "Unknown PayPal nonce")
        if (braintreeFingerprints[nonce["fingerprint"].asString] != owner) return error(422, "invalid_nonce", "Unknown PayPal nonce")
        paypal[owner] = obj("email" to nonce["email"].asString)
        return ok(checkoutSummary(owner, null))
    }

    private fun removePromo(req: RecordedRequest, code: String): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        if (appliedPromos[owner]?.remove(code.uppercase()) != true) return error(404, "not_found", "Code $code is not applied")
        return ok(checkoutSummary(owner, null))
    }

    /** {id}: the shipping method of the checkout; its price joins the total. */
    private fun chooseShipping(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val id = str(body(req), "id") ?: return error(400, "bad_request", "id missing")
        shippingMethods().firstOrNull { it["id"].asString == id } ?: return error(404, "not_found", "No shipping method $id")
        chosenShipping[owner] = id
        return ok(checkoutSummary(owner, null))
    }

    /**
     * {shippingAddress, shippingMethod, pickupPerson}: where the checkout ships (name, street, city, zip required) and how,
     * and who picks up its pickup lines (first and last name); the address or the person may be left out.
     */
    private fun shippingInfo(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        val person = body["pickupPerson"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (person != null && listOf("firstName", "lastName").any { str(person, it).isNullOrBlank() }) return error(422, "invalid_person", "The pickup person needs a name")
        val address = body["shippingAddress"]?.takeIf { it.isJsonObject }?.asJsonObject
        if (address == null && person == null) return error(400, "bad_request", "shippingAddress missing")
        if (address != null && listOf("firstName", "lastName", "address1", "city", "zip").any { str(address, it).isNullOrBlank() }) {
            return error(422, "invalid_address", "The shipping address is incomplete")
        }
        val id = str(body, "shippingMethod") ?: return error(400, "bad_request", "shippingMethod missing")
        shippingMethods().firstOrNull { it["id"].asString == id } ?: return error(404, "not_found", "No shipping method $id")
        chosenShipping[owner] = id
        address?.let { shippingTo[owner] = it.deepCopy().apply { if (str(this, "id") == null) addProperty("id", keepAddress(owner, this)) } }
        person?.let { pickupPeople[owner] = it.deepCopy() }
        return ok(checkoutSummary(owner, null))
    }

    /** Gives a new checkout address its id; a signed-in customer's (an owner with no session or anon: prefix) goes into their book. */
    private fun keepAddress(owner: String, a: JsonObject): String {
        val id = "A" + idCounter.getAndIncrement()
        if (':' in owner) return id
        val book = addresses.getOrPut(owner) { ConcurrentHashMap() }
        book[id] = obj("address_id" to id, "first_name" to str(a, "firstName"), "last_name" to str(a, "lastName"), "address_line_1" to str(a, "address1"),
            "address_line_2" to (str(a, "address2") ?: ""), "city" to str(a, "city"), "state" to str(a, "state"), "zip_code" to str(a, "zip"),
            "day_phone" to (str(a, "phone") ?: ""), "country_code" to "US", "address_verified_status" to "NOT_VERIFIED", "default_address" to book.isEmpty())
        return id
    }

    /** {billingAddress, card}: the card is a token with its last four digits and MM/YY expiry, not yet expired. */
    private fun billingInfo(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        val address = body["billingAddress"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return error(400, "bad_request", "billingAddress missing")
        val card = body["card"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return error(400, "bad_request", "card missing")
        if (listOf("firstName", "lastName", "address1", "city", "zip").any { str(address, it).isNullOrBlank() }) {
            return error(422, "invalid_address", "The billing address is incomplete")
        }
        // MM/YY, or yyyy-MM as the app's card form sends it
        val date = str(card, "expirationDate") ?: ""
        val expiry = Regex("(\\d{2})/(\\d{2})").matchEntire(date)?.groupValues?.let { listOf(it[1], "20" + it[2]) }
            ?: Regex("(\\d{4})-(\\d{2})").matchEntire(date)?.groupValues?.let { listOf(it[2], it[1]) }
        val expired = expiry == null || expiry[0].toInt() !in 1..12 ||
            java.time.YearMonth.of(expiry[1].toInt(), expiry[0].toInt()).isBefore(java.time.YearMonth.now())
        val tokenFour = str(card, "cardToken")?.let { cardTokens[it] }
        if (tokenFour == null && str(card, "cardToken")?.let { paymentMethods[owner]?.containsKey(it) } != true) return error(422, "invalid_card", "Unknown card token")
        if (tokenFour != null && tokenFour != str(card, "lastFourDigits")) return error(422, "invalid_card", "The card is not valid")
        if (str(card, "cardToken").isNullOrBlank() || !Regex("\\d{4}").matches(str(card, "lastFourDigits") ?: "") || expired) {
            return error(422, "invalid_card", "The card is not valid")
        }
        billing[owner] = obj("billingAddress" to address.deepCopy(), "card" to card.deepCopy())
        return ok(checkoutSummary(owner, null))
    }

    /** {cardId, expirationDate, cvv}: a new expiry (MM/YY or yyyy-MM, not past) for the checkout's card. */
    private fun updateBillingCard(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        val current = billing[owner] ?: return error(404, "not_found", "No card on the checkout")
        val card = current["card"].asJsonObject
        if (str(body, "cardId") !in listOf(str(card, "cardToken"), str(card, "id"))) return error(404, "not_found", "Unknown card")
        if (!Regex("\\d{3,4}").matches(str(body, "cvv") ?: "")) return error(422, "invalid_cvv", "The security code is not valid")
        val date = str(body, "expirationDate") ?: ""
        val expiry = Regex("(\\d{2})/(\\d{2})").matchEntire(date)?.groupValues?.let { listOf(it[1], "20" + it[2]) }
            ?: Regex("(\\d{4})-(\\d{2})").matchEntire(date)?.groupValues?.let { listOf(it[2], it[1]) }
        if (expiry == null || expiry[0].toInt() !in 1..12 ||
            java.time.YearMonth.of(expiry[1].toInt(), expiry[0].toInt()).isBefore(java.time.YearMonth.now())) {
            return error(422, "invalid_card", "The card is not valid")
        }
        card.addProperty("expirationDate", date)
        return ok(checkoutSummary(owner, null))
    }

    /** {paymentMethodId}: pays the checkout with one of the shopper's saved cards (its billing address and card). */
    private fun selectSavedPaymentMethod(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val id = str(body(req), "paymentMethodId") ?: return error(400, "bad_request", "paymentMethodId missing")
        val saved = paymentMethods[owner]?.get(id)?.get("paymentObject")?.asJsonObject
            ?: return error(404, "not_found", "No payment method $id")
        billing[owner] = obj("billingAddress" to saved["billingAddress"].deepCopy(),
            "card" to obj("cardToken" to id, "id" to id, "lastFourDigits" to str(saved, "lastFour"),
                "expirationDate" to str(saved, "expirationDate"), "cardType" to str(saved, "cardType")))
        return ok(checkoutSummary(owner, null))
    }

    private fun shippingMethods(): List<JsonObject> = catalog["shippingMethods"].asJsonArray.map { it.asJsonObject }

    /** {cardToken, pinToken, lastFourDigits}: the tokens must name a known card and its PIN, the last four must match. */
    private fun addGiftCard(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        val cardToken = str(body, "cardToken") ?: return error(400, "bad_request", "cardToken missing")
        val pinToken = str(body, "pinToken") ?: return error(400, "bad_request", "pinToken missing")
        val lastFour = str(body, "lastFourDigits") ?: return error(400, "bad_request", "lastFourDigits missing")
        val known = catalog["giftCards"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { str(it, "cardToken") == cardToken || it["number"].asString == cardToken }
        val pinOk = known != null && (str(known, "pinToken") == pinToken || known["pin"].asString == pinToken)
        if (known == null || !pinOk || !known["number"].asString.endsWith(lastFour)) {
            return error(422, "invalid_gift_card", "Gift card or PIN is not valid")
        }
        val number = known["number"].asString
        val applied = obj("id" to "GC" + number.takeLast(4), "lastFour" to number.takeLast(4), "balance" to known["balance"].asDouble)
        appliedGiftCards.getOrPut(owner) { ConcurrentHashMap() }[applied["id"].asString] = applied
        return ok(checkoutSummary(owner, null))
    }

    /**
     * {points} (POST): a conversion tier (catalog pointsConversion) of the signed-in account's active points redeemed
     * against the order, in place of one redeemed before; DELETE takes it off. Answers the checkout.
     */
    private fun rewardPoints(method: String, req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        if (method == "DELETE") appliedPoints.remove(owner) else {
            val points = body(req)["points"]?.asInt ?: return error(400, "bad_request", "points missing")
            val active = accounts().firstOrNull { it["customerId"].asString == owner }?.getAsJsonObject("loyalty")?.getAsJsonObject("mtl")
                ?.getAsJsonObject("points")?.get("activePoints")?.asInt ?: return error(401, "unauthorized", "Sign in required")
            val tier = catalog["pointsConversion"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["points"].asInt == points }
            if (tier == null || points > active) return error(422, "invalid_points", "$points points cannot be redeemed")
            appliedPoints[owner] = tier.deepCopy()
        }
        return ok(checkoutSummary(owner, null))
    }

    private fun removeGiftCard(req: RecordedRequest, id: String): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        if (appliedGiftCards[owner]?.remove(id) == null) return error(404, "not_found", "Gift card $id is not applied")
        return ok(checkoutSummary(owner, null))
    }

    /**
     * {cvv, orderDeviceId} with x-api-mode / x-api-synthetic-order headers; the items are the session's bag.
     * A synthetic order is checked and answered but takes no stock and empties nothing.
     */
    private fun placeOrder(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        if (str(body, "orderDeviceId").isNullOrBlank()) return error(400, "bad_request", "orderDeviceId missing")
        val cvv = str(body, "cvv")
        if (cvv != null && !Regex("\\d{3,4}").matches(cvv)) return error(422, "invalid_cvv", "CVV is not valid")
        val synthetic = req.getHeader("x-api-synthetic-order")?.toBoolean() == true
        val items = bags[owner].orEmpty().toList()
        if (items.isEmpty()) return error(422, "empty_bag", "The bag is empty")
        for (line in items) {
            val p = findProduct(str(line, "productId") ?: "") ?: return error(422, "invalid_item", "Unknown product")
            val size = str(line, "size")
            val qty = line["quantity"]?.asInt ?: 1
            val stock = size?.let { s -> p["inventory"].asJsonObject[s]?.asInt } ?: 0
            if (stock < qty) return error(409, "out_of_stock", "${p["name"].asString} ($size) is out of stock")
        }
        val summary = checkoutSummary(owner, null)
        val paidByAfterpay = billing[owner] == null && afterpay[owner]?.get("status")?.asString == "APPROVED"
        val paidByPayPal = billing[owner] == null && !paidByAfterpay && paypal[owner] != null
        if (summary["total"].asDouble > 0 && billing[owner] == null && !paidByAfterpay && !paidByPayPal) return error(422, "payment_required", "No payment covers the order")
        if (items.any { str(it, "shipToNode") == null } && shipsTo(owner) == null) return error(422, "address_required", "No shipping address")
        val orderNumber = "O" + (100000 + idCounter.getAndIncrement())
        if (!synthetic) {
            // The stock is taken from the catalog for the rest of the run.
            for (line in items) {
                val inventory = findProduct(str(line, "productId")!!)!!["inventory"].asJsonObject
                val size = str(line, "size")!!
                inventory.addProperty(size, inventory[size].asInt - (line["quantity"]?.asInt ?: 1))
            }
            orders.add(obj("orderNumber" to orderNumber, "owner" to owner, "createdAt" to java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(),
                "shipmentMethod" to summary["shippingMethods"].asJsonArray.map { it.asJsonObject }.first { it["selected"].asBoolean }["name"].asString,
                "status" to "PLACED", "summary" to summary, "shippingAddress" to shipsTo(owner)?.let { a -> obj("firstName" to str(a, "firstName"), "lastName" to str(a, "lastName"),
                    "addressLine1" to str(a, "address1"), "city" to str(a, "city"), "state" to str(a, "state"), "zipCode" to str(a, "zip")) },
                "items" to JsonArray().apply { items.forEach { add(it.deepCopy()) } }, "mode" to req.getHeader("x-api-mode"),
                "billing" to billing[owner]?.deepCopy(), "afterpay" to afterpay[owner]?.takeIf { paidByAfterpay }?.deepCopy(),
                "paypal" to paypal[owner]?.takeIf { paidByPayPal }?.deepCopy()))
            bags.remove(owner)
            afterpay.remove(owner)
            paypal.remove(owner)
            appliedPromos.remove(owner)
            appliedGiftCards.remove(owner)
            appliedPoints.remove(owner)
            giftMessages.remove(owner)
        }
        return created(obj("orderNumber" to orderNumber, "status" to if (synthetic) "SYNTHETIC" else "PLACED"))
    }

    /**
     * The caller's orders, newest first, in the purchase-history shape: one status group per order
     * holding its lines; page (from 1) and limit cut the list.
     */
    private fun orderHistory(req: RecordedRequest, url: HttpUrl): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val page = url.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val limit = url.queryParameter("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val mine = orders.filter { str(it, "owner") == owner }.reversed().drop((page - 1) * limit).take(limit)
        val out = JsonArray()
        for (o in mine) {
            val products = JsonArray()
            val groupProducts = JsonArray()
            o["items"].asJsonArray.map { it.asJsonObject }.forEach { line ->
                val p = findProduct(str(line, "productId")!!)
                val image = p?.get("images")?.asJsonArray?.get(0)?.asString
                val qty = line["quantity"]?.asInt ?: 1
                products.add(obj("id" to str(line, "productId"), "name" to p?.get("name")?.asString, "imageUrl" to image,
                    "quantity" to qty, "size" to str(line, "size")))
                groupProducts.add(obj("id" to str(line, "productId"), "imageUrl" to image, "quantity" to qty))
            }
            out.add(obj("id" to str(o, "orderNumber"), "createdAt" to str(o, "createdAt"), "status" to str(o, "status"),
                "cancellationWindowLimit" to null, "products" to products, "checkoutProvider" to null, "storeAddress" to null,
                "orderPurchaseType" to "ONLINE",
                "groupedStatuses" to JsonArray().apply { add(obj("status" to str(o, "status"),
                    "statusDescription" to statusText(str(o, "status")), "shipmentMethod" to str(o, "shipmentMethod"), "products" to groupProducts)) }))
        }
        return ok(obj("orders" to out))
    }

    /**
     * One order of the caller: GET its details; POST .../cancellations {items: [{productId, quantity}]} cancels
     * lines of a PLACED order (their stock goes back); PUT .../shipping-address sets a new address (shippingAddressChanged).
     */
    private fun orderById(method: String, s: List<String>, req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val order = orders.firstOrNull { str(it, "orderNumber") == s[4] && str(it, "owner") == owner }
            ?: return error(404, "not_found", "No order ${s[4]}")
        return when {
            method == "GET" && s.size == 5 -> ok(orderDetails(order))
            method == "POST" && s.size == 6 && s[5] == "cancellations" -> {
                if (str(order, "status") != "PLACED" || java.time.Instant.now().isAfter(java.time.Instant.parse(str(order, "createdAt")).plusSeconds(CANCEL_WINDOW_SECONDS))) {
                    return error(409, "not_cancellable", "The order can no longer be cancelled")
                }
                val wanted = body(req)["items"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
                    ?: return error(400, "bad_request", "items missing")
                val cancelled = JsonArray()
                synchronized(order) {
                    for (w in wanted) {
                        val line = order["items"].asJsonArray.map { it.asJsonObject }
                            .firstOrNull { str(it, "productId") == str(w, "productId") && str(it, "status") != "CANCELLED" }
                            ?: return error(422, "invalid_item", "No open line ${str(w, "productId")}")
                        line.addProperty("status", "CANCELLED")
                        findProduct(str(line, "productId")!!)?.get("inventory")?.asJsonObject?.let { inv ->
                            val size = str(line, "size")!!
                            inv.addProperty(size, (inv[size]?.asInt ?: 0) + (line["quantity"]?.asInt ?: 1))
                        }
                        cancelled.add(line.deepCopy())
                    }
                    if (order["items"].asJsonArray.all { str(it.asJsonObject, "status") == "CANCELLED" }) order.addProperty("status", "CANCELLED")
                }
                ok(obj("orderNumber" to str(order, "orderNumber"), "cancelledItems" to cancelled))
            }
            method == "PUT" && s.size == 6 && s[5] == "shipping-address" -> {
                if (str(order, "status") != "PLACED") return error(409, "not_changeable", "The order has shipped")
                val address = body(req)
                for (k in listOf("firstName", "lastName", "addressLine1", "city", "state", "zipCode")) {
                    if (str(address, k).isNullOrBlank()) return error(400, "bad_request", "$k missing")
                }
                order.add("shippingAddress", address)
                order.addProperty("shippingAddressChanged", true)
                ok(orderDetails(order))
            }
            else -> error(405, "method_not_allowed", "$method not allowed here")
        }
    }

    /** How a line status reads to the shopper. */
    private fun statusText(status: String?): String = when (status) {
        "PLACED" -> "Order Placed"
        "CANCELLED" -> "Cancelled"
        "SHIPPED" -> "Shipped"
        "DELIVERED" -> "Delivered"
        else -> status ?: ""
    }

    private fun orderDetails(order: JsonObject): JsonObject {
        val summary = order["summary"].asJsonObject
        val items = JsonArray()
        order["items"].asJsonArray.map { it.asJsonObject }.forEach { line ->
            val p = findProduct(str(line, "productId")!!)
            val price = p?.let { linePrice(it, line).first }
            items.add(obj("productId" to str(line, "productId"), "name" to p?.get("name")?.asString, "size" to str(line, "size"),
                "quantity" to (line["quantity"]?.asInt ?: 1), "price" to price, "status" to (str(line, "status") ?: str(order, "status")),
                "imageUrl" to p?.get("images")?.asJsonArray?.get(0)?.asString))
        }
        // Status groups: the lines that share a status, as one shipment each.
        val groups = JsonArray()
        order["items"].asJsonArray.map { it.asJsonObject }.groupBy { str(it, "status") ?: str(order, "status") }.forEach { (status, lines) ->
            val products = JsonArray()
            lines.forEach { line ->
                val p = findProduct(str(line, "productId")!!)
                val price = p?.let { linePrice(it, line).first }
                products.add(obj("id" to str(line, "productId"), "name" to p?.get("name")?.asString, "brand" to "GP",
                    "imageUrl" to p?.get("images")?.asJsonArray?.get(0)?.asString, "quantity" to (line["quantity"]?.asInt ?: 1),
                    "skuId" to str(line, "productId") + "-" + str(line, "size"), "size" to str(line, "size"), "price" to price))
            }
            groups.add(obj("status" to status, "statusDescription" to statusText(status), "shipmentMethod" to str(order, "shipmentMethod"), "products" to products))
        }
        // Payments: the gift cards applied at checkout, then the card the checkout was paid with for the rest.
        val transactions = JsonArray()
        val giftCards = summary["giftCards"]?.asJsonArray ?: JsonArray()
        giftCards.map { it.asJsonObject }.forEach { gc ->
            transactions.add(obj("mode" to "GIFT_CARD", "amount" to gc["applied"].asDouble, "lastFour" to str(gc, "lastFour")))
        }
        val card = order["billing"]?.asJsonObject?.get("card")?.asJsonObject
        if (summary["total"].asDouble > 0 && card != null) {
            transactions.add(obj("mode" to "CREDIT_CARD", "amount" to summary["total"].asDouble, "lastFour" to str(card, "lastFourDigits"),
                "cardType" to str(card, "cardType")))
        }
        return obj("orderNumber" to str(order, "orderNumber"), "createdAt" to str(order, "createdAt"), "status" to str(order, "status"),
            "orderPurchaseType" to "ONLINE", "items" to items, "shippingAddress" to order["shippingAddress"],
            "cancellationWindowLimit" to if (str(order, "status") == "PLACED")
                java.time.Instant.parse(str(order, "createdAt")).plusSeconds(CANCEL_WINDOW_SECONDS).toString() else null,
            // The address may be changed (once) in the same window as cancelling.
            "changeShippingAddressWindowLimit" to if (str(order, "status") == "PLACED")
                java.time.Instant.parse(str(order, "createdAt")).plusSeconds(CANCEL_WINDOW_SECONDS).toString() else null,
            "shippingAddressChanged" to (order["shippingAddressChanged"]?.asBoolean ?: false),
            "groupedStatuses" to groups, "paymentTransactions" to transactions, "appliedGiftCards" to giftCards,
            // The order's discount holds the points redeemed as well as the promo's; its shipping is the one charged (no tax is charged);
            // its total is the order's, before the gift cards that paid part of it (the payments above).
            "summary" to obj("subTotal" to summary["subtotal"].asDouble,
                "discount" to round2(summary["discount"].asDouble + (summary["points"]?.asJsonObject?.get("amount")?.asDouble ?: 0.0)),
                "shipping" to (summary["shipping"]?.asDouble ?: 0.0), "tax" to 0.0, "total" to round2(summary["total"].asDouble + giftCards.sumOf { it.asJsonObject["applied"].asDouble })),
            "etag" to "\"" + str(order, "orderNumber") + "-" + str(order, "status") + "\"")
    }

    /**
     * The stand-in's bag: GET the lines, POST {productId, size, quantity} to .../bag/items, PUT {quantity} to
     * .../bag/items/{productId} (at most the size's stock), DELETE .../bag/items/{productId}.
     */
    private fun bag(method: String, s: List<String>, req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val lines = bags.getOrPut(owner) { CopyOnWriteArrayList() }
        when {
            method == "GET" && s.size == 4 -> {}
            method == "POST" && s.size == 5 && s[4] == "items" -> {
                val body = body(req)
                val p = findProduct(str(body, "productId") ?: "") ?: return error(422, "invalid_item", "Unknown product")
                val size = str(body, "size") ?: return error(400, "bad_request", "size missing")
                if (!p["inventory"].asJsonObject.has(size)) return error(422, "invalid_item", "No size $size")
                val qty = body["quantity"]?.asInt ?: 1
                if (qty < 1) return error(400, "bad_request", "quantity must be positive")
                val existing = lines.firstOrNull { str(it, "productId") == p["id"].asString && str(it, "size") == size }
                if (existing != null) existing.addProperty("quantity", existing["quantity"].asInt + qty)
                else lines.add(obj("productId" to p["id"].asString, "size" to size, "quantity" to qty))
                str(body, "shipToNode")?.let { node -> lines.last { str(it, "productId") == p["id"].asString && str(it, "size") == size }.addProperty("shipToNode", node) }
                str(body, "color")?.let { c -> lines.last { str(it, "productId") == p["id"].asString && str(it, "size") == size }.addProperty("color", c) }
            }
            method == "PUT" && s.size == 6 && s[4] == "items" -> {
                val line = lines.firstOrNull { str(it, "productId") == s[5] } ?: return error(404, "not_found", "Not in the bag")
                // {shipToNode}: picked up at that store (it must stock the product), or shipped when blank.
                if (body(req).has("shipToNode")) {
                    val node = str(body(req), "shipToNode")
                    if (node.isNullOrBlank()) line.remove("shipToNode")
                    else if (catalog["storeInventory"].asJsonObject[node]?.asJsonArray?.any { it.asString == s[5] } != true) return error(422, "not_stocked",
                        "${catalog["stores"].asJsonArray.map { it.asJsonObject }.firstOrNull { str(it, "id") == node }?.let { str(it, "name") } ?: "Store $node"} does not stock ${findProduct(s[5])?.get("name")?.asString ?: s[5]}")
                    else line.addProperty("shipToNode", node)
                    return ok(checkoutSummary(owner, null))
                }
                val qty = body(req)["quantity"]?.asInt ?: return error(400, "bad_request", "quantity missing")
                if (qty < 1) return error(400, "bad_request", "quantity must be positive")
                val stock = findProduct(s[5])?.get("inventory")?.asJsonObject?.get(str(line, "size") ?: "")?.asInt ?: 0
                if (qty > stock) return error(409, "out_of_stock", "Only $stock left")
                line.addProperty("quantity", qty)
            }
            method == "DELETE" && s.size == 6 && s[4] == "items" ->
                if (!lines.removeIf { str(it, "productId") == s[5] }) return error(404, "not_found", "Not in the bag")
            else -> return error(405, "method_not_allowed", method)
        }
        return ok(checkoutSummary(owner, null))
    }

    /**
     * The card offer for the owner's bag: pre-approved when the signed-in customer is listed in the
     * data file's cardPromo; the estimate takes the card's percent off the bag's subtotal (none for an
     * empty bag).
     */
    private fun cardPromo(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val promo = catalog["cardPromo"].asJsonObject
        val subtotal = checkoutSummary(owner, null)["subtotal"].asDouble
        val savings = if (subtotal > 0) round2(subtotal * promo["percentOff"].asDouble / 100) else null
        return ok(obj("isPreApproved" to promo["preApprovedCustomers"].asJsonArray.any { it.asString == owner },
            "beforeOrderTotal" to subtotal, "estimatedSavings" to savings,
            "estimatedSubTotal" to savings?.let { round2(subtotal - it) }))
    }

    /** Totals for the items given (or none): subtotal, best promo discount, gift cards, total. */
    private fun checkoutSummary(owner: String, body: JsonObject?): JsonObject {
        var subtotal = 0.0
        val lines = JsonArray()
        val items = body?.get("items")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: JsonArray().apply { bags[owner]?.forEach { add(it) } }
        items.forEach {
            val line = it.asJsonObject
            val p = findProduct(str(line, "productId") ?: "") ?: return@forEach
            val qty = line["quantity"]?.asInt ?: 1
            val (price, listPrice) = linePrice(p, line)
            subtotal += price * qty
            val size = str(line, "size")
            lines.add(obj("productId" to p["id"].asString, "quantity" to qty, "price" to price,
                "bopisEligible" to catalog["storeInventory"].asJsonObject.entrySet().any { e -> e.value.asJsonArray.any { it.asString == p["id"].asString } },
                "styleId" to p["styleId"].asString, "name" to p["name"].asString, "brand" to p["brand"].asString,
                "size" to size, "listPrice" to listPrice, "salePrice" to p["salePrice"]?.asDouble?.takeIf { listPrice == p["price"].asDouble },
                "image" to p["images"].asJsonArray[0].asString,
                "available" to (size?.let { sz -> p["inventory"].asJsonObject[sz]?.asInt } ?: 0)))
            str(line, "shipToNode")?.let { node -> lines.last().asJsonObject.addProperty("shipToNode", node) }
            str(line, "color")?.let { c -> lines.last().asJsonObject.addProperty("color", c) }
            p["thirdPartyDetails"]?.let { lines.last().asJsonObject.add("thirdPartyDetails", it.deepCopy()) }
        }
        var discount = 0.0
        val applied = JsonArray()
        appliedPromos[owner]?.forEach { code ->
            val promo = promos().first { it["code"].asString.equals(code, true) }
            applied.add(code)
            if (subtotal >= promo["minimumSubtotal"].asDouble) {
                val off = promo["percentOff"]?.let { subtotal * it.asDouble / 100 } ?: promo["amountOff"]?.asDouble ?: 0.0
                discount = maxOf(discount, off)
            }
        }
        val chosen = chosenShipping[owner] ?: shippingMethods().first()["id"].asString
        val methods = JsonArray()
        var shipping = 0.0
        shippingMethods().forEach { m ->
            val selected = m["id"].asString == chosen
            if (selected) shipping = m["price"].asDouble
            methods.add(obj("id" to m["id"].asString, "name" to m["name"].asString, "price" to m["price"].asDouble,
                "days" to m["days"].asInt, "selected" to selected))
        }
        // Shipping is charged for the shipped lines: a bag picked up in stores alone ships nothing.
        if (lines.none { !it.asJsonObject.has("shipToNode") }) shipping = 0.0
        // Points redeemed take their amount off what the lines cost after the discount.
        val pointsOff = minOf(appliedPoints[owner]?.get("amount")?.asDouble ?: 0.0, subtotal - discount)
        var due = round2(subtotal - discount - pointsOff + shipping)
        val cards = JsonArray()
        appliedGiftCards[owner]?.values?.forEach { gc ->
            val used = minOf(gc["balance"].asDouble, due)
            due = round2(due - used)
            cards.add(obj("id" to gc["id"].asString, "lastFour" to gc["lastFour"].asString, "applied" to used))
        }
        return obj("items" to lines, "subtotal" to round2(subtotal), "discount" to round2(discount),
            "promoCodes" to applied, "giftCards" to cards, "shipping" to shipping,
            "shippingMethods" to methods, "total" to due, "shippingAddress" to shipsTo(owner),
            "shippingAddresses" to shippingChoices(owner), "pickupPerson" to pickupPeople[owner], "billingCard" to billing[owner]?.get("card"), "afterpay" to afterpay[owner], "paypal" to paypal[owner],
            "giftMessage" to giftMessages[owner],
            // Rewards: one point for each whole dollar the bag costs after its discount; the points redeemed and their amount.
            "points" to obj("potential" to kotlin.math.floor(subtotal - discount).toInt(),
                "points" to (appliedPoints[owner]?.get("points")?.asInt ?: 0), "amount" to pointsOff.toInt()))
    }

    /** The address book's entries in the checkout's names (id, address1, zip, ...). */
    private fun bookAddresses(owner: String): List<JsonObject> =
        (addresses[owner]?.values.orEmpty()).sortedBy { it["address_id"].asString.drop(1).toIntOrNull() ?: 0 }.map {
            obj("id" to str(it, "address_id"), "firstName" to str(it, "first_name"), "lastName" to str(it, "last_name"),
                "address1" to str(it, "address_line_1"), "address2" to str(it, "address_line_2")?.takeIf { a -> a.isNotBlank() },
                "city" to str(it, "city"), "state" to str(it, "state"), "zip" to str(it, "zip_code"),
                "phone" to (str(it, "day_phone") ?: ""), "default" to (it["default_address"]?.asBoolean ?: false))
        }

    /** Where the checkout ships: the address set on it, else the book's default address. */
    private fun shipsTo(owner: String): JsonObject? =
        shippingTo[owner] ?: bookAddresses(owner).firstOrNull { it["default"].asBoolean }

    /** The addresses the checkout can ship to (the book, and an address set on it that is not in the book); the one it ships to is selected. */
    private fun shippingChoices(owner: String): JsonArray {
        val book = bookAddresses(owner)
        val current = shipsTo(owner)
        val list = JsonArray()
        val currentId = current?.let { str(it, "id") }
        if (current != null && book.none { str(it, "id") == currentId }) list.add(current.deepCopy().apply { addProperty("selected", true) })
        book.forEach { list.add(it.deepCopy().apply { addProperty("selected", current != null && str(it, "id") == currentId) }) }
        return list
    }

    /** Signed-in sessions of a customer (seeded from the account, then one per token issued this run). */
    private fun remoteSessions(customerId: String): MockResponse {
        val account = accounts().firstOrNull { it["customerId"].asString == customerId }
            ?: return error(404, "not_found", "No customer $customerId")
        val list = sessionsOf(customerId, account)
        val out = JsonArray()
        list.forEach { out.add(obj("type" to str(it, "type"), "userAgent" to str(it, "userAgent"), "lastActivityTime" to activityTime(str(it, "lastActivityTime")))) }
        return ok(obj("sessions" to out))
    }

    /** A session's last activity as the sessions API writes it: UTC with milliseconds ("2026-12-01T18:22:05.000Z"). */
    private fun activityTime(value: String?): String? = value?.let {
        runCatching {
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.parse(it))
        }.getOrDefault(it)
    }

    /** Ends every session of the customer: their tokens stop working. */
    private fun revokeSessions(body: JsonObject): MockResponse {
        val customerId = str(body, "externalCustomerId") ?: return error(400, "bad_request", "externalCustomerId missing")
        val account = accounts().firstOrNull { it["customerId"].asString == customerId }
            ?: return error(404, "not_found", "No customer $customerId")
        val list = sessionsOf(customerId, account)
        val count = list.size
        list.forEach { sess ->
            str(sess, "accessToken")?.let { accessTokens.remove(it) }
            str(sess, "refreshToken")?.let { refreshTokens.remove(it) }
        }
        list.clear()
        return ok(obj("revokedSessions" to count))
    }

    private fun sessionsOf(customerId: String, account: JsonObject): MutableList<JsonObject> =
        customerSessions.computeIfAbsent(customerId) {
            CopyOnWriteArrayList<JsonObject>().apply { account["sessions"]?.asJsonArray?.forEach { add(it.asJsonObject.deepCopy()) } }
        }

    /**
     * The signed-in customer's wallet (value center): name, offers made from the catalog's promos
     * (the codes not yet applied to the bag; their dates as the app reads them, "yyyy/MM/dd"), the account's loyalty ("mtl": rewards, points, tier) and
     * whether the customer holds store cards. Anonymous owners and unknown tokens get 401.
     */
    private fun valueCenter(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val account = accounts().firstOrNull { it["customerId"].asString == owner }
            ?: return error(401, "unauthorized", "Sign in required")
        val cards = JsonArray()
        appliedGiftCards[owner]?.values?.forEach { cards.add(it) }
        val applied = appliedPromos[owner].orEmpty()
        val offers = JsonArray()
        promos().forEach { p ->
            offers.add(obj("brand" to "GP", "onlineChannel" to true, "storeChannel" to true,
                "promotionId" to p["id"].asString, "promotionCode" to p["code"].asString,
                "discountPoints" to 0, "discountAmount" to (p["amountOff"]?.asDouble ?: 0.0),
                "marketingDescription" to p["title"].asString, "barCode" to p["code"].asString,
                "burnStartDate" to p["startDate"].asString.replace('-', '/'), "burnEndDate" to p["endDate"].asString.replace('-', '/'),
                "legalTerms" to p["legalTerms"].asString, "applied" to (p["code"].asString in applied),
                "isExpired" to java.time.LocalDate.now().isAfter(java.time.LocalDate.parse(p["endDate"].asString))))
        }
        account["bonusCash"]?.asJsonArray?.forEach { offers.add(it.deepCopy()) }
        val loyalty = account["loyalty"]?.asJsonObject
        val mtl = loyalty?.getAsJsonObject("mtl")?.deepCopy() ?: JsonObject()
        return ok(obj("user" to obj("firstName" to account["firstName"].asString, "lastName" to account["lastName"].asString),
            "offers" to offers, "mtl" to mtl, "hasOffers" to (offers.size() > 0),
            "hasCards" to (loyalty?.get("hasCards")?.asBoolean ?: false),
            "giftCards" to cards, "orderCount" to orders.size))
    }

    /**
     * The signed-in customer's multi-tender offers: the catalog's promos, their dates as the offers API writes
     * them ("yyyy-MM-dd'T'HH:mm:ss"). Anonymous owners and unknown tokens get 401.
     */
    private fun valueCenterOffers(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        if (accounts().none { it["customerId"].asString == owner }) return error(401, "unauthorized", "Sign in required")
        val offers = JsonArray()
        promos().forEach { p ->
            offers.add(obj("promotionName" to p["title"].asString, "promotionDescription" to p["description"].asString,
                "promotionCode" to p["code"].asString, "startDate" to p["startDate"].asString + "T00:00:00",
                "expirationDate" to p["endDate"].asString + "T23:59:59", "barCode" to p["code"].asString,
                "legalTerms" to p["legalTerms"].asString, "hidePromo" to false))
        }
        return ok(offers)
    }

    /** The signed-in customer's points statement (orders and adjustments with their points and status); 401 without a session. */
    private fun pointsStatement(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val account = accounts().firstOrNull { it["customerId"].asString == owner }
            ?: return error(401, "unauthorized", "Sign in required")
        return ok(obj("pointsStatement" to (account["pointsStatement"]?.deepCopy() ?: JsonArray())))
    }

    /**
     * {organization, points, amount}: the signed-in member gives one points conversion (a tier of the catalog's
     * pointsConversion) to a charity of the catalog's list; its points come off the member's active and total points,
     * which the value center reads from then on. Answers the donation with the active points left.
     */
    private fun donate(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val points = accounts().firstOrNull { it["customerId"].asString == owner }
            ?.getAsJsonObject("loyalty")?.getAsJsonObject("mtl")?.getAsJsonObject("points")
            ?: return error(401, "unauthorized", "Sign in required")
        val body = body(req)
        val organization = str(body, "organization") ?: return error(400, "bad_request", "organization missing")
        if (catalog["charities"].asJsonArray.none { it.asJsonObject["name"].asString == organization })
            return error(404, "not_found", "No charity $organization")
        val tier = catalog["pointsConversion"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["points"].asInt == body["points"]?.asInt && it["amount"].asDouble == body["amount"]?.asDouble }
            ?: return error(422, "invalid_conversion", "No such points conversion")
        synchronized(points) {
            val active = points["activePoints"].asInt
            if (tier["points"].asInt > active) return error(422, "not_enough_points", "Not enough points for this donation")
            points.addProperty("activePoints", active - tier["points"].asInt)
            points.addProperty("totalPoints", points["totalPoints"].asInt - tier["points"].asInt)
        }
        return ok(obj("organization" to organization, "points" to tier["points"].asInt, "amount" to tier["amount"].asDouble,
            "activePoints" to points["activePoints"].asInt))
    }

    /**
     * {promotionCode}: the signed-in member's bonus cash of that code whose burn end date has passed becomes its points
     * (discountPoints, added to the active and total points) and leaves the wallet; answers with the value center as it then
     * is. A code the member does not hold, or one still live, is refused with its reason.
     */
    private fun convertExpiredCash(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val account = accounts().firstOrNull { it["customerId"].asString == owner }
            ?: return error(401, "unauthorized", "Sign in required")
        val code = str(body(req), "promotionCode")?.trim() ?: return error(400, "bad_request", "promotionCode missing")
        val cash = account["bonusCash"]?.asJsonArray
        val entry = cash?.firstOrNull { it.asJsonObject["promotionCode"].asString.equals(code, ignoreCase = true) }?.asJsonObject
            ?: return error(404, "not_found", "No expired cash with code $code")
        val end = java.time.LocalDate.parse(entry["burnEndDate"].asString.take(10).replace('/', '-'))
        if (!java.time.LocalDate.now().isAfter(end)) return error(422, "cash_not_expired", "$code has not expired: use it at checkout")
        val points = account.getAsJsonObject("loyalty").getAsJsonObject("mtl").getAsJsonObject("points")
        synchronized(points) {
            if (!cash.remove(entry)) return error(404, "not_found", "No expired cash with code $code")
            points.addProperty("activePoints", points["activePoints"].asInt + entry["discountPoints"].asInt)
            points.addProperty("totalPoints", points["totalPoints"].asInt + entry["discountPoints"].asInt)
        }
        return valueCenter(req)
    }

    /**
     * The signed-in customer's personalization: name and associate flag, loyalty tier, the total of
     * the active rewards, card holding, and the preferred category (the department most often among
     * the products in the bag and the favorites; ties go to the first seen) with its division.
     */
    private fun personalization(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val account = accounts().firstOrNull { it["customerId"].asString == owner }
            ?: return error(401, "unauthorized", "Sign in required")
        val mtl = account["loyalty"]?.asJsonObject?.getAsJsonObject("mtl")
        val rewards = mtl?.getAsJsonArray("rewards")?.map { it.asJsonObject }.orEmpty()
        val totalRewards = rewards.filter { it["status"]?.asString == "ACTIVE" }.sumOf { it["amount"].asDouble }
        val cardHolder = mtl?.getAsJsonObject("tierTracker")?.get("isCardHolder")?.asBoolean
            ?: account["loyalty"]?.asJsonObject?.get("hasCards")?.asBoolean ?: false
        val productIds = bags[owner].orEmpty().mapNotNull { str(it, "productId") } + favorites[owner]?.keys.orEmpty()
        val category = productIds.mapNotNull { findProduct(it)?.get("department")?.asString }
            .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
        val division = category?.let { c -> catalog["departments"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["id"].asString == c }?.get("parent")?.asString ?: c }
        return ok(obj(
            "customerAccount" to obj("firstName" to account["firstName"].asString,
                "associate" to (account["associate"]?.asBoolean ?: false)),
            "customerAttributes" to obj("tier" to mtl?.getAsJsonObject("tierStatus")?.get("tier")?.asString,
                "totalRewardValue" to totalRewards, "cardHolder" to cardHolder),
            "divisionPreference" to (division ?: ""), "categoryPreference" to (category ?: ""),
            "cardStatus" to if (cardHolder) "ACTIVE" else "NONE"))
    }

    /**
     * Stores within the radius (miles, default 25) of latitude/longitude, nearest first. With zipCode
     * (a zip code or a city) the point is that of a store with that zip or city, else of one in the
     * same 3-digit zip area; a place no store knows has no stores.
     */
    private fun storesNear(url: HttpUrl): MockResponse {
        val stores = catalog["stores"].asJsonArray.map { it.asJsonObject }
        val place = url.queryParameter("zipCode")?.trim()
        val center = place?.let { q ->
            stores.firstOrNull { it["zip"].asString == q || it["city"].asString.equals(q, ignoreCase = true) }
                ?: stores.firstOrNull { q.length == 5 && q.all(Char::isDigit) && it["zip"].asString.take(3) == q.take(3) }
                ?: return ok(obj("stores" to JsonArray()))
        }
        val lat = center?.get("latitude")?.asDouble ?: url.queryParameter("latitude")?.toDoubleOrNull() ?: return error(400, "bad_request", "latitude missing")
        val lon = center?.get("longitude")?.asDouble ?: url.queryParameter("longitude")?.toDoubleOrNull() ?: return error(400, "bad_request", "longitude missing")
        val radius = url.queryParameter("radius")?.toDoubleOrNull() ?: 25.0
        val out = JsonArray()
        stores
            .map { it to milesBetween(lat, lon, it["latitude"].asDouble, it["longitude"].asDouble) }
            .filter { it.second <= radius }.sortedBy { it.second }
            .forEach { (st, d) -> out.add(st.deepCopy().apply { addProperty("distance", round2(d)) }) }
        return ok(obj("stores" to out))
    }

    /** The consent-profile token of a customer, issued to a named app; the same customer gets the same token for the run. */
    private fun consentJwt(customerId: String, req: RecordedRequest): MockResponse {
        if (customerId.isBlank()) return error(400, "bad_request", "customer id missing")
        if (req.getHeader("X-App-Name").isNullOrBlank()) return error(400, "bad_request", "X-App-Name missing")
        return ok(obj("jwt_token" to consentTokens.getOrPut(customerId) { newToken("ot") }))
    }

    private val consentTokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Each asked item (catalog product id) at each asked store: IN_STOCK when the store's inventory
     * lists it, else OUT_OF_STOCK; an unknown store has no inventory.
     */
    private fun skuAvailability(url: HttpUrl): MockResponse {
        val skus = url.queryParameter("skuIds")?.split(",")?.filter { it.isNotBlank() } ?: return error(400, "bad_request", "skuIds missing")
        val storeIds = url.queryParameter("storeIds")?.split(",")?.filter { it.isNotBlank() } ?: return error(400, "bad_request", "storeIds missing")
        val inventory = catalog["storeInventory"].asJsonObject
        val out = JsonArray()
        skus.forEach { sku ->
            val rows = JsonArray()
            storeIds.forEach { id ->
                // A store stocks a product's skus (its id, colour and size numbers, or a bag line's id-size) with the product.
                val stocked = inventory[id]?.asJsonArray?.any { it.asString == sku || sku.startsWith(it.asString) && sku.length == it.asString.length + 6 ||
                    sku.substringBefore("-") == it.asString } == true
                rows.add(obj("storeId" to id, "status" to if (stocked) "IN_STOCK" else "OUT_OF_STOCK"))
            }
            out.add(obj("skuId" to sku, "isAvailable" to rows.any { it.asJsonObject["status"].asString == "IN_STOCK" }, "storeInventory" to rows))
        }
        return ok(obj("skuIdAvailability" to out))
    }

    private fun milesBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    // ---- helpers ----

    private fun accounts() = catalog["accounts"].asJsonArray.map { it.asJsonObject }
    private fun products() = catalog["products"].asJsonArray.map { it.asJsonObject }
    private fun promos() = catalog["promos"].asJsonArray.map { it.asJsonObject }

    private fun findProduct(id: String) = products().firstOrNull { it["id"].asString == id || it["styleId"].asString == id }

    private fun inDepartment(p: JsonObject, dept: String): Boolean {
        var d: String? = p["department"].asString
        val depts = catalog["departments"].asJsonArray.map { it.asJsonObject }
        while (d != null) {
            if (d == dept) return true
            d = depts.firstOrNull { it["id"].asString == d }?.get("parent")?.asString
        }
        return false
    }

    private fun currentPrice(p: JsonObject) = p["salePrice"]?.asDouble ?: p["price"].asDouble

    /** A bag or order line's price and list price, as the product page prices its sku: the colour's own price, else the size's, else the style's. */
    private fun linePrice(p: JsonObject, line: JsonObject): Pair<Double, Double> =
        (str(line, "color")?.let { p["colorPrices"]?.asJsonObject?.get(it)?.asDouble } ?: str(line, "size")?.let { p["sizePrices"]?.asJsonObject?.get(it)?.asDouble })
            ?.let { it to it } ?: (currentPrice(p) to p["price"].asDouble)

    /** A color listed under colorPrices sells every size at its own regular price (and no sale). */
    private fun colorPrice(p: JsonObject, color: String): JsonObject? =
        p["colorPrices"]?.asJsonObject?.get(color)?.asDouble?.let { obj("effectivePrice" to it, "regularPrice" to it) }

    /** A size listed under sizePrices has its own regular price (and no sale); the others take the style's. */
    private fun skuPrice(p: JsonObject, size: String, effective: Double, regular: Double, discount: Double?): JsonObject {
        val own = p["sizePrices"]?.asJsonObject?.get(size)?.asDouble ?: return obj("effectivePrice" to effective,
            "regularPrice" to regular, "discountPercentage" to discount)
        return obj("effectivePrice" to own, "regularPrice" to own)
    }

    /** A saved favourite with the product's name, first image, current price and whether any size is in stock. */
    private fun withDetails(fav: JsonObject): JsonObject {
        val out = fav.deepCopy()
        val p = findProduct(str(fav, "productId") ?: "") ?: return out
        out.addProperty("productName", p["name"].asString)
        p["images"]?.asJsonArray?.firstOrNull()?.let { out.addProperty("imageUrl", it.asString) }
        out.addProperty("price", (p["salePrice"] ?: p["price"]).asDouble)
        out.addProperty("outOfStock", p["inventory"]?.asJsonObject?.entrySet()?.none { it.value.asInt > 0 } ?: false)
        return out
    }

    /**
     * The shopper's favorites, by account_id: GET lists them, POST adds the body's favoriteProduct
     * entries (known products only), DELETE removes the comma-separated product_ids.
     */
    private fun favoriteProducts(method: String, url: HttpUrl, req: RecordedRequest): MockResponse {
        fun list(account: String) = obj("accountId" to account, "favoriteProducts" to
            JsonArray().apply { favorites[account]?.values?.forEach { add(withDetails(it)) } })
        return when (method) {
            "GET" -> {
                val account = url.queryParameter("account_id") ?: return error(400, "bad_request", "account_id missing")
                ok(list(account))
            }
            "POST" -> {
                val body = body(req)
                val account = str(body, "accountId") ?: return error(400, "bad_request", "accountId missing")
                val entries = body["favoriteProduct"]?.takeIf { it.isJsonArray }?.asJsonArray
                    ?: return error(400, "bad_request", "favoriteProduct missing")
                val saved = favorites.getOrPut(account) { ConcurrentHashMap() }
                val added = JsonArray()
                entries.forEach { e ->
                    val o = e.asJsonObject
                    val p = findProduct(str(o, "productId") ?: "") ?: return error(422, "invalid_item", "Unknown product ${str(o, "productId")}")
                    val fav = obj("productId" to p["id"].asString, "brand" to o["brands"]?.asJsonArray?.firstOrNull()?.asString,
                        "productType" to str(o, "productType"))
                    saved[p["id"].asString] = fav
                    added.add(fav)
                }
                ok(obj("favoriteProducts" to added))
            }
            "DELETE" -> {
                val account = url.queryParameter("account_id") ?: return error(400, "bad_request", "account_id missing")
                val ids = url.queryParameter("product_ids")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
                    ?: return error(400, "bad_request", "product_ids missing")
                val saved = favorites[account]
                if (saved == null || ids.none { saved.containsKey(it) }) return error(404, "not_found", "Not a favorite")
                ids.forEach { saved.remove(it) }
                MockResponse().setResponseCode(204)
            }
            else -> error(405, "method_not_allowed", method)
        }
    }

    /** The product ids the account has saved (for tests and runs that check the server's state). */
    fun favoritesOf(accountId: String): Set<String> = favorites[accountId]?.keys?.toSet() ?: emptySet()

    private fun productCard(p: JsonObject) = obj("id" to p["id"].asString, "styleId" to p["styleId"].asString,
        "name" to p["name"].asString, "brand" to p["brand"].asString, "price" to p["price"].asDouble,
        "salePrice" to p["salePrice"]?.asDouble, "image" to p["images"].asJsonArray[0].asString,
        "rating" to p["rating"].asDouble, "reviewCount" to p["reviewCount"]?.asInt,
        "inStock" to p["inventory"].asJsonObject.entrySet().any { it.value.asInt > 0 })

    /** Signed-in customer for a known bearer token, else the session id header, else the token itself. */
    private fun owner(req: RecordedRequest): String? {
        val token = bearer(req)
        if (token != null && accessTokens.containsKey(token)) return accessTokens[token]?.takeIf { it != ANON } ?: "anon:$token"
        val session = req.getHeader("X-Session-Id") ?: req.getHeader("sessionId")
        if (session != null && sessions.containsKey(session)) return "session:$session"
        return null
    }

    private fun bearer(req: RecordedRequest): String? =
        req.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    private fun body(req: RecordedRequest): JsonObject {
        val text = req.body.clone().readUtf8()
        if (text.isBlank()) return JsonObject()
        val el = JsonParser.parseString(text)
        require(el.isJsonObject) { "JSON object expected" }
        return el.asJsonObject
    }

    private fun form(req: RecordedRequest): Map<String, String> =
        req.body.clone().readUtf8().split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun str(o: JsonObject, key: String): String? = o[key]?.takeIf { it.isJsonPrimitive }?.asString

    private fun newToken(prefix: String) = prefix + "_" + UUID.randomUUID().toString().replace("-", "")

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
        val o = JsonObject()
        for ((k, v) in pairs) {
            when (v) {
                null -> {}
                is JsonElement -> o.add(k, v)
                is Number -> o.addProperty(k, v)
                is Boolean -> o.addProperty(k, v)
                else -> o.addProperty(k, v.toString())
            }
        }
        return o
    }

    private fun ok(body: JsonElement?) = json(200, body ?: JsonObject())
    private fun created(body: JsonElement) = json(201, body)
    private fun json(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, type: String, message: String) =
        json(code, obj("error" to type, "message" to message, "code" to code))

    /** ANR reports the app uploads (each a JSON text), kept for the run. */
    val anrReports = CopyOnWriteArrayList<String>()

    private fun anrReports(body: JsonObject): MockResponse {
        val reports = body.getAsJsonArray("anr_reports") ?: throw IllegalArgumentException("anr_reports missing")
        reports.forEach { anrReports.add(if (it.isJsonPrimitive) it.asString else it.toString()) }
        return ok(obj("success" to true))
    }

    /**
     * Search suggestions for q (two letters or more): q itself with the top departments of the products
     * whose names hold it (two or more are offered as department chips), then those products' names.
     */
    private fun suggest(url: HttpUrl): MockResponse {
        val q = url.queryParameter("q")?.trim()?.lowercase().orEmpty()
        val depts = catalog["departments"].asJsonArray.map { it.asJsonObject }
        fun top(id: String): JsonObject? {
            var d = depts.firstOrNull { it["id"].asString == id }
            while (d?.get("parent") != null) d = depts.firstOrNull { it["id"].asString == d!!["parent"].asString }
            return d
        }
        val found = if (q.length < 2) emptyList() else products().filter { it["name"].asString.lowercase().contains(q) }
        val suggestions = JsonArray()
        if (found.isNotEmpty()) {
            val filters = JsonArray()
            found.mapNotNull { top(it["department"].asString)?.get("name")?.asString }.distinct()
                .forEach { filters.add(obj("key" to "department", "value" to it)) }
            suggestions.add(obj("query" to q, "displayQuery" to q, "filters" to filters))
        }
        found.map { it["name"].asString.lowercase() }.distinct().forEach { suggestions.add(obj("query" to it, "displayQuery" to it)) }
        return ok(obj("query" to q, "suggestions" to suggestions))
    }

    /** The site's gift card help pages (the gift cards page opens them): balance, questions and terms. */
    private fun giftCardPage(name: String): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><body><h1>${GIFT_CARD_PAGES.getValue(name)}</h1></body></html>")

    private val GIFT_CARD_PAGES = mapOf("gift-card-balance" to "Gift card balance",
        "gift-card-questions" to "Gift card questions", "gift-card-terms" to "Gift card terms")

    /** The site's wallet and store card pages: the wallet's help rows, the card menu's contact, privacy and terms, the card application, membership benefits. */
    private fun walletPage(name: String): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><body><h1>${WALLET_PAGES.getValue(name)}</h1></body></html>")

    private val WALLET_PAGES = mapOf("rewards-help" to "Rewards help", "wallet-help" to "Wallet help",
        "card-contact" to "Card contact options", "card-privacy" to "Card privacy policy",
        "card-terms" to "Card terms and conditions", "card-application" to "Card application",
        "membership-benefits" to "Membership benefits")

    companion object {
        private const val ANON = ""
        /** How long after it is placed an order can still be cancelled. */
        private const val CANCEL_WINDOW_SECONDS = 3600L

        fun defaultCatalog(): File = File(System.getProperty("app.stub.catalog") ?: "stubs/server/app/catalog.json")

        fun luhn(number: String): Boolean {
            var sum = 0
            number.reversed().forEachIndexed { i, c ->
                var d = c - '0'
                if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
                sum += d
            }
            return sum % 10 == 0
        }

        fun compareVersions(a: String, b: String): Int {
            val x = a.split(".").map { it.toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }

        private fun round2(v: Double) = Math.round(v * 100) / 100.0

        /** Runs standalone: `AppStubServer [port] [catalog.json]`; prints the base URL and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 0
            val catalog = args.getOrNull(1)?.let { File(it) } ?: defaultCatalog()
            val server = AppStubServer(catalog).start(port)
            println("App stand-in server at ${server.baseUrl()}")
            Thread.currentThread().join()
        }
    }

    /** Authorize for a session's unknown shopper (anonymous sign-in, PKCE): redirects with a code and the request's state. */
    private fun sessionAuthorize(url: HttpUrl, shopper: String): MockResponse {
        // In this stub, any redirect_uri is accepted and no client_id is checked. An OAuth 2.0
        // authorization server redirects only to a URI registered for the requesting client.
        val redirect = url.queryParameter("redirect_uri") ?: return error(400, "invalid_request", "redirect_uri missing")
        if (shopper !in sessions.values) return error(401, "unauthorized", "Unknown shopper")
        if (url.queryParameter("code_challenge").isNullOrEmpty()) return error(400, "invalid_request", "code_challenge missing")
        val code = newToken("code").also { authCodes[it] = ANON }
        return MockResponse().setResponseCode(302).setHeader("Location", redirect + (if ('?' in redirect) "&" else "?") +
            "code=$code&state=" + java.net.URLEncoder.encode(url.queryParameter("state").orEmpty(), "UTF-8"))
    }

    /** Ends the session of a known access token: the token stops working. */
    private fun logout(req: RecordedRequest): MockResponse =
        if (bearer(req)?.let { accessTokens.remove(it) } != null) MockResponse().setResponseCode(204) else error(401, "unauthorized", "Unknown token")

    /** Revokes a token (refresh or access) so it can no longer be used; an unknown token is not an error. */
    private fun revoke(form: Map<String, String>): MockResponse {
        form["token"]?.let { refreshTokens.remove(it); accessTokens.remove(it) }
        return MockResponse().setResponseCode(200)
    }
}
