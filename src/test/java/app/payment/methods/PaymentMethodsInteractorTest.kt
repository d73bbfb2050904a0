/*
 * Drives PaymentMethodsInteractor against AppStubServer through two repositories, a legacy one and
 * a headless one, built on one shared Retrofit instance. The Boolean first argument of each
 * interactor call picks the source: true reaches the vault, false the signed-in list. A server
 * session is opened when the test instance is built, and its id travels on every request, so cards
 * added earlier in a test are visible later in it. Flows are collected with single or toList on
 * Dispatchers.Unconfined inside runBlocking.
 */
package app.payment.methods

import app.AppStubServer
import app.payment3.PaymentCardMapper
import app.paymentmethods.PaymentMethodsHeadlessService
import app.paymentmethods.PaymentMethodsRepositoryImpl
import app.payments.PaymentMethodsService
import com.google.gson.JsonParser
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.profile.account.payment.model.BillingAddress
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentObject
import com.valvirex.bronga.framework.home.profile.account.paymentmethods.headless.model.PaymentMethodsHeadlessMapper
import headless.PaymentMethodsHeadlessRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

    private val server = AppStubServer().start()
    /** The signed-in list belongs to the caller's session, so each request carries one. */
    private val session = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sessions").post(ByteArray(0).toRequestBody()).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["sessionId"].asString }
    /**
     * The interceptor adds the session id as a sessionId header to every call made by both
     * services.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("sessionId", session).build()) }.build()).build()
    /**
     * The headless source pairs the headless Retrofit service with a mapper given a
     * CardValidatorImpl; the interactor reaches it through PaymentMethodsHeadlessRepositoryImpl.
     */
    private val headlessSource: PaymentMethodsRepository = PaymentMethodsRepositoryImpl(
        retrofit.create(PaymentMethodsHeadlessService::class.java), PaymentMethodsHeadlessMapper(CardValidatorImpl())
    )
    private val interactor = PaymentMethodsInteractor(
        LegacyRepository(app.payments.PaymentMethodsDataSourceImpl(retrofit.create(PaymentMethodsService::class.java), PaymentCardMapper())),
        PaymentMethodsHeadlessRepositoryImpl(headlessSource),
        Dispatchers.Unconfined
    )

    /**
     * The card number contains spaces and the expiry is month and year joined by a dash. The
     * checks read back lastFour and the billing city.
     */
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
    fun tearDown() = server.stop()

    @Test
    fun headlessFlagSendsTheCardToTheVaultAndReadsItBack() = runBlocking {
        // Adding through the vault must emit exactly one value, and it must be a Success.
        assertTrue(interactor.addPaymentCard(true, "C1", card).single() is Success)

        val saved = (interactor.getPaymentMethods(true, "C1").single() as Success).value.single()
        assertEquals("1111", saved.paymentObject.lastFour)
        assertEquals("Springfield", saved.paymentObject.billingAddress.city)
        // The vault list is kept per customer id, so C2 sees nothing of C1's card.
        assertTrue((interactor.getPaymentMethods(true, "C2").single() as Success).value.isEmpty())
    }

    @Test
    fun withoutTheFlagTheSignedInListIsRead() = runBlocking {
        interactor.addPaymentCard(true, "C1", card).single()

        // The card was added with the flag on, so the signed-in list read with the flag off is
        // empty: the two sources do not share cards.
        val methods = (interactor.getPaymentMethods(false, "C1").single() as Success).value

        assertTrue(methods.isEmpty())
    }

    @Test
    fun vaultRemovalReadsTheListAgainOnlyAfterASuccess() = runBlocking {
        interactor.addPaymentCard(true, "C1", card).single()
        // The id comes from the saved card, so the removal below targets the card just added.
        val id = (interactor.getPaymentMethods(true, "C1").single() as Success).value.single().id!!

        // getVaultPaymentMethods removes the card and then emits the list read again.
        // toList().single() shows there is exactly one emission, here an empty list.
        val left = (interactor.getVaultPaymentMethods(true, "C1", id).toList().single() as Success).value
        assertTrue(left.isEmpty())

        // Removing the same id again fails with 404. The single collected value shows no second
        // read follows a failure.
        val missing = interactor.getVaultPaymentMethods(true, "C1", id).toList().single()
        assertEquals(404, (missing as Failure).error.code)
    }
}
