/*
 * Binds two payments in turn to one PaymentHistoryViewHolder, the way a recycled row is reused,
 * and checks that every text and the status colour come from the second payment. The binding is
 * inflated from the real row layout. It is not attached to the FrameLayout, which only supplies
 * layout params.
 */
package paymenthistory

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.valvirex.wallet.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.wallet.barclays.databinding.ItemTransactionBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryViewHolderTest {
    @Test
    fun `a recycled row shows only the new payment`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val binding = ItemTransactionBinding.inflate(LayoutInflater.from(app), FrameLayout(app), false)
        val holder = PaymentHistoryViewHolder(binding)

        // The first item differs from the second in every field, so any value that bind leaves
        // unset would show through in the assertions.
        holder.bind(PaymentHistoryItem("Payment Failed", "from Checking 1234", "11/02/26", "$80.00", Color.RED))
        holder.bind(PaymentHistoryItem("Payment Completed", "from Savings 5678", "10/03/26", "$120.50", Color.GRAY))

        assertEquals(
            listOf("Payment Completed", "from Savings 5678", "10/03/26", "$120.50"),
            listOf(binding.conceptText, binding.locationText, binding.timeText, binding.priceText).map { it.text.toString() }
        )
        assertEquals(Color.GRAY, (binding.statusIndicator.background as ColorDrawable).color)
    }
}
