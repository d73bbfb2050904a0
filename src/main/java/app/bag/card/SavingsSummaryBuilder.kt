/*
 * Assembles an HTML-style savings summary in a fixed order: markdown, one line per SKU saving,
 * rewards, then a bold total, each amount passed through PriceFormatter into a string resource.
 * One StringBuilder is passed to every private append helper, and lines are separated by <br>.
 */
package app.bag.card

import android.content.Context
import app.ui.PriceFormatter
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.SkuSaving
import resources.formatString
import java.lang.ref.WeakReference

class SavingsSummaryBuilder(context: Context) {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    private fun appendLineBreak(builder: StringBuilder) {
        builder.append("<br>")
    }

    private fun appendMarkdownSavings(
        builder: StringBuilder,
        markdownSavings: Double
    ) {
        builder.append(contextRef.formatString(R.string.savings_markdown, PriceFormatter.format(markdownSavings)))
    }

    private fun appendSkuSavings(
        builder: StringBuilder,
        skuSavings: List<SkuSaving>
    ) {
        for (skuSaving in skuSavings) {
            // The check is case-sensitive; matching savings show their display name, all others
            // show their code.
            if (skuSaving.displayName.contains("Employee")) {
                builder.append(
                    contextRef.formatString(R.string.savings_employee_discount, skuSaving.displayName, PriceFormatter.format(skuSaving.amount)))

            } else {
                builder.append(contextRef.formatString(R.string.savings_code_discount, skuSaving.code, PriceFormatter.format(skuSaving.amount)))
            }
            appendLineBreak(builder)
        }
    }

    private fun appendRewardSavings(
        builder: StringBuilder,
        rewardSavings: Double
    ) {
        builder.append(contextRef.formatString(R.string.savings_rewards_discount, PriceFormatter.format(rewardSavings)))
    }

    private fun appendTotalSavings(
        builder: StringBuilder,
        totalSavings: Double
    ) {
        val formattedText = contextRef.formatString(R.string.savings_total_items, PriceFormatter.format(totalSavings))
        builder.append("<b>$formattedText</b>")
    }

    fun buildSavingsText(
        markdownSavings: Double?,
        skuSavings: List<SkuSaving>,
        totalSavingsOfSku: Double?,
        rewardSavings: Double?
    ): String? {
        // Reward savings alone are not counted here, so a call with only rewardSavings set returns
        // null.
        if (markdownSavings == null && skuSavings.isEmpty() && totalSavingsOfSku == null) {
            return null
        }

        val builder = StringBuilder()

        if (markdownSavings != null) {
            appendMarkdownSavings(builder, markdownSavings)
            appendLineBreak(builder)
        }

        // An empty list appends nothing, and each listed saving brings its own trailing break.
        appendSkuSavings(builder, skuSavings)

        if (rewardSavings != null) {
            appendRewardSavings(builder, rewardSavings)
            appendLineBreak(builder)
        }

        // The total gets no trailing <br>; for example markdown 5.0 and total 5.0 with no SKU or
        // reward savings give the markdown line, one <br>, then the bold total.
        if (totalSavingsOfSku != null) {
            appendTotalSavings(builder, totalSavingsOfSku)
        }

        return builder.toString()
    }
}
