/*
 * Checks the HTML-formatted savings text that SavingsSummaryBuilder builds from markdown, per-SKU,
 * reward and total savings. Expected strings are rebuilt from the same string resources, with
 * amounts written as dollars to two decimals. The tests therefore pin the line order, the
 * separators and which resource each line uses, not the wording.
 */
package app.bag.card

import android.app.Application
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.SkuSaving
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavingsSummaryBuilderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val builder = SavingsSummaryBuilder(context)
    /**
     * Formats a resource with its arguments, the way the builder is expected to.
     */
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Test
    fun `rewards alone give no savings text`() {
        // Reward savings on their own give null rather than a one-line text.
        assertNull(builder.buildSavingsText(null, emptyList(), null, rewardSavings = 5.0))
    }

    @Test
    fun `lines come in order markdown, sku savings, rewards, bold total, with employee lines told apart`() {
        val result = builder.buildSavingsText(
            markdownSavings = 10.0,
            skuSavings = listOf(
                SkuSaving(code = "SAVE10", amount = 3.0, displayName = "Ten off"),
                SkuSaving(code = "EMP", amount = 2.0, displayName = "Employee Discount")
            ),
            totalSavingsOfSku = 15.0,
            rewardSavings = 1.0
        )

        // Lines are joined by <br>; only the total is wrapped in <b>, and it has no trailing
        // break. Employee Discount uses the employee resource with its display name, while SAVE10
        // uses the code resource with its code.
        val expected = text(R.string.savings_markdown, "$10.00") + "<br>" +
            text(R.string.savings_code_discount, "SAVE10", "$3.00") + "<br>" +
            text(R.string.savings_employee_discount, "Employee Discount", "$2.00") + "<br>" +
            text(R.string.savings_rewards_discount, "$1.00") + "<br>" +
            "<b>" + text(R.string.savings_total_items, "$15.00") + "</b>"
        assertEquals(expected, result)
    }

    @Test
    fun `a lower-case employee label counts as a code line, and without a total the text ends with a break`() {
        val result = builder.buildSavingsText(
            markdownSavings = null,
            skuSavings = listOf(SkuSaving(code = "X", amount = 1.0, displayName = "employee")),
            totalSavingsOfSku = null,
            rewardSavings = null
        )

        // The lower-case label employee is not treated as an employee line, so the code X is used.
        // With no total, the last line still ends in <br>.
        assertEquals(text(R.string.savings_code_discount, "X", "$1.00") + "<br>", result)
    }
}
