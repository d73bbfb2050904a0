// Stand-in for the Barclays card wallet API (test code): a MockWebServer on loopback whose dispatcher
// serves customers and card accounts from accounts.json beside this file and keeps, for the run,
// issued tokens, used sign-in codes, balances and every payment made.
//
//   GET  /ux/mobile/v1/barclays/oauth/authorize                   ?redirect_uri=... -> the sign-in page (a form asking the
//                                                                 card customer's email)
//   POST /ux/mobile/v1/barclays/oauth/authorize                   form email, redirect_uri -> 302 to redirect_uri?code=
//                                                                 (the customer's next unused sign-in code); an unknown
//                                                                 email gets the page again with a message
//   POST /ux/mobile/v1/barclays/oauth/token                       {"code",...} or {"refresh_token",...} -> tokens
//                                                                 (id_token is a JWT whose sub is the customer id;
//                                                                 a sign-in code works once; else 401 invalid_grant)
//   GET  /ux/mobile/v1/barclays/cards                              header Authorization: Bearer {access token issued
//                                                                 here} -> the customer's cards with balances; else 401
//   GET  /ux/mobile/v1/barclays/accounts/{id}/transactions        header requestType: SINCE_LAST_STATEMENT |
//                                                                 BY_DATE_RANGE (fromDate, toDate, keyword) | BY_STATEMENT
//                                                                 (a transaction the file dates by daysAgo is posted
//                                                                 that many days before today, written yyyy-MM-dd)
//   GET  /ux/mobile/v1/barclays/accounts/{id}/authorizations      pending authorizations
//   GET  /ux/mobile/v1/barclays/accounts/{id}/payments            payment history: this run's payments (SCHEDULED),
//                                                                 newest first, then the file's paymentHistory
//   POST /ux/mobile/v1/barclays/accounts/{id}/payments            {"data": {"amount": {"value"}, "bankAccountId", ...}}
//                                                                 -> 200 data (SCHEDULED, or REJECTED for a bank
//                                                                 account not on file); 500 meta for a bad amount
//                                                                 (OTPY_ERR_9001) or one over the balance (OTPY_ERR_9021)
//   GET  .../accounts/{id}/payments/subscriptions                 the account's automatic payments
//   POST .../accounts/{id}/payments/subscriptions                 {"data": details} -> status SUCCESS (stored),
//                                                                 DENIED (amount <= 0 or days before due not 0..10),
//                                                                 CHALLENGE (bank account not on file)
//   PATCH .../accounts/{id}/payments/subscriptions/{sid}          {"data": {"action": UPDATE|CANCEL, "subscriptionDetails"}}
//   GET  .../accounts/{id}/payments/payment-options               bank accounts on file, balances, due date,
//                                                                 the days-before-due range automatic payments allow
//   POST .../v1/barclays/sso                                      {"data": {"identifier": {"id"}, "activityType"}} ->
//                                                                 a one-time link on this server (404 unknown account)
//   GET  .../accounts/{id}/provisioning/eligibility               -> advice APPROVED with a one-time eligibility token
//                                                                 and the cardholder's address (DECLINED for an account
//                                                                 whose walletEligible is false)
//   POST .../accounts/{id}/provisioning                           {"data": {"eligibilityToken", ...}} -> the card's
//                                                                 opaque payload (400 for a token not issued here)
//   GET  .../v1/loyalty/card-applications/pre-apply-data            ?sourceType=WALLET|BAG&siteCode= -> the signed form data
//                                                                 of a new application session (offerid: the site code)
//   (the account paths answer with or without the /ux/mobile prefix; they and sso need a token issued here to the
//   account's customer, in x-barclays-token or as Bearer, else 401)
package wallet

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class WalletServer(dataFile: File = defaultData()) : Dispatcher() {
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val customers: JsonObject = data.getAsJsonObject("customers")
    private val accounts: JsonObject = data.getAsJsonObject("accounts")
    private val server = MockWebServer()
    private val ids = AtomicLong(5000)

    private val usedCodes = ConcurrentHashMap.newKeySet<String>()
    /** refresh token -> customer id */
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** access token -> customer id */
    val accessTokens = ConcurrentHashMap<String, String>()
    private val balances = ConcurrentHashMap<String, BigDecimal>()
    val payments = CopyOnWriteArrayList<JsonObject>()

    fun start(): WalletServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun stop() = server.shutdown()

    /** Base URL ending in "/", for Retrofit. */
    fun baseUrl(): String = server.url("/").toString()

    fun takeRequest(): RecordedRequest = server.takeRequest()

    fun balance(accountId: String): BigDecimal? =
        balances[accountId] ?: accounts.getAsJsonObject(accountId)?.get("currentBalance")?.asBigDecimal

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "no url")
        val path = url.encodedPath
        val account = Regex("(?:/ux/mobile)?/v1/barclays/accounts/([^/]+)/(transactions|authorizations|payments/subscriptions|payments/payment-options|payments|provisioning)(?:/([^/]+))?").matchEntire(path)
        return try {
            when {
                path == "/ux/mobile/v1/barclays/oauth/authorize" -> authorize(request)
                request.method == "POST" && path == "/ux/mobile/v1/barclays/oauth/token" -> token(body(request))
                request.method == "GET" && path == "/ux/mobile/v1/barclays/cards" -> cards(request)
                request.method == "POST" && path.endsWith("/v1/barclays/sso") -> sso(body(request), request)
                request.method == "GET" && path.endsWith("/v1/loyalty/card-applications/pre-apply-data") -> preApplyData(url)
                account == null -> error(404, "no route ${request.method} $path")
                accounts.getAsJsonObject(account.groupValues[1]) == null -> error(404, "no account")
                !holds(request, account.groupValues[1]) -> error(401, "unknown access token")
                request.method == "GET" && account.groupValues[2] == "transactions" ->
                    transactions(account.groupValues[1], request)
                request.method == "GET" && account.groupValues[2] == "authorizations" ->
                    authorizations(account.groupValues[1])
                request.method == "GET" && account.groupValues[2] == "payments/payment-options" ->
                    paymentOptions(account.groupValues[1])
                account.groupValues[2] == "payments/subscriptions" ->
                    subscriptions(account.groupValues[1], request.method.orEmpty(), account.groupValues[3], request)
                request.method == "GET" && account.groupValues[2] == "provisioning" && account.groupValues[3] == "eligibility" ->
                    eligibility(account.groupValues[1])
                request.method == "POST" && account.groupValues[2] == "provisioning" && account.groupValues[3].isEmpty() ->
                    provision(account.groupValues[1], body(request))
                account.groupValues[3].isNotEmpty() -> error(404, "no route ${request.method} $path")
                request.method == "GET" && account.groupValues[2] == "payments" ->
                    history(account.groupValues[1])
                request.method == "POST" && account.groupValues[2] == "payments" ->
                    payment(account.groupValues[1], body(request))
                else -> error(405, "method not allowed")
            }
        } catch (e: JsonSyntaxException) {
            error(400, "bad request: ${e.message}")
        } catch (e: IllegalStateException) {
            error(400, "bad request: ${e.message}")
        }
    }

    private fun token(body: JsonObject): MockResponse {
        // An unknown or already used sign-in code, or an unknown refresh token, gives
        // invalid_grant with status 401 here, whereas OAuth 2.0 token endpoints answer
        // invalid_grant with 400 Bad Request.
        val customerId = when {
            body.has("code") -> {
                val code = body.get("code").asString
                val owner = customers.entrySet().firstOrNull { (_, c) ->
                    c.asJsonObject.getAsJsonArray("authCodes").any { it.asString == code }
                }?.key
                if (owner != null && usedCodes.add(code)) owner else null
            }
            body.has("refresh_token") -> refreshTokens.remove(body.get("refresh_token").asString)
            else -> null
        } ?: return json(JsonObject().apply { addProperty("error", "invalid_grant") }, 401)
        val n = ids.incrementAndGet()
        val access = "at-$n"
        val refresh = "rt-$n"
        accessTokens[access] = customerId
        refreshTokens[refresh] = customerId
        val customer = customers.getAsJsonObject(customerId)
        return json(JsonObject().apply {
            addProperty("access_token", access)
            addProperty("refresh_token", refresh)
            // The token response says tokens last 900 seconds, but this stub never expires or
            // evicts an access token and only rotates a refresh token when it is used, so any
            // token issued here keeps working for the whole run; a server that honours OAuth 2.0's
            // expires_in rejects the access token after that time.
            addProperty("expires_in", 900)
            addProperty("token_type", "Bearer")
            addProperty("id_token", idToken(customerId, customer))
        })
    }

    /** The card issuer's sign-in page: the customer's email in, a redirect with the customer's next unused code out. */
    private fun authorize(request: RecordedRequest): MockResponse {
        val form = if (request.method == "POST") request.body.readUtf8().split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
        } else emptyMap()
        val redirect = form["redirect_uri"] ?: request.requestUrl?.queryParameter("redirect_uri") ?: return error(400, "redirect_uri missing")
        val email = form["email"]?.trim()
        val code = customers.entrySet().firstOrNull { it.value.asJsonObject.get("email").asString.equals(email, ignoreCase = true) }
            ?.value?.asJsonObject?.getAsJsonArray("authCodes")?.map { it.asString }?.firstOrNull { it !in usedCodes }
        if (code != null) return MockResponse().setResponseCode(302).setHeader("Location", "$redirect?code=$code")
        val esc = redirect.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
        val message = if (email == null) "" else "<p>No card account can sign in with that email.</p>"
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>Card sign-in</h1>$message" +
            "<form method=\"post\"><input type=\"hidden\" name=\"redirect_uri\" value=\"$esc\"/>" +
            "<input type=\"email\" name=\"email\"/><button type=\"submit\">Sign in</button></form></body></html>")
    }

    /**
     * The id token is built with header alg none and a fixed third segment in place of a
     * signature, so nothing signs it and only its claims carry meaning; an OpenID Connect provider
     * signs its id tokens, and a JWT with alg none has an empty third segment rather than this
     * one.
     */
    private fun idToken(customerId: String, customer: JsonObject): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = JsonObject().apply { addProperty("alg", "none"); addProperty("typ", "JWT") }
        val claims = JsonObject().apply {
            addProperty("sub", customerId)
            addProperty("name", customer.get("name").asString)
            addProperty("email", customer.get("email").asString)
            addProperty("exp", System.currentTimeMillis() / 1000 + 900)
        }
        return enc.encodeToString(header.toString().toByteArray()) + "." +
            enc.encodeToString(claims.toString().toByteArray()) + ".stub"
    }

    private fun transactions(accountId: String, request: RecordedRequest): MockResponse {
        val all = accounts.getAsJsonObject(accountId).getAsJsonArray("transactions").map { it.asJsonObject.deepCopy() }.onEach {
            it.get("daysAgo")?.let { days -> it.addProperty("postingDate", LocalDate.now().minusDays(days.asLong).toString()) }
        }
        val url = request.requestUrl!!
        val picked = when (request.getHeader("requestType")) {
            "SINCE_LAST_STATEMENT" -> all.filter { it.get("statement").asString == "current" }
            "BY_STATEMENT" -> all.filter { it.get("statement").asString == (url.queryParameter("statement") ?: "previous") }
            "BY_DATE_RANGE" -> {
                val from = url.queryParameter("fromDate") ?: return error(400, "fromDate missing")
                val to = url.queryParameter("toDate") ?: return error(400, "toDate missing")
                val keyword = url.queryParameter("keyword")
                all.filter {
                    val date = it.get("postingDate").asString
                    date >= from && date <= to &&
                        (keyword == null || it.get("merchantName").asString.contains(keyword, ignoreCase = true))
                }
            }
            else -> return error(400, "requestType missing or unknown")
        }
        val list = JsonArray()
        picked.sortedByDescending { it.get("postingDate").asString }.forEach { t ->
            list.add(JsonObject().apply {
                add("merchantName", t.get("merchantName"))
                add("merchantCity", t.get("merchantCity"))
                add("postingDate", t.get("postingDate"))
                add("postingTime", t.get("postingTime"))
                add("transactionAmount", amount(t.get("amount").asBigDecimal))
            })
        }
        return json(JsonObject().apply { add("data", JsonObject().apply { add("transactions", list) }) })
    }

    private fun authorizations(accountId: String): MockResponse {
        val list = JsonArray()
        accounts.getAsJsonObject(accountId).getAsJsonArray("authorizations").forEach { a ->
            val o = a.asJsonObject
            list.add(JsonObject().apply {
                add("authTransInfo", JsonObject().apply {
                    add("merchantName", o.get("merchantName"))
                    add("dateAuth", o.get("dateAuth"))
                    add("amount", amount(o.get("amount").asBigDecimal))
                })
            })
        }
        return json(JsonObject().apply { add("data", JsonObject().apply { add("authorizations", list) }) })
    }

    private fun payment(accountId: String, body: JsonObject): MockResponse {
        val data = body.getAsJsonObject("data") ?: return error(400, "data missing")
        val value = data.getAsJsonObject("amount")?.get("value")?.asString?.toBigDecimalOrNull()
        if (value == null || value.signum() <= 0) return meta(500, "OTPY_ERR_9001", "Invalid payment amount")
        val account = accounts.getAsJsonObject(accountId)
        val bankAccountId = data.get("bankAccountId")?.asString
        val nickname = "Account " + bankAccountId.orEmpty().takeLast(4)
        val paymentId = "pay-${ids.incrementAndGet()}"
        if (account.getAsJsonArray("bankAccounts").none { it.asString == bankAccountId }) {
            return json(JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("paymentId", paymentId)
                    addProperty("status", "REJECTED")
                    addProperty("statusReason", "Bank account not on file")
                })
            })
        }
        synchronized(balances) {
            val balance = balance(accountId)!!
            if (value > balance) return meta(500, "OTPY_ERR_9021", "Payment exceeds current balance")
            balances[accountId] = balance - value
        }
        val result = JsonObject().apply {
            addProperty("paymentId", paymentId)
            addProperty("status", "SCHEDULED")
            addProperty("confirmationNumber", "CNF${paymentId.removePrefix("pay-")}")
            add("amount", JsonObject().apply { addProperty("value", value.toPlainString()); addProperty("currency", "USD") })
            add("paymentDate", data.get("paymentDate"))
        }
        payments.add(result.deepCopy().apply { addProperty("accountId", accountId); addProperty("bankAccountNickname", nickname) })
        return json(JsonObject().apply { add("data", result) })
    }

    /** account id -> subscription id -> its details */
    val subscriptions = ConcurrentHashMap<String, ConcurrentHashMap<String, JsonObject>>()

    private fun subscriptions(accountId: String, method: String, subscriptionId: String, request: RecordedRequest): MockResponse {
        val mine = subscriptions.getOrPut(accountId) { ConcurrentHashMap() }
        return when {
            method == "GET" && subscriptionId.isEmpty() -> {
                val list = JsonArray()
                mine.forEach { (id, details) ->
                    list.add(JsonObject().apply {
                        addProperty("subscriptionId", id); addProperty("status", "ACTIVE"); add("subscriptionDetails", details)
                    })
                }
                json(JsonObject().apply { add("data", JsonObject().apply { add("subscriptions", list) }) })
            }
            method == "POST" && subscriptionId.isEmpty() -> {
                val details = body(request).getAsJsonObject("data") ?: return error(400, "data missing")
                val status = subscriptionStatus(accountId, details)
                val id = if (status == "SUCCESS") "sub-${ids.incrementAndGet()}".also { mine[it] = summary(details) } else null
                subscriptionResult(id, status, details)
            }
            method == "PATCH" && subscriptionId.isNotEmpty() -> {
                if (!mine.containsKey(subscriptionId)) return error(404, "no subscription")
                val data = body(request).getAsJsonObject("data") ?: return error(400, "data missing")
                val details = data.getAsJsonObject("subscriptionDetails") ?: return error(400, "subscriptionDetails missing")
                when (data.get("action")?.asString) {
                    "CANCEL" -> { mine.remove(subscriptionId); subscriptionResult(subscriptionId, "SUCCESS", details) }
                    "UPDATE" -> {
                        val status = subscriptionStatus(accountId, details)
                        if (status == "SUCCESS") mine[subscriptionId] = summary(details)
                        subscriptionResult(subscriptionId, status, details)
                    }
                    else -> error(400, "action must be UPDATE or CANCEL")
                }
            }
            else -> error(405, "method not allowed")
        }
    }

    private fun subscriptionStatus(accountId: String, details: JsonObject): String {
        val amount = details.get("amount")?.asBigDecimal
        val days = details.get("daysBeforeDueToProcess")?.asInt
        val bank = details.get("bankAccountId")?.asString
        return when {
            amount == null || amount.signum() <= 0 || days == null || days !in DAYS_BEFORE_DUE -> "DENIED"
            accounts.getAsJsonObject(accountId).getAsJsonArray("bankAccounts").none { it.asString == bank } -> "CHALLENGE"
            else -> "SUCCESS"
        }
    }

    private fun summary(details: JsonObject) = JsonObject().apply {
        listOf("amount", "daysBeforeDueToProcess", "bankAccountId", "repeatPayOptionType").forEach { add(it, details.get(it)) }
    }

    private fun subscriptionResult(id: String?, status: String, details: JsonObject) = json(JsonObject().apply {
        add("data", JsonObject().apply {
            if (id != null) addProperty("subscriptionId", id)
            addProperty("status", status)
            add("subscriptionDetails", summary(details))
        })
    })

    private fun history(accountId: String): MockResponse {
        val list = JsonArray()
        payments.filter { it.get("accountId").asString == accountId }.reversed().forEach { p ->
            list.add(JsonObject().apply {
                add("paymentId", p.get("paymentId"))
                add("status", p.get("status"))
                add("bankAccountNickname", p.get("bankAccountNickname"))
                add("paymentDate", p.get("paymentDate"))
                add("amount", amount(p.getAsJsonObject("amount").get("value").asBigDecimal))
            })
        }
        accounts.getAsJsonObject(accountId).getAsJsonArray("paymentHistory")?.forEach { h ->
            val o = h.asJsonObject.deepCopy()
            o.add("amount", amount(o.get("amount").asBigDecimal))
            list.add(o)
        }
        return json(JsonObject().apply { add("data", list) })
    }

    private fun cards(request: RecordedRequest): MockResponse {
        val customerId = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }
            ?: return error(401, "unknown access token")
        val list = JsonArray()
        accounts.entrySet().filter { it.value.asJsonObject.get("customerId").asString == customerId }.forEach { (accountId, a) ->
            val card = a.asJsonObject.getAsJsonObject("card")
            list.add(card.deepCopy().apply {
                addProperty("accountId", accountId)
                addProperty("currentBalance", balance(accountId))
            })
        }
        return json(JsonObject().apply { add("data", JsonObject().apply { add("cards", list) }) })
    }

    /** Issues an access token for [customerId] as a sign-in would (for tests that start signed in). */
    fun signIn(customerId: String): String = "at-${ids.incrementAndGet()}".also { accessTokens[it] = customerId }

    private fun paymentOptions(accountId: String): MockResponse {
        val account = accounts.getAsJsonObject(accountId)
        val names = data.getAsJsonObject("bankAccountNames")
        val banks = JsonArray()
        account.getAsJsonArray("bankAccounts").forEach { b ->
            val name = names?.get(b.asString)?.asString
            banks.add(JsonObject().apply {
                addProperty("bankAccountId", b.asString)
                addProperty("nickname", name)
                addProperty("lastFour", name?.takeLast(4))
            })
        }
        val card = account.getAsJsonObject("card")
        return json(JsonObject().apply {
            add("data", JsonObject().apply {
                add("bankAccounts", banks)
                add("amountOptions", JsonObject().apply {
                    addProperty("currentBalance", balance(accountId))
                    add("statementBalance", account.get("statementBalance"))
                    add("minimumDue", account.get("minimumDue"))
                })
                add("dateOptions", JsonObject().apply {
                    add("dueDate", card?.get("paymentDue"))
                })
                add("daysBeforeDueRange", JsonObject().apply {
                    addProperty("minimum", DAYS_BEFORE_DUE.first)
                    addProperty("maximum", DAYS_BEFORE_DUE.last)
                })
            })
        })
    }

    /** The single sign-on links handed out, by token: account id and activity type. */
    val ssoLinks = ConcurrentHashMap<String, Pair<String, String>>()

    /** Whether the request's card token (x-barclays-token, as the app's interceptor sends it, or Bearer) was issued here to the customer of [accountId]. */
    private fun holds(request: RecordedRequest, accountId: String): Boolean = (request.getHeader("x-barclays-token")
        ?: request.getHeader("Authorization")?.removePrefix("Bearer "))?.let { accessTokens[it] } == accounts.getAsJsonObject(accountId).get("customerId").asString

    private fun sso(body: JsonObject, request: RecordedRequest): MockResponse {
        val data = body.getAsJsonObject("data") ?: return error(400, "data missing")
        val accountId = data.getAsJsonObject("identifier")?.get("id")?.asString ?: return error(400, "identifier missing")
        if (accounts.getAsJsonObject(accountId) == null) return error(404, "no account")
        if (!holds(request, accountId)) return error(401, "unknown access token")
        val activity = data.get("activityType")?.asString ?: return error(400, "activityType missing")
        val token = "sso-${ids.incrementAndGet()}"
        ssoLinks[token] = accountId to activity
        return json(JsonObject().apply {
            add("data", JsonObject().apply { addProperty("ssoRedirectUrl", server.url("/sso/$token").toString()) })
        })
    }

    /** eligibility token -> account id, each good for one provisioning */
    val eligibilityTokens = ConcurrentHashMap<String, String>()

    private fun cardholder(accountId: String): JsonObject {
        val customer = customers.getAsJsonObject(accounts.getAsJsonObject(accountId).get("customerId").asString)
        return customer.getAsJsonObject("address")?.deepCopy() ?: JsonObject()
    }

    private fun eligibility(accountId: String): MockResponse {
        val eligible = accounts.getAsJsonObject(accountId).get("walletEligible")?.asBoolean != false
        val token = if (eligible) "elig-${ids.incrementAndGet()}".also { eligibilityTokens[it] = accountId } else null
        return json(JsonObject().apply {
            addProperty("advice", if (eligible) "APPROVED" else "DECLINED")
            addProperty("eligibilityToken", token)
            add("cardholderAddress", cardholder(accountId))
        })
    }

    private fun provision(accountId: String, body: JsonObject): MockResponse {
        val token = body.getAsJsonObject("data")?.get("eligibilityToken")?.asString ?: return error(400, "eligibilityToken missing")
        if (eligibilityTokens.remove(token) != accountId) return error(400, "eligibility token not issued for this account")
        return json(JsonObject().apply {
            addProperty("payLoad", Base64.getEncoder().encodeToString("$accountId:$token".toByteArray()))
            add("eligibilityResponse", JsonObject().apply {
                addProperty("advice", "APPROVED")
                addProperty("eligibilityToken", token)
                add("cardholderAddress", cardholder(accountId))
            })
        })
    }

    /** pre-apply session -> the offer (site) code it was issued for, one per card application started */
    val preApplications = ConcurrentHashMap<String, String>()

    // A card application's signed form data: a new session per call; the offer id is the site code's.
    private fun preApplyData(url: HttpUrl): MockResponse {
        val sourceType = url.queryParameter("sourceType")
        val siteCode = url.queryParameter("siteCode")
        if (sourceType !in setOf("WALLET", "BAG")) return error(400, "sourceType must be WALLET or BAG")
        if (siteCode.isNullOrBlank()) return error(400, "siteCode missing")
        val session = "S${ids.incrementAndGet()}"
        preApplications[session] = siteCode
        return json(JsonObject().apply {
            addProperty("returl", "app://wallet/cards/added")
            addProperty("sessionstate", "NEW")
            addProperty("confirmationcode", "C$session")
            addProperty("sourcetype", sourceType)
            addProperty("sitecode", siteCode)
            addProperty("session", session)
            addProperty("secureddetails", Base64.getEncoder().encodeToString("$session|$siteCode".toByteArray()))
            addProperty("sessionkey", "k+$session/=")
            addProperty("signature", "sig+$session")
            addProperty("offerid", siteCode.lowercase())
        })
    }

    private fun amount(value: BigDecimal) = JsonObject().apply {
        addProperty("amount", value)
        addProperty("currency", "USD")
    }

    private fun body(request: RecordedRequest): JsonObject = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    private fun json(obj: JsonObject, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(obj.toString())

    private fun meta(code: Int, errorCode: String, message: String) = json(JsonObject().apply {
        add("meta", JsonObject().apply { addProperty("code", errorCode); addProperty("message", message) })
    }, code)

    private fun error(code: Int, message: String) = json(JsonObject().apply { addProperty("error", message) }, code)

    companion object {
        /** The days before the due date an automatic payment may be processed on. */
        val DAYS_BEFORE_DUE = 0..10

        fun defaultData(): File = File(System.getProperty("wallet.stub.data") ?: "stubs/server/wallet/accounts.json")
    }
}
