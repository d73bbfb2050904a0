/*
 * Renders one write-review field as a single styled line in a RecyclerView row. bind picks the
 * value to show from the field, then builds a spannable whose label part is bold and colored and
 * whose value part is colored. Both colors come from resolveLabelColor, which reads the brand
 * config on each call.
 */
package app.reviews

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField

class WriteReviewFieldViewHolder(
    private val binding: ItemWriteReviewSuccessTextWithLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var reviewField: WriteReviewField? = null

    fun bind(item: WriteReviewField) {
        reviewField = item

        val labelText = "${item.label}: "
        // A collection field shows only its first value. Null or empty values give an empty value.
        val valueText = if (item.fieldType == "collection") {
            item.values?.firstOrNull()?.value ?: ""
        } else {
            item.value as? String ?: ""
        }

        binding.textLabel.text = SpannableStringBuilder().apply {
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The label spans run from 0 to the length after appending, so a label "Size" becomes
            // "Size: " and is covered from 0 to 6.
            val labelStart = length
            val labelColor = resolveLabelColor()
            val labelForegroundColor = ForegroundColorSpan(labelColor)

            append(labelText)
            setSpan(labelForegroundColor, labelStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(boldSpan, labelStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val valueColor = resolveLabelColor()
            val valueTextColor = ForegroundColorSpan(valueColor)
            // The value span starts where the label ended. A value "M" after "Size: " covers 6 to
            // 7 and never falls under the bold span.
            val valueStart = length

            append(valueText)
            setSpan(valueTextColor, valueStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Looks up the brand on every call. The color is resolved from the label view's context or
     * from the container's context, depending on the brand.
     */
    private fun resolveLabelColor(): Int {
        val brandConfig = AppConfig.brandConfig()
        return if (brandConfig.brand == Brand.BananaRepublic) {
            ContextCompat.getColor(binding.textLabel.context, R.color.smoky_black)
        } else {
            ContextCompat.getColor(binding.container.context, R.color.smoky_black)
        }
    }
}
