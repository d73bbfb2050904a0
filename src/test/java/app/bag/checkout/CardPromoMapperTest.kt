/*
 * Checks the card promo item that CardPromoMapper builds for a bag: the greeting, the brand's icon
 * and card image, and amounts formatted with grouping and two decimals. The brand string given to
 * the mapper picks the drawables, and an unknown brand falls back to the default pair.
 */
package app.bag.checkout

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import providers.HtmlProviderImpl
import text.spans.SpannableTextBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPromoMapperTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private fun mapper(brand: String) = CardPromoMapper(app, brand, HtmlProviderImpl(), SpannableTextBuilder(), null)
    /**
     * Each promo has a fixed amount of 1234.5 and a final value of 20.0; only pre-approval and the
     * subtotal vary.
     */
    private fun promo(preApproved: Boolean, subTotal: Double?) =
        MyBagModel.MyBagCardPromo(MyBagModel.CardPromo(preApproved, 1234.5, subTotal, 20.0))

    @Test
    fun thePreApprovedShopperIsGreetedByNameWithTheBrandsCardAndAmounts() {
        // Pre-approved with the name jane: the name is capitalised into the greeting and the
        // pre-approved text follows. 1234.5 shows as 1,234.50, and the 99.0 subtotal becomes
        // savings of 99.00.
        val item = mapper("on").createCardPromoItem(promo(true, 99.0), "jane", "Pre-approved", "Apply now", "Terms")!!

        assertEquals(app.getString(R.string.my_bag_first_name_alert, "Jane") + "Pre-approved", item.description.toString())
        assertEquals(R.drawable.ic_navy, item.brandIcon)
        assertEquals(R.drawable.rwd_credit_card_navy_healf_visible, item.creditCardRes)
        assertEquals("1,234.50", item.rawAmount)
        assertEquals("99.00", item.approxSavings)
    }

    @Test
    fun withoutANameOrSubtotalTheGenericOfferShowsOnTheDefaultCard() {
        // A blank name and no pre-approval leave only the apply text, and a null subtotal gives no
        // savings.
        val item = mapper("XX").createCardPromoItem(promo(false, null), " ", "Pre-approved", "Apply now", null)!!

        assertEquals("Apply now", item.description.toString())
        assertEquals(R.drawable.ic_gapper, item.brandIcon)
        assertEquals(R.drawable.rwd_credit_card_half_visible, item.creditCardRes)
        assertNull(item.approxSavings)
        // A null input gives no savings-calculator item.
        assertNull(mapper("GP").createSavingsCalculatorItem(null, "jane", "a", "b", null))
    }
}
