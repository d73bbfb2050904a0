/*
 * Runs PaymentSubscriptionRepository against WalletServer through a Retrofit
 * AutomaticPaymentService at ux/mobile/ with the server's session client. The replies go to
 * AutomaticPaymentsConfirmationMapper. Tests create, list, modify and cancel subscriptions on
 * account acc-100 in sequence, so each listing depends on the calls made earlier in the same test.
 * The server's reply decides the confirmation kind: accepted changes map to
 * AutomaticPaymentsConfirmationSucess, refused set-ups to Denied or Challenge.
 */
package barclays.subscription

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionDetails
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionDataRequest
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionDetails
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.automatic.AutomaticPaymentsConfirmationMapper
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import wallet.sessionClient

class PaymentSubscriptionRepositoryTest {
    private val server = WalletServer().start()
    /**
     * The base URL ends in a slash, as Retrofit requires for relative endpoint paths. The session
     * client carries the HTTP setup these endpoints are called with.
     */
    private val repository = PaymentSubscriptionRepository(
        Retrofit.Builder().baseUrl(server.baseUrl() + "ux/mobile/").client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AutomaticPaymentService::class.java)
    )
    private val mapper = AutomaticPaymentsConfirmationMapper()

    @After
    fun stop() = server.stop()

    /**
     * Only amount, days and bank vary. The type MINIMUM_DUE, the consent text and the timestamps
     * stay fixed.
     */
    private fun create(amount: Double, days: Int, bank: String = "bank-1") = runBlocking {
        repository.createSubscription(
            "acc-100",
            CreateSubscriptionRequest(CreateSubscriptionDetails(amount, days, bank, "MINIMUM_DUE", "2026-12-14T10:00:00.000-05:00", "I authorize", "2026-12-14T10:00:00.000-05:00"))
        )
    }

    /**
     * Updates always send bank-2 and type FIXED; action chooses between UPDATE and CANCEL.
     */
    private fun modify(id: String, action: String, amount: Double, days: Int) = runBlocking {
        repository.modifySubscription(
            "acc-100", id,
            ModifySubscriptionRequest(ModifySubscriptionDataRequest(action, ModifySubscriptionDetails(amount, days, "bank-2", "FIXED", "I authorize", "2026-12-14T10:00:00.000-05:00", "2026-12-14T10:00:00.000-05:00")))
        )
    }

    @Test
    fun `an automatic payment is set up, changed and cancelled`() {
        // The cast fails the test unless the server accepted the create.
        val created = (create(75.0, 3) as Success).value
        val confirmation = mapper.mapCreateSubscription(created, "Checking", "3 days before due date")
        assertEquals(
            AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess("Checking", 75.0, "3 days before due date", "CREATE"),
            confirmation
        )
        val id = created.data.subscriptionId!!
        // Exactly the one created subscription is listed under the account.
        assertEquals(listOf(id), (repository.getPaymentSubscriptions("acc-100") as Success).value.data.subscriptions.map { it.subscriptionId })

        val updated = (modify(id, "UPDATE", 120.0, 0) as Success).value
        assertEquals("UPDATE", (mapper.mapModifySubscription(updated, "Savings", "On Due Date") as AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess).action)
        // single() also shows the update changed the subscription in place rather than adding
        // another.
        assertEquals(120.0, (repository.getPaymentSubscriptions("acc-100") as Success).value.data.subscriptions.single().subscriptionDetails?.amount)

        // The cancel reply is ignored; the empty listing after it shows it took effect.
        modify(id, "CANCEL", 120.0, 0)
        assertEquals(emptyList<Any>(), (repository.getPaymentSubscriptions("acc-100") as Success).value.data.subscriptions)
    }

    @Test
    fun `refused set-ups map to Denied and Challenge and store nothing`() {
        // A 15-day lead and bank-x are the refused cases. Both still come back as Success, and
        // only the mapper tells Denied from Challenge.
        assertEquals(AutomaticPaymentsConfirmationModel.Denied, mapper.mapCreateSubscription((create(75.0, 15) as Success).value, "Checking", "15"))
        assertEquals(AutomaticPaymentsConfirmationModel.Challenge, mapper.mapCreateSubscription((create(75.0, 2, bank = "bank-x") as Success).value, "Other", "2"))
        assertTrue((repository.getPaymentSubscriptions("acc-100") as Success).value.data.subscriptions.isEmpty())
    }

    @Test
    fun `changing an unknown automatic payment fails`() {
        // An id the server does not hold comes back as Failure with Error.Unknown.
        assertTrue((modify("sub-missing", "UPDATE", 10.0, 1) as Failure).error is Error.Unknown)
    }
}
