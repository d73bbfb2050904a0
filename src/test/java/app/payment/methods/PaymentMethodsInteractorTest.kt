package app.payment.methods

import app.payment3.PaymentCardMapper
import app.paymentmethods.PaymentMethodsHeadlessService
import app.paymentmethods.PaymentMethodsRepositoryImpl
import app.payments.PaymentMethodsService
import card.CardFormatter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvirex.bronga.domain.home.profile.account.payment.model.BillingAddress
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentObject
import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentMethodsHeadlessMapper
import headless.PaymentMethodsHeadlessRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.PaymentMethodsRepositoryImpl as LegacyRepository
import payments.PaymentMethodsRepository
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PaymentMethodsInteractorTest {

    /** Two wallets: the vault (credit_cards/v1, per external customer) and the signed-in list. */
    private class Wallets : Dispatcher() {
        val vault = linkedMapOf<String, JsonObject>()
        val legacy = linkedMapOf<String, JsonObject>()
        var next = 1

        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            val segments = url.pathSegments.filter { it.isNotEmpty() }
            return if (segments.take(2) == listOf("credit_cards", "v1")) {
                if (url.queryParameter("external_customer_id") != "C1") return MockResponse().setResponseCode(400)
                when (request.method) {
                    "GET" -> MockResponse().setBody(JsonArray().also { a -> vault.values.forEach(a::add) }.toString())
                    "POST" -> {
                        val body = Gson().fromJson(request.body.readUtf8(), JsonObject::class.java)
                        val id = "V${next++}"
                        vault[id] = JsonObject().apply {
                            addProperty("id", id); addProperty("id_type", "VAULT")
                            addProperty("last_four_digits", body["card_number"].asString.takeLast(4))
                            addProperty("type", "VI"); add("billing_address", body["billing_address"])
                        }
                        MockResponse().setResponseCode(201)
                    }
                    "DELETE" -> MockResponse().setResponseCode(if (vault.remove(segments.getOrNull(2)) != null) 204 else 404)
                    else -> MockResponse().setResponseCode(405)
                }
            } else {
                if (request.method == "DELETE" && legacy.remove(segments.last()) == null) return MockResponse().setResponseCode(404)
                MockResponse().setBody(JsonArray().also { a -> legacy.values.forEach(a::add) }.toString())
            }
        }
    }

    private object Formatter : CardFormatter {
        override fun formatCardNumber(cardNumber: String) = cardNumber
        override fun isValidCardNumber(cardNumber: String) = true
        override fun getCardTypeName(cardTypeCode: String) = if (cardTypeCode == "VI") "Visa" else cardTypeCode
        override fun maskCardNumber(cardNumber: String) = cardNumber
        override fun getLastFourDigits(cardNumber: String) = cardNumber.takeLast(4)
        override fun normalizeCardNumber(cardNumber: String) = cardNumber.filter { it.isDigit() }
    }

    private val wallets = Wallets()
    private val server = MockWebServer().apply { dispatcher = wallets; start() }
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
    private val headlessSource: PaymentMethodsRepository = PaymentMethodsRepositoryImpl(
        retrofit.create(PaymentMethodsHeadlessService::class.java), PaymentMethodsHeadlessMapper(Formatter)
    )
    private val interactor = PaymentMethodsInteractor(
        LegacyRepository(app.payments.PaymentMethodsRepository(retrofit.create(PaymentMethodsService::class.java), PaymentCardMapper())),
        PaymentMethodsHeadlessRepositoryImpl(headlessSource),
        Dispatchers.Unconfined
    )

    private val card = PaymentCard(
        paymentObject = PaymentObject(
            cardNumber = "4111 1111 1111 1111",
            lastFour = "1111",
            expirationDate = "04-2031",
            billingAddress = BillingAddress(
                firstName = "Ada", lastName = "Byron", address1 = "12 Elm St", city = "Springfield",
                state = "IL", zip = "62701", country = "US", phone = "5551234567"
            )
        )
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun headlessFlagSendsTheCardToTheVaultAndReadsItBack() = runBlocking {
        assertTrue(interactor.addPaymentCard(true, "C1", card).single() is Success)

        val methods = (interactor.getPaymentMethods(true, "C1").single() as Success).value
        val saved = methods.single()
        assertEquals("V1", saved.id)
        assertEquals("Visa", saved.paymentObject.cardNumber)
        assertEquals("1111", saved.paymentObject.lastFour)
        assertEquals("Springfield", saved.paymentObject.billingAddress.city)
        assertTrue(wallets.legacy.isEmpty())
    }

    @Test
    fun withoutTheFlagTheSignedInListIsRead() = runBlocking {
        wallets.vault["V9"] = JsonObject()

        val methods = (interactor.getPaymentMethods(false, "C1").single() as Success).value

        assertTrue(methods.isEmpty())
        assertEquals("/ux/mobile/v1/user/payment-methods", server.takeRequest().path)
    }

    @Test
    fun vaultRemovalReadsTheListAgainOnlyAfterASuccess() = runBlocking {
        interactor.addPaymentCard(true, "C1", card).single()
        interactor.addPaymentCard(true, "C1", card).single()

        val left = (interactor.getVaultPaymentMethods(true, "C1", "V1").toList().single() as Success).value
        assertEquals(listOf("V2"), left.map { it.id })

        val missing = interactor.getVaultPaymentMethods(true, "C1", "V7").toList().single()
        assertEquals(404, (missing as Failure).error.code)
    }
}
