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
    private val addresses = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()  // owner -> id -> address
    private val paymentMethods = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val appliedPromos = ConcurrentHashMap<String, MutableSet<String>>()           // owner -> codes
    private val appliedGiftCards = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val orders = CopyOnWriteArrayList<JsonObject>()
    private val idCounter = AtomicInteger(1)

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
            method == "POST" && p == "sessions" -> createSession()
            method == "POST" && p == "token" -> token(form(req))
            method == "POST" && s.size == 4 && p.startsWith("pf-ws/authn/flows/") -> authFlow(s[3], url, body(req))
            method == "GET" && p == "ux/mobile/v1/user/authentication-status" -> authStatus(req)
            method == "POST" && p == "ux/mobile/v1/user/email-lookup" -> emailLookup(body(req))
            method == "GET" && p == "ux/mobile/v1/status/dynamic-content" -> ok(catalog["dynamicContent"])
            method == "GET" && p == "ux/mobile/v1/status/app-config" -> appConfig(url)
            method == "GET" && s.size == 4 && s[2] == "navigation" && s[3] == "all.json" -> navigation(url)
            method == "GET" && s.size == 5 && s[1] == "time-travel" -> navigation(url)
            method == "GET" && s.size == 4 && s[1] == "pages" && s[3] == "feed" -> pageFeed(s[2])
            method == "GET" && p == "ux/mobile/v1/products/search" -> search(url)
            method == "GET" && s.size == 6 && p.startsWith("ux/mobile/v1/products/barcode/") -> storeAvailability(s[5], url)
            method == "GET" && s.size == 5 && p.startsWith("ux/mobile/v1/products/") -> productDetail(s[4])
            method == "GET" && p == "catalog_products/v3/cards" -> availability(url)
            method == "GET" && p == "catalog_products/v3/lookup" -> lookup(url)
            method == "GET" && p.startsWith("commerce/catalog/aggregation/v2/products/") && s.size == 7 -> productDetail(s[6])
            method == "GET" && p == "product_recommendations/v1" -> recommendations(url)
            method == "GET" && s.size == 4 && p.startsWith("ux/mobile/v1/promotions/") -> promotion(s[3])
            p == "shipping_addresses/v1" || p.startsWith("shipping_addresses/v1/") -> shippingAddresses(method, s, req)
            p == "address_verifications/v1" && method == "POST" -> validateAddress(body(req))
            p == "ux/mobile/v1/user/payment-methods" || p.startsWith("ux/mobile/v1/user/payment-methods/") ->
                userPaymentMethods(method, s, req)
            p == "credit_cards/v1" || p.startsWith("credit_cards/v1/") -> creditCards(method, s, url, req)
            p == "ux/mobile/v1/checkout/promotions" && method == "POST" -> addPromo(req)
            p.startsWith("ux/mobile/v1/checkout/promotions/") && method == "DELETE" -> removePromo(req, s[5])
            p == "ux/mobile/v1/checkout/gift-card" && method == "POST" -> addGiftCard(req)
            p.startsWith("ux/mobile/v1/checkout/gift-card/") && method == "DELETE" -> removeGiftCard(req, s[5])
            p == "ux/mobile/v2/orders" && method == "POST" -> placeOrder(req)
            p == "ux/mobile/v2/user/value-center" && method == "GET" -> valueCenter(req)
            else -> error(404, "not_found", "No route for $method /$p")
        }
    }

    // ---- sessions and tokens (a plain stand-in that issues tokens) ----

    private fun createSession(): MockResponse {
        val id = UUID.randomUUID().toString()
        val shopper = UUID.randomUUID().toString()
        sessions[id] = shopper
        return ok(obj("sessionId" to id, "unknownShopperId" to shopper, "sessionToken" to newToken("st")))
    }

    private fun token(form: Map<String, String>): MockResponse {
        val customer: String? = when (form["grant_type"]) {
            "authorization_code" -> {
                val code = form["code"] ?: return error(400, "invalid_request", "code missing")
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
        val refresh = newToken("rt")
        accessTokens[access] = customer ?: ANON
        refreshTokens[refresh] = customer ?: ANON
        return ok(obj(
            "access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer",
            "expires_in" to 1800, "id_token" to newToken("id"),
        ))
    }

    /** Sign-in flow: an anonymous start gives a code for an unknown shopper; credentials give one for the account. */
    private fun authFlow(flowId: String, url: HttpUrl, body: JsonObject): MockResponse {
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
        return ok(obj("status" to status, "customerId" to customer, "isAuthenticated" to (customer != null)))
    }

    private fun emailLookup(body: JsonObject): MockResponse {
        val email = str(body, "email") ?: return error(400, "bad_request", "email missing")
        return if (accounts().any { it["email"].asString.equals(email, true) }) MockResponse().setResponseCode(200)
        else error(404, "not_found", "No account for that email")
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
        val filter = url.queryParameter("filter")
        val all = catalog["departments"].asJsonArray.map { it.asJsonObject }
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
        return ok(obj("navigation" to out))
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

    private fun search(url: HttpUrl): MockResponse {
        val query = (url.queryParameter("q") ?: url.queryParameter("keyword") ?: url.queryParameter("searchTerm"))?.lowercase()
        val category = url.queryParameter("category") ?: url.queryParameter("categoryId")
        val sort = url.queryParameter("sort")
        val limit = url.queryParameter("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = url.queryParameter("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        var found = products().filter { p ->
            (query == null || p["name"].asString.lowercase().contains(query) || p["brand"].asString.lowercase().contains(query)) &&
                (category == null || inDepartment(p, category))
        }
        found = when (sort) {
            "price_asc" -> found.sortedBy { currentPrice(it) }
            "price_desc" -> found.sortedByDescending { currentPrice(it) }
            "rating" -> found.sortedByDescending { it["rating"].asDouble }
            else -> found
        }
        val items = JsonArray()
        found.drop((page - 1) * limit).take(limit).forEach { items.add(productCard(it)) }
        val totalPages = if (found.isEmpty()) 0 else (found.size + limit - 1) / limit
        return ok(obj("products" to items, "total" to found.size, "page" to page, "totalPages" to totalPages,
            "hasNextPage" to (page < totalPages)))
    }

    private fun productDetail(id: String): MockResponse {
        val p = findProduct(id) ?: return error(404, "not_found", "No product $id")
        val detail = p.deepCopy()
        detail.addProperty("currentPrice", currentPrice(p))
        detail.addProperty("inStock", p["inventory"].asJsonObject.entrySet().any { it.value.asInt > 0 })
        return ok(detail)
    }

    private fun lookup(url: HttpUrl): MockResponse {
        val key = url.queryParameter("sku") ?: url.queryParameter("upc") ?: url.queryParameter("product_id")
            ?: url.queryParameter("productId") ?: return error(400, "bad_request", "lookup key missing")
        val p = findProduct(key) ?: return error(404, "not_found", "No product $key")
        return ok(obj("productId" to p["id"].asString, "styleId" to p["styleId"].asString))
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
        list.take(url.queryParameter("limit")?.toIntOrNull() ?: 4).forEach { out.add(productCard(it)) }
        return ok(obj("recommendations" to out))
    }

    private fun promotion(id: String): MockResponse {
        val promo = promos().firstOrNull { it["id"].asString == id || it["code"].asString.equals(id, true) }
            ?: return error(404, "not_found", "No promotion $id")
        return ok(promo)
    }

    // ---- account data ----

    private fun shippingAddresses(method: String, s: List<String>, req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val book = addresses.getOrPut(owner) { ConcurrentHashMap() }
        val id = s.getOrNull(2)
        return when (method) {
            "GET" -> ok(JsonArray().also { a -> book.values.forEach { a.add(it) } })
            "POST" -> {
                val address = validAddress(body(req)) ?: return error(422, "invalid_address", "Address is incomplete")
                val newId = "A" + idCounter.getAndIncrement()
                address.addProperty("id", newId)
                if (book.isEmpty()) address.addProperty("isDefault", true)
                book[newId] = address
                created(address)
            }
            "PUT" -> {
                if (id == null || !book.containsKey(id)) return error(404, "not_found", "No address $id")
                val address = validAddress(body(req)) ?: return error(422, "invalid_address", "Address is incomplete")
                address.addProperty("id", id)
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

    private fun validAddress(body: JsonObject): JsonObject? {
        val required = listOf("addressLine1", "city", "state", "zipCode")
        val address = body.deepCopy()
        if (!address.has("zipCode") && address.has("postalCode")) address.add("zipCode", address["postalCode"])
        return if (required.all { !str(address, it).isNullOrBlank() }) address else null
    }

    private fun validateAddress(body: JsonObject): MockResponse {
        val errors = JsonArray()
        val zip = str(body, "zipCode") ?: str(body, "postalCode")
        if (zip == null || !Regex("\\d{5}(-\\d{4})?").matches(zip)) errors.add("zipCode")
        val state = str(body, "state")
        if (state == null || !Regex("[A-Za-z]{2}").matches(state)) errors.add("state")
        if (str(body, "addressLine1").isNullOrBlank()) errors.add("addressLine1")
        if (str(body, "city").isNullOrBlank()) errors.add("city")
        val suggested = body.deepCopy()
        state?.let { suggested.addProperty("state", it.uppercase()) }
        str(body, "city")?.let { c -> suggested.addProperty("city", c.trim().split(Regex("\\s+")).joinToString(" ") { w -> w.lowercase().replaceFirstChar { it.uppercase() } }) }
        return ok(obj("valid" to (errors.size() == 0), "invalidFields" to errors, "suggestedAddress" to suggested))
    }

    private fun userPaymentMethods(method: String, s: List<String>, req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val wallet = paymentMethods.getOrPut(owner) { ConcurrentHashMap() }
        when (method) {
            "GET" -> {}
            "POST" -> {
                val card = paymentCard(body(req)) ?: return error(422, "invalid_card", "Card number failed validation")
                wallet[card["id"].asString] = card
            }
            "DELETE" -> if (wallet.remove(s.getOrNull(4)) == null) return error(404, "not_found", "No payment method")
            else -> return error(405, "method_not_allowed", method)
        }
        return ok(JsonArray().also { a -> wallet.values.forEach { a.add(it) } })
    }

    private fun creditCards(method: String, s: List<String>, url: HttpUrl, req: RecordedRequest): MockResponse {
        val owner = url.queryParameter("external_customer_id") ?: return error(400, "bad_request", "external_customer_id missing")
        val wallet = paymentMethods.getOrPut("ext:$owner") { ConcurrentHashMap() }
        return when (method) {
            "GET" -> ok(JsonArray().also { a -> wallet.values.forEach { a.add(it) } })
            "POST" -> {
                val card = paymentCard(body(req)) ?: return error(422, "invalid_card", "Card number failed validation")
                wallet[card["id"].asString] = card
                created(card)
            }
            "DELETE" -> if (wallet.remove(s.getOrNull(2)) == null) error(404, "not_found", "No card") else MockResponse().setResponseCode(204)
            else -> error(405, "method_not_allowed", method)
        }
    }

    /** Stores only brand and last four digits; the number must pass the Luhn check. */
    private fun paymentCard(body: JsonObject): JsonObject? {
        val number = (str(body, "cardNumber") ?: str(body, "number") ?: return null).filter { it.isDigit() }
        if (number.length < 12 || !luhn(number)) return null
        val brand = when {
            number.startsWith("4") -> "VISA"
            number.startsWith("5") -> "MASTERCARD"
            number.startsWith("34") || number.startsWith("37") -> "AMEX"
            number.startsWith("6") -> "DISCOVER"
            else -> "OTHER"
        }
        return obj("id" to "PM" + idCounter.getAndIncrement(), "brand" to brand, "lastFour" to number.takeLast(4),
            "expirationMonth" to str(body, "expirationMonth"), "expirationYear" to str(body, "expirationYear"),
            "nameOnCard" to str(body, "nameOnCard"))
    }

    // ---- checkout ----

    private fun addPromo(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val code = str(body(req), "code") ?: str(body(req), "promoCode") ?: return error(400, "bad_request", "code missing")
        promos().firstOrNull { it["code"].asString.equals(code, true) } ?: return error(422, "invalid_promo", "Code $code is not valid")
        appliedPromos.getOrPut(owner) { ConcurrentHashMap.newKeySet() }.add(code.uppercase())
        return ok(checkoutSummary(owner, body(req)))
    }

    private fun removePromo(req: RecordedRequest, code: String): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        if (appliedPromos[owner]?.remove(code.uppercase()) != true) return error(404, "not_found", "Code $code is not applied")
        return ok(checkoutSummary(owner, null))
    }

    private fun addGiftCard(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        val number = str(body, "number") ?: str(body, "cardNumber") ?: return error(400, "bad_request", "number missing")
        val known = catalog["giftCards"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["number"].asString == number }
        if (known == null || known["pin"].asString != str(body, "pin")) return error(422, "invalid_gift_card", "Gift card or PIN is not valid")
        val applied = obj("id" to "GC" + number.takeLast(4), "lastFour" to number.takeLast(4), "balance" to known["balance"].asDouble)
        appliedGiftCards.getOrPut(owner) { ConcurrentHashMap() }[applied["id"].asString] = applied
        return ok(checkoutSummary(owner, body))
    }

    private fun removeGiftCard(req: RecordedRequest, id: String): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        if (appliedGiftCards[owner]?.remove(id) == null) return error(404, "not_found", "Gift card $id is not applied")
        return ok(checkoutSummary(owner, null))
    }

    private fun placeOrder(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Session required")
        val body = body(req)
        val items = body["items"]?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        if (items.size() == 0) return error(422, "empty_bag", "The bag is empty")
        for (it in items) {
            val line = it.asJsonObject
            val p = findProduct(str(line, "productId") ?: "") ?: return error(422, "invalid_item", "Unknown product")
            val size = str(line, "size")
            val qty = line["quantity"]?.asInt ?: 1
            val stock = size?.let { s -> p["inventory"].asJsonObject[s]?.asInt } ?: 0
            if (stock < qty) return error(409, "out_of_stock", "${p["name"].asString} ($size) is out of stock")
        }
        val summary = checkoutSummary(owner, body)
        // The stock is taken from the catalog for the rest of the run.
        for (it in items) {
            val line = it.asJsonObject
            val inventory = findProduct(str(line, "productId")!!)!!["inventory"].asJsonObject
            val size = str(line, "size")!!
            inventory.addProperty(size, inventory[size].asInt - (line["quantity"]?.asInt ?: 1))
        }
        val order = obj("orderNumber" to "O" + (100000 + idCounter.getAndIncrement()), "status" to "PLACED",
            "summary" to summary, "items" to items.deepCopy(), "shippingAddress" to body["shippingAddress"])
        orders.add(order)
        appliedPromos.remove(owner)
        appliedGiftCards.remove(owner)
        return created(order)
    }

    /** Totals for the items given (or none): subtotal, best promo discount, gift cards, total. */
    private fun checkoutSummary(owner: String, body: JsonObject?): JsonObject {
        var subtotal = 0.0
        val lines = JsonArray()
        body?.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
            val line = it.asJsonObject
            val p = findProduct(str(line, "productId") ?: "") ?: return@forEach
            val qty = line["quantity"]?.asInt ?: 1
            subtotal += currentPrice(p) * qty
            lines.add(obj("productId" to p["id"].asString, "quantity" to qty, "price" to currentPrice(p)))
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
        var due = round2(subtotal - discount)
        val cards = JsonArray()
        appliedGiftCards[owner]?.values?.forEach { gc ->
            val used = minOf(gc["balance"].asDouble, due)
            due = round2(due - used)
            cards.add(obj("id" to gc["id"].asString, "lastFour" to gc["lastFour"].asString, "applied" to used))
        }
        return obj("items" to lines, "subtotal" to round2(subtotal), "discount" to round2(discount),
            "promoCodes" to applied, "giftCards" to cards, "total" to due)
    }

    private fun valueCenter(req: RecordedRequest): MockResponse {
        val owner = owner(req) ?: return error(401, "unauthorized", "Sign in required")
        val cards = JsonArray()
        appliedGiftCards[owner]?.values?.forEach { cards.add(it) }
        val promosOut = JsonArray()
        promos().forEach { promosOut.add(it) }
        return ok(obj("giftCards" to cards, "offers" to promosOut, "orderCount" to orders.size))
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

    private fun productCard(p: JsonObject) = obj("id" to p["id"].asString, "styleId" to p["styleId"].asString,
        "name" to p["name"].asString, "brand" to p["brand"].asString, "price" to p["price"].asDouble,
        "salePrice" to p["salePrice"]?.asDouble, "image" to p["images"].asJsonArray[0].asString,
        "rating" to p["rating"].asDouble)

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

    companion object {
        private const val ANON = ""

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
}
