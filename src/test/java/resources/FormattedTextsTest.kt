package resources

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The texts that callers format show each argument they pass, in the callers' forms (no argument lost, no "null"). */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FormattedTextsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val res = context.resources

    @Test
    fun `formatted texts carry every argument of their callers`() {
        val cases = listOf(
            // WalletItemsBuilder: the loyalty row's subtitle, with the tier name.
            context.getString(R.string.points_label_plural, "Enthusiast") to listOf("Enthusiast"),
            context.getString(R.string.wallet_exchange_points_label, "Core") to listOf("Core"),
            // OrderDetailsVisualTrackerMapper: size, then colour.
            context.getString(R.string.product_size, "S", "Navy") to listOf("S", "Navy"),
            // MyBagProductCardMapper: one price each.
            context.getString(R.string.my_bag_product_total_price_format, "$20.00") to listOf("$20.00"),
            context.getString(R.string.total_savings_with_amount, "$4.00") to listOf("$4.00"),
            // SavingsSummaryBuilder: code and amount, markdown amount.
            context.getString(R.string.savings_code_discount, "SAVE10", "$5.00") to listOf("SAVE10", "$5.00"),
            context.getString(R.string.savings_markdown, "$3.00") to listOf("$3.00"),
            // AfterpayCopyView: the minimum order.
            context.getString(R.string.after_pay_info_below_minimal, "$35.00") to listOf("$35.00"),
            // MyRewardsEarnAndRedeemUiMapper: points, organization, birthday offer dates.
            context.getString(R.string.common_upto, "500") to listOf("500"),
            context.getString(R.string.donations_amount_dropdown_label, "Food Bank") to listOf("Food Bank"),
            context.getString(R.string.profile_birthday_offer_description_format, "Jan 1", "Jan 31") to listOf("Jan 1", "Jan 31"),
            // MembershipItemMapper: spend and points to the next tier, and the tier's benefits.
            context.getString(R.string.goalinfo_card3, "$100", "200", "Icon") to listOf("$100", "200", "Icon"),
            context.getString(R.string.spend_to_carlter, 120, 500) to listOf("120", "500"),
            // OrderSummaryMapper: region and store name.
            context.getString(R.string.stores_heading, "California", "Main St") to listOf("California", "Main St"),
            // PickupOptionViewHolder and ProductListAdapter: one argument each.
            context.getString(R.string.pdp_option_selected_announcement_v_2, "Ship it to me") to listOf("Ship it to me"),
            context.getString(R.string.on_sale_at_percentage, "20%") to listOf("20%"),
            // Plurals: MelteNexMapper (group name, count), StoreListMapper (count, brand), ReviewsAdapter (stars).
            res.getQuantityString(R.plurals.plurals_group_shipping_title_single_group, 2, "Partner", 2) to listOf("Partner", "2 items"),
            res.getQuantityString(R.plurals.stores_available_count, 1, 1, "Bronga") to listOf("1 Bronga store"),
            res.getQuantityString(R.plurals.accessibility_rating_stars, 4, 4) to listOf("4 stars"),
            // PurchaseHistoryAdapter puts the count before the plural word.
            "3 " + res.getQuantityString(R.plurals.my_order_details_item_text, 3) to listOf("3 items"),
        )
        cases.forEach { (text, shown) ->
            shown.forEach { assertTrue("\"$text\" lacks \"$it\"", text.contains(it)) }
            assertFalse("\"$text\" shows null", text.contains("null"))
        }
    }
}
