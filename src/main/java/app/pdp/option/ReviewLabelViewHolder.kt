/*
 * Renders one review property as a single spanned line of label, colon and value, with the label
 * part bold and both parts colored from the same color resource. After the text is set, two
 * brand-specific methods adjust the label's text appearance or color. Each of them acts only when
 * the app configuration reports its brand.
 */
package app.pdp.option

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import app.ui.widget.AppConfig
import brand2.Brand

class ReviewLabelViewHolder(
    private val binding: ItemWriteReviewSuccessTextWithLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var reviewProperty: ReviewDetailProperty? = null

    private fun applyAthletaStyle() {
        if (AppConfig.getInstance().brand == Brand.Athleta) {
            binding.textLabel.setTextAppearance(2132083424)
            binding.textLabel.setTextAppearance(2132083425)
        }
    }
    
    private fun applyBananaRepublicColors() {
        if (AppConfig.getInstance().brand == Brand.BananaRepublic) {
            binding.textLabel.setTextColor(ContextCompat.getColor(binding.textLabel.context, 2131099772))
            binding.textLabel.setTextColor(ContextCompat.getColor(binding.textLabel.context, 2131099772))
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: ReviewDetailProperty) {
        reviewProperty = item

        val labelText = "${item.label}: "
        // Only the first value is shown, and a null or empty list leaves just the label.
        val valueText = item.value?.firstOrNull() ?: ""

        val textView = binding.textLabel
        val ssb = SpannableStringBuilder()

        // Bold, colored label
        val boldSpan = StyleSpan(Typeface.BOLD)
        val blackColorSpanLabel =
            ForegroundColorSpan(
                textView.context.getColor(
                    2131099779
                )
            )

        // Each span covers only the text just appended: for the label Fit, the label spans run
        // from 0 to 5 over the text with its colon and space, and a value True then spans 5 to 9.
        var start = ssb.length
        ssb.append(labelText)
        // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes its style but text
        // appended after its end does not, so the value appended next is not bold.
        ssb.setSpan(blackColorSpanLabel, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(boldSpan, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Regular, colored value
        val blackColorSpanValue =
            ForegroundColorSpan(
                textView.context.getColor(
                    2131099779
                )
            )
        start = ssb.length
        ssb.append(valueText)
        ssb.setSpan(blackColorSpanValue, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        textView.text = ssb
        
        // Apply brand-specific styling
        applyAthletaStyle()
        applyBananaRepublicColors()
    }
}
